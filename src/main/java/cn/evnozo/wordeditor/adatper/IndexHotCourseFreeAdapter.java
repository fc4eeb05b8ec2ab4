/*
 * Lists free course videos, giving each row one of four stock thumbnails plus its title and
 * watcher count, and reports taps to an optional listener. The adapter keeps the list passed to
 * its constructor, so updateData and addData change the caller's list as well as the rows. Click
 * handling is wired once per created row in onCreateViewHolder, not in each bind.
 */
package cn.evnozo.wordeditor.adatper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.evnozo.wordeditor.R;

import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

public class IndexHotCourseFreeAdapter extends RecyclerView.Adapter<IndexHotCourseFreeAdapter.RecyclerViewHolder> {

    private Activity mActivity;
    private List<VideoInfoBean> mList;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts at 0 and is set to the tapped row on each click.
     */
    private int currentPosition = 0;

    public IndexHotCourseFreeAdapter(Activity context, List<VideoInfoBean> mList) {
        this.mActivity = context;
        this.mList = mList;
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_course_list_free, null);
        final RecyclerViewHolder holder = new RecyclerViewHolder(view);
        try {
            // Reading the position from the holder at click time, instead of capturing it at
            // creation, gives the row's current index even after the holder is reused for other
            // data.
            holder.itemContainer.setOnClickListener(v -> {
                currentPosition = holder.getAdapterPosition();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(currentPosition);
                }
                // Rebinds every row after the listener has run.
                notifyDataSetChanged();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        try {
            // The thumbnail cycles by position: rows 0, 4 and 8 get free1, row 5 gets free2 since
            // 5 % 4 is 1, and any remainder of 3 falls to free4.
            if (position % 4 == 0) {
                holder.imageView.setImageResource(R.drawable.free1);
            } else if (position % 4 == 1) {
                holder.imageView.setImageResource(R.drawable.free2);
            } else if (position % 4 == 2) {
                holder.imageView.setImageResource(R.drawable.free3);
            } else {
                holder.imageView.setImageResource(R.drawable.free4);
            }
            holder.titleView.setText(mList.get(position).getTitle());
            // Appends fixed text to the vote count, so 35 becomes "35人观看".
            holder.viewsView.setText(mList.get(position).getUpVote() + "人观看");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 数据更新
     *
     * @param dataList 数据更新
     */
    public void updateData(final List<VideoInfoBean> dataList) {
        // Clearing first drops every old entry; if dataList is this same list object, it is
        // already empty after the clear and nothing is added back.
        mList.clear();
        mList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * 数据增加添加
     *
     * @param dataList 新增数据
     */
    public void addData(final List<VideoInfoBean> dataList) {
        mList.addAll(dataList);
        notifyDataSetChanged();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView titleView;
        private TextView viewsView;
        private LinearLayout itemContainer;


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_tumbimg);
            titleView = itemView.findViewById(R.id.tv_course_title);
            viewsView = itemView.findViewById(R.id.tv_course_views);
            itemContainer = itemView.findViewById(R.id.lly_course_bean_container);

        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }


}
