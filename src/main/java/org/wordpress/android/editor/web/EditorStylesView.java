/*
 * A footer panel of alignment, list, indent, outdent and to-do controls that sends commands out
 * and also shows editor state coming back in. Taps are routed by view id to an EditFooterListener.
 * setEditStatus reads a JSON status string and switches each alignment and list button between its
 * normal icon and its pressed (_p) icon. Construction inflates editor_styles, binds the eight
 * controls, attaches click handling and adds the layout as a child, in that order.
 */
package org.wordpress.android.editor.web;

import android.content.Context;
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
import org.wordpress.android.editor.web.listener.EditFooterListener;

public class EditorStylesView extends LinearLayout implements View.OnClickListener {
    private LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private EditFooterListener footerListener;
    private ImageButton ibtnCenter;
    private ImageButton ibtnLeft;
    private ImageButton ibtnOrdered;
    private ImageButton ibtnRight;
    private ImageButton ibtnUnOrdered;
    private TextView tvShift;
    private TextView tvTab;
    private TextView tvTodo;
    private View view;

    public EditorStylesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because the root is null, the layout's own root params are ignored, so match-parent
        // params are set explicitly before the view is added.
        view = LayoutInflater.from(context).inflate(R.layout.editor_styles, null);
        view.setLayoutParams(layoutParams);
        // This must run before setListener, which calls setOnClickListener on these fields.
        initView();
        setListener();
        addView(view);
    }

    private void initView() {
        ibtnLeft = (ImageButton) view.findViewById(R.id.ibtnLeft);
        ibtnCenter = (ImageButton) view.findViewById(R.id.ibtnCenter);
        ibtnRight = (ImageButton) view.findViewById(R.id.ibtnRight);
        ibtnOrdered = (ImageButton) view.findViewById(R.id.ibtnOrdered);
        ibtnUnOrdered = (ImageButton) view.findViewById(R.id.ibtnUnOrdered);
        tvTab = (TextView) view.findViewById(R.id.tvTab);
        tvShift = (TextView) view.findViewById(R.id.tvShift);
        tvTodo = (TextView) view.findViewById(R.id.tvTodo);
    }

    /**
     * Expects a JSON object of boolean flags keyed by editor command name. Only the five keys
     * checked below are read, and any other key is ignored. A missing key leaves its button's icon
     * as it was, so a partial status updates only the buttons it names. For example,
     * {"justifyLeft":true,"justifyCenter":false} gives the left button its pressed icon and the
     * center button its normal icon, and leaves the right button and both list buttons untouched.
     */
    public void setEditStatus(String status) {
        try {
            JSONObject jsonObject = new JSONObject(status);
            if (jsonObject.has("justifyCenter")) {
                // getBoolean throws JSONException for a value it cannot read as a boolean. That
                // stops the remaining checks, and icons already set earlier in this call stay
                // changed.
                if (jsonObject.getBoolean("justifyCenter")) {
                    ibtnCenter.setImageResource(R.mipmap.ico_styles_center_p);
                } else {
                    ibtnCenter.setImageResource(R.mipmap.ico_styles_center);
                }
            }
            if (jsonObject.has("justifyLeft")) {
                if (jsonObject.getBoolean("justifyLeft")) {
                    ibtnLeft.setImageResource(R.mipmap.ico_styles_left_p);
                } else {
                    ibtnLeft.setImageResource(R.mipmap.ico_styles_left);
                }
            }
            if (jsonObject.has("justifyRight")) {
                if (jsonObject.getBoolean("justifyRight")) {
                    ibtnRight.setImageResource(R.mipmap.ico_styles_right_p);
                } else {
                    ibtnRight.setImageResource(R.mipmap.ico_styles_right);
                }
            }
            if (jsonObject.has("insertOrderedList")) {
                if (jsonObject.getBoolean("insertOrderedList")) {
                    ibtnOrdered.setImageResource(R.mipmap.ico_styles_ordered_p);
                } else {
                    ibtnOrdered.setImageResource(R.mipmap.ico_styles_ordered);
                }
            }
            if (jsonObject.has("insertUnorderedList")) {
                if (jsonObject.getBoolean("insertUnorderedList")) {
                    ibtnUnOrdered.setImageResource(R.mipmap.ico_styles_unordered_p);
                } else {
                    ibtnUnOrdered.setImageResource(R.mipmap.ico_styles_unordered);
                }
            }
        } catch (JSONException e) {
            // Text that is not a JSON object ends up here, and so does an unreadable flag. The
            // error is only printed and the caller gets no signal.
            e.printStackTrace();
        }
    }

    public void setFooterListener(EditFooterListener footerListener) {
        this.footerListener = footerListener;
    }

    private void setListener() {
        tvTab.setOnClickListener(this);
        tvShift.setOnClickListener(this);
        tvTodo.setOnClickListener(this);
        ibtnLeft.setOnClickListener(this);
        ibtnCenter.setOnClickListener(this);
        ibtnRight.setOnClickListener(this);
        ibtnOrdered.setOnClickListener(this);
        ibtnUnOrdered.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped until a listener is supplied.
        if (footerListener != null) {
            if(v.getId() == R.id.ibtnLeft) {
                // Clicks do not change any icon here; the pressed look changes only when
                // setEditStatus is given the new state.
                footerListener.setJustifyLeft();
            }else if(v.getId() == R.id.ibtnCenter) {
                footerListener.setJustifyCenter();
            }else if(v.getId() == R.id.ibtnRight) {
                footerListener.setJustifyRight();
            }else if(v.getId() == R.id.ibtnOrdered) {
                footerListener.setOrderedList();
            }else if(v.getId() == R.id.ibtnUnOrdered) {
                footerListener.setUnorderedList();
            }else if(v.getId() == R.id.tvTab) {
                // The Tab control indents and the Shift control outdents.
                footerListener.setIndent();
            }else if(v.getId() == R.id.tvShift) {
                footerListener.setOutdent();
            }else if(v.getId() == R.id.tvTodo) {
                footerListener.setTodo();
            }
        }
    }
}
