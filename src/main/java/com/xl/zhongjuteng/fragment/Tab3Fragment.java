/*
 * Builds the messages tab: three icon tabs over a ViewPager2 with fixed pages for notices,
 * recommended bids and win messages. The two message lists are made here with one entry each,
 * dated with DateUtils.getDate(). The welcome title includes the app name. Tab icons switch
 * between active and inactive drawables, chosen from arrays indexed by tab position.
 */
package com.xl.zhongjuteng.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cy.tablayoutniubility.FragPageAdapterVp2NoScroll;
import com.cy.tablayoutniubility.TabAdapterNoScroll;
import com.cy.tablayoutniubility.TabLayoutNoScroll;
import com.cy.tablayoutniubility.TabMediatorVp2NoScroll;
import com.cy.tablayoutniubility.TabNoScrollViewHolder;
import com.xl.zhongjuteng.R;
import com.xl.zhongjuteng.base.BaseFragment;
import com.xl.zhongjuteng.base.PaddingStatusBar;
import com.xl.zhongjuteng.dao.NotifyData;
import com.xl.zhongjuteng.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

@PaddingStatusBar
public class Tab3Fragment extends BaseFragment {


    RecyclerView rvBs;

    @Override
    protected void initAllView(View rootView) {

        ViewPager2 vp2 = rootView.findViewById(R.id.vp_home);
        TabLayoutNoScroll tabLayoutLine = rootView.findViewById(R.id.tab_home);

        // 消息类

        List<NotifyData> noticeList = new ArrayList<>();
        // The app name from resources is put into the welcome title, so it follows the app_name
        // string.
        String appName = getResources().getString(R.string.app_name);
        // The date is taken when the view is built, so it changes each time this screen is
        // created.
        noticeList.add(new NotifyData("欢迎加入" + appName, "若您在使用过程中遇到什么问题，请在我的里面反馈意见。", DateUtils.getDate()));
        List<NotifyData> winList = new ArrayList<>();
        winList.add(new NotifyData("竞标成功", "您报名的测试竞标项目已经中标，请在首页中标记录中查看", DateUtils.getDate()));
        // 系统通知、推荐竞标 和 中标消息
        BaseFragment[] fragments = {new MessageFragment(noticeList),new GcListFragment(8), new MessageFragment(winList)};

        // Parallel to the titles and the fragments array by index: position 0 is the notices tab,
        // 1 recommended bids, 2 win messages.
        int[] resIdsSelect = {R.drawable.src_assets_message_message_5_act, R.drawable.src_assets_message_message_1_act, R.drawable.src_assets_message_message_2_act};
        int[] resIdsNoSelect = {R.drawable.src_assets_message_message_5, R.drawable.src_assets_message_message_1, R.drawable.src_assets_message_message_2};

        FragPageAdapterVp2NoScroll<String> fragmentPageAdapter = new FragPageAdapterVp2NoScroll<String>(this) {
            @Override
            public Fragment createFragment(String data, int position) {
                // Returns the same instance for a given position; the array holds three pages,
                // matching the three titles added below.
                return fragments[position];
            }

            @Override
            public void bindDataToTab(TabNoScrollViewHolder holder, int position, String data, boolean isSelect) {
                TextView tv = holder.getView(R.id.tv);
                ImageView img = holder.getView(R.id.img);
                if (isSelect) {
                    tv.setTextColor(getResources().getColor(R.color.primary));
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // Selected tabs get the active icon, primary colour and bold text, while the
                    // others get the inactive icon in grey.
                    img.setImageResource(resIdsSelect[position]);
                } else {
                    tv.setTextColor(getResources().getColor(R.color.hui));
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    img.setImageResource(resIdsNoSelect[position]);

                }
                tv.setText(data);
            }

            @Override
            public int getTabLayoutID(int position, String data) {
                return R.layout.item_tab_message;
            }
        };
        // The mediator keeps the tab strip and the ViewPager2 in step when a tab is tapped or a
        // page is swiped.
        TabAdapterNoScroll tabAdapter = new TabMediatorVp2NoScroll(tabLayoutLine, vp2).setAdapter(fragmentPageAdapter);
        List<String> list = new ArrayList<>();
        list.add("系统通知");
        list.add("推荐竞标");
        list.add("中标消息");
        // Both adapters get the same three titles, so there is one tab per page, each with its
        // icon index.
        fragmentPageAdapter.add(list);
        tabAdapter.add(list);


    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_tab3;
    }

}
