/*
 * Shows a fixed grid of 24 color swatches from the editor_color layout and marks one as selected
 * by showing its check image. Construction fills listColors in layout order, attaches onClick to
 * each swatch container, and posts the initial highlight for index 0. A tap finds the swatch by
 * view id and sends its color string to the EditFooterListener without moving the highlight. The
 * highlight moves only when setTextColor finds a matching color, which updates selectIndex and
 * reposts one MyRunnable per swatch. Those runnables read the shared listColors and selectIndex
 * later, on the handler's thread.
 */
package org.wordpress.android.editor.web;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.wordpress.android.editor.example.R;
import org.wordpress.android.editor.web.listener.EditFooterListener;

public class EditorColorView extends LinearLayout implements View.OnClickListener{

	/**
	 * Inflated layout root; every swatch view is looked up inside it.
	 */
	private View view;
	private LinearLayout.LayoutParams layoutParams;
	private List<ColorView> listColors;
	private EditFooterListener footerListener;
	/**
	 * Bound to the looper of the thread that constructs this view, so highlight updates run there
	 * as posted messages.
	 */
	private Handler handler = new Handler();
	/**
	 * Index into listColors of the swatch whose check image is visible; it starts at the first
	 * entry and changes only in setTextColor.
	 */
	private int selectIndex=0;

	public EditorColorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with a null parent drops the layout root's own params, so MATCH_PARENT params
		// are set explicitly below.
		view= LayoutInflater.from(context).inflate(R.layout.editor_color, null);
		layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(layoutParams);
		// initView must run first, because initDatas and setListener both walk listColors, which
		// it fills.
		initView();
		initDatas();
		setListener();
		addView(view);
	}



	private void initDatas() {
		setSelected();
	}

	/**
	 * Builds one ColorView per swatch, pairing ivN and rlN with a color string; the list index is
	 * N minus 1, so the order here decides what selectIndex points at and which entry wins if two
	 * share a color.
	 */
	private void initView() {

		listColors=new ArrayList<ColorView>();
		ColorView colorView=null;
		colorView=new ColorView();
		colorView.iv=(ImageView)view.findViewById(R.id.iv1);
		colorView.rl=(RelativeLayout)view.findViewById(R.id.rl1);
		colorView.rlres=R.id.rl1;
		colorView.color="#41464b";
		listColors.add(colorView);

		colorView=new ColorView();
		colorView.iv=(ImageView)view.findViewById(R.id.iv2);
		colorView.rl=(RelativeLayout)view.findViewById(R.id.rl2);
		colorView.rlres=R.id.rl2;
		colorView.color="#FF3300";
		listColors.add(colorView);

		colorView=new ColorView();
		colorView.iv=(ImageView)view.findViewById(R.id.iv3);
		colorView.rl=(RelativeLayout)view.findViewById(R.id.rl3);
		colorView.rlres=R.id.rl3;
		colorView.color="#ff7800";
		listColors.add(colorView);

		colorView=new ColorView();
		colorView.iv=(ImageView)view.findViewById(R.id.iv4);
		colorView.rl=(RelativeLayout)view.findViewById(R.id.rl4);
		colorView.rlres=R.id.rl4;
		colorView.color="#ffd900";
		listColors.add(colorView);

		colorView=new ColorView();
		colorView.iv=(ImageView)view.findViewById(R.id.iv5);
		colorView.rl=(RelativeLayout)view.findViewById(R.id.rl5);
		colorView.rlres=R.id.rl5;
		colorView.color="#3ff330";
		listColors.add(colorView);

		colorView=new ColorView();
		colorView.iv=(ImageView)view.findViewById(R.id.iv6);
		colorView.rl=(RelativeLayout)view.findViewById(R.id.rl6);
		colorView.rlres=R.id.rl6;
		colorView.color="#37d9f0";
		listColors.add(colorView);

		colorView=new ColorView();
		colorView.iv=(ImageView)view.findViewById(R.id.iv7);
		colorView.rl=(RelativeLayout)view.findViewById(R.id.rl7);
		colorView.rlres=R.id.rl7;
		colorView.color="#0d94fc";
		listColors.add(colorView);

		colorView=new ColorView();
		colorView.iv=(ImageView)view.findViewById(R.id.iv8);
		colorView.rl=(RelativeLayout)view.findViewById(R.id.rl8);
		colorView.rlres=R.id.rl8;
		colorView.color="#7031f8";
		listColors.add(colorView);

		colorView=new ColorView();
		colorView.iv=(ImageView)view.findViewById(R.id.iv9);
		colorView.rl=(RelativeLayout)view.findViewById(R.id.rl9);
		colorView.rlres=R.id.rl9;
		colorView.color="#808080";
		listColors.add(colorView);

		colorView=new ColorView();
		colorView.iv=(ImageView)view.findViewById(R.id.iv10);
		colorView.rl=(RelativeLayout)view.findViewById(R.id.rl10);
		colorView.rlres=R.id.rl10;
		colorView.color="#f56c69";
		listColors.add(colorView);

		colorView=new ColorView();
		colorView.iv=(ImageView)view.findViewById(R.id.iv11);
		colorView.rl=(RelativeLayout)view.findViewById(R.id.rl11);
		colorView.rlres=R.id.rl11;
		colorView.color="#fc985d";
		listColors.add(colorView);

		colorView=new ColorView();
		colorView.iv=(ImageView)view.findViewById(R.id.iv12);
		colorView.rl=(RelativeLayout)view.findViewById(R.id.rl12);
		colorView.rlres=R.id.rl12;
		colorView.color="#fde661";
		listColors.add(colorView);

		colorView=new ColorView();
		colorView.iv=(ImageView)view.findViewById(R.id.iv13);
		colorView.rl=(RelativeLayout)view.findViewById(R.id.rl13);
		colorView.rlres=R.id.rl13;
		colorView.color="#aff330";
		listColors.add(colorView);

		colorView=new ColorView();
		colorView.iv=(ImageView)view.findViewById(R.id.iv14);
		colorView.rl=(RelativeLayout)view.findViewById(R.id.rl14);
		colorView.rlres=R.id.rl14;
		colorView.color="#7debfb";
		listColors.add(colorView);

		colorView=new ColorView();
		colorView.iv=(ImageView)view.findViewById(R.id.iv15);
		colorView.rl=(RelativeLayout)view.findViewById(R.id.rl15);
		colorView.rlres=R.id.rl15;
		colorView.color="#64bafc";
		listColors.add(colorView);

		colorView=new ColorView();
		colorView.iv=(ImageView)view.findViewById(R.id.iv16);
		colorView.rl=(RelativeLayout)view.findViewById(R.id.rl16);
		colorView.rlres=R.id.rl16;
		colorView.color="#9565fd";
		listColors.add(colorView);
		colorView=new ColorView();
		colorView.iv=(ImageView)view.findViewById(R.id.iv17);
		colorView.rl=(RelativeLayout)view.findViewById(R.id.rl17);
		colorView.rlres=R.id.rl17;
		colorView.color="#BBBBBB";
		listColors.add(colorView);
		colorView=new ColorView();
		colorView.iv=(ImageView)view.findViewById(R.id.iv18);
		colorView.rl=(RelativeLayout)view.findViewById(R.id.rl18);
		colorView.rlres=R.id.rl18;
		colorView.color="#fd9492";
		listColors.add(colorView);
		colorView=new ColorView();
		colorView.iv=(ImageView)view.findViewById(R.id.iv19);
		colorView.rl=(RelativeLayout)view.findViewById(R.id.rl19);
		colorView.rlres=R.id.rl19;
		colorView.color="#feb58a";
		listColors.add(colorView);
		colorView=new ColorView();
		colorView.iv=(ImageView)view.findViewById(R.id.iv20);
		colorView.rl=(RelativeLayout)view.findViewById(R.id.rl20);
		colorView.rlres=R.id.rl20;
		colorView.color="#fff09b";
		listColors.add(colorView);
		colorView=new ColorView();
		colorView.iv=(ImageView)view.findViewById(R.id.iv21);
		colorView.rl=(RelativeLayout)view.findViewById(R.id.rl21);
		colorView.rlres=R.id.rl21;
		colorView.color="#d4fe84";
		listColors.add(colorView);
		colorView=new ColorView();
		colorView.iv=(ImageView)view.findViewById(R.id.iv22);
		colorView.rl=(RelativeLayout)view.findViewById(R.id.rl22);
		colorView.rlres=R.id.rl22;
		colorView.color="#a9f4ff";
		listColors.add(colorView);
		colorView=new ColorView();
		colorView.iv=(ImageView)view.findViewById(R.id.iv23);
		colorView.rl=(RelativeLayout)view.findViewById(R.id.rl23);
		colorView.rlres=R.id.rl23;
		colorView.color="#99d0fb";
		listColors.add(colorView);
		colorView=new ColorView();
		colorView.iv=(ImageView)view.findViewById(R.id.iv24);
		colorView.rl=(RelativeLayout)view.findViewById(R.id.rl24);
		colorView.rlres=R.id.rl24;
		colorView.color="#bd9efe";
		listColors.add(colorView);
	}

	/**
	 * Registers this view on each swatch container rather than on the check image, so onClick
	 * receives the RelativeLayout and can match its id against rlres.
	 */
	private void setListener() {
		if (listColors==null) {
			return;
		}
		for (int i = 0; i < listColors.size(); i++) {
			listColors.get(i).rl.setOnClickListener(this);
		}
	}

	// 根据选中设定背景高亮
	private void setSelected() {
		if (listColors==null) {
			return;
		}
		// Posts one message per swatch instead of updating directly. Each MyRunnable reads
		// selectIndex when it runs, so if setTextColor is called twice before they run, every one
		// applies the later index.
		for (int i = 0; i < listColors.size(); i++) {
			handler.post(new MyRunnable(i));
		}
	}

	@Override
	public void onClick(View v) {
		// Without a listener a tap does nothing. The tapped swatch's color is sent exactly as
		// written in initView, in its original letter case, and selectIndex is left unchanged.
		if (listColors==null||footerListener==null) {
			return;
		}
		for (int i = 0; i < listColors.size(); i++) {
			ColorView ct=listColors.get(i);
			if (ct.rlres==v.getId()) {
				footerListener.setTextColor(ct.color);
				break;
			}
		}	
	}
	public void setFooterListener(EditFooterListener footerListener) {
		this.footerListener = footerListener;
	}	
	/**
	 * Matches by upper-casing each stored color and comparing it exactly to the argument, so the
	 * argument must already be upper case with its leading # to match. For example "#FF3300"
	 * selects index 1, while "#ff3300" or null matches nothing; with no match selectIndex keeps
	 * its old value and the old highlight is reposted.
	 */
	public void setTextColor(String color) {
		if (listColors==null) {
			return;
		}
		for (int i = 0; i < listColors.size(); i++) {
			if (listColors.get(i).color.toUpperCase().equals(color)) {
				selectIndex=i;
				break;
			}
		}
		setSelected();
	}

	/**
	 * Sets one swatch's check image to VISIBLE when its index equals selectIndex at run time and
	 * to GONE otherwise, so exactly one mark shows once all posted runnables have run.
	 */
	class MyRunnable implements Runnable {
		int selectI=0;
		public MyRunnable(int selectI) {
			this.selectI=selectI;
		}
		@Override
		public void run() {
			if (selectIndex==selectI) {
				listColors.get(selectI).iv.setVisibility(View.VISIBLE);
			}else {
				listColors.get(selectI).iv.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * One swatch: its clickable container, its check image, the container's view id that onClick
	 * searches by, and the color string sent to the listener and compared in setTextColor.
	 */
	class ColorView {
		RelativeLayout rl;
		ImageView iv;
		int rlres;
		String color;
	}
}
