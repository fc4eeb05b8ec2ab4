/*
 * Shows past feedback entries with a masked phone number, creation time, the opinion text, and a
 * reply block only when a reply exists. The list passed to the constructor is held directly, so
 * updateData and addData change that list and then redraw every row. Binding errors are caught per
 * row and printed, so one bad entry does not stop the rest of the list from drawing.
 */
package cn.evnozo.wordeditor.adatper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.http.bean.FeedbackBean;
import cn.evnozo.wordeditor.widget.JustifyTextView;

import java.util.List;

public class ProblemFeedbackHistoryAdapter extends RecyclerView.Adapter<ProblemFeedbackHistoryAdapter.RecyclerViewHolder> {

    private Activity mActivity;
    private List<FeedbackBean> mList;
    private String TAG = "ProblemFeedbackHistoryAdapter";
    private OnItemClickListener onItemClickListener;
    private int currentPosition = -1;

    public ProblemFeedbackHistoryAdapter(Activity context, List<FeedbackBean> mList) {
        this.mActivity = context;
        this.mList = mList;
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_problem_feedback_history, null);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        try {
            FeedbackBean feedback = mList.get(position);
            holder.phone_txt.setText(getPhoneString(feedback.getPhone()));
            holder.create_time_txt.setText(feedback.getCreateTime());
            holder.opinion_txt.setText(feedback.getOpinion());
            // Visibility is set in both branches because rows are reused; without the GONE branch
            // a row that once showed a reply would keep showing it for an entry without one.
            if (!TextUtils.isEmpty(feedback.getReply())) {
                holder.reply_container.setVisibility(View.VISIBLE);
                holder.reply_txt.setText(feedback.getReply());
            } else {
                holder.reply_container.setVisibility(View.GONE);
            }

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
    public void updateData(final List<FeedbackBean> dataList) {
        mList.clear();
        mList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * 数据增加添加
     *
     * @param dataList 新增数据
     */
    public void addData(final List<FeedbackBean> dataList) {
        // Appends after the existing entries; rows already on screen are redrawn too, since the
        // whole set is reported as changed.
        mList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views, found once when the row is inflated.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout opinion_container, reply_container;
        private TextView phone_txt, create_time_txt;
        private JustifyTextView opinion_txt, reply_txt;


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            opinion_container = itemView.findViewById(R.id.opinion_container);
            reply_container = itemView.findViewById(R.id.reply_container);
            phone_txt = itemView.findViewById(R.id.phone_txt);
            create_time_txt = itemView.findViewById(R.id.create_time_txt);
            opinion_txt = itemView.findViewById(R.id.opinion_txt);
            reply_txt = itemView.findViewById(R.id.reply_txt);
        }
    }

    /**
     * For six or more characters, keeps the first three and the last two and puts six asterisks
     * between them: "12345678901" becomes "123******01". Empty, null or shorter values are
     * returned unchanged.
     */
    private String getPhoneString(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length()<6) {
            return phone;
        }
        return phone.substring(0, 3) + "******" + phone.substring(phone.length() - 2);
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
}
