/*
 * Calls helper classes directly: URL signing, the preferences wrapper, dialogs, date formatting
 * and view helpers. Tests that need a Context or show UI call launch first to get the activity;
 * the signing and date tests need no activity.
 */
package com.xl.zhongjuteng.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.xl.zhongjuteng.AppTest;
import com.xl.zhongjuteng.R;

import org.junit.Test;

import java.util.Date;
import java.util.TimeZone;

/** The helpers that no screen's test goes through. */
public class HelpersTest extends AppTest {

    @Test
    public void signsImageUrlWithMd5() {
        // Because the expected string is fixed, the result, t included, must not depend on the
        // current time.
        assertEquals("https://img.test/a.png?sign=b145d8cb04c64c70d22f6cc0069d4fb1&t=94f742aa",
                SignUtils.getImageUrlForQiNiu("https://img.test/", "thumb", "a.png"));
    }

    @Test
    public void prefsReadWhatIsWrittenAndRemoveKeepsZero() {
        launch();
        PrefsUtils prefs = PrefsUtils.create(activity);
        // write returns true for each of the five value types.
        assertTrue(prefs.write("s", "v") && prefs.write("b", true) && prefs.write("f", 1.5f)
                && prefs.write("i", 7) && prefs.write("l", 8L));
        assertEquals("v", prefs.read("s", ""));
        assertTrue(prefs.read("b", false));
        assertEquals(1.5f, prefs.read("f", 0f), 0);
        assertEquals(7, prefs.read("i", 0));
        assertEquals(8L, prefs.read("l", 0L));
        prefs.write("zero", "0");
        prefs.remove("zero");
        prefs.remove("s");
        prefs.remove("i");
        // Removing the key zero leaves its stored value readable, while the other removed keys
        // fall back to the default passed to read.
        assertEquals("0", prefs.read("zero", "gone"));
        assertEquals("gone", prefs.read("s", "gone"));
        assertEquals(0, prefs.read("i", 0));
        prefs.removeAllData();
        assertEquals(0L, prefs.read("l", 0L));
    }

    @Test
    public void dialogsShowInTheActivity() {
        launch();
        DialogUtils.msgShow("标题", "内容一");
        DialogUtils.bottomShow(new String[]{"菜单甲"}, null);
        DialogUtils.inputShow("输入标题", "内容二");
        idle(500);
        // The cancel text is expected even though the bottom menu was given only one item.
        assertTrue(showsText("内容一") && showsText("菜单甲") && showsText("取消") && showsText("输入标题"));
        DialogUtils.waitShow("等待中");
        idle(500);
        assertTrue(showsText("等待中"));
        for (int type = 1; type <= 4; type++) {
            DialogUtils.tipShow("提示" + type, type);
            idle(500);
            assertTrue(showsText("提示" + type));
        }
        // tipShow accepts types 1 to 4; type 5 is outside that range and throws.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> DialogUtils.tipShow("x", 5));
    }

    @Test
    public void datesFormatAndRelativeTimeBands() {
        // The default zone is set to UTC so the strings are fixed; for example, 86400 s is exactly
        // one day after the epoch.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertEquals("1970-01-02 00:00:00", DateUtils.timeStampToStr(86400));
        assertEquals("01:01:01", DateUtils.getTime(3661));
        // 97440000 ms is 1 day, 3 h and 4 min, shown as month-day hour:minute.
        assertEquals("01-02 03:04", DateUtils.dateToString(new Date(97440000L)));
        // getDate is today's date followed by one space.
        assertEquals(DateUtils.getTodayDate() + " ", DateUtils.getDate());
        assertEquals("01-02 03:04", DateUtils.getDateFromISO2Str("1970-01-02T03:04:05"));
        // An ISO time on today's date drops the date and keeps hour:minute; a plain date with no
        // time comes back unchanged.
        assertEquals("03:04", DateUtils.getDateFromISO2Str(DateUtils.getTodayDate() + "T03:04:05"));
        assertEquals("1970-01-02", DateUtils.getDateFromISO2Str("1970-01-02"));
        long now = DateUtils.getUnixStamp();
        String[] expected = {"刚刚", "1分钟前", "2小时前", "3天前", "2个月前", "1年前", "刚刚"};
        long[] ago = {30, 119, 7200, 3 * 86400, 60 * 86400, 400 * 86400, -100};
        // Each age in seconds maps to its band: 119 s is still 1 minute, 7200 s is 2 hours, 60
        // days is 2 months and 400 days is 1 year, while a time 100 s in the future reads as just
        // now.
        for (int i = 0; i < ago.length; i++) {
            assertEquals(expected[i], DateUtils.convertTimeToFormat(now - ago[i]));
        }
        // timeStampToFormat gives the bare number of the same band, 1 for 119 s.
        assertEquals("1", DateUtils.timeStampToFormat(now - 119));
    }

    @Test
    public void viewHelpersFindDrawablesCopyAndAnimate() {
        launch();
        assertEquals(R.drawable.ic_launcher_background, ViewUtils.getDrawableId(activity, "ic_launcher_background"));
        // An unknown drawable name gives 0 rather than throwing.
        assertEquals(0, ViewUtils.getDrawableId(activity, "no_such_drawable"));
        ViewUtils.copyToClip(activity, "复制");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("复制", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        View toast = activity.findViewById(R.id.nav_home);
        AnimationUtils.topToastAnimation(toast);
        // The nav button serves as the animated view: it is still shown after 1 s and gone after a
        // further 3 s.
        idle(1000);
        assertTrue(toast.isShown());
        idle(3000);
        assertEquals(View.GONE, toast.getVisibility());
        assertFalse(toast.isShown());
    }
}
