/*
 * Tests the purchase list page in normal and bidding mode, and the purchase detail; the list is
 * opened in a TitleFragment and the detail in fl_top of the main activity. Normal mode loads 15
 * rows, then 20 after a forced load-more. Bidding mode, built with BuyListFragment(true), shows
 * one retitled row with no time view and a detail without the sign-up bar. The detail test shows
 * that sign-up leads to the login page until the login flag is set in BaseStore.
 */
package com.xl.zhongjuteng.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xl.zhongjuteng.AppTest;
import com.xl.zhongjuteng.R;
import com.xl.zhongjuteng.base.BaseStore;
import com.xl.zhongjuteng.utils.DateUtils;

import org.junit.Test;

import java.util.Collections;

/** The purchase list, bidding mode and a purchase's detail. */
public class PurchaseTest extends AppTest {

    @Test
    public void listShowsQuantitySpecificationsAndTimeThenLoadsMore() {
        launch();
        BuyListFragment list = new BuyListFragment();
        open(new TitleFragment(list, "求购大厅"));
        RecyclerView rv = list.getView().findViewById(R.id.rv_buy);
        waitUntil(() -> rv.getAdapter().getItemCount() == 15);
        View first = rv.getChildAt(0);
        // The first purchase has its quantity view gone, while the second shows its count with a
        // unit.
        assertEquals(View.GONE, first.findViewById(R.id.tv_count).getVisibility());
        assertEquals("110棵", texts(rv, R.id.tv_count).get(1));
        assertEquals("规格要求：胸径:7.0-9.0cm ", texts(rv, R.id.tv_gg).get(1));
        // The expected time is built with the same DateUtils call, so the check holds whatever the
        // current time is.
        assertEquals(DateUtils.convertTimeToFormat(1765086400L), texts(rv, R.id.tv_time).get(1));

        ((SmartRefreshLayout) list.getView().findViewById(R.id.srl_buy_list)).autoLoadMore(0);
        waitUntil(() -> rv.getAdapter().getItemCount() == 20);
    }

    @Test
    public void failedRequestsEndTheLoadingOverlayRefreshAndLoadMore() {
        launch();
        offline(true);
        BuyListFragment list = new BuyListFragment();
        open(new TitleFragment(list, "求购大厅"));
        waitUntil(() -> list.getView().findViewById(R.id.aiv_loading).getVisibility() == View.GONE);
        refreshAndLoadMoreEndWhenOffline(list.getView(), R.id.srl_buy_list, R.id.rv_buy, 15);
    }

    @Test
    public void biddingShowsOneRetitledItemWhoseDetailHidesSignUp() {
        launch();
        BaseStore.setIsLogin(activity, true);
        BuyListFragment list = new BuyListFragment(true);
        open(new TitleFragment(list, "中标记录"));
        RecyclerView rv = list.getView().findViewById(R.id.rv_buy);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("测试竞标"), texts(rv, R.id.tv_title));
        // Bidding rows have no tv_time view at all, so the lookup returns null rather than a
        // hidden view.
        assertEquals(null, rv.getChildAt(0).findViewById(R.id.tv_time));

        click(rv.getChildAt(0).findViewById(R.id.rl_buy));
        BuyInfoFragment info = (BuyInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_top);
        assertEquals(View.GONE, info.getView().findViewById(R.id.ll_buy_btn_bar).getVisibility());
    }

    @Test
    public void detailListsFieldsAndSignUpNeedsLogin() {
        launch();
        BuyListFragment list = new BuyListFragment();
        open(new TitleFragment(list, "求购大厅"));
        RecyclerView rv = list.getView().findViewById(R.id.rv_buy);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        click(rv.getChildAt(0).findViewById(R.id.rl_buy));
        BuyInfoFragment info = (BuyInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_top);
        View view = info.getView();
        // idle lets the detail's field and spec lists fill before they are read.
        idle(500);
        RecyclerView fields = view.findViewById(R.id.rv_buy_info);
        assertEquals("求购香樟", texts(fields, R.id.tv_tab_value).get(0));
        assertEquals("面议", texts(fields, R.id.tv_tab_value).get(1));
        RecyclerView specs = view.findViewById(R.id.rv_buy_gg);
        assertEquals("6.0-8.0cm", texts(specs, R.id.tv_tab_value).get(0));
        assertEquals("自然冠", texts(specs, R.id.tv_tab_value).get(1));

        // With no login, sign-up opens the login page instead of signing up.
        click(view.findViewById(R.id.btn_buy_bm));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_top) instanceof LoginFragment);
        activity.onBackPressed();
        idle(500);

        // Once the login flag is set, the same button shows the success text in place.
        BaseStore.setIsLogin(activity, true);
        click(view.findViewById(R.id.btn_buy_bm));
        assertTrue(showsText("报名成功"));
    }
}
