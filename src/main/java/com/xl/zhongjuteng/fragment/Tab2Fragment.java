/*
 * Sets up a one-tab news screen: a scrolling tab strip over a ViewPager2 whose single page is an
 * MmNewFragment. Before the adapters are attached, the pager's inner RecyclerView gets a larger
 * touch slop, set through reflection, and over-scroll is turned off. Skeleton placeholders and a
 * loading overlay are shown during setup. All of this runs at once in initAllView, so they are
 * hidden again before the method returns.
 */
package com.xl.zhongjuteng.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cy.tablayoutniubility.FragPageAdapterVp2;
import com.cy.tablayoutniubility.TabAdapter;
import com.cy.tablayoutniubility.TabLayoutScroll;
import com.cy.tablayoutniubility.TabMediatorVp2;
import com.cy.tablayoutniubility.TabViewHolder;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.xl.zhongjuteng.R;
import com.xl.zhongjuteng.base.BaseFragment;
import com.xl.zhongjuteng.base.PaddingStatusBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@PaddingStatusBar
public class Tab2Fragment extends BaseFragment{


    private TabLayoutScroll tabLayoutLine;
    private ViewPager2 vp2;
    private List<String> list;
    private TabAdapter<String> tabAdapter;
    private FragPageAdapterVp2<String> fragmentPageAdapter;
    /**
     * Holds the latest skeleton handle only; each Skeleton.bind result overwrites the one before.
     */
    private SkeletonScreen skeletonScreen;



    @Override
    protected void initAllView(View rootView) {
        list = new ArrayList<>();
        // A single title, so the pager has exactly one page and one tab.
        String[] titles = {"苗木资讯"};
        list.add(titles[0]);
        vp2 = rootView.findViewById(R.id.vp_2);

        // Runs before the adapter is set, so the page gets the larger slop from its first swipe.
        changeViewPager2(vp2);

        // ViewPager2's first child is its inner RecyclerView; the instanceof check skips the call
        // if that layout changes.
        View child = vp2.getChildAt(0);
        if (child instanceof RecyclerView) {
            child.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }




        tabLayoutLine = rootView.findViewById(R.id.tab2);


        skeletonScreen = Skeleton.bind(rootView)
                .load(R.layout.fragment_tab2)
                .color(R.color.hui3)
                .show();
        // Hidden before the next one is bound to the same view, whose handle replaces this one.
        skeletonScreen.hide();


        // Loading overlay from the layout; it is hidden together with the skeleton once the data
        // is added.
        RelativeLayout aiv = rootView.findViewById(R.id.aiv_loading);
        skeletonScreen = Skeleton.bind(rootView)
                .load(R.layout.sk_tab2)
                .show();


        fragmentPageAdapter = new FragPageAdapterVp2<String>(this) {

            @Override
            public Fragment createFragment(String data, int position) {
                // Each call makes a new page instead of reusing a stored instance.
                return new MmNewFragment();
            }

            @Override
            public void bindDataToTab(TabViewHolder holder, int position, String data, boolean isSelect) {
                TextView tv = holder.getView(R.id.tv);
                if (isSelect) {
                    tv.setTextColor(getResources().getColor(R.color.primary));
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // getDimension returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
                    // scaling by density a second time.
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_title_selected));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.hui));
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_title));

                }
                tv.setText(data);
            }

            @Override
            public int getTabLayoutID(int position, String data) {
                return R.layout.tab_item;
            }
        };



        // Tabs and pages get the same list, so the single tab matches the single page.
        tabAdapter = new TabMediatorVp2(tabLayoutLine, vp2).setAdapter(fragmentPageAdapter);
        fragmentPageAdapter.add(list);
        tabAdapter.add(list);
        skeletonScreen.hide();
        aiv.setVisibility(View.GONE);





    }


    /**
     * Reads ViewPager2's private mRecyclerView and that view's private mTouchSlop, then writes the
     * slop back four times larger; for example, 24 px becomes 96 px. If either field is absent or
     * not accessible, the catch block leaves the slop as it was.
     */
    public static void changeViewPager2(ViewPager2 viewPager2) {
            /**
             * 将 ViewPager2 内部 RecyclerView 的触摸滑动阈值放大 4 倍
             */

            try {
                //拿到 ViewPager2 下的 RecyclerView
                Field field = ViewPager2.class.getDeclaredField("mRecyclerView");
                field.setAccessible(true);
                RecyclerView recyclerView = (RecyclerView) field.get(viewPager2);

                // 拿到 RecyclerView 的触摸滑动距离
                Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
                touchSlopField.setAccessible(true);
                // Each call multiplies the current value, so calling it twice on the same pager
                // gives 16 times the original slop.
                int touchSlop = (int) touchSlopField.get(recyclerView);
                touchSlopField.set(recyclerView, touchSlop * 4);

            } catch (Exception e) {
            }

    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }


}
