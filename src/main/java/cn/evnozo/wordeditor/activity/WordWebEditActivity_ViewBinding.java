/*
 * Binds the activity's five view fields to views found by id under a root view, and unbind() nulls
 * them again. The one-argument constructor uses the window's decor view as that root. The binding
 * holds the activity only until unbind(), which may run once.
 */
package cn.evnozo.wordeditor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evnozo.wordeditor.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.wordpress.android.editor.web.EditorFooterView;
import org.wordpress.android.editor.web.EditorWebView;

public class WordWebEditActivity_ViewBinding implements Unbinder {
  private WordWebEditActivity target;

  public WordWebEditActivity_ViewBinding(WordWebEditActivity target) {
    // The decor view only holds these views after the activity's content view is set, so this
    // constructor must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public WordWebEditActivity_ViewBinding(WordWebEditActivity target, View source) {
    this.target = target;

    target.layoutWeb = Utils.findRequiredViewAsType(source, R.id.layoutWeb, "field 'layoutWeb'", LinearLayout.class);
    target.etRequ = Utils.findRequiredViewAsType(source, R.id.etRequ, "field 'etRequ'", EditText.class);
    target.webEditor = Utils.findRequiredViewAsType(source, R.id.webEditor, "field 'webEditor'", EditorWebView.class);
    target.editorFooter = Utils.findRequiredViewAsType(source, R.id.editorFooter, "field 'editorFooter'", EditorFooterView.class);
    // The field name and the view id differ here; the lookup goes by R.id.civ, so renaming either
    // side means updating this line.
    target.ivTopOrBotton = Utils.findRequiredViewAsType(source, R.id.civ, "field 'ivTopOrBotton'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    WordWebEditActivity target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding drops its reference even while it is
    // clearing the activity's views.
    this.target = null;

    target.layoutWeb = null;
    target.etRequ = null;
    target.webEditor = null;
    target.editorFooter = null;
    target.ivTopOrBotton = null;
  }
}
