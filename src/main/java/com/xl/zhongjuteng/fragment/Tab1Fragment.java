/*
 * Builds the home tab: an image banner fed with test data, four entry buttons, a promo image and a
 * two-tab pager. Each entry button adds a TitleFragment wrapping a list page on top of the
 * activity's fl_top container and puts it on the back stack, so Back returns here. The banner and
 * promo image are resized from the screen width to keep fixed aspect ratios. The banner plays only
 * while this fragment is shown, and the pager's two tabs reuse one fixed pair of page instances.
 */
package com.xl.zhongjuteng.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.cy.tablayoutniubility.FragPageAdapterVp2NoScroll;
import com.cy.tablayoutniubility.TabAdapterNoScroll;
import com.cy.tablayoutniubility.TabLayoutNoScroll;
import com.cy.tablayoutniubility.TabMediatorVp2NoScroll;
import com.cy.tablayoutniubility.TabNoScrollViewHolder;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.xl.zhongjuteng.R;
import com.xl.zhongjuteng.base.BaseFragment;
import com.xl.zhongjuteng.base.BindEventBus;
import com.xl.zhongjuteng.dao.BannerData;
import com.xl.zhongjuteng.dao.Event;
import com.xl.zhongjuteng.other.BannerSimpleAdapter;
import com.xl.zhongjuteng.utils.StatusBarUtil;
import com.youth.banner.Banner;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class Tab1Fragment extends BaseFragment {
    public static final int EVENT_CODE_LOGIN_SUC = 1118481;
    private Banner banner;
    private RefreshLayout refreshLayout;

    /**
     * Built once in initAllView from BannerData.getTestData(), so the banner shows that fixed data
     * set.
     */
    private BannerSimpleAdapter adapter;


    @Override
    protected void initAllView(View rootView) {
        banner = rootView.findViewById(R.id.banner);
        adapter = new BannerSimpleAdapter(BannerData.getTestData());
        refreshLayout = rootView.findViewById(R.id.srl_home);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // The lifecycle observer lets the banner start and stop its autoplay along with this
        // fragment's lifecycle.
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(adapter);

        // The four entry buttons sit inside the included layout ic_bs, so they are looked up
        // through that view and not through rootView.
        View includeBs = rootView.findViewById(R.id.ic_bs);
        includeBs.findViewById(R.id.ll_home_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // add() rather than replace() keeps this fragment alive under the new page; the
                // same animation pair is also passed for pop, so Back plays it again, and
                // addToBackStack lets Back remove the page.
                getMActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.v_fragment_enter, R.anim.v_fragment_exit, R.anim.v_fragment_enter, R.anim.v_fragment_exit).add(R.id.fl_top, new TitleFragment(new GcListFragment(), "工程招标"), "login").addToBackStack(null).commit();
            }
        });
        includeBs.findViewById(R.id.ll_home_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same transaction as the first button, wrapping a BuyListFragment built with the
                // default constructor.
                getMActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.v_fragment_enter, R.anim.v_fragment_exit, R.anim.v_fragment_enter, R.anim.v_fragment_exit).add(R.id.fl_top, new TitleFragment(new BuyListFragment(), "求购大厅"), "login").addToBackStack(null).commit();
            }
        });

        includeBs.findViewById(R.id.ll_home_btn3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page opens only when isLogin() returns true; when it is false this listener
                // does nothing more.
                if (isLogin()) {
                    getMActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.v_fragment_enter, R.anim.v_fragment_exit, R.anim.v_fragment_enter, R.anim.v_fragment_exit)
                            .add(R.id.fl_top, new TitleFragment(new BuyListFragment(true), "中标记录"), "login")
                            .addToBackStack(null).commit();

                }

            }
        });


        includeBs.findViewById(R.id.ll_home_btn4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.v_fragment_enter, R.anim.v_fragment_exit, R.anim.v_fragment_enter, R.anim.v_fragment_exit).add(R.id.fl_top, new TitleFragment(new MmNewFragment(),"苗木资讯"), "login").addToBackStack(null).commit();
            }
        });


        banner.setIndicatorSelectedWidth(BannerUtils.dp2px(5));//设置指示器选中的宽度
        banner.setIndicatorSelectedColorRes(R.color.primary);//设置指示器选中的颜色

        //按手机当前宽度适配banner的高度
        int widthScreen = ScreenUtils.getScreenWidth();
        // The cast requires the banner's parent to be a LinearLayout; any other parent type throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // Keeps a 790:490 ratio; for a 1080 px wide screen, 1080 / 790 * 490 = 669.87, truncated
        // to 669 px.
        layoutParams.height = (int) (widthScreen / 790f * 490f);
        banner.setLayoutParams(layoutParams);

        //广告图适配
        ImageView imgAd = rootView.findViewById(R.id.img_home_ad);
        // Removes an 18 dp margin on each side; at density 3, 18 dp is 54 px, so a 1080 px screen
        // leaves 972 px.
        int widthAd = widthScreen - ConvertUtils.dp2px(18) * 2;
        LinearLayout.LayoutParams layoutParamsAd = (LinearLayout.LayoutParams) imgAd.getLayoutParams();
        // Keeps a 690:200 ratio; with the 972 px width above, 972 / 690 * 200 = 281.7, truncated
        // to 281 px.
        layoutParamsAd.height = (int) (widthAd / 690f * 200f);
        imgAd.setLayoutParams(layoutParamsAd);


        StatusBarUtil.setPaddingSmart(mContext, rootView.findViewById(R.id.rl_title));
        ViewPager2 vp2= rootView.findViewById(R.id.vp_home);
        TabLayoutNoScroll tabLayoutLine = rootView.findViewById(R.id.tab_home);


        // Pages are made once and handed out by index, so this array's order and length must match
        // the two titles added below.
        BaseFragment[] fragments = {new GcListFragment(), new BuyListFragment()};
        FragPageAdapterVp2NoScroll<String> fragmentPageAdapter = new FragPageAdapterVp2NoScroll<String>(this) {
            @Override
            public Fragment createFragment(String data, int position) {
                // position is 0 or 1 here, as only two titles are added; a third title would go
                // past the array.
                return fragments[position];
            }

            @Override
            public void bindDataToTab(TabNoScrollViewHolder holder, int position, String data, boolean isSelect) {
                TextView tv = holder.getView(R.id.tv);
                // The selected tab is drawn in the primary colour and bold, and all others are
                // grey and normal weight.
                if (isSelect) {
                    tv.setTextColor(getResources().getColor(R.color.primary));
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.hui));
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                }
                tv.setText(data);
            }

            @Override
            public int getTabLayoutID(int position, String data) {
                return R.layout.tab_home_item;
            }
        };


        // The mediator links the tab strip to the ViewPager2, so tapping a tab and swiping a page
        // keep each other in step.
        TabAdapterNoScroll tabAdapter = new TabMediatorVp2NoScroll(tabLayoutLine, vp2).setAdapter(fragmentPageAdapter);
        List<String> list = new ArrayList<>();
        list.add("工程招标");
        list.add("求购大厅");
        // The same list goes to both adapters, so there is one tab per page.
        fragmentPageAdapter.add(list);
        tabAdapter.add(list);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Object> event) {
        switch (event.getCode()) {

        }
    }

    /**
     * The banner is stopped while the fragment is hidden by a show/hide transaction and restarted
     * when it is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            banner.stop();
        } else {
            banner.start();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_tab1;
    }
}
