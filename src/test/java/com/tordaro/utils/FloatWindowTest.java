/*
 * Tests the floating icon window that ViewUtils adds through the WindowManager. The window appears
 * only after the looper runs, shows a tip image that is hidden after 3000 ms, follows drags and
 * closes on a tap or on closeFloatWindowsWithLog. Windows are read from Robolectric's shadow
 * window manager. The new one is found by its index after the windows that were already there.
 */
package com.tordaro.utils;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {

    /**
     * A field initialiser, so each test instance starts its own activity.
     */
    private final Activity game = Game.start();

    private List<View> windows() {
        return ((ShadowWindowManagerImpl) shadowOf((WindowManager) game.getSystemService(Context.WINDOW_SERVICE)))
                .getViews();
    }

    /**
     * Both the down time and the event time are now, and metaState is 0; x and y are the only
     * values the tests vary.
     */
    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void theIconWindowShowsItsTipDragsAndClosesOnTap() {
        int before = windows().size();
        ViewUtils.floatWindowsInit(game);
        // floatWindowsInit adds nothing synchronously; the window is added by posted work that
        // Game.idle(0) runs.
        assertEquals(before, windows().size());
        Game.idle(0);
        // The new window sits at index before, right after the existing ones. Child 0 is the icon
        // and child 1 the tip.
        FrameLayout frame = (FrameLayout) windows().get(before);
        ImageView icon = (ImageView) frame.getChildAt(0);
        ImageView tip = (ImageView) frame.getChildAt(1);
        assertNotNull(icon.getDrawable());
        assertNotNull(tip.getDrawable());
        assertEquals(View.VISIBLE, tip.getVisibility());
        Game.idle(3000);
        // The tip is set to GONE, not INVISIBLE, once 3000 ms have passed.
        assertEquals(View.GONE, tip.getVisibility());

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) frame.getLayoutParams();
        int x = params.x, y = params.y;
        icon.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        icon.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 25));
        // Worked drag: down at (10,10) and move to (40,25) give dx 30 and dy 15, added to the
        // window's layout params x and y.
        assertEquals(x + 30, params.x);
        assertEquals(y + 15, params.y);
        icon.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 25));
        // Runs the looper after the lift so anything the drag posted has run before the tap.
        Game.idle(500);

        icon.performClick();
        assertFalse(windows().contains(frame));
        // After a tap has closed it, showFloatWindows does not bring the window back.
        ViewUtils.showFloatWindows();
        Game.idle(0);
        assertFalse(windows().contains(frame));
    }

    @Test
    public void closeWithLogClosesTheWindow() {
        ViewUtils.floatWindowsInit(game);
        Game.idle(0);
        View frame = windows().get(windows().size() - 1);
        ViewUtils.closeFloatWindowsWithLog("游戏结束");
        assertFalse(windows().contains(frame));
        // The message passed in is logged as the first entry under the tag "ViewUtils_xyz".
        assertEquals("游戏结束", ShadowLog.getLogsForTag("ViewUtils_xyz").get(0).msg);
    }
}
