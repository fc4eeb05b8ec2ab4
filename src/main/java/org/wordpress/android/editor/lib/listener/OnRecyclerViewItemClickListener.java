/*
 * Callback contract for item taps, taps on an item's "more" control, and long presses, each given
 * the position.
 */
package org.wordpress.android.editor.lib.listener;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    /**
     * 点击单个itemView的回调
     */
    void OnItemClick(View itemView, int position);

    void onClickMore(View view, int position);

    void OnItemLongClick(View itemView, int position);
}
