package com.cy.tablayoutniubility;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the tab library com.cy.tablayoutniubility, which no registry here serves: the
 * page adapter that both strips share: one page per item, and the binding of each tab view.
 */
abstract class TabPageAdapter<T, H extends TabViewHolder> extends FragmentStateAdapter {
    private final List<T> list = new ArrayList<>();

    TabPageAdapter(Fragment fragment) {
        super(fragment);
    }

    public abstract Fragment createFragment(T data, int position);

    public abstract void bindDataToTab(H holder, int position, T data, boolean isSelect);

    public abstract int getTabLayoutID(int position, T data);

    abstract H createHolder(View tabView);

    public void add(List<T> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return createFragment(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @SuppressWarnings("unchecked")
    void bindTab(View tabView, int position, T data, boolean isSelect) {
        H holder = (H) tabView.getTag();
        if (holder == null) {
            holder = createHolder(tabView);
            tabView.setTag(holder);
        }
        bindDataToTab(holder, position, data, isSelect);
    }
}
