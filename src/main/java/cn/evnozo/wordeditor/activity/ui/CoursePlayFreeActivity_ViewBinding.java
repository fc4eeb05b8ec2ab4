/*
 * Binds the back button, video player, grid and play overlay of CoursePlayFreeActivity by id. It
 * also attaches a click listener on the back button that calls clickBack. unbind() nulls those
 * fields, detaches the listener and throws if called a second time.
 */
package cn.evnozo.wordeditor.activity.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evnozo.wordeditor.R;

import com.dueeeke.videoplayer.player.VideoView;

public class CoursePlayFreeActivity_ViewBinding implements Unbinder {
  private CoursePlayFreeActivity target;

  /**
   * Kept apart from target.iv_back so unbind can still remove the listener after the field is
   * nulled.
   */
  private View ivBackView;

  public CoursePlayFreeActivity_ViewBinding(CoursePlayFreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoursePlayFreeActivity_ViewBinding(final CoursePlayFreeActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the clickBack method, which is why the message
    // names both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'clickBack'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier click is
    // still being handled, so a quick double tap calls clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBack(clicked);
      }
    });
    target.dk = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'dk'", VideoView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_activity_player, "field 'mRecyclerView'", RecyclerView.class);
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CoursePlayFreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.dk = null;
    target.mRecyclerView = null;
    target.rlPlay = null;

    // Removing the listener drops its reference to the activity held by the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
