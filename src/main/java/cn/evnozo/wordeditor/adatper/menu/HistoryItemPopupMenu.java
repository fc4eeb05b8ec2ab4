/*
 * A PopupMenu that handles its own item clicks and turns a click on the delete item into a call on
 * an OnHistoryListener that is supplied from outside.
 */
package cn.evnozo.wordeditor.adatper.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import cn.evnozo.wordeditor.R;

import org.wordpress.android.editor.listener.OnHistoryListener;

public class HistoryItemPopupMenu extends PopupMenu implements PopupMenu.OnMenuItemClickListener {

    private Context context;
    private OnHistoryListener onHistoryListener;

    public HistoryItemPopupMenu(Context context, View anchor) {
        super(context, anchor);
        this.context = context;
        // The menu registers itself as its click listener, so every selection reaches
        // onMenuItemClick below.
        this.setOnMenuItemClickListener(this);
    }

    public void setOnHistoryListener(OnHistoryListener onHistoryListener) {
        this.onHistoryListener = onHistoryListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete:
                // setOnHistoryListener must be called before the menu is shown, because the
                // listener is used here without a null check.
                onHistoryListener.onNoteDelete();
                return true;
            default:
                // Returning false for any other id tells PopupMenu that the click was not handled
                // here, while true above marks the delete click as consumed.
                return false;
        }
    }
}
