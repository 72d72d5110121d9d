package com.cy.tablayoutniubility;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Stand-in for the tab library com.cy.tablayoutniubility, which no registry here serves: joins a
 * TabLayoutNoScroll, a ViewPager2 and their page adapter.
 */
public class TabMediatorVp2NoScroll {
    private final TabLayoutNoScroll tabLayout;
    private final ViewPager2 viewPager;

    public TabMediatorVp2NoScroll(TabLayoutNoScroll tabLayout, ViewPager2 viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public <T> TabAdapterNoScroll<T> setAdapter(FragPageAdapterVp2NoScroll<T> pageAdapter) {
        viewPager.setAdapter(pageAdapter);
        return new TabAdapterNoScroll<>(tabLayout, viewPager, pageAdapter);
    }
}
