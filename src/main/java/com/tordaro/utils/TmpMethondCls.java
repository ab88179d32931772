/*
 * Shows two fixed tip dialogs through ViewUtils.show_dialog, each built from a title, a message,
 * button labels and a listener array matched to the labels by index.
 */
package com.tordaro.utils;

import android.content.DialogInterface;

public class TmpMethondCls {
    public static void show_dialog_tip() {
        // The first button opens the tutorial page and the second has a null listener.
        ViewUtils.show_dialog("温馨提示", "旧版本存档继承方法、修改语言、修改按键方法，" +
                        "见游戏评论区第一条评论",
                new String[]{"查看教程", "跳过"},
                new DialogInterface.OnClickListener[]{
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Uses the context stored by TongyongApi.onCreate, so that call
                                // must have run first.
                                ViewUtils.open_url(TongyongApi.mContext, "https://docs.example/tutorial");
                            }
                        },
                        null
                });
    }

    public static void show_dialog_tip2() {
        ViewUtils.show_dialog("温馨提示", "如果遇到黑屏，请在设置里关掉后期处理",
                new String[]{"明白"},
                new DialogInterface.OnClickListener[]{
                        null, null
                }
        );
    }
}
