package com.cy.tablayoutniubility;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Stand-in for the tab library com.cy.tablayoutniubility, which no registry here serves: the tab
 * adapter of a TabLayoutNoScroll.
 */
public class TabAdapterNoScroll<T> extends TabAdapter<T> {
    TabAdapterNoScroll(TabLayoutNoScroll strip, ViewPager2 viewPager, FragPageAdapterVp2NoScroll<T> pageAdapter) {
        super(strip, viewPager, pageAdapter);
    }
}
