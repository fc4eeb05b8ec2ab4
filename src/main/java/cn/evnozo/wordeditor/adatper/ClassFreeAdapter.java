/*
 * Lists VideoInfoBean items in the same card layout as ClassAdapter, but the covers come from four
 * bundled drawables instead of network images. Items are replaced by updateData or appended by
 * appendData, and each tap passes the holder and item to the caller's OnItemClickListener.
 */
package cn.evnozo.wordeditor.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.adatper.holder.ClassViewHolder;

import com.zsxf.framework.bean.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ClassFreeAdapter extends RecyclerView.Adapter<ClassViewHolder> {

    private View itemView;
    private List<VideoInfoBean> mDataList = new ArrayList<>();
    private Context context;

    private OnItemClickListener mClickListener;

    public ClassFreeAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.mClickListener = listener;
    }


    public void updateData(List<VideoInfoBean> data) {
        mDataList.clear();
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void appendData(List<VideoInfoBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_word_class, parent, false);
        return new ClassViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ClassViewHolder holder, int position) {
        VideoInfoBean video = mDataList.get(position);
        holder.tv_item_word_title.setText(video.getTitle());
        String viewStr = video.getUpVote();
        String duration = video.getDuration();
        // The text is viewers, then "人学习过 时长", then duration, e.g. "35人学习过 时长12:00".
        holder.tv_item_word_desc.setText(viewStr+"人学习过 时长"+duration);
        // Covers cycle by position: positions 0, 4, 8 get free1; 1, 5, 9 get free2; 2, 6 get
        // free3; 3, 7 get free4. For position 6, 6 % 4 = 2 picks free3, and because an image is
        // set on every bind, a recycled holder never keeps its old cover.
        int pos = position % 4;
        if (pos == 0){
            holder.iv_item_word_video.setImageResource(R.drawable.free1);
        }else if (pos == 1){
            holder.iv_item_word_video.setImageResource(R.drawable.free2);
        }else if (pos == 2){
            holder.iv_item_word_video.setImageResource(R.drawable.free3);
        }else {
            holder.iv_item_word_video.setImageResource(R.drawable.free4);
        }
        // Without a listener no click handler is set, so rows ignore taps.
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
        void onClick(ClassViewHolder holder, VideoInfoBean item);
    }
}
