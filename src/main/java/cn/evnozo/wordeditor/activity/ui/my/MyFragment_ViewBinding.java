/*
 * Connects MyFragment's @BindView fields and its clickVip handler to views in the inflated layout,
 * and undoes those connections on unbind. The constructor looks up each required view by id and
 * casts it wherever the field has a narrower type. For the four clickable ids it installs a
 * listener that forwards to target.clickVip. It keeps those four views in its own fields so that
 * unbind can clear their listeners after nulling the fragment's fields.
 */
package cn.evnozo.wordeditor.activity.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evnozo.wordeditor.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so a second unbind finds null and throws.
   */
  private MyFragment target;

  private View btVipView;

  private View llyCouponCenterView;

  private View llyLoginView;

  private View llySettingView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.iv_header_img = Utils.findRequiredViewAsType(source, R.id.iv_header_img, "field 'iv_header_img'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.text_vip = Utils.findRequiredViewAsType(source, R.id.text_vip, "field 'text_vip'", TextView.class);
    // bt_vip and lly_coupon_center are both fields and click targets, so each is found once, cast
    // for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.bt_vip, "field 'bt_vip' and method 'clickVip'");
    target.bt_vip = Utils.castView(view, R.id.bt_vip, "field 'bt_vip'", Button.class);
    btVipView = view;
    // The debouncing listener ignores a tap that follows another too quickly, then calls clickVip
    // with the tapped view so its id drives the switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVip(p0);
      }
    });
    target.lly_vip = Utils.findRequiredViewAsType(source, R.id.lly_vip, "field 'lly_vip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lly_coupon_center, "field 'lly_coupon_center' and method 'clickVip'");
    target.lly_coupon_center = Utils.castView(view, R.id.lly_coupon_center, "field 'lly_coupon_center'", LinearLayout.class);
    llyCouponCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVip(p0);
      }
    });
    target.iv_coupon_center = Utils.findRequiredView(source, R.id.iv_coupon_center, "field 'iv_coupon_center'");
    target.tv_contact_email = Utils.findRequiredViewAsType(source, R.id.tv_about_contact_email, "field 'tv_contact_email'", TextView.class);
    target.tv_contact_qq = Utils.findRequiredViewAsType(source, R.id.tv_about_contact_qq, "field 'tv_contact_qq'", TextView.class);
    // lly_login and lly_setting have no field on the fragment; they are only wired to clickVip.
    view = Utils.findRequiredView(source, R.id.lly_login, "method 'clickVip'");
    llyLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVip(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_setting, "method 'clickVip'");
    llySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVip(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_header_img = null;
    target.tv_user_name = null;
    target.iv_vip = null;
    target.text_vip = null;
    target.bt_vip = null;
    target.lly_vip = null;
    target.lly_coupon_center = null;
    target.iv_coupon_center = null;
    target.tv_contact_email = null;
    target.tv_contact_qq = null;

    // Removing the listeners means these views no longer hold objects that reference the old
    // target.
    btVipView.setOnClickListener(null);
    btVipView = null;
    llyCouponCenterView.setOnClickListener(null);
    llyCouponCenterView = null;
    llyLoginView.setOnClickListener(null);
    llyLoginView = null;
    llySettingView.setOnClickListener(null);
    llySettingView = null;
  }
}
