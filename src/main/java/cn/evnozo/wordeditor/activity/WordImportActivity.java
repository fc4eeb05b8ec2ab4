/*
 * Lists the documents that DocScannerTask finds, newest first, in a RecyclerView with
 * pull-to-refresh. Each refresh runs getDocument, whether it comes from a pull, from the automatic
 * refresh at creation, or from a "loadlist" broadcast while the screen is resumed. getDocument's
 * callback sorts the results and copies them into documentList, the list the adapter was built
 * with. Pulling to load more only shows a toast.
 */
package cn.evnozo.wordeditor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.adatper.FileImportAdapter;
import cn.evnozo.wordeditor.bean.Document;
import cn.evnozo.wordeditor.util.DocScannerTask;
import cn.evnozo.wordeditor.util.LogUtil;
import cn.evnozo.wordeditor.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

public class WordImportActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;//返回图标
    @BindView(R.id.rv_activity_file_word)
    RecyclerView rv_activity_file_word;

    private FileImportAdapter mAdapter;
    private MaterialSmoothRefreshLayout mRefreshLayout;
    /**
     * mAdapter holds this same list object, so it is always cleared and refilled in place, never
     * replaced.
     */
    private List<Document> documentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_import);
        ButterKnife.bind(this);
        rv_activity_file_word.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FileImportAdapter(WordImportActivity.this, documentList);
        rv_activity_file_word.setAdapter(mAdapter);

        // The adapter shows this view while documentList holds no items.
        View emptyView = getLayoutInflater().inflate(R.layout.item_file_empty, (ViewGroup) rv_activity_file_word.getParent(), false);
        mAdapter.setEmptyView(emptyView);

        mRefreshLayout = findViewById(R.id.smoothRefreshLayout);
        mRefreshLayout.setDisableLoadMore(false);
        mRefreshLayout.materialStyle();
        mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // The refresh indicator closes at once, and the scan result arrives later through
                // the DocScannerTask callback.
                mRefreshLayout.refreshComplete();
                getDocument();
            }

            @Override
            public void onLoadingMore() {
                mRefreshLayout.refreshComplete();
                ToastUtils.showShort("没有更多数据了");
            }
        });

        mRefreshLayout.setEnableSmoothRollbackWhenCompleted(true);
        mRefreshLayout.setDisableLoadMoreWhenContentNotFull(true);
        // Starts a refresh at creation so the first scan runs without a pull.
        mRefreshLayout.autoRefresh(false);
    }

    public void getDocument() {
        new DocScannerTask(this, new DocScannerTask.FileResultCallback<Document>() {
            @Override
            public void onResultCallback(List<Document> documents) {


                LogUtil.d("word_edit", "onResultCallback: documents:" + documents.size());
                sortData(documents);
                refreshData(documents);
            }
        }).execute();


    }

    /**
     * Sorts newest first by last-modified time. Example: o1 at 100 and o2 at 200 give 1, so o1
     * goes after o2. value is only ever -1, 0 or 1, so the int cast keeps it even when the time
     * difference itself would not fit in an int.
     */
    private void sortData(List<Document> documents) {
        Collections.sort(documents, new Comparator<Document>() {
            @Override
            public int compare(Document o1, Document o2) {
                long value;
                if (o2.getLastModifyTime() - o1.getLastModifyTime() != 0) {
                    value = o2.getLastModifyTime() - o1.getLastModifyTime() > 0 ? 1 : (o2.getLastModifyTime() - o1.getLastModifyTime() < 0 ? -1 : 0);
                } else {
                    value = 0;
                }
                return (int) value;
            }
        });
    }

    /**
     * Copies the scan result into the adapter's list and then rebinds every row with
     * notifyDataSetChanged.
     */
    public void refreshData(List<Document> documents) {

        if (!documentList.isEmpty()) {
            documentList.clear();
        }
        documentList.addAll(documents);
        mAdapter.notifyDataSetChanged();//通知刷新数据适配器
    }

    @OnClick(R.id.iv_back)
    protected void clickBack() {
        supportFinishAfterTransition();//关闭当前activity
    }

    /**
     * @Description: 注册监听
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            updateList();
        }
    };

    /**
     * The receiver is registered only between onResume and onPause, so "loadlist" broadcasts sent
     * while the screen is paused are not received. Unregistering here balances the register in
     * onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.unregisterReceiver(this.receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.registerReceiver(this.receiver, new IntentFilter("loadlist"));
    }

    public void updateList() {
        // Starts the refresh layout's refresh, whose onRefreshing runs a new scan.
        mRefreshLayout.autoRefresh();
    }
}
