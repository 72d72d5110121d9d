/*
 * Dismisses the shared wait dialog; the register button posts it 500 ms after a click, on the main
 * thread.
 */
package com.xl.zhongjuteng.fragment;

import com.xl.zhongjuteng.utils.DialogUtils;

class HideRegisterWaitTask implements Runnable {
    final LoginFragment fragment;

    HideRegisterWaitTask(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        DialogUtils.waitDismiss();
    }
}
