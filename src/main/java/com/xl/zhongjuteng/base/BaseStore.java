/*
 * Keeps the registered users, the logged-in user and the login flag in preferences through
 * PrefsUtils, with users stored as fastjson text.
 */
package com.xl.zhongjuteng.base;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xl.zhongjuteng.dao.User;
import com.xl.zhongjuteng.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户与登录状态的存储
 */
public class BaseStore {

    public static List<User> getUserList(Context context) {
        String json = PrefsUtils.create(context).read(Constant.SP_USER_LIST, "");
        // An absent key reads as "" and gives a new empty list; either way the result is a mutable
        // ArrayList that callers can add to and pass back to saveUserList.
        return "".equals(json) ? new ArrayList<>() : new ArrayList<>(JSON.parseArray(json, User.class));
    }

    public static void saveUserList(Context context, List<User> userList) {
        PrefsUtils.create(context).write(Constant.SP_USER_LIST, JSON.toJSONString(userList));
    }

    public static void saveUser(Context context, User user) {
        PrefsUtils.create(context).write(Constant.SP_LOGIN_USER, JSON.toJSONString(user));
    }

    public static User getUser(Context context) {
        return JSON.parseObject(PrefsUtils.create(context).read(Constant.SP_LOGIN_USER, ""), User.class);
    }

    public static void setIsLogin(Context context, boolean isLogin) {
        PrefsUtils.create(context).write(Constant.SP_IS_LOGIN, isLogin);
    }

    public static boolean getIsLogin(Context context) {
        return PrefsUtils.create(context).read(Constant.SP_IS_LOGIN, false);
    }

    /**
     * 退出登录：清除登录状态与当前用户，保留用户列表
     */
    public static void exitLogin(Context context) {
        setIsLogin(context, false);
        PrefsUtils.create(context).remove(Constant.SP_LOGIN_USER);
    }
}
