/*
 * Reads and writes boolean flags in a named, app-private SharedPreferences file. The caller picks
 * the file by name, and a key that is absent from it yields the given default.
 */
package com.tordaro.utils;

import android.content.Context;

public class PreferenceUtils {

    /**
     * 读取名为name的SharedPreferences中的布尔值
     */
    public static boolean getBoolean(Context context, String key, boolean defValue, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    /**
     * 把布尔值写入名为name的SharedPreferences
     */
    public static void setBoolean(Context context, String key, boolean value, String name) {
        // apply() writes to disk in the background but updates the in-memory copy at once, so a
        // getBoolean that follows with the same name already sees the new value.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
