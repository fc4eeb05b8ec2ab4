/*
 * Hosts the editor's bottom toolbar: undo, redo and save forward straight to the
 * EditFooterListener, while the picture, format and style buttons each toggle one panel inside
 * llMenu. Each toggle button keeps its open state as an UNSET or SETTING tag. Every toggle first
 * calls initSet to close all panels, so at most one is open at a time. The listener set here is
 * passed down to the three panels, and status JSON goes on to the format and style panels.
 */
package org.wordpress.android.editor.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import org.wordpress.android.editor.example.R;
import org.wordpress.android.editor.web.listener.EditFooterListener;
import org.wordpress.android.editor.web.listener.JsCallbackReceiver;

public class EditorFooterView extends LinearLayout implements View.OnClickListener{

	private View view;
	private LinearLayout.LayoutParams layoutParams;
	private LinearLayout llMenu;
	private ImageButton ibtnUndo,ibtnRedo,ibtnAddPic,ibtnFormat,ibtnStyles,ibtnSave;
	private EditFooterListener footerListener;
	private EditorFormatView editFormat;
	private EditorStylesView editStyle;
	private EditorImageView editImages ;
	/**
	 * Tag values on the three toggle buttons, also passed to setKeyBoard to report whether a panel
	 * was opened.
	 */
	public static final int UNSET=0;
	public static final int SETTING=1;

	public EditorFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		view= LayoutInflater.from(context).inflate(R.layout.editor_footer, null);
		view.setLayoutParams(layoutParams);
		// initView must run before initDatas, because initSet dereferences the buttons and panels
		// and sets the tags that onClick later casts to Integer.
		initView();
		initDatas();
		setListener();
		addView(view);

	}

	/**
	 * Forwards the editor's status string to the format and style panels; the image panel does not
	 * receive it.
	 */
	public void setEditStatus(String status){
		if(editFormat!=null){
			editFormat.setEditStatus(status);
		}
		if(editStyle!=null){
			editStyle.setEditStatus(status);
		}
	}
	/**
	 * Also passes the listener into the child panels; EditorFormatView hands it on to its color
	 * grid, so no button reacts until this is called.
	 */
	public void setFooterListener(EditFooterListener footerListener) {
		this.footerListener = footerListener;
		if(editFormat!=null){
			editFormat.setFooterListener(footerListener);
		}
		if(editStyle!=null){
			editStyle.setFooterListener(footerListener);
		}
		if(editImages!=null){
			editImages.setFooterListener(footerListener);
		}
	}

	/**
	 * Resets everything through initSet, then marks and opens only the picture panel when state is
	 * SETTING, while UNSET leaves all closed; setFormatIco and setStyleIco follow the same
	 * pattern.
	 */
	private void setImageIco(int state){	
		initSet();
		if (state==SETTING) {
			ibtnAddPic.setImageResource(R.mipmap.ico_footer_pic_p);
			ibtnAddPic.setTag(SETTING);
			llMenu.setVisibility(VISIBLE);
			editImages.setVisibility(VISIBLE);
		}
	}

	private void setFormatIco(int state){
		initSet();
		if (state==SETTING) {
			ibtnFormat.setImageResource(R.mipmap.ico_footer_format_p);
			ibtnFormat.setTag(SETTING);
			llMenu.setVisibility(VISIBLE);
			editFormat.setVisibility(VISIBLE);
		}
	}

	private void setStyleIco(int state){
		initSet();
		if (state==SETTING) {
			ibtnStyles.setImageResource(R.mipmap.ico_footer_style_p);
			ibtnStyles.setTag(SETTING);
			llMenu.setVisibility(VISIBLE);
			editStyle.setVisibility(VISIBLE);
		}
	}

	private void initDatas() {
		initSet();
	}
	/**
	 * Public so callers can collapse the menu: restores the three toggle icons and tags to UNSET
	 * and hides llMenu and every panel.
	 */
	public void initSet(){
		ibtnAddPic.setTag(UNSET);
		ibtnFormat.setTag(UNSET);
		ibtnStyles.setTag(UNSET);
		ibtnAddPic.setImageResource(R.mipmap.ico_footer_pic);
		ibtnFormat.setImageResource(R.mipmap.ico_footer_format);
		ibtnStyles.setImageResource(R.mipmap.ico_footer_style);
		llMenu.setVisibility(View.GONE);
		editFormat.setVisibility(View.GONE);
		editStyle.setVisibility(View.GONE);
		editImages.setVisibility(View.GONE);
	}

	private void setListener() {
		ibtnUndo.setOnClickListener(this);
		ibtnRedo.setOnClickListener(this);
		ibtnAddPic.setOnClickListener(this);
		ibtnFormat.setOnClickListener(this);
		ibtnStyles.setOnClickListener(this);	
		ibtnSave.setOnClickListener(this);
	}

	/**
	 * Replaces the shared layoutParams field with params of the given height for llMenu; the root
	 * view keeps the params object it received at construction.
	 */
	public void setMenuHeight(int menuH){
		layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, menuH);
		llMenu.setLayoutParams(layoutParams);
	}

	public int getMenuVisibility(){
		return llMenu.getVisibility();
	}

	private void initView() {

		llMenu=(LinearLayout) view.findViewById(R.id.llMenu);
		ibtnUndo=(ImageButton) view.findViewById(R.id.ibtnUndo);
		ibtnRedo=(ImageButton) view.findViewById(R.id.ibtnRedo);
		ibtnAddPic=(ImageButton) view.findViewById(R.id.ibtnAddPic);
		ibtnFormat=(ImageButton) view.findViewById(R.id.ibtnFormat);
		ibtnStyles=(ImageButton) view.findViewById(R.id.ibtnStyles);
		ibtnSave=(ImageButton) view.findViewById(R.id.ibtnSave);
		editImages=(EditorImageView) view.findViewById(R.id.editImages);
		editFormat=(EditorFormatView) view.findViewById(R.id.editFormat);
		editStyle=(EditorStylesView) view.findViewById(R.id.editStyle);
	}

	@Override
	public void onClick(View v) {
		// Without a listener no button responds, including the panel toggles.
		if (footerListener==null) {
			return;
		}
		if (v.getId()==R.id.ibtnUndo) {
			footerListener.undo();
		}else if (v.getId()==R.id.ibtnRedo) {
			footerListener.redo();
		}else if(v.getId()==R.id.ibtnAddPic){
			int isOn=UNSET;
			if ((Integer)v.getTag()!=SETTING) {
				isOn=SETTING;
			}
			setImageIco(isOn);
			// The listener receives the same state the panel was just set to.
			footerListener.setKeyBoard(isOn);
		}else if(v.getId()==R.id.ibtnFormat){
			int isOn=UNSET;
			if ((Integer)v.getTag()!=SETTING) {
				isOn=SETTING;
			}
			setFormatIco(isOn);
			footerListener.setKeyBoard(isOn);
		}else if(v.getId()==R.id.ibtnStyles){
			// Any tag other than SETTING opens the panel, and SETTING closes it. For example, with
			// format open, tapping styles finds UNSET, so isOn becomes SETTING and initSet closes
			// format before styles opens; tapping styles again finds SETTING and closes
			// everything.
			int isOn=UNSET;
			if ( (Integer)v.getTag()!=SETTING) {
				isOn=SETTING;
			}
			setStyleIco(isOn);
			footerListener.setKeyBoard(isOn);
		}else if(v.getId()==R.id.ibtnSave){
			footerListener.getHtml(1, JsCallbackReceiver.SAVE_HTML);
		}
	}
}
