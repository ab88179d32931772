/*
 * Holds one static pause flag shared by the whole process, and init resets it for a fresh start of
 * the game.
 */
package com.tordaro.utils;

import android.content.Context;

public class Params {
    // 游戏是否处于暂停状态，onPause时为true，onResume时为false
    public static boolean launch_pause = false;

    /**
     * The context is unused; init only clears any pause flag left over from before.
     */
    public static void init(Context context) {
        // 游戏刚启动，还没有暂停过
        launch_pause = false;
    }
}
