/*
 * Small view helpers: looking up a drawable id by name, copying text to the clipboard, showing and
 * hiding the soft keyboard, disabling the controls inside a view tree, and setting margins.
 */
package com.xl.zhongjuteng.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.xl.zhongjuteng.R;

public class ViewUtils {

    /**
     * 获取 drawable id
     * @param context 上下文
     * @param resName id 名
     * @return resId
     */
    public static int getDrawableId(Context context, String resName) {
        int drawableId;
        try {
            // getIdentifier returns 0 for an unknown name rather than throwing, so the fallback
            // drawable is used only when the lookup throws.
            drawableId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
        } catch (Exception e) {
            drawableId = R.drawable.ic_launcher_background;
        }
        return drawableId;
    }

    /**
     * 复制文字到粘贴板
     * @param context 上下文
     * @param text 复制文本
     */
    public static void copyToClip(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "Label" becomes the description of the clip, not its content.
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * 显示键盘
     * @param view edit view
     */
    public static void showKeyboard(View view) {
        //强制显示键盘
        ((InputMethodManager)view.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE)).
                toggleSoftInput(0,InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏键盘
     * @param view edit view
     */
    public static void hideKeyboard(View view) {
        //强制隐藏键盘
        InputMethodManager mInputManager = ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        // The keyboard is hidden through the view's window token, so the view must be attached to
        // a window.
        if (mInputManager.isActive()) {
            mInputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Walks the view tree depth-first. Spinner and ListView are disabled as a whole and their
     * children are not visited. Other groups are descended into, but the groups themselves are
     * never disabled. Among leaf views, EditText is disabled and made non-clickable, Button is
     * disabled, and every other view is left as it was.
     */
    public static void disableSubControls(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);

            if(view instanceof ViewGroup){
                if(view instanceof Spinner) {
                    view.setClickable(false);
                    view.setEnabled(false);
                } else if(view instanceof ListView) {
                    view.setClickable(false);
                    view.setEnabled(false);
                }else disableSubControls((ViewGroup)view);
            }else {
                if(view instanceof EditText) {
                    view.setEnabled(false);
                    view.setClickable(false);
                }
                else if(view instanceof Button)
                    view.setEnabled(false);
            }
        }
    }

    public static void setMargins(View view,int left,int top,int right,int bottom) {
        // Margins are set only when the layout params support them; otherwise nothing changes. The
        // values are in pixels.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

}
