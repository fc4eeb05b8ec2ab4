/*
 * Shows HistoryNote items followed by one extra footer row that serves as a load-more indicator.
 * getItemCount adds one to the list size, getItemViewType marks that last position as FOOTER, and
 * the view type is put in the view's tag so RecViewholder knows which child views to look up.
 * Taps, long presses and the more button on note rows all go to one
 * OnRecyclerViewItemClickListener with the row position. The adapter keeps a reference to the
 * caller's list, so changes to it appear after a notify call, and setLoading changes the footer
 * only once that row is rebound.
 */
package cn.evnozo.wordeditor.adatper;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.evnozo.wordeditor.R;

import com.longtu.base.util.StringUtils;

import java.util.List;

import org.wordpress.android.editor.lib.base.BaseApplication;
import org.wordpress.android.editor.lib.dao.HistoryNote;
import org.wordpress.android.editor.lib.listener.OnRecyclerViewItemClickListener;
import org.wordpress.android.editor.lib.utils.TimeUtils;

public class HistoryNoteAdapter extends RecyclerView.Adapter<HistoryNoteAdapter.RecViewholder> implements View.OnClickListener, View.OnLongClickListener {
    /**
     * View types: NONE marks a note row and FOOTER the trailing row.
     */
    private static final int NONE = 0;
    private static final int FOOTER = 2;
    private OnRecyclerViewItemClickListener onItemClickListener = null;
    private Context context;
    private List<HistoryNote> listNotes;
    /**
     * Read only when the footer is bound: true shows tvLoading, false shows the progress bar.
     */
    private boolean loading = false;

    public HistoryNoteAdapter(List<HistoryNote> listNotes, Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        this.listNotes = listNotes;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 notes, positions 0 to 2 are NONE and position 3 is FOOTER.
        return position == listNotes.size() ? FOOTER : NONE;
    }

    @Override
    public RecViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == FOOTER) {
            //创建FOOTER脚布局
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, parent, false);
        } else {
            //创建正常布局
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.note_item, parent, false);
        }
        // The tag carries the view type into RecViewholder's constructor, which reads it to choose
        // which views to find.
        v.setTag(viewType);
        return new RecViewholder(v);
    }

    @Override
    public void onBindViewHolder(RecViewholder viewholder, int position) {
        if (position == listNotes.size()) {
            viewholder.rlFooter.setVisibility(View.VISIBLE);
            // The footer height is an eighth of BaseApplication.width in integer division; a width
            // of 1080 gives 135 px.
            viewholder.rlFooter.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, BaseApplication.width / 8));
            // For example, 10 notes hide the footer and shrink it to 1 px, while 11 or more show
            // it at full height.
            if (listNotes.size() < 11) {
                //item不足一页，footer不可见
                viewholder.rlFooter.setVisibility(View.GONE);
                viewholder.rlFooter.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1));
            } else if (loading) {
                viewholder.tvLoading.setVisibility(View.VISIBLE);
                viewholder.pbLoading.setVisibility(View.GONE);
            } else {
                viewholder.tvLoading.setVisibility(View.GONE);
                viewholder.pbLoading.setVisibility(View.VISIBLE);
            }
        } else {
            // The divider is reset to invisible first so a recycled holder does not keep it; only
            // the last note row shows it.
            viewholder.viewLine.setVisibility(View.INVISIBLE);
            if (position == listNotes.size() - 1) {
                viewholder.viewLine.setVisibility(View.VISIBLE);
            }
            // A null entry skips the content binding, so the holder keeps the text of its previous
            // item, but its click handlers are still set below.
            if (listNotes.get(position) != null) {
                HistoryNote note = listNotes.get(position);
                if (!StringUtils.isEmpty(note.getTitle())) {
                    viewholder.tvTitle.setText(note.getTitle());
                } else {
                    viewholder.tvTitle.setText("");
                }
                viewholder.ivCover.setImageResource(R.mipmap.ic_word2);
                viewholder.tvSync.setVisibility(View.GONE);
                // A time that fails to convert shows no time instead of failing the bind.
                try {
                    viewholder.tvTime.setText(TimeUtils.timestampToDate(note.getUpdateTime()));
                } catch (Exception e) {
                    viewholder.tvTime.setText("");
                }
                viewholder.ibProperties.setColorFilter(Color.parseColor("#ff666666"));
                // The more button reports the position captured at this bind.
                showPopup(viewholder.ibProperties, position);
            }
            // onClick and onLongClick read this position back from the tag; it only changes when
            // the row is rebound.
            viewholder.rlNote.setTag(position);
            viewholder.rlNote.setOnClickListener(this);
            viewholder.rlNote.setOnLongClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so even an empty list has one row.
        return listNotes.size() + 1;
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // The adapter only registers itself on rlNote views, so those are the only clicks that
            // reach the listener.
            switch (view.getId()) {
                case R.id.rlNote:
                    onItemClickListener.OnItemClick(view, (int) view.getTag());
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (onItemClickListener != null) {
            switch (view.getId()) {
                case R.id.rlNote:
                    onItemClickListener.OnItemLongClick(view, (int) view.getTag());
                default:
                    break;
            }
        }
        // Returning true consumes the long press even when no listener is set, so no ordinary
        // click follows it.
        return true;
    }

    /**
     * 显示Popup menu。
     */
    private void showPopup(View imgButtonMore, int position) {
        imgButtonMore.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClickMore(view, position);
            }
        });
    }

    /**
     * Only one set of fields is filled, chosen by the view type tag, and the other set stays null;
     * binding must therefore check the position before touching footer or note views.
     */
    public class RecViewholder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView tvTitle, tvTime;
        ImageView ivCover, ivSelect;
        TextView tvSync, tvBorder;
        TextView tvLoading;
        ProgressBar pbLoading;
        RelativeLayout rlFooter;
        ImageButton ibProperties;
        private View viewLine;
        private RelativeLayout rlNote;

        public RecViewholder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            if ((int) itemView.getTag() == FOOTER) {
                tvLoading = itemView.findViewById(R.id.tvLoading);
                pbLoading = itemView.findViewById(R.id.pbLoading);
                rlFooter = itemView.findViewById(R.id.rlFooter);
            } else {
                rlNote = itemView.findViewById(R.id.rlNote);
                ivCover = itemView.findViewById(R.id.ivCover);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                tvTime = itemView.findViewById(R.id.tvTime);
                tvSync = itemView.findViewById(R.id.tvSync);
                tvBorder = itemView.findViewById(R.id.tvBorder);
                ivSelect = itemView.findViewById(R.id.ivSelect);
                ibProperties = itemView.findViewById(R.id.ibProperties);
                viewLine = itemView.findViewById(R.id.viewLine);
            }
        }


    }
}
