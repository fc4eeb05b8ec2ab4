/*
 * A footer panel of five text buttons (album, camera, scan, draw, table) that forwards each tap to
 * an EditFooterListener supplied from outside. The constructor inflates the editor_image layout,
 * looks up the buttons, registers this view as their click handler and then adds the inflated
 * layout as a child. Taps made before setFooterListener is called are dropped.
 */
package org.wordpress.android.editor.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;

import org.wordpress.android.editor.example.R;
import org.wordpress.android.editor.web.listener.EditFooterListener;

public class EditorImageView extends LinearLayout implements View.OnClickListener {
    private LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private EditFooterListener footerListener;
    private TextView tvAlbum;
    private TextView tvCamera;
    private TextView tvScan;
    private TextView tvDraw;
    private TextView tvTable;
    private View view;

    public EditorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with a null root, so its root layout params are not applied;
        // match-parent params are set by hand before the view is added.
        view = LayoutInflater.from(context).inflate(R.layout.editor_image, null);
        view.setLayoutParams(layoutParams);
        // The lookups must run before setListener, which calls methods on these fields.
        initViews();
        setListener();
        addView(view);
    }

    public void setFooterListener(EditFooterListener footerListener) {
        this.footerListener = footerListener;
    }

    private void setListener() {
        tvAlbum.setOnClickListener(this);
        tvCamera.setOnClickListener(this);
        tvScan.setOnClickListener(this);
        tvDraw.setOnClickListener(this);
        tvTable.setOnClickListener(this);
    }

    private void initViews() {
        tvAlbum = (TextView) view.findViewById(R.id.tvAlbum);
        tvCamera = (TextView) view.findViewById(R.id.tvCamera);
        tvScan = (TextView) view.findViewById(R.id.tvScan);
        tvDraw = (TextView) view.findViewById(R.id.tvDraw);
        tvTable = (TextView) view.findViewById(R.id.tvTable);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, every tap is ignored.
        if (footerListener != null) {
            if(v.getId() == R.id.tvAlbum) {
                // Album asks the listener for a photo selection using the picture library's
                // choose-request code and multiple-selection mode, and passes null and false for
                // the other two arguments.
                footerListener.selectPhoto(PictureConfig.CHOOSE_REQUEST, PictureConfig.MULTIPLE, null, false);
            }else if(v.getId() == R.id.tvCamera) {
                footerListener.onCamera();
            }else if(v.getId() == R.id.tvScan) {
                footerListener.onScan();
            }else if(v.getId() == R.id.tvDraw){
                footerListener.onDraw();
            }else if(v.getId() == R.id.tvTable){
                footerListener.onTable();
            }
        }
    }
}
