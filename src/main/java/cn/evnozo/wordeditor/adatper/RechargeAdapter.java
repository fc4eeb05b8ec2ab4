/*
 * Shows membership price plans as cards and keeps one highlighted, the one at currentPosition. A
 * tap records the tapped row, tells the optional listener, then redraws all rows so the old card
 * loses its highlight and the new one gains it. Each bind writes the same name, struck-through
 * original price and sale price, and differs only in background and text colours. The list given
 * to the constructor is held directly, so updateData changes the caller's list.
 */
package cn.evnozo.wordeditor.adatper;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.util.LogUtil;

import com.zsxf.framework.bean.RechageBean;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.RecyclerViewHolder> {

    private Activity mActivity;
    private List<RechageBean> mList;
    private String type;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts at 0, so the first plan shows as selected before any tap.
     */
    private int currentPosition = 0;

    public RechargeAdapter(Activity context, List<RechageBean> mList) {
        // The list must not be null: its size is logged before it is stored.
        LogUtil.d("recharge_vip", mList.size() + "");
        this.mActivity = context;
        this.mList = mList;
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.d("recharge_vip", "onCreateViewHolder");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_recharge, null);
        final RecyclerViewHolder holder = new RecyclerViewHolder(view);
        // Order matters: the listener sees the new position first, and notifyDataSetChanged then
        // rebinds with it; tapping the card at index 2 sets currentPosition to 2, row 2 gets the
        // selected background and row 0 goes back to the plain one.
        holder.itemContainer.setOnClickListener(v -> {
            currentPosition = holder.getAdapterPosition();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(currentPosition);
            }
            notifyDataSetChanged();
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        // Marks each bound holder as not recyclable, so the RecyclerView keeps it instead of
        // reusing it for another position.
        holder.setIsRecyclable(false);
        LogUtil.d("recharge_vip", String.valueOf(position));
        try {
            if (currentPosition == position) {
                holder.titleView.setText(mList.get(position).getName());
                // With price "98" and sale price "68" the card reads "原价： ¥98" and "¥68".
                holder.priceView.setText("原价： ¥" + mList.get(position).getPrice());
                holder.salePriceView.setText("¥" + mList.get(position).getSalePrice());

                // Applied in both states, so the original price is always crossed out and drawn
                // anti-aliased.
                holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.itemContainer.setBackground(mActivity.getResources().getDrawable(R.drawable.vip_bg_price_selected));
                holder.titleView.setTextColor(mActivity.getResources().getColor(R.color.color_rechage_text_select));
                holder.priceView.setTextColor(mActivity.getResources().getColor(R.color.color_rechage_text_select));
                holder.salePriceView.setTextColor(mActivity.getResources().getColor(R.color.color_rechage_text_select));
            } else {
                holder.titleView.setText(mList.get(position).getName());
                holder.priceView.setText("原价： ¥" + mList.get(position).getPrice());
                holder.salePriceView.setText("¥" + mList.get(position).getSalePrice());

                holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.itemContainer.setBackground(mActivity.getResources().getDrawable(R.drawable.vip_bg_price_unselected));
                holder.titleView.setTextColor(mActivity.getResources().getColor(R.color.color_rechage_text));
                holder.priceView.setTextColor(mActivity.getResources().getColor(R.color.color_rechage_text));
                holder.salePriceView.setTextColor(mActivity.getResources().getColor(R.color.color_rechage_text));
            }

        } catch (Exception e) {
            // A binding failure is logged with its message and leaves the row only partly filled.
            LogUtil.e("recharge_vip", e.getMessage());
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
    public void updateData(final List<RechageBean> dataList) {
        // The selection is not reset here, so after a refresh the highlight stays on the same
        // index, now on whichever plan sits there.
        mList.clear();
        mList.addAll(dataList);
        notifyDataSetChanged();
    }


    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView priceView;
        private TextView salePriceView;
        private CardView itemContainer;


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_item_title);
            priceView = itemView.findViewById(R.id.tv_item_price);
            salePriceView = itemView.findViewById(R.id.tv_item_sale_price);
            itemContainer = itemView.findViewById(R.id.card_view_rechage);

        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
}
