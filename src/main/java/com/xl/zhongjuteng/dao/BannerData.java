/*
 * Holds the drawable resource of one banner slide; getTestData returns three fixed slides from
 * bundled drawables, in order.
 */
package com.xl.zhongjuteng.dao;

import com.xl.zhongjuteng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图
 */
public class BannerData {
    private final int imageRes;

    public BannerData(int imageRes) {
        this.imageRes = imageRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    public static List<BannerData> getTestData() {
        List<BannerData> list = new ArrayList<>();
        list.add(new BannerData(R.drawable.banner_1));
        list.add(new BannerData(R.drawable.banner_2));
        list.add(new BannerData(R.drawable.banner_3));
        return list;
    }
}
