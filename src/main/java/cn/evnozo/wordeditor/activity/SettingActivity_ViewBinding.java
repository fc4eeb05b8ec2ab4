/*
 * Connects SettingActivity's annotated fields to the views of its layout and routes taps on six of
 * them to clickVip. The constructor looks up each id in the source view and stores it in the
 * activity field. It fails with an exception naming the field when a required view is missing or
 * of the wrong type. For clickable ids it also keeps its own reference, so that unbind can later
 * remove the listener. unbind nulls every field and listener and may run only once.
 */
package cn.evnozo.wordeditor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evnozo.wordeditor.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View ivBackView;

  private View llyCleanUpCacheView;

  private View llBbgxView;

  private View tvLoginOutView;

  private View llyCancelAccountView;

  private View llBahView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what the failure message names if the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'clickVip'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks that arrive before it re-enables itself on
    // the main thread, so one fast double tap calls clickVip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVip(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_clean_up_cache, "field 'lly_clean_up_cache' and method 'clickVip'");
    target.lly_clean_up_cache = Utils.castView(view, R.id.lly_clean_up_cache, "field 'lly_clean_up_cache'", LinearLayout.class);
    llyCleanUpCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVip(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bbgx, "field 'llBbgx' and method 'clickVip'");
    target.llBbgx = Utils.castView(view, R.id.ll_bbgx, "field 'llBbgx'", LinearLayout.class);
    llBbgxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVip(p0);
      }
    });
    // These views get no listener; the activity only reads or writes them.
    target.llDqbb = Utils.findRequiredViewAsType(source, R.id.ll_dqbb, "field 'llDqbb'", LinearLayout.class);
    target.text_cache_number = Utils.findRequiredViewAsType(source, R.id.text_cache_number, "field 'text_cache_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'clickVip'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    tvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVip(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_cancel_account, "field 'lly_cancel_account' and method 'clickVip'");
    target.lly_cancel_account = Utils.castView(view, R.id.lly_cancel_account, "field 'lly_cancel_account'", LinearLayout.class);
    llyCancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVip(p0);
      }
    });
    // Bound as a plain View, since the activity only toggles its visibility.
    target.v_cancel_account = Utils.findRequiredView(source, R.id.v_cancel_account, "field 'v_cancel_account'");
    target.tv_current_version = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tv_current_version'", TextView.class);
    target.tvBah = Utils.findRequiredViewAsType(source, R.id.tv_bah, "field 'tvBah'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bah, "field 'llBah' and method 'clickVip'");
    target.llBah = Utils.castView(view, R.id.ll_bah, "field 'llBah'", LinearLayout.class);
    llBahView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVip(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.lly_clean_up_cache = null;
    target.llBbgx = null;
    target.llDqbb = null;
    target.text_cache_number = null;
    target.tvLoginOut = null;
    target.lly_cancel_account = null;
    target.v_cancel_account = null;
    target.tv_current_version = null;
    target.tvBah = null;
    target.llBah = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so these
    // views no longer hold it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llyCleanUpCacheView.setOnClickListener(null);
    llyCleanUpCacheView = null;
    llBbgxView.setOnClickListener(null);
    llBbgxView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
    llyCancelAccountView.setOnClickListener(null);
    llyCancelAccountView = null;
    llBahView.setOnClickListener(null);
    llBahView = null;
  }
}
