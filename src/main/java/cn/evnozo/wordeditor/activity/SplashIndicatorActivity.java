/*
 * Shows a three-page swipe-through introduction before the launch sequence of SplashBaseActivity
 * starts. A ViewPager holds the three inflated pages, and a row of three gray dots lets the user
 * jump to a page. A separate highlight dot slides over that row by changing its left margin as
 * pages scroll. The button is shown only while the last page is current, and tapping it calls
 * showYsDialog, which leads through consent, setup and the splash ad to MainActivity.
 */
package cn.evnozo.wordeditor.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.adatper.ViewPagerAdatper;
import cn.evnozo.wordeditor.transformer.DepthPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class SplashIndicatorActivity extends SplashBaseActivity {

    private List<View> mViewList;
    private ViewPager mIn_vp;
    private LinearLayout mIn_ll;
    private ImageView mTwo_dot;
    private ImageView mThree_dot;
    private ImageView mOne_dot;
    private Button mBtn_next;
    private ImageView mLight_dots;

    /**
     * Pixel spacing between neighbouring dots, measured once after layout. Until then it is 0 and
     * the highlight stays at margin 0.
     */
    private int mDistance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate sets the layout, so the views looked up in initView exist only after
        // this call.
        super.onCreate(savedInstanceState);
        initView();
        // This is this class's own private initData. The private initData of the base class is not
        // overridden and does not run here.
        initData();
        // The adapter is set after initData fills mViewList, since the pages come from that list.
        mIn_vp.setAdapter(new ViewPagerAdatper(mViewList));
        addDots();
        // The layout listener reads the first two children of the dot row, so it relies on addDots
        // having added them.
        moveDots();
        mIn_vp.setPageTransformer(true, new DepthPageTransformer());
    }

    private void initView() {
        mIn_vp = (ViewPager) findViewById(R.id.in_viewpager);
        mIn_ll = (LinearLayout) findViewById(R.id.in_ll);
        mLight_dots = (ImageView) findViewById(R.id.iv_light_dots);
        mBtn_next = (Button) findViewById(R.id.bt_vip);
    }

    private void initData() {
        mViewList = new ArrayList<View>();
        LayoutInflater in = getLayoutInflater();
        in = LayoutInflater.from(this);
        View page1 = in.inflate(R.layout.splash_indicator1, null);
        View page2 = in.inflate(R.layout.splash_indicator2, null);
        View page3 = in.inflate(R.layout.splash_indicator3, null);
        mViewList.add(page1);
        mViewList.add(page2);
        mViewList.add(page3);
    }

    private void addDots() {
        mOne_dot = new ImageView(SplashIndicatorActivity.this);
        mOne_dot.setImageResource(R.drawable.splash_gray_dot);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same params object, with a 40 px right margin, is reused for all three dots, so each
        // dot has that gap after it.
        params.setMargins(0, 0, 40, 0);
        mIn_ll.addView(mOne_dot, params);

        mTwo_dot = new ImageView(SplashIndicatorActivity.this);
        mTwo_dot.setImageResource(R.drawable.splash_gray_dot);
        mIn_ll.addView(mTwo_dot, params);

        mThree_dot = new ImageView(SplashIndicatorActivity.this);
        mThree_dot.setImageResource(R.drawable.splash_gray_dot);
        mIn_ll.addView(mThree_dot, params);
        setClickListener();
    }

    private void setClickListener() {
        mOne_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIn_vp.setCurrentItem(0);
            }
        });
        mTwo_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIn_vp.setCurrentItem(1);

            }
        });
        mThree_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIn_vp.setCurrentItem(2);
            }
        });
    }

    private void moveDots() {
        mLight_dots.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {//执行到这里就说明布局已经绘制完毕
                // For example, if the first dot's left edge is 0 and the second's is 60, the
                // distance is 60. The listener removes itself so the measurement happens once.
                mDistance = mIn_ll.getChildAt(1).getLeft() - mIn_ll.getChildAt(0).getLeft();
                mLight_dots.getViewTreeObserver().removeGlobalOnLayoutListener(this);//移除监听
            }
        });
        mIn_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The highlight offset follows the swipe. With mDistance 60, position 1 and offset
                // 0.5, the margin becomes 90, halfway between the second and third dots.
                float v = mDistance * (position + positionOffset);
                // The cast requires the highlight dot to sit inside a RelativeLayout.
                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) mLight_dots.getLayoutParams();
                rl.leftMargin = (int) v;
                mLight_dots.setLayoutParams(rl);
                // Index 2 is the last of the three pages. The button appears there and is hidden
                // on any other page.
                if (position == 2) {
                    mBtn_next.setVisibility(View.VISIBLE);
                }
                if (position != 2) {
                    if (mBtn_next.getVisibility() == View.VISIBLE) {
                        mBtn_next.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Snaps to the exact dot on selection; for example, page 2 with mDistance 60 gives
                // a margin of 120.
                float v = mDistance * position;
                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) mLight_dots.getLayoutParams();
                rl.leftMargin = (int) v;
                mLight_dots.setLayoutParams(rl);
                if (position == 2) {
                    mBtn_next.setVisibility(View.VISIBLE);
                }
                if (position != 2) {
                    if (mBtn_next.getVisibility() == View.VISIBLE) {
                        mBtn_next.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tapping the last page's button starts the consent check and the rest of the launch in
        // the base class.
        mBtn_next.setOnClickListener(v -> showYsDialog());
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_splash_indicator;
    }


}
