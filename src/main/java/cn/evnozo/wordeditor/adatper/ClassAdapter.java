/*
 * Shows VideoListResp rows as cards with a title, a learner-count and duration line and a rounded
 * cover image, and passes taps to the caller's OnItemClickListener. Rows arrive through
 * updateData, which replaces them, or appendData, which adds to the end; both redraw the whole
 * list.
 */
package cn.evnozo.wordeditor.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.adatper.holder.ClassViewHolder;
import cn.evnozo.wordeditor.http.response.VideoListResp;
import cn.evnozo.wordeditor.util.GlideUtils;
import cn.evnozo.wordeditor.util.StringUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ClassAdapter extends RecyclerView.Adapter<ClassViewHolder> {

    private View itemView;
    private List<VideoListResp.RowsBean> mDataList = new ArrayList<>();
    private Context context;
    private boolean isPlayer;

    private OnItemClickListener mClickListener;

    public ClassAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.mClickListener = listener;
    }

    public ClassAdapter(Context context, boolean isPlayer, OnItemClickListener listener) {
        this.context = context;
        this.isPlayer = isPlayer;
        this.mClickListener = listener;
    }

    /**
     * Clears and then copies the given items, so later changes to the caller's list do not reach
     * the adapter; a null list makes addAll throw.
     */
    public void updateData(List<VideoListResp.RowsBean> data) {
        mDataList.clear();
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * New rows go after the existing ones, and notifyDataSetChanged rebinds every row, not only
     * the added ones.
     */
    public void appendData(List<VideoListResp.RowsBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // itemView only keeps the most recently inflated view; binding works on each holder's own
        // itemView.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_word_class, parent, false);
        return new ClassViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ClassViewHolder holder, int position) {
        VideoListResp.RowsBean video = mDataList.get(position);
        holder.tv_item_word_title.setText(video.getTitle());
        String viewStr = video.getUpVote();
        String duration = video.getDuration();
        // With upVote "120" and duration "05:30" the line reads "120人学习过 时长05:30"; a null value is
        // printed as "null".
        holder.tv_item_word_desc.setText(viewStr+"人学习过 时长"+duration);
        // With no cover URL nothing is loaded and a recycled holder is set back to the default
        // image.
        if (!StringUtils.isNullOrEmpty(video.getCoverImage())){
            GlideUtils.displayImageToRoundedCorners(context, R.mipmap.icon_default_more, video.getCoverImage(), holder.iv_item_word_video);
        } else {
            Glide.with(context).clear(holder.iv_item_word_video);
            holder.iv_item_word_video.setImageResource(R.mipmap.icon_default_more);
        }

        // With no listener, rows get no click handler. The handler captures this bind's video, so
        // each rebind points it at the row's current item.
        if (mClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mClickListener.onClick(holder,video);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public interface OnItemClickListener {
        void onClick(ClassViewHolder holder, VideoListResp.RowsBean item);
    }
}
