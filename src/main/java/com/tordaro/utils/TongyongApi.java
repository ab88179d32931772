/*
 * Holds the shared context and forwards lifecycle events: onCreate stores the context and
 * initializes ViewUtils and Params, while onResume and onPause toggle Params.launch_pause.
 * show_black_full_view checks connectivity and, when online, overlays a full-screen image plus an
 * exit-only dialog. test shows one informational dialog.
 */
package com.tordaro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;

public class TongyongApi {
    public static Context mContext;

    public static void onCreate(Context context){
        mContext = context;
        ViewUtils.init(context);
        invoke_some_method();
        Params.init(context);
    }
    public static void onResume(){
        Params.launch_pause = false;
    }

    public static void onPause() {
        Params.launch_pause = true;
    }

    public static void invoke_some_method(){
    }

    // While a network connection is available, covers the screen and only offers to exit the game.
    public static boolean show_black_full_view(){

        boolean black_full_view = false;
        // This context is cast to Activity below, so when online it must be an Activity or a
        // ClassCastException is thrown.
        Context context = TongyongApi.mContext;
        if(ApkUtils.isNetworkAvailable(context)){
            black_full_view = true;
            ViewUtils.show_img((Activity)context, "black_img.png", ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER, new int[]{0, 0, 0, 0}, null, false);
            ViewUtils.show_dialog("提示", "请断网后关闭游戏重进！",
                    new String[]{"退出游戏"},
                    new DialogInterface.OnClickListener[]{
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ApkUtils.exit_app();
                                }
                            }
                    });
        }
        // True only when the overlay and dialog were shown, so callers can tell whether the game
        // was blocked.
        return black_full_view;

    }

    public static void test(){
        ViewUtils.show_dialog("温馨提示",
                "如遇黑屏请尝试断网进入",
                new String[]{"我知道了"},
                new DialogInterface.OnClickListener[]{
                        null
                });
    }
}
