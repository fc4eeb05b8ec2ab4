/*
 * ButterKnife binding for CoursePlayActivity: it finds each annotated view by id, stores it in the
 * activity's field, and sends taps on iv_back to clickBack through a debouncing listener. unbind
 * reverses this by nulling the fields and detaching the listener.
 */
package cn.evnozo.wordeditor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evnozo.wordeditor.R;

import com.dueeeke.videoplayer.player.VideoView;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class CoursePlayActivity_ViewBinding implements Unbinder {
  private CoursePlayActivity target;

  private View ivBackView;

  public CoursePlayActivity_ViewBinding(CoursePlayActivity target) {
    // With no root given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CoursePlayActivity_ViewBinding(final CoursePlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names the field and method so
    // the layout mismatch can be found.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'clickBack'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops taps that come too close together, so clickBack does not run
    // twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBack(clicked);
      }
    });
    target.dk = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'dk'", VideoView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'", MaterialSmoothRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_activity_player, "field 'mRecyclerView'", RecyclerView.class);
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CoursePlayActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.dk = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.rlPlay = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
