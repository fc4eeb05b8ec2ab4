/*
 * Connects CourseFragment's annotated fields and click method to views in an inflated layout, and
 * later removes that wiring. The constructor looks up each required view by id, casting two of
 * them to Button. It stores each view in the fragment's field, and for the five buttons it adds a
 * debouncing listener that forwards to clickClass. Each button is also kept here, so unbind can
 * detach its listener after the fragment's fields are cleared. unbind works once; a second call
 * throws.
 */
package cn.evnozo.wordeditor.activity.ui.course;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evnozo.wordeditor.R;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class CourseFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and also acts as the "still bound" flag that unbind
   * checks.
   */
  private CourseFragment target;

  /**
   * Held apart from the fragment's fields because unbind nulls those fields before it removes the
   * listeners.
   */
  private View shortcutKeyClickView;
  private View importClickView;
  private View introductionClickView;
  private View advancedCourseClickView;
  private View seniorOfficeClickView;

  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming this field and method if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.bt_shortcut_key, "field 'bt_shortcut_key' and method 'clickClass'");
    target.bt_shortcut_key = Utils.castView(view, R.id.bt_shortcut_key, "field 'bt_shortcut_key'", Button.class);
    shortcutKeyClickView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClass(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_import, "field 'bt_import' and method 'clickClass'");
    target.bt_import = Utils.castView(view, R.id.bt_import, "field 'bt_import'", Button.class);
    importClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClass(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_introduction, "field 'bt_introduction' and method 'clickClass'");
    // The three course entries are declared as plain View, so no cast is needed.
    target.bt_introduction = view;
    introductionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClass(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_advanced_course, "field 'bt_advanced_course' and method 'clickClass'");
    target.bt_advanced_course = view;
    advancedCourseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClass(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_senior_office, "field 'bt_senior_office' and method 'clickClass'");
    target.bt_senior_office = view;
    seniorOfficeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClass(p0);
      }
    });
    // The refresh layout and list have no click handler, so a typed lookup is enough.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'", MaterialSmoothRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.bt_shortcut_key = null;
    target.bt_import = null;
    target.bt_introduction = null;
    target.bt_advanced_course = null;
    target.bt_senior_office = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing the listeners stops the views from holding callbacks into the fragment.
    shortcutKeyClickView.setOnClickListener(null);
    shortcutKeyClickView = null;
    importClickView.setOnClickListener(null);
    importClickView = null;
    introductionClickView.setOnClickListener(null);
    introductionClickView = null;
    advancedCourseClickView.setOnClickListener(null);
    advancedCourseClickView = null;
    seniorOfficeClickView.setOnClickListener(null);
    seniorOfficeClickView = null;
  }
}
