package com.cy.tablayoutniubility;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the tab library com.cy.tablayoutniubility, which no registry here serves: the
 * ViewPager2 page adapter of a TabLayoutScroll.
 */
public abstract class FragPageAdapterVp2<T> extends TabPageAdapter<T, TabViewHolder> {
    public FragPageAdapterVp2(Fragment fragment) {
        super(fragment);
    }

    @Override
    TabViewHolder createHolder(View tabView) {
        return new TabViewHolder(tabView);
    }
}
