/*
 * Makes room for the status bar on a view by adding its height to the top padding and to any fixed
 * layout height.
 */
package com.xl.zhongjuteng.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class StatusBarUtil {

    /**
     * 为 view 顶部加上状态栏高度（固定高度的 view 同时加高）
     */
    public static void setPaddingSmart(Context context, View view) {
        // Looks up the platform's status_bar_height dimen; when the id isn't found (0), the height
        // is 0 and the view is left as it was.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only positive heights are fixed sizes; MATCH_PARENT and WRAP_CONTENT are left alone. A
        // 48px bar with a 24px status bar becomes 72px, and each further call adds the height
        // again.
        if (lp != null && lp.height > 0) {
            lp.height += height;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
