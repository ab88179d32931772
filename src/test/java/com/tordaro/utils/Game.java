/*
 * Test helper that starts Example.GameActivity through Robolectric, runs the paused main looper
 * for a chosen time, and checks the latest AlertDialog against the expected texts. A click always
 * runs the looper afterwards, so work posted by a listener has happened before the caller asserts.
 */
package com.tordaro.utils;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tests' side of a game: starts its Activity and reads what the library put on screen. */
class Game {

    static Example.GameActivity start() {
        // setup() drives create, start, resume and visible, so every library lifecycle hook has
        // run.
        return Robolectric.buildActivity(Example.GameActivity.class).setup().get();
    }

    static void idle(long ms) {
        // idleFor advances the looper's fake clock and runs every task due by then; 0 runs only
        // tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The dialog on screen, checked against its title, message and button texts. */
    static AlertDialog dialog(String title, String message, String... buttons) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A latest dialog that was dismissed fails here, so this also proves it is still up.
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle());
        assertEquals(message, shadowOf(dialog).getMessage());
        // Labels are matched by position, the first to the positive button and the second to the
        // negative one, so callers pass at most two labels.
        int[] which = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(buttons[i], dialog.getButton(which[i]).getText().toString());
        }
        return dialog;
    }

    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle(0);
    }

    static Intent nextStarted() {
        // Pops the next started intent, and returns null when none was started, which
        // TongyongApiTest relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
