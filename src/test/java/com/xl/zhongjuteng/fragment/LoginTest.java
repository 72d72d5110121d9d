/*
 * Tests the me tab's login and register page and its menu rows through the main activity.
 * openLogin launches the activity, switches to the me tab, stores that tab's view in me and opens
 * the login page in fl_top; the other helpers read me, so openLogin runs first in every test.
 * submit and register fill the fields, click, then idle two seconds so the result and its toast
 * are in place. userName returns the shown name, or null while the logged-in block is hidden.
 * Stored users and the login flag are read back through BaseStore.
 */
package com.xl.zhongjuteng.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xl.zhongjuteng.AppTest;
import com.xl.zhongjuteng.R;
import com.xl.zhongjuteng.activity.WebActivity;
import com.xl.zhongjuteng.base.BaseStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The me tab, login and register. */
public class LoginTest extends AppTest {
    private View me;

    private View openLogin() {
        launch();
        click(activity.findViewById(R.id.nav_me));
        me = activity.getSupportFragmentManager().getFragments().get(3).getView();
        click(me.findViewById(R.id.btn_login));
        return login();
    }

    private View login() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_top).getView();
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private void submit(View page, String name, String pwd) {
        type(page, R.id.et_name, name);
        type(page, R.id.et_pwd, pwd);
        click(page.findViewById(R.id.btn_login));
        idle(2000);
    }

    private void register(View page, String name, String pwd) {
        // ll_reg switches the page to its register form, whose fields carry the 1 and 2 suffixes.
        click(page.findViewById(R.id.ll_reg));
        type(page, R.id.et_name1, name);
        type(page, R.id.et_pwd1, pwd);
        type(page, R.id.et_pwd2, pwd);
        click(page.findViewById(R.id.btn_reg));
        idle(2000);
    }

    private String userName() {
        return me.findViewById(R.id.ll_user_info).isShown() ? ((TextView) me.findViewById(R.id.tv_username)).getText().toString() : null;
    }

    @Test
    public void testAccountLogsInAndTabShowsName() {
        View page = openLogin();
        // cb_xy is the agreement box; submitting without ticking it is refused, as the last login
        // test shows.
        page.findViewById(R.id.cb_xy).performClick();
        submit(page, "test", "12345678");
        assertEquals("test", userName());
        // A successful login removes the login page from the overlay container.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fl_top));
    }

    @Test
    public void registeredUserLogsInAgainOnlyWithItsPassword() {
        View page = openLogin();
        page.findViewById(R.id.cb_xy).performClick();
        register(page, "lin", "pw1");
        assertEquals("lin", userName());
        // The new user is the first stored entry, with its password kept exactly as typed.
        assertEquals("pw1", BaseStore.getUserList(activity).get(0).getPwd());

        click(me.findViewById(R.id.rl_exit));
        assertTrue(me.findViewById(R.id.ll_no_login).isShown());
        assertFalse(BaseStore.getIsLogin(activity));
        // After logout a login page sits in fl_top again, so its view is fetched anew and the
        // agreement box is ticked again.
        page = login();
        page.findViewById(R.id.cb_xy).performClick();
        register(page, "lin", "pw2");
        assertEquals("该账号已注册", ShadowToast.getTextOfLatestToast());
        // Registering a taken name leaves the stored list at one user and keeps the first
        // password, which is why pw1 still logs in below.
        assertEquals(1, BaseStore.getUserList(activity).size());
        submit(page, "lin", "wrong");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(BaseStore.getIsLogin(activity));
        submit(page, "lin", "pw1");
        assertEquals("lin", userName());
    }

    @Test
    public void refusesUntickedAgreementEmptyFieldsUnequalPasswordsAndUnknownUser() {
        View page = openLogin();
        // The refusals are checked in order: the agreement first, then empty fields, then the user
        // lookup; each toast is read right after its own submit.
        submit(page, "test", "12345678");
        assertEquals("请先阅读并同意相关协议", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.cb_xy).performClick();
        submit(page, "test", "");
        assertEquals("请完成填写", ShadowToast.getTextOfLatestToast());
        submit(page, "nobody", "123");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // The register fields are typed without clicking ll_reg, and unequal passwords are refused
        // before any user is stored or logged in.
        type(page, R.id.et_name1, "lin");
        type(page, R.id.et_pwd1, "a");
        type(page, R.id.et_pwd2, "b");
        click(page.findViewById(R.id.btn_reg));
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(BaseStore.getIsLogin(activity));
    }

    @Test
    public void meRowsShowAboutOpenFeedbackAndExit() {
        openLogin();
        // Back closes the login page so the me rows underneath can be clicked.
        activity.onBackPressed();
        idle(500);
        click(me.findViewById(R.id.rl_about));
        assertEquals(activity.getString(R.string.app_name) + "V1.0", ShadowToast.getTextOfLatestToast());
        click(me.findViewById(R.id.rl_clear));
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());
        click(me.findViewById(R.id.rl_yjfk));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://wj.qq.com/s2/9267882/519a/", intent.getStringExtra("url"));
        click(me.findViewById(R.id.rl_exit_app));
        assertTrue(activity.isFinishing());
    }
}
