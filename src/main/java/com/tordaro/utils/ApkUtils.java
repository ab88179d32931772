/*
 * Static helpers a game calls on Android. One reports whether the active network is connected, one
 * kills the current process at once, and one opens the system date settings screen from a given
 * activity. They share no state and can be called in any order.
 */
package com.tordaro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

public class ApkUtils {

    /**
     * 判断是否有可用的网络连接
     *
     * @return true 表示当前有已连接的网络
     */
    public static boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo returns null when no network is active, so the null check below is
        // what makes the offline case return false instead of throwing.
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 结束游戏进程
     */
    public static void exit_app() {
        // Kills the process by its own pid, so no code after this call and no further activity
        // callbacks run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 打开系统的日期设置页面
     */
    public static void goto_time_setting_page(Activity activity) {
        // Launched from the given activity, so the settings screen opens on top of the game's
        // task.
        activity.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
    }
}
