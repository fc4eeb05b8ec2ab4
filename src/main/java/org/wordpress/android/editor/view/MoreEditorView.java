/*
 * Bottom sheet of editor actions: version info, a visibility switch, history, insert tag, more
 * file actions, three exports and delete, each reported to an EditorMoreListener. The secret flag
 * and chapter id can be set before the popup inflates its layout. They are stored and applied by
 * initView when the popup library calls initPopupContent, or applied at once if the views already
 * exist. The switch drives the secret state: tapping its row toggles it, and its change listener
 * updates the flag, swaps the row icon and notifies the listener with 1 or 0.
 */
package org.wordpress.android.editor.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import org.wordpress.android.editor.example.R;

/**
 * 描述：编辑器更多操作
 */
public class MoreEditorView extends BottomPopupView implements View.OnClickListener {
    private TextView tvVerInfo;// 查看版本信息
    private RelativeLayout rlSecret;
    private TextView tvSecret;// 文档可见性
    private Switch switchSecret;

    private TextView tvHistroy;// 查看历史记录
    private LinearLayout llAddTag;// 插入标签位置
    private TextView tvAddTag;// 插入标签
    private TextView tvMoreFile;// 更多文档操作
    private TextView tvExportPdf;// 导出PDF
    private TextView tvExportDoc;// 导出Word
    private TextView tvExportImage;// 导出图片
    private TextView tvDel;// 删除

    private EditorMoreListener moreListener;
    private Context context;
    /**
     * A positive id shows the insert-tag row; zero or less hides it.
     */
    private long chapterId = 0;
    /**
     * Mirrors the switch; set by setSecretStatus or by the switch's change listener.
     */
    private boolean isSecret = false;// 是否是私密文档

    public MoreEditorView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.editor_more;
    }

    /**
     * Before inflation llAddTag is null, so only the field is stored and initView applies the
     * visibility later.
     */
    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
        if(llAddTag == null) return;
        if(chapterId > 0){
            llAddTag.setVisibility(View.VISIBLE);
        } else{
            llAddTag.setVisibility(View.GONE);
        }
    }

    public void setMoreListener(EditorMoreListener moreListener) {
        this.moreListener = moreListener;
    }

    private void initView() {
        tvVerInfo = (TextView) findViewById(R.id.tvVerInfo);
        rlSecret = (RelativeLayout) findViewById(R.id.rlSecret);
        tvSecret = (TextView) findViewById(R.id.tvSecret);
        switchSecret = (Switch) findViewById(R.id.switchSecret);
        tvHistroy = (TextView) findViewById(R.id.tvHistroy);
        llAddTag = (LinearLayout) findViewById(R.id.llAddTag);
        tvAddTag = (TextView) findViewById(R.id.tvAddTag);
        tvMoreFile = (TextView) findViewById(R.id.tvMoreFile);
        tvExportPdf = (TextView) findViewById(R.id.tvExportPdf);
        tvExportDoc = (TextView) findViewById(R.id.tvExportDoc);
        tvExportImage = (TextView) findViewById(R.id.tvExportImage);
        tvDel = (TextView) findViewById(R.id.tvDel);
        // Runs before setListener in initPopupContent, so checking the switch here does not yet
        // trigger onSee.
        if(isSecret){
            switchSecret.setChecked(isSecret);
            setSecretIco();
        }
        if(chapterId > 0){
            llAddTag.setVisibility(View.VISIBLE);
        } else{
            llAddTag.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
        setListener();
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getAppHeight(getContext()) * .5f);
    }

    /**
     * Once the switch exists, setChecked fires the change listener whenever the value actually
     * changes, so this call also reaches onSee in that case.
     */
    public void setSecretStatus(boolean isSecret){
        this.isSecret = isSecret;
        if(switchSecret != null){
            switchSecret.setChecked(isSecret);
            setSecretIco();
        }
    }

    private void setListener(){
        tvVerInfo.setOnClickListener(this);
        rlSecret.setOnClickListener(this);
        tvHistroy.setOnClickListener(this);
        tvAddTag.setOnClickListener(this);
        tvMoreFile.setOnClickListener(this);
        tvExportPdf.setOnClickListener(this);
        tvExportDoc.setOnClickListener(this);
        tvExportImage.setOnClickListener(this);
        tvDel.setOnClickListener(this);
        // Runs on every change, whether from a tap on the switch, a tap on its row or
        // setSecretStatus; for example, turning it on sends onSee(1).
        switchSecret.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean secret) {
                isSecret = secret;
                setSecretIco();
                if (moreListener != null) {
                    moreListener.onSee(secret ? 1 : 0);
                }
            }
        });
    }

    private void setSecretIco(){
        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws with the bounds
        // already on the drawable, so they are set here to its minimum width and height.
        Drawable drawable = ContextCompat.getDrawable(context,
                switchSecret.isChecked() ? R.mipmap.ico_more_private : R.mipmap.ico_more_public);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvSecret.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void onClick(View v) {
        // With no listener, even the row toggle is skipped, so the switch then changes only when
        // tapped directly.
        if (moreListener != null) {
            if (v.getId() == R.id.tvVerInfo) {
                moreListener.onInfo();
            } else if (v.getId() == R.id.rlSecret) {
                // Flipping the switch here reaches moreListener through the change listener rather
                // than by a direct call.
                if (switchSecret.isChecked()) {
                    switchSecret.setChecked(false);
                } else {
                    switchSecret.setChecked(true);
                }
            } else if (v.getId() == R.id.tvHistroy) {
                moreListener.onHistory();
            } else if (v.getId() == R.id.tvAddTag) {
                moreListener.onTag();
            } else if (v.getId() == R.id.tvMoreFile) {
                moreListener.onMoreFile();
            } else if (v.getId() == R.id.tvExportPdf) {
                moreListener.onExportPdf();
            } else if (v.getId() == R.id.tvExportDoc) {
                moreListener.onExportWord();
            } else if (v.getId() == R.id.tvExportImage) {
                moreListener.onExportImage();
            } else if (v.getId() == R.id.tvDel) {
                moreListener.onDel();
            }
        }
    }

    /**
     * onSee receives 1 when the switch is checked and 0 when it is not.
     */
    public interface EditorMoreListener {
        void onInfo();

        void onSee(int secret);

        void onHistory();

        void onTag();

        void onMoreFile();

        void onExportPdf();

        void onExportWord();

        void onExportImage();

        void onDel();
    }
}
