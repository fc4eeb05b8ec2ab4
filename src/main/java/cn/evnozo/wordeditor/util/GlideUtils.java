/*
 * Wraps Glide requests that load an image from a URL string into an ImageView or into the
 * background of a layout, each request tied to the given context's lifecycle. Every request uses
 * DiskCacheStrategy.RESOURCE, so the decoded and transformed result is kept on disk rather than
 * the raw download. Where an errorId is given it is the error image and, in several variants, also
 * the placeholder. Layout variants decode to a Bitmap and set it as the background in their own
 * targets; the other variants add crop, blur, rounded-corner or vignette transforms.
 */
package cn.evnozo.wordeditor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import jp.wasabeef.glide.transformations.gpu.VignetteFilterTransformation;

public class GlideUtils {

    /**
     * Plain load with a cross-fade from what the view showed before; no placeholder or error image
     * is set.
     */
    public static void displayImage(Context context, String url, ImageView imageView){
        Glide.with(context).load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * Same as the plain overload, but the errorId resource is shown while loading and again if the
     * load fails.
     */
    public static void displayImage(Context context, int errorId, String url, ImageView imageView){
        Glide.with(context).load(url)
                .error(errorId)
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(errorId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * Loads as a Bitmap so the view can be toggled: it is shown with the image on success and set
     * to GONE on failure. No error image is requested, so errorDrawable is null here.
     */
    public static void displayImageGone(Context context, final ImageView imageView,String url){
        Glide.with(context)
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new CustomTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Visibility is set back to VISIBLE so that a view hidden by an earlier
                        // failed load on it reappears.
                        imageView.setVisibility(View.VISIBLE);
                        BitmapDrawable mySrcDrawable = new BitmapDrawable(resource);
                        imageView.setImageDrawable(mySrcDrawable);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        imageView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    /**
     * RelativeLayout background variant: a layout is not an ImageView, so the bitmap is wrapped in
     * a BitmapDrawable and set as the background inside the custom target.
     */
    public static void displayImage(Context context, int errorId, String url, final RelativeLayout bgLayout){
        Glide.with(context)
                .asBitmap()
                .load(url)
                .error(errorId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(errorId)
                .into(new CustomTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        BitmapDrawable mySrcDrawable = new BitmapDrawable(resource);
                        // setBackground replaces whatever background the layout had, including an
                        // image from an earlier call.
                        bgLayout.setBackground(mySrcDrawable);

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // errorDrawable is the errorId image because the request set
                        // error(errorId), so a failure shows that image as the background.
                        super.onLoadFailed(errorDrawable);
                        bgLayout.setBackgroundDrawable(errorDrawable);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    /**
     * Same as the RelativeLayout variant, but for a LinearLayout and through SimpleTarget, which
     * needs no onLoadCleared override.
     */
    public static void displayImage(Context context, int errorId, String url, final LinearLayout bgLayout){
        Glide.with(context)
                .asBitmap()
                .load(url)
                .error(errorId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(errorId)
                .into(new SimpleTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        BitmapDrawable mySrcDrawable = new BitmapDrawable(resource);
                        bgLayout.setBackground(mySrcDrawable);

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        bgLayout.setBackgroundDrawable(errorDrawable);
                    }
                });
    }

    /**
     * FrameLayout counterpart of the LinearLayout variant, with the same target and failure
     * handling.
     */
    public static void displayImage(Context context, int errorId, String url, final FrameLayout frameBg) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .error(errorId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(errorId)
                .into(new SimpleTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        BitmapDrawable mySrcDrawable = new BitmapDrawable(resource);
                        frameBg.setBackground(mySrcDrawable);

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        frameBg.setBackgroundDrawable(errorDrawable);
                    }
                });
    }

    /**
     * Blurred background: BlurTransformation with its default settings runs on the decoded bitmap
     * before the target gets it. The blurred result is what RESOURCE caches on disk.
     */
    public static void displayImageBlur(Context context, int errorId, String url, final RelativeLayout bgLayout){
        Glide.with(context)
                .asBitmap()
                .load(url)
                .error(errorId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(errorId)
                .transform(new BlurTransformation())
                .into(new SimpleTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        BitmapDrawable mySrcDrawable = new BitmapDrawable(resource);
                        bgLayout.setBackground(mySrcDrawable);

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        bgLayout.setBackgroundDrawable(errorDrawable);
                    }
                });
    }

    /**
     * LinearLayout counterpart of the blurred RelativeLayout background.
     */
    public static void displayImageBlur(Context context, int errorId, String url, final LinearLayout bgLayout){
        Glide.with(context)
                .asBitmap()
                .load(url)
                .error(errorId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(errorId)
                .transform(new BlurTransformation())
                .into(new SimpleTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        BitmapDrawable mySrcDrawable = new BitmapDrawable(resource);
                        bgLayout.setBackground(mySrcDrawable);

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        bgLayout.setBackgroundDrawable(errorDrawable);
                    }
                });
    }

    /**
     * CircleCrop cuts the image to a circle inside its bounds; the cross-fade and errorId
     * placeholder work as in the basic overload.
     */
    public static void displayImageToCircle(Context context, int errorId, String url, ImageView imageView){
        Glide.with(context).load(url)
                .error(errorId)
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(errorId)
                .transform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }


    /**
     * Transforms passed together run in order: the blur with radius 15 first, then the circle
     * crop. No placeholder and no cross-fade are set.
     */
    public static void displayImageToCircleAndBlur(Context context, int errorId, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .error(errorId)
                .transform(new BlurTransformation(15),new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * CenterCrop fills the bounds first. Then two passes with radius 10 and margin 0 round the
     * left and then the right corners, so all four end up rounded.
     */
    public static void displayImageToRoundedCorners(Context context, int errorId, String url, ImageView imageView){
        // 圆角变换，
        com.bumptech.glide.load.Transformation left = new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.LEFT);
        // 圆角变换
        com.bumptech.glide.load.Transformation right = new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.RIGHT);

        // 多种变换
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(new CenterCrop(),left,right);

        // bitmapTransform puts the combined transform into the request options, and the later
        // diskCacheStrategy call still applies on top.
        Glide.with(context)
                .load(url)
                .error(errorId)
                .apply(RequestOptions.bitmapTransform(multi))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * The vignette darkens toward the edges, centred at (0.5, 0.5), in black, with start 0 and end
     * 0.75.
     */
    public static void displayImageToMask(Context context, int errorId, String url, ImageView imageView){
        Glide.with(context).load(url)
                .error(errorId)
                .transform(new VignetteFilterTransformation(new PointF(0.5f, 0.5f), new float[] {0.0f, 0.0f, 0.0f}, 0f, 0.75f))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }
}
