/*
 * Shows course entries as rows with a title, a learner count with duration, and a cover image, and
 * opens playback or a membership screen on tap. Data enters through updateData, which replaces the
 * held entries, or appendData, which adds to their end; both redraw every row. onCreateViewHolder
 * inflates a row and MyViewHolder caches its views, then onBindViewHolder fills them from the
 * entry at that position. The click target depends on two flags read at tap time: the pay switch
 * from PayConfig and the user's membership from LoginUtils.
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

import androidx.annotation.NonNull;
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

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {
    private Context context;
    /**
     * Owned by the adapter: updateData copies the given entries into this list rather than keeping
     * the caller's list, so later changes to that list reach the rows only when it is passed in
     * again.
     */
    private List<AdCodeListResp.RowsBean.ItemsBean> mDataList = new ArrayList<>();
    private View itemView;


    public HomeAdapter(Context context) {
        this.context = context;
    }

    /**
     * 数据更新
     *
     * @param dataList 数据
     */
    public void updateData(final List<AdCodeListResp.RowsBean.ItemsBean> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * 数据增加添加
     *
     * @param dataList 新增数据
     */
    public void appendData(final List<AdCodeListResp.RowsBean.ItemsBean> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The field is overwritten on every call, so it holds only the most recently inflated row;
        // passing false leaves attaching the row to the RecyclerView.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_word_home, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final AdCodeListResp.RowsBean.ItemsBean wordBean = mDataList.get(position);

        //视频名称
        holder.tv_item_word_title.setText(wordBean.getTitle());
        //学习人数与视频时长
        String views = wordBean.getViews();
        String duration = wordBean.getDuration();


        // Joins the two strings with fixed text; views "120" and duration "10:30" make the row
        // read "120人学习过 时长10:30".
        holder.tv_item_word_desc.setText(views + "人学习过 时长" + duration);

        // When there is no cover URL a recycled row's image is cleared.
        if (!StringUtils.isNullOrEmpty(wordBean.getCoverImage())) {
            // Loads the cover URL through GlideUtils into the image with rounded corners, passing
            // a mipmap resource as the default picture.
            GlideUtils.displayImageToRoundedCorners(context, R.mipmap.icon_default_more, wordBean.getCoverImage(), holder.iv_item_word_video);

        } else {
            Glide.with(context).clear(holder.iv_item_word_video);
            holder.iv_item_word_video.setImageDrawable(null);
        }

        // The listener captures this row's entry and each rebind sets a new one, so a tap acts on
        // the entry last bound to the row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断是否需要会员
                if (PayConfig.getInstance().isPayOpen()) {
                    if (LoginUtils.isVipUser()) {
                        // The same five extras under the same keys are sent in the branch below,
                        // so a key change must be made in both places.
                        Intent intent = new Intent(context, CoursePlayActivity.class);
                        intent.putExtra("items_id", wordBean.getItemsId());
                        intent.putExtra("title", wordBean.getTitle());
                        intent.putExtra("play_url", wordBean.getLink());
                        intent.putExtra("author", wordBean.getAuthor());
                        intent.putExtra("sourceLink", wordBean.getSourceLink());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, VipActivity.class);
                        context.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(context, CoursePlayActivity.class);
                    intent.putExtra("items_id", wordBean.getItemsId());
                    intent.putExtra("title", wordBean.getTitle());
                    intent.putExtra("play_url", wordBean.getLink());
                    intent.putExtra("author", wordBean.getAuthor());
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
     * Finds the row's views once per inflated row so binding does not search the layout each time.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_word_title, tv_item_word_desc;
        ImageView iv_item_word_video;
        LinearLayout ll_item_word_v;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_item_word_title = itemView.findViewById(R.id.tv_item_word_title);
            tv_item_word_desc = itemView.findViewById(R.id.tv_item_word_desc);
            iv_item_word_video = itemView.findViewById(R.id.iv_item_word_video);
            ll_item_word_v = itemView.findViewById(R.id.ll_item_word_v);
        }
    }
}
