/*
 * Binds VipActivity's views by id into its fields and routes the clicks of four of them, the pay
 * button, back arrow and two payment-type layouts, to target.clickBack. Utils.findRequiredView
 * fails with the given description when the layout lacks an id. unbind reverses all of it: it
 * nulls the target's fields and detaches the four listeners, and it may run only once.
 */
package cn.evnozo.wordeditor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evnozo.wordeditor.R;

/**
 * ButterKnife binding for VipActivity, in the form of the other _ViewBinding classes. Each
 * clickable view is kept in a field so that unbind() can detach its listener.
 */
public class VipActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null to detect a second call.
   */
  private VipActivity target;

  /**
   * Each of these four clickable views is held here so that unbind can remove its listener without
   * the target.
   */
  private View viewBtnPay;

  private View viewIvBack;

  private View viewLayoutWeixin;

  private View viewLayoutZhifubao;

  public VipActivity_ViewBinding(VipActivity target) {
    // Binds against the activity's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'clickBack'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    viewBtnPay = view;
    // The debounced listener forwards the click with the view itself, so clickBack must tell the
    // four views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    // Views without a click handler are only looked up and cast to their type.
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.rechageRecView = Utils.findRequiredViewAsType(source, R.id.rechage_rec_view, "field 'rechageRecView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'clickBack'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_weixin, "field 'layout_weixin' and method 'clickBack'");
    target.layout_weixin = Utils.castView(view, R.id.layout_weixin, "field 'layout_weixin'", RelativeLayout.class);
    viewLayoutWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    // The description strings name the field layout_zhifuba while the id is layout_zhifubao; both
    // appear in the binding's error messages.
    view = Utils.findRequiredView(source, R.id.layout_zhifubao, "field 'layout_zhifuba' and method 'clickBack'");
    target.layout_zhifuba = Utils.castView(view, R.id.layout_zhifubao, "field 'layout_zhifuba'", RelativeLayout.class);
    viewLayoutZhifubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    target.ivWeiXin = Utils.findRequiredViewAsType(source, R.id.iv_pay_type_weixin, "field 'ivWeiXin'", ImageView.class);
    target.ivZhiFuBao = Utils.findRequiredViewAsType(source, R.id.iv_pay_type_zhifubao, "field 'ivZhiFuBao'", ImageView.class);
    target.vf_succ_order = Utils.findRequiredViewAsType(source, R.id.vf_succ_order, "field 'vf_succ_order'", ViewFlipper.class);
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_pay = null;
    target.tv_pay_money = null;
    target.rechageRecView = null;
    target.iv_back = null;
    target.layout_weixin = null;
    target.layout_zhifuba = null;
    target.ivWeiXin = null;
    target.ivZhiFuBao = null;
    target.vf_succ_order = null;

    // Listeners are removed after the target's fields are nulled, and each view reference is
    // dropped so the binding holds no views.
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLayoutWeixin.setOnClickListener(null);
    viewLayoutWeixin = null;
    viewLayoutZhifubao.setOnClickListener(null);
    viewLayoutZhifubao = null;
  }
}
