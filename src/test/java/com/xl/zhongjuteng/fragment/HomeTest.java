/*
 * Drives the home, news and messages tabs and a channel's news page inside the launched main
 * activity. It checks banner and tab strip content, which pages and activities rows and buttons
 * open, and how lists behave when requests fail. The top helper reads whatever fragment sits in
 * the overlay container fl_top; that is how a page opened above the tabs is found and how its
 * removal after back is confirmed. Rows are clicked only after their list reaches its expected row
 * count, since the adapters fill asynchronously.
 */
package com.xl.zhongjuteng.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.xl.zhongjuteng.AppTest;
import com.xl.zhongjuteng.R;
import com.xl.zhongjuteng.activity.NewsContentActivity;
import com.xl.zhongjuteng.activity.WebActivity;
import com.xl.zhongjuteng.base.BaseRecyclerAdapter;
import com.xl.zhongjuteng.dao.News;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Home, seedling news, messages and news of a channel. */
public class HomeTest extends AppTest {

    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_top);
    }

    @Test
    public void homeShowsBannerAndPagerAndButtonsOpenPages() {
        launch();
        View home = activity.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(3, ((Banner) home.findViewById(R.id.banner)).getRealCount());
        ViewGroup tabs = home.findViewById(R.id.tab_home);
        TextView first = tabs.getChildAt(0).findViewById(R.id.tv);
        assertEquals("工程招标", first.getText().toString());
        // The first strip tab starts selected, which shows as its text drawn in the primary
        // colour.
        assertEquals(ContextCompat.getColor(activity, R.color.primary), first.getCurrentTextColor());
        assertEquals("求购大厅", ((TextView) tabs.getChildAt(1).findViewById(R.id.tv)).getText().toString());

        click(home.findViewById(R.id.ll_home_btn1));
        assertEquals("工程招标", ((TextView) top().getView().findViewById(R.id.tv_title)).getText().toString());
        activity.onBackPressed();
        idle(500);
        assertNull(top());
        // Back pops the project page, leaving only the four tab fragments in the manager.
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());

        click(home.findViewById(R.id.ll_home_btn3));
        assertTrue(top() instanceof LoginFragment);
    }

    @Test
    public void messagesShowWelcomeAndEightProjectsReversed() {
        launch();
        click(activity.findViewById(R.id.nav_message));
        View messages = activity.getSupportFragmentManager().getFragments().get(2).getView();
        ViewGroup tabs = messages.findViewById(R.id.tab_home);
        ImageView icon = tabs.getChildAt(0).findViewById(R.id.img);
        // Icons are identified by the drawable resource they were created from; the selected tab
        // uses its _act variant.
        assertEquals(R.drawable.src_assets_message_message_5_act, shadowOf(icon.getDrawable()).getCreatedFromResId());
        waitUntil(() -> showsText("欢迎加入" + activity.getString(R.string.app_name)));

        click(tabs.getChildAt(1));
        ImageView icon2 = tabs.getChildAt(1).findViewById(R.id.img);
        assertEquals(R.drawable.src_assets_message_message_1_act, shadowOf(icon2.getDrawable()).getCreatedFromResId());
        // Selecting tab 1 swaps both icons: tab 1 takes its _act drawable and tab 0 goes back to
        // its plain one.
        assertEquals(R.drawable.src_assets_message_message_5, shadowOf(icon.getDrawable()).getCreatedFromResId());
        waitUntil(() -> showsText("第8标段"));
        RecyclerView rv = messages.findViewById(R.id.rv_gc);
        assertEquals(8, rv.getAdapter().getItemCount());
        // The list is shown reversed, so the row for the 8th section comes first.
        assertEquals("杭州绿化工程第8标段", texts(rv, R.id.tv_title).get(0));
    }

    @Test
    public void seedlingNewsLoadsMoreAndRowOpensWebPage() {
        launch();
        click(activity.findViewById(R.id.nav_news));
        waitUntil(() -> showsText("苗木行情第1期"));
        RecyclerView rv = activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_news);
        // The news tab's first load must yield 15 rows before row 0 is clicked.
        assertEquals(15, rv.getAdapter().getItemCount());
        click(rv.getChildAt(0).findViewById(R.id.rl_news));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://example.com/news/1", intent.getStringExtra("url"));
    }

    @Test
    public void failedNewsRequestsEndTheirPlaceholdersRefreshAndLoadMore() {
        launch();
        offline(true);
        click(activity.findViewById(R.id.nav_news));
        View page = activity.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView rv = page.findViewById(R.id.rv_news);
        // With requests failing, the list still has to get its adapter; the shared helper then
        // checks that refresh and load-more both end with the row count unchanged at 15.
        waitUntil(() -> rv.getAdapter() instanceof BaseRecyclerAdapter);
        refreshAndLoadMoreEndWhenOffline(page, R.id.srl_news, R.id.rv_news, 15);

        offline(true);
        NewsFragment news = new NewsFragment("头条");
        open(news);
        RecyclerView channel = news.getView().findViewById(R.id.rv_news);
        // The channel news page has to install its adapter under the same failing requests.
        waitUntil(() -> channel.getAdapter() instanceof BaseRecyclerAdapter);
    }

    @Test
    public void channelNewsRowOpensNewsContent() {
        launch();
        NewsFragment news = new NewsFragment("头条");
        open(news);
        RecyclerView rv = news.getView().findViewById(R.id.rv_news);
        waitUntil(() -> rv.getAdapter().getItemCount() == 20);
        // After the 20 rows arrive, idle(600) runs pending main-looper work before child 0 is
        // clicked.
        idle(600);
        click(rv.getChildAt(0).findViewById(R.id.rl_news));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsContentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("头条新闻1", ((News) intent.getSerializableExtra("news")).getTitle());

        // The started intent is replayed into a NewsContentActivity and recreated. This checks
        // that the serialized news extra still renders the image and that recreation leaves a
        // single fragment instead of adding another.
        NewsContentActivity content = Robolectric.buildActivity(NewsContentActivity.class, intent).setup().recreate().get();
        idle(100);
        assertTrue(content.findViewById(R.id.img_news).isShown());
        assertEquals(1, content.getSupportFragmentManager().getFragments().size());
    }
}
