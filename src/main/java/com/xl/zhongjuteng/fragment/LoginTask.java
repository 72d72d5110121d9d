/*
 * Checks the typed credentials against a built-in pair, then against the stored user list, and on
 * the first match hands the typed user to LoginFragment.loginSuccess; otherwise it shows a
 * wrong-name-or-password message.
 */
package com.xl.zhongjuteng.fragment;

import com.xl.zhongjuteng.base.BaseStore;
import com.xl.zhongjuteng.dao.User;
import com.xl.zhongjuteng.utils.ShowUtils;

import java.util.List;

class LoginTask implements Runnable {
    final LoginFragment fragment;
    final String name;
    final String pwd;
    final User newUser;

    LoginTask(LoginFragment fragment, String name, String pwd, User newUser) {
        this.fragment = fragment;
        this.name = name;
        this.pwd = pwd;
        this.newUser = newUser;
    }

    public void run() {
        if (this.name.equals("test") && this.pwd.equals("12345678")) {
            this.fragment.loginSuccess(this.newUser);
        } else {
            List<User> userList = BaseStore.getUserList(this.fragment.mContext);

            int i;
            // Name and password must both match exactly, case-sensitively; an empty list falls
            // straight through to the error message.
            for(i = 0; i < userList.size(); ++i) {
                if (userList.get(i).getName().equals(this.name) && userList.get(i).getPwd().equals(this.pwd)) {
                    this.fragment.loginSuccess(this.newUser);
                    return;
                }
            }

            ShowUtils.msgShow("用户名或密码错误");

        }
    }
}
