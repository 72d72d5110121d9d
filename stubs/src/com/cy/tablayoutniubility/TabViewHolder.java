package com.cy.tablayoutniubility;

import android.view.View;

/**
 * Stand-in for the tab library com.cy.tablayoutniubility, which no registry here serves: the
 * view of one tab.
 */
public class TabViewHolder {
    private final View itemView;

    TabViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public <V extends View> V getView(int id) {
        return itemView.findViewById(id);
    }
}
