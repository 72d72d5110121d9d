package com.xl.zhongjuteng.utils;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

public class DialogUtils {

    /**
     * 消息弹窗
     * @param title 标题
     * @param msg 内容
     */
    public static MessageDialog msgShow(String title, String msg) {
        // Uses a single default "确定" button.
        return MessageDialog.show(title, msg)
                .setOkButton("确定");
    }

    /**
     * 消息弹窗
     * @param title 标题
     * @param msg 内容
     */
    public static MessageDialog msgShow(String title, String msg, String okButton) {
        return MessageDialog.show(title, msg, okButton);
    }

    /**
     * 消息弹窗
     * @param title 标题
     * @param msg 内容
     */
    public static MessageDialog msgShow(String title, String msg, String okButton, String cancelButton) {
        return MessageDialog.show(title, msg, okButton, cancelButton);
    }

    /**
     * 底部显示菜单
     * @param data 数据
     * @param listener 回调
     */
    public static BottomMenu bottomShow(String[] data, OnMenuItemClickListener<BottomMenu> listener) {
        // Always adds a "取消" cancel button below the items.
        return BottomMenu.show(data, listener)
                .setCancelButton("取消");
    }


    /**
     * 输入
     * @param title 标题
     * @param msg 内容
     */
    public static InputDialog inputShow(CharSequence title, CharSequence msg) {
        // Only an OK button is shown; there is no cancel button.
        return InputDialog.show(title, msg, "确定");
    }

    /**
     * 输入
     * @param title 标题
     * @param msg 内容
     * @param ok 确定按钮文字
     * @param cancel 取消按钮文字
     */
    public static InputDialog inputShow(CharSequence title, CharSequence msg, CharSequence ok, CharSequence cancel) {
        return InputDialog.show(title, msg, ok, cancel);
    }

    /**
     * 显示等待框
     * @param msg 等待框内容
     */
    public static void waitShow(String msg) {
        WaitDialog.show(msg);
    }

    /**
     * 显示提示框
     * @param msg 提示框内容
     */
    public static void tipShow(String msg, int type) {
        // type is 1-based: 1 = SUCCESS, 2 = ERROR, 3 = WARNING, 4 = NONE. Any other value throws
        // ArrayIndexOutOfBoundsException.
        TipDialog.show(msg, new WaitDialog.TYPE[] {
                WaitDialog.TYPE.SUCCESS,
                WaitDialog.TYPE.ERROR,
                WaitDialog.TYPE.WARNING,
                WaitDialog.TYPE.NONE}[type-1]);
    }

    /**
     * 删除等待框
     */
    public static void waitDismiss() {
        // Dismisses the wait dialog shown by waitShow.
        WaitDialog.dismiss();
    }

}
