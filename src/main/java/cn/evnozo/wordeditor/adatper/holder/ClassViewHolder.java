/*
 * Holds the four child views of one RecyclerView row (title text, description text, image and a
 * linear layout), found by id once in the constructor so an adapter can bind each row without
 * repeated findViewById lookups.
 */
package cn.evnozo.wordeditor.adatper.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.evnozo.wordeditor.R;

public class ClassViewHolder extends RecyclerView.ViewHolder{
    public TextView tv_item_word_title;
    public TextView tv_item_word_desc;
    public ImageView iv_item_word_video;
    public LinearLayout ll_item_word_v;

    public ClassViewHolder(View itemView) {
        super(itemView);
        tv_item_word_title = itemView.findViewById(R.id.tv_item_word_title);
        tv_item_word_desc = itemView.findViewById(R.id.tv_item_word_desc);
        iv_item_word_video = itemView.findViewById(R.id.iv_item_word_video);
        ll_item_word_v = itemView.findViewById(R.id.ll_item_word_v);
    }
}
