/*
 * Tests the library's lifecycle entry points and its online check. Creating Example.GameActivity
 * must store it as TongyongApi.mContext, reset Params.launch_pause and make ViewUtils build
 * dialogs on it, and pause and resume then flip the flag. show_black_full_view is expected to
 * cover the decor view and offer only an exit button when a network is active. Offline, which the
 * test produces by clearing the shadow's active network, it must do nothing and return false. The
 * last test checks the tip dialogs' texts and that only one button opens a view intent.
 */
package com.tordaro.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TongyongApiTest {

    @Test
    public void onCreateSetsTheContextsAndTheLifecycleTracksPause() {
        // Set to true first, so the assertion after create proves that onCreate reset it.
        Params.launch_pause = true;
        ActivityController<Example.GameActivity> game =
                Robolectric.buildActivity(Example.GameActivity.class).create();
        assertSame(game.get(), TongyongApi.mContext);
        assertFalse(Params.launch_pause);
        // ViewUtils builds its dialogs on the context that onCreate handed it.
        ViewUtils.show_dialog("t", "m", new String[0], null);
        // The dialog wraps the activity in a theme context, so the base context is what gets
        // compared.
        assertSame(game.get(), ((ContextWrapper) ShadowAlertDialog.getLatestAlertDialog().getContext())
                .getBaseContext());

        // Pausing through GameActivity.onPause sets the flag, and resuming clears it again.
        game.start().resume().pause();
        assertTrue(Params.launch_pause);
        game.resume();
        assertFalse(Params.launch_pause);
    }

    @Test
    public void onlineTheBlackCoverOnlyOffersToExit() {
        ViewGroup decor = ViewUtils.get_decor_view(Game.start());
        int children = decor.getChildCount();

        // Robolectric reports a connected network by default, so this exercises the online branch.
        assertTrue(TongyongApi.show_black_full_view());
        assertEquals(children + 1, decor.getChildCount());
        // The new last child of the decor is the cover image, and it has a drawable loaded.
        assertNotNull(((ImageView) decor.getChildAt(children)).getDrawable());
        AlertDialog dialog = Game.dialog("提示", "请断网后关闭游戏重进！", "退出游戏");
        // The process is killed only when "退出游戏" is clicked, not when the cover is shown.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        Game.click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void offlineNothingIsShown() {
        Example.GameActivity game = Game.start();
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        int children = ViewUtils.get_decor_view(game).getChildCount();

        assertFalse(TongyongApi.show_black_full_view());
        assertEquals(children, ViewUtils.get_decor_view(game).getChildCount());
        // No dialog of any kind was created on this path.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void tipDialogs() {
        Game.start();
        TongyongApi.test();
        Game.dialog("温馨提示", "如遇黑屏请尝试断网进入", "我知道了");
        TmpMethondCls.show_dialog_tip2();
        Game.dialog("温馨提示", "如果遇到黑屏，请在设置里关掉后期处理", "明白");

        TmpMethondCls.show_dialog_tip();
        AlertDialog tip = Game.dialog("温馨提示",
                "旧版本存档继承方法、修改语言、修改按键方法，见游戏评论区第一条评论", "查看教程", "跳过");
        // "跳过" only dismisses the dialog, and nothing is started.
        Game.click(tip, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(tip.isShowing());
        assertNull(Game.nextStarted());

        TmpMethondCls.show_dialog_tip();
        // The positive "查看教程" button starts an ACTION_VIEW intent carrying the tutorial address.
        Game.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        Intent tutorial = Game.nextStarted();
        assertEquals(Intent.ACTION_VIEW, tutorial.getAction());
        assertEquals(Uri.parse("https://docs.example/tutorial"), tutorial.getData());
    }
}
