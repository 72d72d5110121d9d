/*
 * Registers a new account unless the name is already taken, then logs it in through
 * LoginFragment.loginSuccess.
 */
package com.xl.zhongjuteng.fragment;

import com.xl.zhongjuteng.base.BaseStore;
import com.xl.zhongjuteng.dao.User;
import com.xl.zhongjuteng.utils.ShowUtils;

import java.util.List;

class RegisterTask implements Runnable {
    final LoginFragment fragment;
    final String name;
    final String pwd;

    RegisterTask(LoginFragment fragment, String name, String pwd) {
        this.fragment = fragment;
        this.name = name;
        this.pwd = pwd;
    }

    public void run() {
        // A name is taken if it equals the built-in name or any stored user's name, compared
        // case-sensitively; passwords are ignored, and the loop visits every user.
        boolean registered = this.name.equals("test");
        for (User user : BaseStore.getUserList(this.fragment.mContext)) {
            registered = registered || user.getName().equals(this.name);
        }
        if (registered) {
            ShowUtils.msgShow("该账号已注册");
        } else {
            User newUser = new User(this.name, this.pwd);
            BaseStore.saveUser(this.fragment.mContext, newUser);
            BaseStore.setIsLogin(this.fragment.mContext, true);
            // The new user is appended to a freshly read list and saved, so that it can log in
            // later.
            List<User> userList = BaseStore.getUserList(this.fragment.mContext);
            userList.add(newUser);
            BaseStore.saveUserList(this.fragment.mContext, userList);
            this.fragment.loginSuccess(newUser);
        }
    }
}
