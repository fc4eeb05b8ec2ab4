/*
 * Shows the format panel: bold, italic, underline, strikethrough and background buttons, three
 * font size labels, and an embedded EditorColorView. Taps are forwarded as commands to the
 * EditFooterListener, and the panel does not change its own icons when tapped. setEditStatus
 * instead parses a JSON status string, redraws each icon and label whose key is present, and
 * passes the text color on to the color grid. The icons therefore reflect the editor only after a
 * status arrives.
 */
package org.wordpress.android.editor.web;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;
import org.wordpress.android.editor.example.R;
import org.wordpress.android.editor.lib.utils.ColorUtils;
import org.wordpress.android.editor.web.listener.EditFooterListener;

public class EditorFormatView extends LinearLayout implements View.OnClickListener{

	private View view;
	private LinearLayout.LayoutParams layoutParams;
	private ImageButton ibtnBold,ibtnItalic,ibtnUnderline,ibtnStrike,ibtnBgColor;
	private TextView tvLarge,tvSmalLlarge,tvStandard;
	private EditFooterListener footerListener;
	private EditorColorView editorColor;
	private int tag=0;

	public EditorFormatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A null parent on inflate discards the layout root's params, hence the explicit
		// MATCH_PARENT params.
		view= LayoutInflater.from(context).inflate(R.layout.editor_format, null);
		layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(layoutParams);
		initView();
		setDatas();
		setListener();
		addView(view);
	}
	/**
	 * {"fontSize":3,"strikeThrough":false,"userNode":null,
	 * "underline":true,"orderedList":false,"italic":false,"fontName":"Helvetica Neue, Helvetica, Arial, sans-serif",
	 * "bold":false,"unorderedList":false,"textColor":"#333",
	 * "justifyLeft":true,"blockQuote":false,
	 * "backColor":"rgb(252, 239, 164)","justifyFull":false,
	 * "justifyRight":false,"justifyCenter":false,
	 * "subscript":false,"insertHorizontalRule":false,"superscript":false}
	 * @param status
	 */
	public void setEditStatus(String status){

		// Each key is optional, and a missing key leaves its control as it was. A JSONException
		// from parsing or from a value of the wrong type is caught and printed, and keys checked
		// after the failing one are not applied.
		try {
			JSONObject jo=new JSONObject(status);
			if (jo.has("bold")) {
				if(jo.getBoolean("bold")){
					ibtnBold.setImageResource(R.mipmap.ico_format_bold_p);
				}else{
					ibtnBold.setImageResource(R.mipmap.ico_format_bold);
				}
			}
			if (jo.has("italic")) {
				if(jo.getBoolean("italic")){
					ibtnItalic.setImageResource(R.mipmap.ico_format_italic_p);
				}else{
					ibtnItalic.setImageResource(R.mipmap.ico_format_italic);
				}
			}
			if (jo.has("underline")) {
				if(jo.getBoolean("underline")){
					ibtnUnderline.setImageResource(R.mipmap.ico_format_underline_p);
				}else{
					ibtnUnderline.setImageResource(R.mipmap.ico_format_underline);
				}
			}
			if (jo.has("strikeThrough")) {
				if(jo.getBoolean("strikeThrough")){
					ibtnStrike.setImageResource(R.mipmap.ico_format_strike_p);
				}else{
					ibtnStrike.setImageResource(R.mipmap.ico_format_strike);
				}
			}
			if (jo.has("backColor")) {
				if (!TextUtils.isEmpty(jo.getString("backColor"))) {
					// The pressed background icon needs an exact match after lower-casing, spaces
					// included; any other non-empty value shows the normal icon, and an empty
					// value changes nothing.
					if ("rgb(252, 239, 164)".equals(jo.getString("backColor").toLowerCase())) {
						ibtnBgColor.setImageResource(R.mipmap.ico_format_background_p);
					}else{
						ibtnBgColor.setImageResource(R.mipmap.ico_format_background);
					}
				}
			}
			if (jo.has("fontSize")) {
				if (!jo.isNull("fontSize")) {
					// All three labels are reset first, then one is highlighted: below 4 picks
					// standard, 4 to 6 small-large, above 6 large. For example, fontSize 3
					// highlights tvStandard, 5 highlights tvSmalLlarge and 7 highlights tvLarge.
					tvStandard.setTextColor(getResources().getColor(R.color.color_menu));
					tvSmalLlarge.setTextColor(getResources().getColor(R.color.color_menu));
					tvLarge.setTextColor(getResources().getColor(R.color.color_menu));
					if (jo.getInt("fontSize")<4) {
						tvStandard.setTextColor(getResources().getColor(R.color.color_control_activated));
					}else if(jo.getInt("fontSize")<=6){
						tvSmalLlarge.setTextColor(getResources().getColor(R.color.color_control_activated));
					}else{
						tvLarge.setTextColor(getResources().getColor(R.color.color_control_activated));
					}
				}
			}
			if (jo.has("textColor")) {
				if (!TextUtils.isEmpty(jo.getString("textColor"))) {
					// The converted value goes to EditorColorView.setTextColor, which moves its
					// highlight only when the value equals an upper-cased stored color.
					String colorHex=ColorUtils.getTextColor(jo.getString("textColor"));
					if (editorColor!=null) {
						editorColor.setTextColor(colorHex);
					}	
				}				
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Also hands the listener to the color grid, so its swatch taps reach the same receiver.
	 */
	public void setFooterListener(EditFooterListener footerListener) {
		this.footerListener = footerListener;
		if (editorColor!=null) {
			editorColor.setFooterListener(footerListener);
		}
	}	

	private void setDatas() {
	}

	private void setListener() {
		tvLarge.setOnClickListener(this);
		tvSmalLlarge.setOnClickListener(this);
		tvStandard.setOnClickListener(this);

		ibtnBold.setOnClickListener(this);
		ibtnItalic.setOnClickListener(this);
		ibtnUnderline.setOnClickListener(this);
		ibtnStrike.setOnClickListener(this);
		ibtnBgColor.setOnClickListener(this);
	}

	private void initView() {
		ibtnBold=(ImageButton) view.findViewById(R.id.ibtnBold);
		ibtnItalic=(ImageButton) view.findViewById(R.id.ibtnItalic);
		ibtnUnderline=(ImageButton) view.findViewById(R.id.ibtnUnderline);
		ibtnStrike=(ImageButton) view.findViewById(R.id.ibtnStrike);
		ibtnBgColor=(ImageButton) view.findViewById(R.id.ibtnBgColor);

		tvLarge=(TextView) view.findViewById(R.id.tvLarge);
		tvSmalLlarge=(TextView) view.findViewById(R.id.tvSmalLlarge);
		tvStandard=(TextView) view.findViewById(R.id.tvStandard);
		
		editorColor=(EditorColorView) view.findViewById(R.id.editorColor);
	}

	@Override
	public void onClick(View v) {
		// Without a listener taps are ignored.
		if (footerListener==null) {
			return;
		}
		if (v.getId()==R.id.ibtnBold) {
			footerListener.setBold();
		}else if(v.getId()==R.id.ibtnItalic){
			footerListener.setItalic();
		}else if(v.getId()==R.id.ibtnUnderline){
			footerListener.setUnderline();
		}else if(v.getId()==R.id.ibtnStrike){
			footerListener.setStrikeThrough();
		}else if(v.getId()==R.id.tvLarge){
			// The labels send fixed sizes of 40, 28 and 16, which differ from the values
			// setEditStatus compares against 4 and 6.
			footerListener.setFontSize(40);
		}else if(v.getId()==R.id.tvSmalLlarge){
			footerListener.setFontSize(28);
		}else if(v.getId()==R.id.tvStandard){
			footerListener.setFontSize(16);
		}else if(v.getId()==R.id.ibtnBgColor){
			footerListener.setBackgroundColor();
		}
	}
}
