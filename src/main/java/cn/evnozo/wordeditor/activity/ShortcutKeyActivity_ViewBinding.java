/*
 * Binds ShortcutKeyActivity's back icon from the given root view and fails with an exception
 * naming the field if the icon is missing or not an ImageView. unbind clears the field and throws
 * on a second call.
 */
package cn.evnozo.wordeditor.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evnozo.wordeditor.R;

public class ShortcutKeyActivity_ViewBinding implements Unbinder {
  private ShortcutKeyActivity target;

  public ShortcutKeyActivity_ViewBinding(ShortcutKeyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShortcutKeyActivity_ViewBinding(ShortcutKeyActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShortcutKeyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
  }
}
