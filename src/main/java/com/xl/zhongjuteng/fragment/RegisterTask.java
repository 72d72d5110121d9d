package com.xl.zhongjuteng.fragment;

import com.xl.zhongjuteng.base.BaseStore;
import com.xl.zhongjuteng.dao.User;
import com.xl.zhongjuteng.utils.ShowUtils;

import java.util.List;

class RegisterTask implements Runnable {
    final LoginFragment fragment;
    final String name1;
    final String pwd1;

    RegisterTask(LoginFragment fragment, String name1, String pwd1) {
        this.fragment = fragment;
        this.name1 = name1;
        this.pwd1 = pwd1;
    }

    public void run() {
        boolean registered = this.name1.equals("test");
        for (User user : BaseStore.getUserList(this.fragment.mContext)) {
            registered = registered || user.getName().equals(this.name1);
        }
        if (registered) {
            ShowUtils.msgShow("该账号已注册");
        } else {
            User newUser = new User(this.name1, this.pwd1);
            BaseStore.saveUser(this.fragment.mContext, newUser);
            BaseStore.setIsLogin(this.fragment.mContext, true);
            List<User> userList = BaseStore.getUserList(this.fragment.mContext);
            userList.add(newUser);
            BaseStore.saveUserList(this.fragment.mContext, userList);
            this.fragment.loginSuccess(newUser);
        }
    }
}
