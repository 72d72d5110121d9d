package com.cy.tablayoutniubility;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the tab library com.cy.tablayoutniubility, which no registry here serves: the
 * ViewPager2 page adapter of a TabLayoutNoScroll.
 */
public abstract class FragPageAdapterVp2NoScroll<T> extends TabPageAdapter<T, TabNoScrollViewHolder> {
    public FragPageAdapterVp2NoScroll(Fragment fragment) {
        super(fragment);
    }

    @Override
    TabNoScrollViewHolder createHolder(View tabView) {
        return new TabNoScrollViewHolder(tabView);
    }
}
