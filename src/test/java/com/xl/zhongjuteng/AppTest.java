package com.xl.zhongjuteng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.xl.zhongjuteng.activity.MainActivity;
import com.xl.zhongjuteng.network.RetrofitRequest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the app in Robolectric against the stand-in server of stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static StubServer server;
    private static String host;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer("stubs/server/data.json");
        host = server.start();
        offline(false);
    }

    /** Makes every request fail, as with no network (the stand-in answers 404), or reach the stand-in again. */
    protected static void offline(boolean offline) {
        System.setProperty(RetrofitRequest.HOST_PROPERTY, offline ? host + "/offline" : host);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(RetrofitRequest.HOST_PROPERTY);
    }

    @After
    public void online() {
        offline(false);
    }

    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(100);
        return activity;
    }

    /** Lets the main looper run for the given time. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, while the network answers. */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            idle(100);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met");
    }

    /** Waits until a refresh or load-more that the trigger starts has ended. */
    private static void ends(SmartRefreshLayout srl, Runnable trigger) {
        trigger.run();
        assertNotEquals(RefreshState.None, srl.getState());
        waitUntil(() -> srl.getState() == RefreshState.None);
    }

    /** Pull-to-refresh and load-more end when their requests fail; online again, a refresh loads the first page. */
    protected static void refreshAndLoadMoreEndWhenOffline(View page, int layoutId, int listId, int firstPage) {
        SmartRefreshLayout srl = page.findViewById(layoutId);
        RecyclerView list = page.findViewById(listId);
        offline(true);
        ends(srl, () -> srl.autoRefresh(0));
        offline(false);
        ends(srl, () -> srl.autoRefresh(0));
        waitUntil(() -> list.getAdapter().getItemCount() == firstPage);
        offline(true);
        ends(srl, () -> srl.autoLoadMore(0));
        assertEquals(firstPage, list.getAdapter().getItemCount());
        offline(false);
    }

    /** Adds a page over R.id.fl_top as the app's pages do. */
    protected void open(Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fl_top, fragment).addToBackStack(null).commit();
        idle(500);
    }

    protected static void click(View view) {
        view.performClick();
        idle(500);
    }

    /** Whether a TextView under the activity's window, where DialogX shows its dialogs, holds the text. */
    protected boolean showsText(String text) {
        return holdsText(activity.getWindow().getDecorView(), text);
    }

    private static boolean holdsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holdsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text of view id in each row that the list shows. */
    protected static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
