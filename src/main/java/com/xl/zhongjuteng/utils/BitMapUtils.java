package com.xl.zhongjuteng.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.xl.zhongjuteng.R;

public class BitMapUtils {

    /**
     * 通过url 加载图片
     * @param imageView 显示图片的view
     * @param url 请求地址
     */
    public static void loadImageByUrl(ImageView imageView, String url) {
        // Glide.with(imageView) ties the request to the view's lifecycle. A load failure leaves
        // the current image unchanged, because onLoadFailed is empty.
        Glide.with(imageView)
                .asBitmap()
                .load(url)
                .into(new CustomViewTarget<ImageView, Bitmap>(imageView) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        // The bitmap may be reused by Glide from now on, so the view lets go of it.
                        imageView.setImageDrawable(placeholder);
                    }
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The bitmap is set directly instead of relying on the target's default
                        // handling.
                        imageView.setImageBitmap(resource);
                    }
                });
    }


    /**
     * 通过url 加载图片(方形圆角)
     * @param imageView 显示图片的 ImageView
     * @param url 图片加载地址
     */
    public static void loadRadiusImageByUrl(ImageView imageView, String url) {
        // The dimension is in pixels and the cast truncates it, so a radius of 8.5 px becomes 8.
        RequestOptions options = RequestOptions.bitmapTransform(
                new RoundedCorners((int) imageView.getResources().getDimension(R.dimen.card_radius))
        );

        Glide.with(imageView)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(new CustomViewTarget<ImageView, Bitmap>(imageView) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        // The bitmap may be reused by Glide from now on, so the view lets go of it.
                        imageView.setImageDrawable(placeholder);
                    }
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                    }
                });
    }
}
