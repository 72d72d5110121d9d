/*
 * Shows a login form and a register form in one layout and switches between them by hiding one
 * input panel and showing the other. Each button checks the agreement box and the fields, then
 * posts two Runnables on a main-looper Handler: a credential task at 1000 ms and a dialog-dismiss
 * task at 500 ms. LoginTask and RegisterTask call back into loginSuccess. It stores the user,
 * announces the login over the event bus, slides the panels out and closes the screen with a back
 * press 800 ms later.
 */
package com.xl.zhongjuteng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ConvertUtils;
import com.xl.zhongjuteng.R;
import com.xl.zhongjuteng.activity.WebActivity;
import com.xl.zhongjuteng.base.BaseFragment;
import com.xl.zhongjuteng.base.BaseStore;
import com.xl.zhongjuteng.base.Constant;
import com.xl.zhongjuteng.base.PaddingStatusBar;
import com.xl.zhongjuteng.dao.Event;
import com.xl.zhongjuteng.dao.User;
import com.xl.zhongjuteng.utils.AnimationUtils;
import com.xl.zhongjuteng.utils.DialogUtils;
import com.xl.zhongjuteng.utils.EventBusUtils;
import com.xl.zhongjuteng.utils.ShowUtils;
import com.xl.zhongjuteng.utils.ViewUtils;

@PaddingStatusBar
public class LoginFragment extends BaseFragment {

    private LinearLayout mLlLoginInput;
    private EditText mEtName;
    private EditText mEtPwd;
    private Button mBtnLogin;
    private LinearLayout mLlReg;
    private LinearLayout mLlRegInput;
    private EditText mEtName1;
    private EditText mEtPwd1;
    private EditText mEtPwd2;
    private Button mBtnReg;
    private LinearLayout mLlLogin;
    private CheckBox mCbXy;
    private TextView mTvYhXy;
    private TextView mTvYsXy;
    private ImageView mLoginClose;
    /**
     * Bound to the main looper in initAllView, so every posted task runs on the UI thread and may
     * touch views; it must exist before loginSuccess runs.
     */
    private Handler handler;
    /**
     * Kept so that loginSuccess can find the animated views after initAllView returns.
     */
    private View rootView;

    @Override
    protected void initAllView(final View rootView) {
        this.rootView = rootView;
        mLoginClose = rootView.findViewById(R.id.login_close);
        mLoginClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppCompatActivity) mContext).onBackPressed();
            }
        });

        handler = new Handler(Looper.getMainLooper());
        mLlLoginInput = rootView.findViewById(R.id.ll_login_input);
        mEtName = rootView.findViewById(R.id.et_name);
        mEtPwd = rootView.findViewById(R.id.et_pwd);
        mBtnLogin = rootView.findViewById(R.id.btn_login);
        mLlReg = rootView.findViewById(R.id.ll_reg);
        mLlRegInput = rootView.findViewById(R.id.ll_reg_input);
        mEtName1 = rootView.findViewById(R.id.et_name1);
        mEtPwd1 = rootView.findViewById(R.id.et_pwd1);
        mEtPwd2 = rootView.findViewById(R.id.et_pwd2);
        mBtnReg = rootView.findViewById(R.id.btn_reg);
        mLlLogin = rootView.findViewById(R.id.ll_login);
        mCbXy = rootView.findViewById(R.id.cb_xy);
        mTvYhXy = rootView.findViewById(R.id.tv_yh_xy);
        mTvYsXy = rootView.findViewById(R.id.tv_ys_xy);

        mTvYhXy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebActivity.class);
                // WebActivity receives the page title and address in the "title" and "url" extras.
                intent.putExtra("title", "服务条款");
                intent.putExtra("url", Constant.URL_YH_XY);
                startActivity(intent);
            }
        });
        mTvYsXy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("title", "隐私协议");
                intent.putExtra("url", Constant.URL_YS_XY);
                startActivity(intent);
            }
        });

// 点击注册进入：
        mLlReg.setOnClickListener(v -> {
            mLlLoginInput.setVisibility(View.GONE);
            mLlRegInput.setVisibility(View.VISIBLE);
        });
// 点击直接登录：
        mLlLogin.setOnClickListener(view -> {
            mLlLoginInput.setVisibility(View.VISIBLE);
            mLlRegInput.setVisibility(View.GONE);
        });
// 点击登录按钮：
        mBtnLogin.setOnClickListener(v -> {
            ViewUtils.hideKeyboard(v);
            String name = mEtName.getText().toString();
            String pwd = mEtPwd.getText().toString();
            // The agreement box is checked before the fields, so with it unticked the user sees
            // only the agreement prompt, even when fields are empty.
            if (!mCbXy.isChecked()) {
                ShowUtils.msgShow("请先阅读并同意相关协议");
                return;
            }
            // Only the empty string counts as unfilled; a name made of spaces passes and goes on
            // to the check.
            if (!"".equals(name) && !"".equals(pwd)) {
                User newUser = new User(name, pwd);
                DialogUtils.waitShow("登录中");
                // The check runs at 1000 ms, and the next line dismisses the wait dialog at 500
                // ms, so the dialog is gone before the result appears.
                handler.postDelayed(new LoginTask(this, name, pwd, newUser), 1000);
                handler.postDelayed(new HideWaitTask(this), 500);
            } else {
                ShowUtils.msgShow("请完成填写");
            }
        });
// 点击注册：
        mBtnReg.setOnClickListener(v -> {
            ViewUtils.hideKeyboard(v);
            String name1 = mEtName1.getText().toString();
            String pwd1 = mEtPwd1.getText().toString();
            String pwd2 = mEtPwd2.getText().toString();
            if (!mCbXy.isChecked()) {
                ShowUtils.msgShow("请先阅读并同意相关协议");
                return;
            }
            // A password mismatch is reported only once all three fields are non-empty.
            if (!"".equals(name1) && !"".equals(pwd1) && !"".equals(pwd2)) {
                if (!pwd1.equals(pwd2)) {
                    ShowUtils.msgShow("密码不一致");
                    return;
                }
                // Same timing as login: the account check runs at 1000 ms and the dialog dismissal
                // at 500 ms.
                handler.postDelayed(new RegisterTask(this, name1, pwd1), 1000);
                handler.postDelayed(new HideRegisterWaitTask(this), 500);
            } else {
                ShowUtils.msgShow("请完成填写");
            }
        });

        // Entry animation: the top decoration starts 288 dp above its place and the input card 288
        // dp below, and both reach 0 over 888 ms; loginSuccess plays the reverse.
        AnimationUtils.translationYAnimation(rootView.findViewById(R.id.bez_top), -ConvertUtils.dp2px(288), 0, 888);
        AnimationUtils.translationYAnimation(rootView.findViewById(R.id.card_input), ConvertUtils.dp2px(288), 0, 888);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_login;
    }

    /**
     * Called by LoginTask and RegisterTask on the main thread. It stores newUser as the current
     * user and sets the login flag before posting the login-success event, so a listener that
     * reads the store on that event sees the new state.
     */
    final void loginSuccess(User newUser) {
        BaseStore.saveUser(mContext, newUser);
        BaseStore.setIsLogin(mContext, true);
        EventBusUtils.sendEvent(new Event<>(Tab4Fragment.EVENT_CODE_LOGIN_SUC, ""));
        EventBusUtils.sendEvent(new Event<>(Tab4Fragment.EVENT_CODE_LOGIN_SUC, ""));
        AnimationUtils.translationYAnimation(rootView.findViewById(R.id.bez_top), 0, -ConvertUtils.dp2px(288), 888);
        AnimationUtils.translationYAnimation(rootView.findViewById(R.id.card_input), 0, ConvertUtils.dp2px(288), 888);

// 关闭Activity:
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getMActivity().onBackPressed();
            }
        }, 800);
    }

}
