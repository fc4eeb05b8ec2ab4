/*
 * Binds WordImportActivity's back icon and document RecyclerView from its layout and routes back
 * clicks through a debouncing listener to clickBack. The one-argument constructor searches the
 * window's decor view. unbind clears both fields and the click listener, and it throws
 * IllegalStateException if called a second time.
 */
package cn.evnozo.wordeditor.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evnozo.wordeditor.R;

public class WordImportActivity_ViewBinding implements Unbinder {
  private WordImportActivity target;

  private View ivBackView;

  public WordImportActivity_ViewBinding(WordImportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WordImportActivity_ViewBinding(final WordImportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'clickBack'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    // The view must exist in source and be a RecyclerView, or the lookup throws with the quoted
    // field name.
    target.rv_activity_file_word = Utils.findRequiredViewAsType(source, R.id.rv_activity_file_word, "field 'rv_activity_file_word'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WordImportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.rv_activity_file_word = null;

    // Removing the listener drops the view's reference back to the activity through the click
    // callback.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
