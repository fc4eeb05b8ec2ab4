/*
 * Binds WordEditActivity's view fields to views in its layout and wires the back icon to
 * clickBack. The one-argument constructor searches the window's decor view, so it only works after
 * setContentView. unbind reverses the binding and can be called only once.
 */
package cn.evnozo.wordeditor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evnozo.wordeditor.R;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;

public class WordEditActivity_ViewBinding implements Unbinder {
  private WordEditActivity target;

  private View ivBackView;

  public WordEditActivity_ViewBinding(WordEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WordEditActivity_ViewBinding(final WordEditActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws, naming the quoted field and method, if the id is missing from the source
    // tree. castView throws likewise if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'clickBack'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores rapid repeat clicks before it calls clickBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    target.tv_activity_word_title = Utils.findRequiredViewAsType(source, R.id.tv_activity_word_title, "field 'tv_activity_word_title'", TextView.class);
    target.richEditText = Utils.findRequiredViewAsType(source, R.id.richEditText, "field 'richEditText'", AREditText.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", TextView.class);
    target.areToolbar = Utils.findRequiredViewAsType(source, R.id.areToolbar, "field 'areToolbar'", ARE_ToolbarDefault.class);
  }

  @Override
  public void unbind() {
    WordEditActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws. Nulling the fields and
    // removing the click listener stops these views from holding on to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_activity_word_title = null;
    target.richEditText = null;
    target.btn_right = null;
    target.areToolbar = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
