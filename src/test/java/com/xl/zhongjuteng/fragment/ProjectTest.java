/*
 * Exercises the project list page, hosted in a TitleFragment, and the project detail it opens in
 * fl_top. The first test follows a row from the list to its detail, then to one of its quotation
 * orders and back. The second test makes requests fail and checks, on both pages, that the loading
 * overlay hides and that refresh and load-more end.
 */
package com.xl.zhongjuteng.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xl.zhongjuteng.AppTest;
import com.xl.zhongjuteng.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The project list and a project's detail. */
public class ProjectTest extends AppTest {

    @Test
    public void listLoadsMoreAndRowOpensDetailWithOrders() {
        launch();
        GcListFragment list = new GcListFragment();
        open(new TitleFragment(list, "工程招标"));
        RecyclerView rv = list.getView().findViewById(R.id.rv_gc);
        // The first page holds 15 rows and a forced load-more brings it to 20, so the second page
        // adds 5.
        waitUntil(() -> rv.getAdapter().getItemCount() == 15);
        assertEquals(View.GONE, list.getView().findViewById(R.id.aiv_loading).getVisibility());
        assertEquals("武汉绿化工程第1标段", texts(rv, R.id.tv_title).get(0));
        assertEquals("项目单位：湖北园林建设有限公司", texts(rv, R.id.tv_dw).get(0));

        ((SmartRefreshLayout) list.getView().findViewById(R.id.srl_gc_list)).autoLoadMore(0);
        waitUntil(() -> rv.getAdapter().getItemCount() == 20);

        click(rv.getChildAt(0).findViewById(R.id.rl_gc));
        GcInfoFragment info = (GcInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_top);
        View view = info.getView();
        RecyclerView orders = view.findViewById(R.id.rv_gc_buy);
        // The first project is expected to have three orders; the header fields are read once they
        // have loaded.
        waitUntil(() -> orders.getAdapter().getItemCount() == 3);
        assertEquals("湖北园林建设有限公司", ((TextView) view.findViewById(R.id.tv_gc_dw)).getText().toString());
        assertEquals("2", ((TextView) view.findViewById(R.id.tv_cate_count)).getText().toString());
        RecyclerView fields = view.findViewById(R.id.rv_gc_info);
        assertEquals(Arrays.asList("项目名称：", "采购单位：", "用苗地址：", "发布时间：", "截止时间：", "报价方式：", "发票类型：", "其他说明："),
                texts(fields, R.id.tv_tab_name));
        assertEquals("湖北武汉", texts(fields, R.id.tv_tab_value).get(2));

        List<String> specs = texts(orders, R.id.tv_gg);
        // Each spec line lists every given spec as name:value followed by a space; the second
        // order has only one spec.
        assertEquals("规格要求：胸径:6.0-8.0cm 冠幅:自然冠 ", specs.get(0));
        assertEquals("规格要求：胸径:7.0-9.0cm ", specs.get(1));
        assertEquals("50株", texts(orders, R.id.tv_count).get(0));
        assertFalse(orders.getChildAt(1).findViewById(R.id.tv_count).isShown());

        click(orders.getChildAt(0).findViewById(R.id.rl_buy));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_top) instanceof BuyInfoFragment);
        activity.onBackPressed();
        idle(500);
        // Back from the purchase detail returns to the project detail, not to the list.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_top) instanceof GcInfoFragment);
    }

    @Test
    public void failedRequestsEndTheLoadingOverlayRefreshAndLoadMore() {
        launch();
        offline(true);
        GcListFragment list = new GcListFragment();
        open(new TitleFragment(list, "工程招标"));
        waitUntil(() -> list.getView().findViewById(R.id.aiv_loading).getVisibility() == View.GONE);
        refreshAndLoadMoreEndWhenOffline(list.getView(), R.id.srl_gc_list, R.id.rv_gc, 15);

        // offline is set again before the detail opens, so that the detail's own requests fail
        // too.
        offline(true);
        click(((RecyclerView) list.getView().findViewById(R.id.rv_gc)).getChildAt(0).findViewById(R.id.rl_gc));
        View info = activity.getSupportFragmentManager().findFragmentById(R.id.fl_top).getView();
        waitUntil(() -> info.findViewById(R.id.aiv_loading).getVisibility() == View.GONE);
        refreshAndLoadMoreEndWhenOffline(info, R.id.srl_gc_info, R.id.rv_gc_buy, 3);
    }
}
