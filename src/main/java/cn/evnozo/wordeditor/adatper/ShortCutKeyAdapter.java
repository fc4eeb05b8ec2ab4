/*
 * Shows shortcut keys grouped under headings, with GroupedRecyclerViewAdapter turning the groups
 * into one list of header and child rows. Every group gets one header row showing its heading and
 * one row per child showing key and value; no group has a footer. setGroups and clear change the
 * data and call notifyDataChanged to redraw.
 */
package cn.evnozo.wordeditor.adatper;

import android.content.Context;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.entity.ChildEntity;
import cn.evnozo.wordeditor.entity.GroupEntity;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;

public class ShortCutKeyAdapter extends GroupedRecyclerViewAdapter {
    protected ArrayList<GroupEntity> mGroups;

    public ShortCutKeyAdapter(Context context, ArrayList<GroupEntity> groups) {
        super(context);
        this.mGroups = groups;
    }

    @Override
    public int getGroupCount() {
        // A null group list counts as zero groups.
        return (mGroups == null) ? 0 : mGroups.size();
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose children list is null has zero child rows, so only its header shows.
        ArrayList<ChildEntity> children = mGroups.get(groupPosition).getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_shortcut_key_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // Returns 0; hasFooter is false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_shortcut_key_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.tv_header, mGroups.get(groupPosition).getHeader());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        ChildEntity child = mGroups.get(groupPosition).getChildren().get(childPosition);
        holder.setText(R.id.tv_key, child.getKey());
        holder.setText(R.id.tv_value, child.getValue());
    }

    /**
     * Empties the list object held here, which is the one passed to the constructor or setGroups,
     * so the caller's list is emptied too.
     */
    public void clear() {
        mGroups.clear();
        notifyDataChanged();
    }

    public void setGroups(ArrayList<GroupEntity> groups) {
        // Keeps the caller's list itself, not a copy.
        mGroups = groups;
        notifyDataChanged();
    }

}
