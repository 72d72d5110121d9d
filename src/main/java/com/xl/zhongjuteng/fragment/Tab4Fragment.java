/*
 * Drives the profile tab: it switches between a logged-in panel showing the stored user name and a
 * prompt with a login button. The state is read from BaseStore when the view is built, and updated
 * when an EventBus event with EVENT_CODE_LOGIN_SUC arrives. Menu rows open WebActivity with a
 * title and a URL, show the app version in a toast, or finish the host activity. Logging out
 * resets the views, clears the stored login and then opens LoginFragment on top of the activity.
 */
package com.xl.zhongjuteng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.hjq.toast.ToastUtils;
import com.xl.zhongjuteng.R;
import com.xl.zhongjuteng.activity.WebActivity;
import com.xl.zhongjuteng.base.BaseFragment;
import com.xl.zhongjuteng.base.BaseStore;
import com.xl.zhongjuteng.base.BindEventBus;
import com.xl.zhongjuteng.base.Constant;
import com.xl.zhongjuteng.dao.Event;
import com.xl.zhongjuteng.utils.StatusBarUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class Tab4Fragment extends BaseFragment {

    private static final String TAG = Tab4Fragment.class.getName();
    private LinearLayout llUserInfo, llNoLogin;
    private Button btnLogin;
    private RelativeLayout rlExit, rlAbout, rlExitAPP, rlClear, rlYhXy, rlYsXy;

    private TextView tvUsername;
    /**
     * Event code that switches this screen to the logged-in state; Tab1Fragment declares the same
     * value.
     */
    public static final int EVENT_CODE_LOGIN_SUC = 1118481;


    @Override
    protected void initAllView(View rootView) {

        StatusBarUtil.setPaddingSmart(mContext, rootView.findViewById(R.id.rl_title));
        llUserInfo = rootView.findViewById(R.id.ll_user_info);
        rlYhXy = rootView.findViewById(R.id.rl_yhxy);
        rlYsXy = rootView.findViewById(R.id.rl_ysxy);
        llNoLogin = rootView.findViewById(R.id.ll_no_login);
        btnLogin = rootView.findViewById(R.id.btn_login);
        rlExit = rootView.findViewById(R.id.rl_exit);
        rlAbout = rootView.findViewById(R.id.rl_about);
        rlExitAPP = rootView.findViewById(R.id.rl_exit_app);
        rlClear = rootView.findViewById(R.id.rl_clear);
        // Every view is looked up before the login check below, because loginSuccess uses rlExit,
        // llNoLogin, llUserInfo and tvUsername.
        tvUsername = rootView.findViewById(R.id.tv_username);

        //查看是否有登录信息

        if (BaseStore.getIsLogin(mContext)) {
            // 展示用户信息界面
            loginSuccess();
        }

        //意见反馈
        rootView.findViewById(R.id.rl_yjfk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WebActivity gets the page title and URL as the extras "title" and "url"; the two
                // agreement rows below do the same with other values.
                Intent intent = new Intent(getContext(), WebActivity.class);//跳转网页
                intent.putExtra("title", "意见反馈");
                intent.putExtra("url", Constant.URL_YJ_FK);
                startActivity(intent);

            }
        });

        rlAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the app name, a "V" and the version name; for example, version 1.2 gives
                // the app name followed by "V1.2".
                ToastUtils.show(getResources().getString(R.string.app_name) + "V" + AppUtils.getAppVersionName());


            }
        });

        rlClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.show("清理缓存成功");

            }
        });


        //退出应用程序

        rlExitAPP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Finishes only the host activity, not the whole process.
                getMActivity().finish();
            }
        });


        //用户协议
        rlYhXy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), WebActivity.class);//跳转网页
                intent.putExtra("title", "服务条款");
                intent.putExtra("url", Constant.URL_YH_XY);
                startActivity(intent);


            }
        });


        rlYsXy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getContext(), WebActivity.class);//跳转网页
                intent.putExtra("title", "隐私协议");
                intent.putExtra("url", Constant.URL_YS_XY);
                startActivity(intent);

            }
        });


        // 退出登录

        rlExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 退出登录并清空登录信息

                exitLogin();

            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLogin();
            }
        });


    }

    private void showLogin() {
        // add() keeps the current screen under the login page, and the back stack entry lets Back
        // close it, playing the login animations again on pop.
        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.login_fragment_enter, R.anim.login_fragment_exit, R.anim.login_fragment_enter, R.anim.login_fragment_exit).add(R.id.fl_top, new LoginFragment(), "login").addToBackStack(null).commit();
    }


    /**
     * Delivered on the main thread because loginSuccess changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Object> event) {
        // Only EVENT_CODE_LOGIN_SUC is acted on; events with any other code are ignored.
        switch (event.getCode()) {
            case EVENT_CODE_LOGIN_SUC:
                loginSuccess();
                break;
        }
    }

    /**
     * Shows the exit row and the user panel and hides the prompt; the stored user must not be
     * null, or getName() throws.
     */
    private void loginSuccess() {
        // 登录成功展示界面
        rlExit.setVisibility(View.VISIBLE);
        llNoLogin.setVisibility(View.GONE);
        llUserInfo.setVisibility(View.VISIBLE);
        //设置用户名
        tvUsername.setText(BaseStore.getUser(mContext).getName());


    }


    /**
     * The views are reset before the stored login is cleared, and the login page is opened last,
     * so the user is asked to log in again right away.
     */
    private void exitLogin() {
        llNoLogin.setVisibility(View.VISIBLE);
        llUserInfo.setVisibility(View.GONE);
        rlExit.setVisibility(View.GONE);
        BaseStore.exitLogin(mContext);
        showLogin();
    }


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
    }

    /**
     * Only calls super; this tab does nothing when it is hidden or shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_tab4;
    }
}
