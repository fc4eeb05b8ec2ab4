/*
 * Bottom sheet of document actions (move, share, rename and history, plus cancel) that reports the
 * chosen action to an OnNoteMoreListener and then closes itself. The views are looked up and given
 * this click handler when the popup library calls initPopupContent.
 */
package org.wordpress.android.editor.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;

import org.wordpress.android.editor.example.R;

/**
 * 描述：文档-更多操作
 */
public class NoteMoreView extends BottomPopupView implements View.OnClickListener {
    private TextView tvMove;// 移动
    private TextView tvShare;// 分享
    private TextView tvRename;// 重命名
    private TextView tvHistory;// 历史记录
    private TextView tvCancel;// 取消

    private OnNoteMoreListener noteMoreListener;

    public NoteMoreView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.note_more_view;
    }

    public void setNoteMoreListener(OnNoteMoreListener noteMoreListener) {
        this.noteMoreListener = noteMoreListener;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
    }

    private void initView(){
        tvMove = (TextView) findViewById(R.id.tvMove);
        tvShare = (TextView) findViewById(R.id.tvShare);
        tvRename = (TextView) findViewById(R.id.tvRename);
        tvHistory = (TextView) findViewById(R.id.tvHistory);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvShare.setOnClickListener(this);
        tvMove.setOnClickListener(this);
        tvRename.setOnClickListener(this);
        tvHistory.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Checked outside the listener branch so that cancel closes the sheet even when no
        // listener is set.
        if(view.getId() == R.id.tvCancel){
            dismiss();
        }
        // Each action calls the listener first and dismisses afterwards; without a listener,
        // action taps leave the sheet open.
        if (noteMoreListener != null) {
            if (view.getId() == R.id.tvMove) {
                noteMoreListener.onNoteMove();
                dismiss();
            } else if (view.getId() == R.id.tvShare) {
                noteMoreListener.onNoteShare();
                dismiss();
            } else if (view.getId() == R.id.tvRename) {
                noteMoreListener.onNoteRename();
                dismiss();
            } else if (view.getId() == R.id.tvHistory) {
                noteMoreListener.onNoteHistory();
                dismiss();
            }
        }
    }

    /**
     * Implemented by the host screen to carry out the document actions named by its methods.
     */
    public interface OnNoteMoreListener {
        void onNoteMove();

        void onNoteShare();

        void onNoteRename();

        void onNoteDelete();

        void onNoteHistory();
    }
}
