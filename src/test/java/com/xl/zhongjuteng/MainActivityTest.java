package com.xl.zhongjuteng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.junit.Test;

import java.util.List;

public class MainActivityTest extends AppTest {

    @Test
    public void opensOnHomeAndBottomBarSwitchesTabs() {
        launch();
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        assertEquals(4, tabs.size());
        assertTrue(tabs.get(0).isVisible());
        int[] navIds = {R.id.nav_home, R.id.nav_news, R.id.nav_message, R.id.nav_me};
        for (int i = navIds.length - 1; i >= 0; i--) {
            click(activity.findViewById(navIds[i]));
            for (int j = 0; j < tabs.size(); j++) {
                assertEquals(i == j, tabs.get(j).isVisible());
            }
        }
        assertFalse(tabs.get(3).isVisible());
    }
}
