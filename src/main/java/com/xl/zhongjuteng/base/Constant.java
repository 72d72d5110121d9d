/*
 * Holds app-wide string constants only, with no logic: remote and bundled page URLs, key names
 * listed under the pref heading, key, ID and address values under the storage-service heading, and
 * a file host and a match-list endpoint.
 */
package com.xl.zhongjuteng.base;

/**
 * 常量类
 */

public class Constant {
    //URL
    public static final String URL_BASE = "https://way.jd.com/";
    public static final String URL_YH_XY = "file:///android_asset/user_agreement.html";
    public static final String URL_YS_XY = "file:///android_asset/privacy_policy.html";
    public static final String URL_YJ_FK = "https://wj.qq.com/s2/9267882/519a/";
    //pref
    public static final String USER_SP = "USER_SP";              //用户信息集合
    public static final String SP_IS_REMOVE_009 = "SP_IS_REMOVE_009";
    public static final String SP_IS_CLICK_LOGIN_HEAD = "SP_IS_CLICK_LOGIN_HEAD";   //是否点击过登录头像
    public static final String SP_IS_FIST = "SP_IS_FIST";                          //是否第一次打开软件
    public static final String SP_NOTICE_NO_TIP_STAMP = "SP_NOTICE_NO_TIP_STAMP";
    public static final String SP_INTENT_IS_USER_ADD = "SP_INTENT_IS_USER_ADD";
    public static final String SP_USER_LIST = "SP_USER_LIST";       //用户名列表
    public static final String SP_LOGIN_USER = "SP_LOGIN_USER";     //当前登录的用户
    public static final String SP_IS_LOGIN = "SP_IS_LOGIN";     //当前用户是否登录
    public static final String SP_LOGIN_USER_PWD = "SP_LOGIN_USER_PWD";    //用户密码
    public static final String SP_LOGIN_USER_COOKIE = "SP_LOGIN_USER_COOKIE";


    public static final String APP_KEY = "YOUR_APP_KEY";

    //leancloud
    public static final String CLASS_NAME = "splash";  /*数据库表名*/
    public static final String OBJECT_ID = "61822b2349cd7e59a03bf6cb"; /*开屏控制参数对象ID*/
    public static final String SERVER_URL = "YOUR_SERVER_URL"; /*数据存储服务器url*/
    public static final String APP_ID = "YOUR_APP_ID"; /*appId*/
    public static final String QZ_TY_KEY = "YOUR_QZ_TY_KEY";

    /**
     * Ends with a slash, as URL_BASE does, so a relative path can be appended directly.
     */
    public static final String QZ_TY_BASE_URL = "https://filemain.qiuzhang.com/";

    public static final String URL_LQ_BS = "https://service.qiuzhang.com/api/v3.7.1/common/MatchRecommend/GetList";
}
