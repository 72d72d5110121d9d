package com.cy.tablayoutniubility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stand-in for the tab library com.cy.tablayoutniubility, which no registry here serves: a tab
 * strip whose tabs share its width.
 */
public class TabLayoutNoScroll extends LinearLayout {
    public TabLayoutNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }
}
