/*
 * Robolectric tests that drive the dialog helpers of ViewUtils on a started game activity and read
 * back, through Game, what reached the screen. They check which listener each button runs, delayed
 * posting where a burst keeps only the latest dialog, replacement of the dialog shown before,
 * show-once flags kept in SharedPreferences, an input dialog that calls a static method by
 * reflection, and the exit dialog. Listeners record their names into a list that belongs to each
 * test instance. The static renamed list outlives instances, so the test that uses it clears it
 * first.
 */
package com.tordaro.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * JUnit makes a new instance for every test, so this list starts empty in each one.
     */
    private final List<String> clicked = new ArrayList<>();

    /**
     * Builds a listener that appends the given name when clicked, so a test can check which
     * listener a button ran and in what order.
     */
    private DialogInterface.OnClickListener record(final String name) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clicked.add(name);
            }
        };
    }

    @Test
    public void timeSettingTipOpensTheDateSettings() {
        ViewUtils.show_tips_for_spider_main(Game.start());
        AlertDialog tip = Game.dialog("星河温馨提示",
                "请按照游戏评论区第一条的教程，将手机系统时间修改为2022年2月21日，才能进入游戏", "明白", "修改时间");
        // The negative button holds the second label passed to Game.dialog ("修改时间"), and the test
        // expects it to start the system date settings.
        Game.click(tip, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Settings.ACTION_DATE_SETTINGS, Game.nextStarted().getAction());
    }

    @Test
    public void eachButtonRunsItsListener() {
        Game.start();
        DialogInterface.OnClickListener[] listeners = {record("ok"), record("no")};
        // Listeners pair with labels by index: the first goes to the positive button and the
        // second to the negative one. One click on each of two fresh dialogs therefore records
        // "ok" and then "no".
        ViewUtils.show_dialog("t", "m", new String[] {"好", "不"}, listeners);
        Game.click(Game.dialog("t", "m", "好", "不"), AlertDialog.BUTTON_POSITIVE);
        ViewUtils.show_dialog("t", "m", new String[] {"好", "不"}, listeners);
        Game.click(Game.dialog("t", "m", "好", "不"), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of("ok", "no"), clicked);
    }

    @Test
    public void aBurstOfPostsShowsOnlyTheLatestAfterTheDelay() {
        Game.start();
        // Both posts use the same 1000 ms delay. At 999 ms nothing is shown, and at 1000 ms only
        // "b" is shown, so the second post superseded the first.
        ViewUtils.post_show_dialog("a", "1", new String[0], null, 1000);
        ViewUtils.post_show_dialog("b", "2", new String[0], null, 1000);
        Game.idle(999);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        Game.idle(1);
        Game.dialog("b", "2");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void useOldReplacesTheDialogBefore() {
        Game.start();
        // Before any dialog, there is none to replace: the new one still shows.
        ViewUtils.old_dialog = null;
        ViewUtils.post_show_dialog_use_old("first", "m", new String[0], null, 0);
        // Even with a zero delay the dialog is only posted, so the looper must run before it is on
        // screen.
        Game.idle(0);
        Game.dialog("first", "m");

        ViewUtils.show_dialog("old", "m", new String[0], null);
        Dialog old = ShadowDialog.getLatestDialog();
        // The new dialog is posted 500 ms later and must dismiss the one shown just before. The
        // single listener slot is null because only the button label is checked.
        ViewUtils.post_show_dialog_use_old("new", "m", new String[] {"好"}, new DialogInterface.OnClickListener[1], 500);
        Game.idle(500);
        assertFalse(old.isShowing());
        Game.dialog("new", "m", "好");
    }

    @Test
    public void showOnceIsKeptPerKey() {
        Context game = Game.start();
        // After the first show, the key is stored as true in the "utils_config" preferences file,
        // so the second call with the same key shows nothing. A different key shows a dialog
        // again.
        ViewUtils.show_dialog_once("t", "m", new String[0], null, "first_run");
        ViewUtils.show_dialog_once("t", "m", new String[0], null, "first_run");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(game.getSharedPreferences("utils_config", Context.MODE_PRIVATE).getBoolean("first_run", false));

        ViewUtils.show_dialog_once("t", "m", new String[0], null, "new_level");
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    /**
     * rename is invoked by reflection as a static method, so it can only reach static state like
     * this list.
     */
    private static final List<Object> renamed = new ArrayList<>();

    public static void rename(String player, String name) {
        renamed.add(player);
        renamed.add(name);
    }

    @Test
    public void inputDialogCallsTheMethodWithTheTypedText() throws NoSuchMethodException {
        renamed.clear();
        // getMethod finds only public methods, which is why rename is declared public.
        Method rename = DialogsTest.class.getMethod("rename", String.class, String.class);
        Context game = Game.start();
        // The negative pass runs first, and the emptiness check at the top of the next pass proves
        // that cancelling did not call the method.
        for (int which : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            assertTrue(renamed.isEmpty());
            // Title "改名", hint "请输入名字", negative "取消", positive "确定", suffix "!", then the target
            // class, the method and its fixed leading arguments. The dialog's message is empty and
            // the hint lives on its EditText.
            AlertDialog dialog = ViewUtils.getEditDialog(game, "改名", "请输入名字", "取消", "确定", "!",
                    DialogsTest.class, rename, new ArrayList<Object>(List.of("玩家1"))).show();
            Game.dialog("改名", "", "确定", "取消");
            // The dialog's custom view is the EditText the player types into.
            EditText edit = (EditText) shadowOf(dialog).getView();
            assertEquals("请输入名字", edit.getHint().toString());
            edit.setText("小明");
            Game.click(dialog, which);
        }
        // Worked trace: the fixed argument "玩家1" is followed by the typed "小明" with "!" appended,
        // so rename("玩家1", "小明!") ran exactly once.
        assertEquals(List.of("玩家1", "小明!"), renamed);
    }


    @Test
    public void exitDialogFinishesOnYesAndIsNotStacked() {
        Example.GameActivity game = Game.start();
        ViewUtils.show_exit_dialog(game);
        AlertDialog exit = Game.dialog("退出", "确定要退出么?", "是", "否");
        // A second call while the exit dialog is up must not stack another dialog.
        ViewUtils.show_exit_dialog(game);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Game.click(exit, AlertDialog.BUTTON_NEGATIVE);
        // "否" only dismisses the dialog and leaves the activity running.
        assertFalse(exit.isShowing() || game.isFinishing());

        // The looper runs 2000 ms so any work posted by the first round has drained before the
        // dialog is shown again.
        Game.idle(2000);
        ViewUtils.show_exit_dialog(game);
        Game.click(Game.dialog("退出", "确定要退出么?", "是", "否"), AlertDialog.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
        Game.idle(2000);
    }
}
