/*
 * Shows course items from AdCodeListResp as cards with a title, view count, duration and rounded
 * cover, and opens playback on a tap. When PayConfig reports paying as open, only users whom
 * LoginUtils marks as VIP reach CoursePlayActivity and the rest are sent to VipActivity. When
 * paying is closed, every user goes straight to playback. Both playback launches pass the same
 * five extras: items_id, title, play_url, author and sourceLink.
 */
package cn.evnozo.wordeditor.adatper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.activity.CoursePlayActivity;
import cn.evnozo.wordeditor.activity.VipActivity;
import cn.evnozo.wordeditor.auth.LoginUtils;
import cn.evnozo.wordeditor.http.response.AdCodeListResp;
import cn.evnozo.wordeditor.pay.PayConfig;
import cn.evnozo.wordeditor.util.GlideUtils;
import cn.evnozo.wordeditor.util.StringUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.MyViewHolder> {

    private View itemView;
    private List<AdCodeListResp.RowsBean.ItemsBean> mDataList = new ArrayList<>();
    private Context context;

    public CourseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list with a copy of the given items and redraws every row.
     */
    public void updateData(List<AdCodeListResp.RowsBean.ItemsBean> data) {
        mDataList.clear();
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Adds the items after the existing ones; every row is rebound, not only the new ones.
     */
    public void appendData(List<AdCodeListResp.RowsBean.ItemsBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_word_course, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        AdCodeListResp.RowsBean.ItemsBean wordBean = mDataList.get(position);
        holder.tv_item_word_title.setText(wordBean.getTitle());
        holder.tv_item_watch.setText(wordBean.getViews());
        holder.tv_item_time.setText(wordBean.getDuration());
        // Without a cover URL no load runs and a reused holder is set back to the default image.
        if (!StringUtils.isNullOrEmpty(wordBean.getCoverImage())) {
            GlideUtils.displayImageToRoundedCorners(context, R.mipmap.icon_default_more, wordBean.getCoverImage(), holder.iv_item_word_video);
        } else {
            Glide.with(context).clear(holder.iv_item_word_video);
            holder.iv_item_word_video.setImageResource(R.mipmap.icon_default_more);
        }
        // The pay and VIP checks run when the row is tapped, not when it is bound, so a change in
        // either state applies to rows already on screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cases: pay open and VIP leads to playback, pay open and not VIP leads to
                // VipActivity, pay closed leads to playback. The two playback branches build
                // identical intents, so a new extra must be added to both.
                if (PayConfig.getInstance().isPayOpen()){
                    if (LoginUtils.isVipUser()){
                        Intent intent = new Intent(context, CoursePlayActivity.class);
                        intent.putExtra("items_id",wordBean.getItemsId());
                        intent.putExtra("title", wordBean.getTitle());
                        intent.putExtra("play_url",wordBean.getLink());
                        intent.putExtra("author",wordBean.getAuthor());
                        intent.putExtra("sourceLink", wordBean.getSourceLink());
                        context.startActivity(intent);
                    }else {
                        context.startActivity(new Intent(context, VipActivity.class));
                    }
                }else {
                    Intent intent = new Intent(context, CoursePlayActivity.class);
                    intent.putExtra("items_id",wordBean.getItemsId());
                    intent.putExtra("title", wordBean.getTitle());
                    intent.putExtra("play_url",wordBean.getLink());
                    intent.putExtra("author",wordBean.getAuthor());
                    intent.putExtra("sourceLink", wordBean.getSourceLink());
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Finds each child view once, when the row is inflated, so binding does not search the view
     * tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_item_word_title, tv_item_watch;
        ImageView iv_item_word_video;
        LinearLayout ll_item_word_v;
        TextView tv_item_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_item_word_v = itemView.findViewById(R.id.ll_item_word_v);
            tv_item_word_title = itemView.findViewById(R.id.tv_item_word_title);
            iv_item_word_video = itemView.findViewById(R.id.iv_item_word_video);
            tv_item_watch = itemView.findViewById(R.id.tv_item_watch);
            tv_item_time = itemView.findViewById(R.id.tv_item_time);
        }
    }

}
