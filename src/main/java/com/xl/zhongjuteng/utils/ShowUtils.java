/*
 * Shows a short toast through the ToastUtils library.
 */
package com.xl.zhongjuteng.utils;

import com.hjq.toast.ToastUtils;

public class ShowUtils {

    /**
     * 消息弹窗
     * @param msg 内容
     */
    public static void msgShow(String msg) {
        ToastUtils.show(msg);
    }

}
