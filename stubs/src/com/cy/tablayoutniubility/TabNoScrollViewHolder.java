package com.cy.tablayoutniubility;

import android.view.View;

/**
 * Stand-in for the tab library com.cy.tablayoutniubility, which no registry here serves: the
 * view of one tab of a TabLayoutNoScroll.
 */
public class TabNoScrollViewHolder extends TabViewHolder {
    TabNoScrollViewHolder(View itemView) {
        super(itemView);
    }
}
