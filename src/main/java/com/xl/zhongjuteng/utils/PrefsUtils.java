package com.xl.zhongjuteng.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * SharedPreferences 记录
 *
 * <pre>
 *     public static PrefsUtils create(Context context)
 *     public static PrefsUtils create(Context context, String name)
 *     boolean write(String key, String value)
 *     boolean write(String key, boolean value)
 *     boolean write(String key, float value)
 *     boolean write(String key, int value)
 *     boolean write(String key, long value)
 *
 *     String read(String key, String defValue)
 *     boolean read(String key, boolean defValue)
 *     float read(String key, float defValue)
 *     int read(String key, int defValue)
 *     long read(String key, long defValue)
 *
 *     void removeAllData()
 *     void remove(String key)
 * </pre>
 */
public class PrefsUtils {

    /**
     * Stays null when it is built with a null context. Callers must pass a context before calling
     * read or write.
     */
    private SharedPreferences spf;

    public PrefsUtils(Context context) {
        if (context == null) return;
        // The app's default preferences file.
        this.spf = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public PrefsUtils(Context context, String name) {
        if (context == null) return;
        // A named file, private to this app.
        this.spf = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PrefsUtils create(Context context) {
        return new PrefsUtils(context);
    }

    public static PrefsUtils create(Context context, String name) {
        return new PrefsUtils(context, name);
    }

    public boolean write(String key, String value) {
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(key, value);
        // commit writes synchronously and returns whether the write reached storage, which is why
        // write can report a result.
        return editor.commit();
    }

    public boolean write(String key, boolean value) {
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public boolean write(String key, float value) {
        SharedPreferences.Editor editor = spf.edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    public boolean write(String key, int value) {
        SharedPreferences.Editor editor = spf.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public boolean write(String key, long value) {
        SharedPreferences.Editor editor = spf.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public String read(String key, String defValue) {
        return spf.getString(key, defValue) ;
    }

    public boolean read(String key, boolean defValue) {
        return spf.getBoolean(key, defValue) ;
    }

    public float read(String key, float defValue) {
        return spf.getFloat(key, defValue) ;
    }

    public int read(String key, int defValue) {
        return spf.getInt(key, defValue) ;
    }

    public long read(String key, long defValue) {
        return spf.getLong(key, defValue) ;
    }

    public void removeAllData() {
        SharedPreferences.Editor editor = spf.edit();
        editor.clear();
        // apply is asynchronous, so a read right after the call sees the cleared values, but the
        // disk write may not have finished.
        editor.apply();
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = spf.edit();
        // A key stored as the String "0" is left as is; any other value, of any type, is removed.
        if (!"0".equals(spf.getAll().get(key))) {
            editor.remove(key).apply();
        }
    }
}
