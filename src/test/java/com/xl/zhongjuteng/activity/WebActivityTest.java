/*
 * Launches the web activity with a title and a url in its intent extras, then checks three things:
 * the title bar shows the title, the web view last loaded that url, and the back button finishes
 * the activity.
 */
package com.xl.zhongjuteng.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;


import com.xl.zhongjuteng.R;
import com.xl.zhongjuteng.base.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page shows its title, loads its url, and back closes it. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void showsTitleAndLoadsUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", "服务条款").putExtra("url", Constant.URL_YH_XY);
        // setup() drives the activity through create, start and resume, so the views exist and the
        // load has been issued before the checks run.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("服务条款", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Constant.URL_YH_XY, shadowOf(activity.<android.webkit.WebView>findViewById(R.id.web_view)).getLastLoadedUrl());
        activity.findViewById(R.id.back).performClick();
        assertEquals(true, activity.isFinishing());
    }
}
