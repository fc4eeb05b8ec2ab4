/*
 * Lists the document files found under the storage root path, newest first, in a pull-to-refresh
 * RecyclerView, and starts a new note in the editor when the title row or the floating button is
 * tapped. onCreateView binds the views and builds the adapter over documentList. It wires the
 * refresh layout so that each refresh runs getDocument, which in turn runs sortData and then
 * refreshData. onResume triggers a refresh and registers a receiver for "loadlist" broadcasts, and
 * onPause unregisters it. Creating a note first goes through a storage permission request.
 */
package cn.evnozo.wordeditor.activity.ui.doc;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.activity.BaseActivity;
import cn.evnozo.wordeditor.activity.WordWebEditActivity;
import cn.evnozo.wordeditor.adatper.FileImportAdapter;
import cn.evnozo.wordeditor.bean.Document;
import cn.evnozo.wordeditor.callback.AuthCallBack;
import cn.evnozo.wordeditor.util.DocUtils;
import cn.evnozo.wordeditor.util.FileUtils;
import cn.evnozo.wordeditor.util.LogUtil;
import cn.evnozo.wordeditor.util.ToastUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import org.wordpress.android.editor.lib.dao.DaoManager;
import org.wordpress.android.editor.lib.dao.Note;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class DocFragment extends Fragment implements EasyPermissions.PermissionCallbacks {
    private static final String TAG = "DocFragment";
    private static final int RC_EXTERNAL_STORAGE_PERM = 123;
    private static final String[] STORAGE_PERMS = {Manifest.permission.READ_EXTERNAL_STORAGE,};
    TextView tv_empty;
    @BindView(R.id.lly_word_title)
    LinearLayout lly_word_title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    private DaoManager daoManager;
    /**
     * Handed to the adapter once at creation; refreshData only clears and refills it and never
     * reassigns the field.
     */
    private List<Document> documentList = new ArrayList<>();
    private FileImportAdapter mAdapter;
    private MaterialSmoothRefreshLayout mRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_doc, container, false);
        // Must run before recycler is touched: it fills the @BindView fields and routes clicks on
        // the title row and the fab to clickWord.
        ButterKnife.bind(this, root);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new FileImportAdapter((BaseActivity) getActivity(), documentList);
        recycler.setAdapter(mAdapter);
        // Inflated against the recycler's parent only to get matching layout params; it is not
        // attached here.
        View emptyView = getLayoutInflater().inflate(R.layout.item_file_empty, (ViewGroup) recycler.getParent(), false);
        mAdapter.setEmptyView(emptyView);
        tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("您还未编辑保存文档哦!");
        // Looked up by hand rather than bound, so the binding's unbind leaves this field set.
        mRefreshLayout = root.findViewById(R.id.smoothRefreshLayout);
        mRefreshLayout.setDisableLoadMore(false);// 允许加载更多
        mRefreshLayout.materialStyle();
        mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {

                // The refresh animation is closed at once, and the reload then runs synchronously
                // on this same callback.
                mRefreshLayout.refreshComplete();
                //调用刷新数据
                getDocument();
            }

            @Override
            public void onLoadingMore() {
                // There is never a further page, so load-more finishes immediately and only shows
                // a toast.
                mRefreshLayout.refreshComplete();
                ToastUtils.showShort("没有更多数据了");
            }
        });
        mRefreshLayout.setEnableSmoothRollbackWhenCompleted(true);
        mRefreshLayout.setDisableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.autoRefresh(false);

        //获取DaoManager
        daoManager = DaoManager.getInstance(getActivity());
        return root;
    }

    /**
     * Rebuilds the whole list from a fresh scan of the root path on every refresh, with no
     * incremental update.
     */
    public void getDocument() {
        List<Document> list = DocUtils.GetDocFileName(FileUtils.getRootPath());
        //数据排序
        sortData(list);
        refreshData(list);
    }

    private void sortData(List<Document> list) {
        //时间排序
        Collections.sort(list, new Comparator<Document>() {
            @Override
            public int compare(Document o1, Document o2) {
                int flag = 0;
                if ((o2.getLastModifyTime() - o1.getLastModifyTime()) != 0) {
                    if ((o2.getLastModifyTime() - o1.getLastModifyTime()) > 0) {
                        flag = 1;
                    } else if ((o2.getLastModifyTime() - o1.getLastModifyTime()) < 0) {
                        flag = -1;
                    }
                }
                return flag;
            }
        });

    }

    /**
     * The list is replaced wholesale, so the whole data set is notified. The isEmpty check only
     * skips a clear that would do nothing.
     */
    public void refreshData(List<Document> list) {
        if (!documentList.isEmpty()) {
            documentList.clear();
        }
        //添加新数据
        documentList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Both the title row and the fab lead to the same permission request followed by note
     * creation.
     */
    @OnClick({R.id.lly_word_title, R.id.fab})
    protected void clickWord(View v) {
        switch (v.getId()) {
            case R.id.lly_word_title:
            case R.id.fab:
                requestPermission();
                break;
        }
    }

    /**
     * Assumes the host activity is a BaseActivity. The callback's onAuthSuccess creates the note.
     */
    private void requestPermission() {
        ((BaseActivity) getActivity()).requestPermission(STORAGE_PERMS, getString(R.string.rationale_external_storage), new AuthCallBack() {
            @Override
            public void onAuthSuccess() {
                createNote();
            }
        });
    }

    /**
     * Hands the result to EasyPermissions, which routes it to onPermissionsGranted or
     * onPermissionsDenied below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The editor opens only when a note comes back with a positive id; otherwise the tap silently
     * does nothing. The id reaches the editor as the "noteId" extra.
     */
    public void createNote() {
        Note note = daoManager.createNote("", 1L);
        if (null != note && note.getId() > 0L) {
            Intent intent = new Intent(getActivity(), WordWebEditActivity.class);
            intent.putExtra("noteId", note.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is registered only while the
        // fragment is resumed.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume: 执行了");
        // Reloads the list each time the fragment comes back to the foreground.
        updateList();
        IntentFilter intentFilter = new IntentFilter("loadlist");
        getActivity().registerReceiver(receiver, intentFilter);

    }

    /*实现刷新*/
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateList();
        }
    };

    public void updateList() {
        // Guards against calls made before onCreateView has created the refresh layout.
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Same outcome as onAuthSuccess: the granted path goes straight to creating a note.
        createNote();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial opens the dialog pointing to app settings; an ordinary denial
        // does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle("需要读写权限").setRationale("没有读写权限，无法读取/写入文档。请打开“应用程序设置”界面修改应用程序权限。").build().show();
        }
    }
}
