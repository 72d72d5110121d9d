/*
 * Adapts BannerData slides for the banner library: each page is a centre-cropped ImageView built
 * in code that fills its parent, and binding sets its drawable from the slide's resource id.
 */
package com.xl.zhongjuteng.other;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xl.zhongjuteng.dao.BannerData;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 首页轮播图适配器
 */
public class BannerSimpleAdapter extends BannerAdapter<BannerData, BannerSimpleAdapter.ImageHolder> {

    public BannerSimpleAdapter(List<BannerData> list) {
        super(list);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Built in code with no XML, so it needs explicit params to fill the banner page in both
        // directions; CENTER_CROP covers the page and keeps the aspect ratio.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerData data, int position, int size) {
        ((ImageView) holder.itemView).setImageResource(data.getImageRes());
    }

    /**
     * Holds only the ImageView as itemView; there are no child views to cache.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(@NonNull ImageView view) {
            super(view);
        }
    }
}
