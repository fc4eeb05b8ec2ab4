/*
 * Top bar for the home screen with four tappable areas (personal, right action, search and sync),
 * each forwarded to a HeaderActionBarListener set by the host. The constructor inflates the
 * layout, looks up the views, builds the rotation animation and wires the click listener before
 * attaching the layout. A sync tap disables the sync area, calls the listener and re-enables the
 * area three seconds later through a Handler message, so repeated taps in that window are not
 * delivered. The host can separately spin the refresh icon with startAnimation.
 */
package org.wordpress.android.editor.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.longtu.base.util.StringUtils;

import org.wordpress.android.editor.example.R;

/**
 * 描述：主页顶部操作栏（专属）
 */
public class HeaderActionBarHomeView extends RelativeLayout implements View.OnClickListener {
    /**
     * One full turn about the icon's centre, built once in the constructor and reused by every
     * startAnimation call.
     */
    private RotateAnimation rotateAnimation;

    private RelativeLayout rlPersonal;// 头像
    private ImageView ivPersonal;// 头像ico
    private TextView tvTitle;// 标题
    private RelativeLayout rlRight;// 右边操作
    private ImageView ivRight;// 右边ico

    private RelativeLayout rlSearch;// 搜索
    private ImageView ivSearch;// 搜索ico

    private RelativeLayout rlRefresh;// 同步
    private ImageView ivRefresh;// 刷新ico

    private HeaderActionBarListener barListener;// 点击回调

    private View view;
    private RelativeLayout.LayoutParams layoutParams;

    public HeaderActionBarHomeView(Context context) {
        this(context, null);
    }

    /**
     * Order matters here: initView must run before setListener, because setListener calls methods
     * on the views that initView found.
     */
    public HeaderActionBarHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = LayoutInflater.from(context).inflate(R.layout.header_actionbar_home, null);
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        initView();
        initAnimation();
        setDatas();
        setListener();
        addView(view);
    }

    private void initView(){
        rlPersonal = (RelativeLayout) view.findViewById(R.id.rlPersonal);
        ivPersonal = (ImageView) view.findViewById(R.id.ivPersonal);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        rlRight = (RelativeLayout) view.findViewById(R.id.rlRight);
        ivRight = (ImageView) view.findViewById(R.id.ivRight);
        rlSearch = (RelativeLayout) view.findViewById(R.id.rlSearch);
        ivSearch = (ImageView) view.findViewById(R.id.ivSearch);
        rlRefresh = (RelativeLayout) view.findViewById(R.id.rlRefresh);
        ivRefresh = (ImageView) view.findViewById(R.id.ivRefresh);
    }

    private void initAnimation(){
        // Pivots at half the view's own width and height, so the icon turns about its centre, at
        // constant speed for 3000 ms with no repeat; fillAfter keeps the final angle once it ends.
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(3000);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatCount(0);// 动画播放的次数=第一次+重复的次数
    }

    private void setListener() {
        rlPersonal.setOnClickListener(this);
        rlRight.setOnClickListener(this);
        rlRefresh.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
    }

    public void setBarListener(HeaderActionBarListener barListener) {
        this.barListener = barListener;
    }

    public void setTitle(String title) {
        if (!StringUtils.isEmpty(title) && tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setRightRes(int drawableId) {
        if (ivRight != null) {
            ivRight.setImageResource(drawableId);
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE, passed straight to the
     * sync area.
     */
    public void setSyncVisible(int visible){
        if(rlRefresh != null){
            rlRefresh.setVisibility(visible);
        }
    }

    public void setRightVisible(int visible) {
        if (rlRight != null) {
            rlRight.setVisibility(visible);
        }
    }

    /**
     * Plays a single 3000 ms turn; it is not started by the sync click, so the host decides when
     * to call it.
     */
    public void startAnimation(){
        ivRefresh.startAnimation(rotateAnimation);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, every tap is ignored, including the sync tap, so the sync area is
        // then never disabled.
        if (barListener != null) {
            if (view.getId() == R.id.rlPersonal) {
                barListener.onPersonal();
            } else if (view.getId() == R.id.rlRight) {
                barListener.onRight(view);
            } else if (view.getId() == R.id.rlRefresh) {
                // Disabled before the callback so a second tap cannot start another sync; message
                // 1, sent 3000 ms later, turns it back on.
                rlRefresh.setEnabled(false);
                barListener.onSyncRefresh();
                handler.sendEmptyMessageDelayed(1, 3000);
            } else if(view.getId() == R.id.rlSearch){
                barListener.onActionSearch();
            }
        }
    }

    /**
     * A Handler built with no Looper argument binds to the thread that creates this view, so
     * handleMessage can touch rlRefresh there; only what == 1 is acted on.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                rlRefresh.setEnabled(true);
            }
        }
    };

    private void setDatas(){

    }

    /**
     * Implemented by the host screen; each method matches one area of the bar, and onRight also
     * receives the tapped view.
     */
    public interface HeaderActionBarListener {
        void onPersonal();

        void onRight(View view);

        void onSyncRefresh();

        void onActionSearch();
    }
}
