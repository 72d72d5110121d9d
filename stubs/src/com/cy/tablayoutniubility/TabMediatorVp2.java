package com.cy.tablayoutniubility;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Stand-in for the tab library com.cy.tablayoutniubility, which no registry here serves: joins a
 * TabLayoutScroll, a ViewPager2 and their page adapter.
 */
public class TabMediatorVp2 {
    private final TabLayoutScroll tabLayout;
    private final ViewPager2 viewPager;

    public TabMediatorVp2(TabLayoutScroll tabLayout, ViewPager2 viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public <T> TabAdapter<T> setAdapter(FragPageAdapterVp2<T> pageAdapter) {
        viewPager.setAdapter(pageAdapter);
        return new TabAdapter<>(tabLayout.strip, viewPager, pageAdapter);
    }
}
