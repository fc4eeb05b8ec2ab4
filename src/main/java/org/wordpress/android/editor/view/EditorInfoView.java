/*
 * Shows a bottom sheet with a document's creation time, update time and three counts. Values
 * arrive through setData, which may run before or after the popup inflates its layout. They are
 * kept in fields and pushed into the text views at once if those views exist. Otherwise initView
 * applies them when the popup library calls initPopupContent. The sheet's height is capped at half
 * the app height.
 */
package org.wordpress.android.editor.view;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import org.wordpress.android.editor.example.R;

public class EditorInfoView extends BottomPopupView {
    private TextView tvUpdateTime;
    private TextView tvCreateTime;
    private TextView tvContentNum;
    private TextView tvImageNum;
    private TextView tvBrowseNum;

    private Context context;
    /**
     * Kept so that initView can show values passed to setData before the layout was inflated; the
     * counts start at 0 and the times at null.
     */
    private String updateTime;
    private String createTime;
    private int contentNum = 0;
    private int imgNum = 0;
    private int broNum = 0;

    public EditorInfoView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.editor_info;
    }

    public void setData(String createTime, String updateTime, int contentNum, int imgNum, int broNum) {
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.contentNum = contentNum;
        this.imgNum = imgNum;
        this.broNum = broNum;
        // The text views stay null until initPopupContent has run, so each guard lets setData be
        // called on a popup that has not been shown yet.
        if (tvCreateTime != null) {
            tvCreateTime.setText(createTime);
        }
        if (tvUpdateTime != null) {
            tvUpdateTime.setText(updateTime);
        }
        if (tvContentNum != null) {
            // Appending an empty string turns the int into its decimal text; passing the int
            // itself to setText would make Android read it as a string resource id.
            tvContentNum.setText(contentNum + "");
        }
        if (tvImageNum != null) {
            tvImageNum.setText(imgNum + "");
        }
        if (tvBrowseNum != null) {
            tvBrowseNum.setText(broNum + "");
        }
    }

    private void initView(){
        tvCreateTime = (TextView) findViewById(R.id.tvCreateTime);
        tvUpdateTime = (TextView) findViewById(R.id.tvUpdateTime);
        tvContentNum = (TextView) findViewById(R.id.tvContentNum);
        tvImageNum = (TextView) findViewById(R.id.tvImageNum);
        tvBrowseNum = (TextView) findViewById(R.id.tvBrowseNum);
        tvCreateTime.setText(createTime);
        tvUpdateTime.setText(updateTime);
        tvContentNum.setText(contentNum + "");
        tvImageNum.setText(imgNum + "");
        tvBrowseNum.setText(broNum + "");
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
    }

    @Override
    protected int getMaxHeight() {
        // For example, an app height of 2000 px gives a maximum of 1000 px; the cast drops any
        // fraction.
        return (int) (XPopupUtils.getAppHeight(getContext()) * .5f);
    }
}
