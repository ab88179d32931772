/*
 * A minimal game activity wired to the library's lifecycle hooks, plus one test that starts it and
 * prints the latest tip dialog's title, message and both button labels. The other test classes
 * start this same activity through Game.
 */
package com.tordaro.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * A game's Activity calling the library, as the README shows. Run it with
 * mvn -q -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // TongyongApiTest expects this call to store the activity as TongyongApi.mContext and
            // to clear Params.launch_pause.
            TongyongApi.onCreate(this);
        }

        @Override
        protected void onResume() {
            super.onResume();
            TongyongApi.onResume();
        }

        @Override
        protected void onPause() {
            // The library hook runs before super here but after super in onResume, so the pause
            // flag is set while the activity is still resumed.
            TongyongApi.onPause();
            super.onPause();
        }
    }

    @Test
    public void showTip() {
        // setup() runs create, start and resume, so the library is initialised before the tip is
        // shown.
        Robolectric.buildActivity(GameActivity.class).setup();
        TmpMethondCls.show_dialog_tip();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Prints rather than asserts, so the test fails only if the dialog or one of its two
        // buttons is missing.
        System.out.println(shadowOf(dialog).getTitle());
        System.out.println(shadowOf(dialog).getMessage());
        System.out.println(dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText()
                + " / " + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
    }
}
