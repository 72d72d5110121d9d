/*
 * Checks the main activity's four bottom-tab fragments: exactly one is visible at a time as the
 * nav buttons are clicked, and after the activity is recreated the tabs, the pages stacked above
 * them and the data those pages loaded all come back. The page and list helpers let the second
 * test reach a stacked page by its class and the order it was added. They also wait for a list to
 * hold a known row count before any of its children is touched.
 */
package com.xl.zhongjuteng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xl.zhongjuteng.fragment.BuyInfoFragment;
import com.xl.zhongjuteng.fragment.BuyListFragment;
import com.xl.zhongjuteng.fragment.GcInfoFragment;
import com.xl.zhongjuteng.fragment.GcListFragment;
import com.xl.zhongjuteng.fragment.NewsFragment;
import com.xl.zhongjuteng.fragment.TitleFragment;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

public class MainActivityTest extends AppTest {

    @Test
    public void opensOnHomeAndBottomBarSwitchesTabs() {
        launch();
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        assertEquals(4, tabs.size());
        assertTrue(tabs.get(0).isVisible());
        int[] navIds = {R.id.nav_home, R.id.nav_news, R.id.nav_message, R.id.nav_me};
        // Clicking from the last nav id down to the first ends on home, so every tab is made
        // visible once and the check after the loop finds the me tab, index 3, hidden again.
        for (int i = navIds.length - 1; i >= 0; i--) {
            click(activity.findViewById(navIds[i]));
            for (int j = 0; j < tabs.size(); j++) {
                // Only the fragment at the clicked index may be visible; at i = 1, for example,
                // the expected pattern is hidden, visible, hidden, hidden.
                assertEquals(i == j, tabs.get(j).isVisible());
            }
        }
        assertFalse(tabs.get(3).isVisible());
    }

    private View page(Class<? extends Fragment> type, int index) {
        // Fragments are filtered by class and index picks among the matches in manager order, so
        // index 1 of TitleFragment is the second title page opened; get() throws if fewer
        // fragments match.
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance)
                .skip(index).findFirst().get().getView();
    }

    private RecyclerView list(View page, int id, int count) {
        RecyclerView rv = page.findViewById(id);
        // Waiting for the row count, instead of reading the list at once, lets the asynchronous
        // load finish before a caller clicks getChildAt(0).
        waitUntil(() -> rv.getAdapter().getItemCount() == count);
        return rv;
    }

    @Test
    public void recreatedActivityKeepsItsTabsAndOpenPages() {
        launch();
        click(activity.findViewById(R.id.nav_message));
        View messages = activity.getSupportFragmentManager().getFragments().get(2).getView();
        // Child 1 of the message tab strip switches the messages page to its project list, which
        // the last line expects to be restored with its 8 rows.
        click(((android.view.ViewGroup) messages.findViewById(R.id.tab_home)).getChildAt(1));
        list(messages, R.id.rv_gc, 8);
        open(new TitleFragment(new GcListFragment(), "工程招标"));
        click(list(page(TitleFragment.class, 0), R.id.rv_gc, 15).getChildAt(0).findViewById(R.id.rl_gc));
        open(new TitleFragment(new BuyListFragment(true), "中标记录"));
        click(list(page(TitleFragment.class, 1), R.id.rv_buy, 1).getChildAt(0).findViewById(R.id.rl_buy));
        open(new NewsFragment("头条"));

        activity = controller.recreate().get();
        idle(500);
        FragmentManager fm = activity.getSupportFragmentManager();
        // Nine top-level fragments are expected: the four tabs plus the two title pages, the
        // project detail, the purchase detail and the news page opened above them.
        assertEquals(9, fm.getFragments().size());
        for (int i = 0; i < 4; i++) {
            // Index 2, the messages tab, was the one shown before recreation, so it is the only
            // tab left unhidden.
            assertEquals(i != 2, fm.getFragments().get(i).isHidden());
        }
        list(page(NewsFragment.class, 0), R.id.rv_news, 20);
        assertEquals("湖北园林建设有限公司", ((TextView) page(GcInfoFragment.class, 0).findViewById(R.id.tv_gc_dw)).getText().toString());
        // This purchase detail was reached from bidding mode (BuyListFragment(true)), whose detail
        // hides the sign-up bar, and that state must survive recreation.
        assertEquals(View.GONE, page(BuyInfoFragment.class, 0).findViewById(R.id.ll_buy_btn_bar).getVisibility());
        View bidding = page(TitleFragment.class, 1);
        assertEquals("中标记录", ((TextView) bidding.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Collections.singletonList("测试竞标"), texts(list(bidding, R.id.rv_buy, 1), R.id.tv_title));
        list(activity.getSupportFragmentManager().getFragments().get(2).getView(), R.id.rv_gc, 8);
    }
}
