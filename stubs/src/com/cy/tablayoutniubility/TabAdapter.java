package com.cy.tablayoutniubility;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the tab library com.cy.tablayoutniubility, which no registry here serves: fills
 * a strip with one tab per item; a tap on a tab shows its page, and each page change binds every
 * tab again, the current one as selected.
 */
public class TabAdapter<T> {
    private final ViewGroup strip;
    private final ViewPager2 viewPager;
    private final TabPageAdapter<T, ?> pageAdapter;
    private final List<T> list = new ArrayList<>();

    TabAdapter(ViewGroup strip, ViewPager2 viewPager, TabPageAdapter<T, ?> pageAdapter) {
        this.strip = strip;
        this.viewPager = viewPager;
        this.pageAdapter = pageAdapter;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                bindAll(position);
            }
        });
    }

    public void add(List<T> data) {
        for (T item : data) {
            int position = list.size();
            list.add(item);
            View tabView = LayoutInflater.from(strip.getContext())
                    .inflate(pageAdapter.getTabLayoutID(position, item), strip, false);
            tabView.setOnClickListener(v -> viewPager.setCurrentItem(position));
            strip.addView(tabView);
        }
        bindAll(viewPager.getCurrentItem());
    }

    private void bindAll(int current) {
        for (int i = 0; i < list.size(); i++) {
            pageAdapter.bindTab(strip.getChildAt(i), i, list.get(i), i == current);
        }
    }
}
