/*
 * Dismisses the wait dialog; the login button posts it at 500 ms, before the credential check runs
 * at 1000 ms.
 */
package com.xl.zhongjuteng.fragment;

import com.xl.zhongjuteng.utils.DialogUtils;

class HideWaitTask implements Runnable {
    final LoginFragment fragment;

    HideWaitTask(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        DialogUtils.waitDismiss();
    }
}
