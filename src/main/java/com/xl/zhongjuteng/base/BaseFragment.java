/*
 * Base for the app's pages. onCreateView inflates getContentViewId(), adds status-bar padding when
 * the subclass carries @PaddingStatusBar and registers with the default EventBus when it carries
 * @BindEventBus. It then calls initAllView with the root and initAllMembersView with the saved
 * state, in that order. onDestroyView undoes the registration, so it lasts exactly as long as the
 * view. isLogin reads the stored flag and, when it is false, pushes a LoginFragment over
 * R.id.fl_top.
 */
package com.xl.zhongjuteng.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.xl.zhongjuteng.R;
import com.xl.zhongjuteng.fragment.LoginFragment;
import com.xl.zhongjuteng.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有页面的基类：加载布局，处理 @PaddingStatusBar 与 @BindEventBus
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 宿主 Activity
     */
    public Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set on attach and used before any view exists; getMActivity casts it, so the host must
        // be an AppCompatActivity.
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getContentViewId(), container, false);
        if (getClass().isAnnotationPresent(PaddingStatusBar.class)) {
            StatusBarUtil.setPaddingSmart(mContext, rootView);
        }
        // BindEventBus is not @Inherited, so it counts only when placed on the concrete subclass.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            // EventBus throws if the subscriber class has no @Subscribe methods, so the annotation
            // must go with at least one.
            EventBus.getDefault().register(this);
        }
        // Views are bound first so that member setup can use them.
        initAllView(rootView);
        initAllMembersView(savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    public AppCompatActivity getMActivity() {
        return (AppCompatActivity) mContext;
    }

    /**
     * 是否已登录，未登录时打开登录页
     */
    public boolean isLogin() {
        if (BaseStore.getIsLogin(mContext)) {
            return true;
        }
        // Added rather than replaced, with a back-stack entry, so Back pops the login page and
        // reveals the page underneath; the same animations serve push and pop.
        getMActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.login_fragment_enter, R.anim.login_fragment_exit, R.anim.login_fragment_enter, R.anim.login_fragment_exit).add(R.id.fl_top, new LoginFragment(), "login").addToBackStack(null).commit();
        return false;
    }

    protected abstract void initAllView(View view);

    protected abstract void initAllMembersView(Bundle savedInstanceState);

    public abstract int getContentViewId();
}
