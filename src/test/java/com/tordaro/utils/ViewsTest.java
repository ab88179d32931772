/*
 * Robolectric tests of ViewUtils' view helpers on a 360x640 dp portrait xhdpi screen. Every size
 * or margin given in dips is therefore expected doubled in pixels, for example 100x50 becomes
 * 200x100. They cover images from assets added to the decor view, timed removal, the progress
 * dialog and bar, and view builders whose last argument picks FrameLayout or LinearLayout params.
 * They also cover rounded corners, child hiding, screen metrics and immersive flags, raising
 * SurfaceViews, opening URLs, resource lookup by name and the app icon. Timing runs through
 * Game.idle on the paused looper, except for the progress bar, which also needs real time to pass.
 */
package com.tordaro.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** At xhdpi a dip is two pixels, so the tests tell dips from pixels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class ViewsTest {

    /**
     * Checks the exact params class, width and height in pixels, and the gravity read from
     * whichever of FrameLayout or LinearLayout params the view has. Margins are checked in left,
     * top, right, bottom order. Callers must pass four margins, and any other params class fails
     * the cast.
     */
    private static void assertParams(View view, Class<?> type, int width, int height, int gravity, int... margins) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        assertSame(type, params.getClass());
        assertEquals(width, params.width);
        assertEquals(height, params.height);
        assertEquals(gravity, params instanceof FrameLayout.LayoutParams
                ? ((FrameLayout.LayoutParams) params).gravity : ((LinearLayout.LayoutParams) params).gravity);
        assertEquals(margins[0], params.leftMargin);
        assertEquals(margins[1], params.topMargin);
        assertEquals(margins[2], params.rightMargin);
        assertEquals(margins[3], params.bottomMargin);
    }

    @Test
    public void imagesFromTheAssetsCoverTheDecorView() {
        Activity game = Game.start();
        ViewGroup decor = ViewUtils.get_decor_view(game);
        // 100x50 dip with margins 1,2,3,4 dip are expected as 200x100 px with margins 2,4,6,8, and
        // the image is added straight onto the decor view.
        ImageView img = ViewUtils.show_img(game, "black_img.png", 100, 50, Gravity.BOTTOM | Gravity.RIGHT,
                new int[] {1, 2, 3, 4}, null, true);
        assertSame(decor, img.getParent());
        assertNotNull(img.getDrawable());
        assertParams(img, FrameLayout.LayoutParams.class, 200, 100, Gravity.BOTTOM | Gravity.RIGHT, 2, 4, 6, 8);
        // This image leaves its parent when clicked, while the top strip built below stays put
        // when clicked.
        img.performClick();
        assertNull(img.getParent());

        ImageView top = ViewUtils.show_top_or_bottom_img(game, "black_img.png", 60, Gravity.TOP);
        // A 60 dip strip becomes 120 px high, with width -1 (MATCH_PARENT), and is stretched with
        // FIT_XY.
        assertParams(top, FrameLayout.LayoutParams.class, -1, 120, Gravity.TOP, 0, 0, 0, 0);
        assertEquals(ImageView.ScaleType.FIT_XY, top.getScaleType());
        ImageView side = ViewUtils.show_left_or_right_img(game, "black_img.png", 30, Gravity.LEFT);
        // A 30 dip side strip becomes 60 px wide, with height -1 (MATCH_PARENT).
        assertParams(side, FrameLayout.LayoutParams.class, 60, -1, Gravity.LEFT, 0, 0, 0, 0);
        top.performClick();
        assertSame(decor, top.getParent());
    }

    @Test
    public void fullScreenImagesHideThemselves() {
        Activity game = Game.start();
        ViewGroup decor = ViewUtils.get_decor_view(game);
        int children = decor.getChildCount();
        // The image fills the decor with CENTER gravity and is still attached at 999 ms, then gone
        // at 1000 ms.
        ViewUtils.show_full_screen_img_auto_hide(game, "black_img.png", false, 1000);
        ImageView img = (ImageView) decor.getChildAt(children);
        assertParams(img, FrameLayout.LayoutParams.class, -1, -1, Gravity.CENTER, 0, 0, 0, 0);
        Game.idle(999);
        assertSame(decor, img.getParent());
        Game.idle(1);
        assertNull(img.getParent());

        // The delayed variant adds nothing for 500 ms, then removes the image 1000 ms after it
        // appeared, at 1500 ms in total.
        ViewUtils.show_full_screen_img_auto_hide_delay_time(game, "black_img.png", true, 1000, 500);
        Game.idle(499);
        assertEquals(children, decor.getChildCount());
        Game.idle(1);
        assertEquals(children + 1, decor.getChildCount());
        Game.idle(1000);
        assertEquals(children, decor.getChildCount());
    }

    @Test
    public void aMissingAssetGivesADetachedImage() {
        Activity game = Game.start();
        int children = ViewUtils.get_decor_view(game).getChildCount();
        // A missing asset throws nothing; the call still returns an ImageView, but it is never
        // attached and the decor's child count is unchanged.
        ImageView img = ViewUtils.show_full_screen_img(game, "no_such.png", true);
        assertNull(img.getParent());
        assertEquals(children, ViewUtils.get_decor_view(game).getChildCount());
    }

    @Test
    public void progressDialogAndItsBlackBackgroundGoAfterTheirTime() {
        Activity game = Game.start();
        // This makes the test prove that the black background lands on the activity passed in, not
        // on the library's stored context.
        Game.start(); // the library's context is now another activity
        ViewGroup decor = ViewUtils.get_decor_view(game);
        int children = decor.getChildCount();
        ViewUtils.show_progress_dialog_and_hide(game, "加载中", 1000, true);
        ProgressDialog spinner = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        assertEquals("加载中", shadowOf(spinner).getMessage());
        // The true argument adds one black background child to the decor, and it goes away
        // together with the spinner at 1000 ms.
        assertEquals(children + 1, decor.getChildCount());
        Game.idle(1000);
        assertFalse(spinner.isShowing());
        assertEquals(children, decor.getChildCount());
    }

    @Test
    public void progressBarIsRemovedAfterItsTime() throws InterruptedException {
        Activity game = Game.start();
        ViewGroup decor = ViewUtils.get_decor_view(game);
        // The bar counts its time on the wall clock, and looks at it every 500 ms of the looper.
        ViewUtils.show_progress_bar(game, 500, Gravity.BOTTOM, new int[] {0, 0, 0, 10});
        ProgressBar bar = (ProgressBar) decor.getChildAt(decor.getChildCount() - 1);
        // Bottom margin 10 dip becomes 20 px.
        assertEquals(20, ((FrameLayout.LayoutParams) bar.getLayoutParams()).bottomMargin);
        // 500 ms of looper time pass with almost no wall time, so the bar stays. After a real 500
        // ms sleep, the next 500 ms check removes it.
        Game.idle(500);
        assertSame(decor, bar.getParent());
        Thread.sleep(500);
        Game.idle(500);
        assertNull(bar.getParent());

        // A later bar counts from its own show, not from the first one's.
        ViewUtils.show_progress_bar(game, 400, Gravity.BOTTOM, new int[4]);
        bar = (ProgressBar) decor.getChildAt(decor.getChildCount() - 1);
        Game.idle(500);
        assertSame(decor, bar.getParent());
        // The 400 ms sleep is measured from this bar's own show, so the next check removes it even
        // though the first bar's time ran out earlier.
        Thread.sleep(400);
        Game.idle(500);
        assertNull(bar.getParent());
    }

    @Test
    public void viewBuildersTakeDipsGravityAndParentType() throws IOException {
        Activity game = Game.start();
        Drawable red = new ColorDrawable(Color.RED);
        // 40x20 dip becomes 80x40 px. A null last argument gives FrameLayout params, and the
        // drawable passed in is used as the same instance.
        ImageView img = ViewUtils.getImageView(game, red, 40, 20, Gravity.CENTER, new int[] {1, 2, 3, 4}, null);
        assertSame(red, img.getDrawable());
        assertParams(img, FrameLayout.LayoutParams.class, 80, 40, Gravity.CENTER, 2, 4, 6, 8);
        // A last argument of 1 gives LinearLayout params instead. The gravity 888 does not reach
        // them, so the params gravity stays -1, and 10x10 dip becomes 20x20 px.
        img = ViewUtils.getImageView(game, game.getAssets().open("black_img.png"), 10, 10, 888, new int[4], 1);
        assertNotNull(img.getDrawable());
        assertParams(img, LinearLayout.LayoutParams.class, 20, 20, -1, 0, 0, 0, 0);
        assertNotNull(ViewUtils.getImageDrawable(game.getAssets().open("black_img.png")));

        // Size 12 becomes 24 px at this density. Gravity RIGHT reads back as RIGHT|TOP because
        // TextView keeps its default vertical gravity. Default params are LinearLayout
        // WRAP_CONTENT (-2) in both directions.
        TextView text = ViewUtils.getTextView(game, "分数", Color.BLUE, 12, Gravity.RIGHT);
        assertEquals("分数", text.getText().toString());
        assertEquals(Color.BLUE, text.getCurrentTextColor());
        assertEquals(24f, text.getTextSize(), 0.01f);
        assertEquals(Gravity.RIGHT | Gravity.TOP, text.getGravity());
        assertParams(text, LinearLayout.LayoutParams.class, -2, -2, -1, 0, 0, 0, 0);
        // A color of -1 is not applied, so the text color stays something other than -1. A width
        // of 50 dip becomes 100 px, a height of -1 passes through unchanged, a left margin of 5
        // becomes 10, and the null argument selects FrameLayout params.
        text = ViewUtils.getTextView(game, "x", -1, 10, Gravity.LEFT, new int[] {5, 0, 0, 0}, null, 50, -1);
        assertNotEquals(-1, text.getCurrentTextColor());
        assertParams(text, FrameLayout.LayoutParams.class, 100, -1, -1, 10, 0, 0, 0);

        // 60x30 dip becomes a minimum width of 120 px and a minimum height of 60 px. The
        // background is the drawable instance passed in.
        Button button = ViewUtils.getButton(game, "开始", 60, 30, red, Color.GREEN);
        assertEquals("开始", button.getText().toString());
        assertSame(red, button.getBackground());
        assertEquals(120, button.getMinWidth());
        assertEquals(60, button.getMinHeight());
        assertEquals(Color.GREEN, button.getCurrentTextColor());

        // A width of 30 dip becomes 60 px, a height of -1 passes through, and a top margin of 1
        // becomes 2. The last argument 1 selects LinearLayout params, and the background is a
        // ColorDrawable of the given color.
        FrameLayout frame = ViewUtils.getFrameLayout(game, 30, -1, Gravity.TOP, new int[] {0, 1, 0, 0}, Color.GRAY, 1);
        assertParams(frame, LinearLayout.LayoutParams.class, 60, -1, Gravity.TOP, 0, 2, 0, 0);
        assertEquals(Color.GRAY, ((ColorDrawable) frame.getBackground()).getColor());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawCornerViewRoundsOnlyTheAskedCorners() {
        // Native graphics mode is needed so drawing really rasterises pixels that can be read
        // back.
        View view = new View(Game.start());
        // With radius 10 on a 20x20 bitmap, a rounded corner's outer pixel is transparent. The
        // flags run clockwise, so index 0 rounds top-left and index 2 rounds bottom-right, while
        // the other two corners stay red.
        ViewUtils.drawCornerView(view, 10, Color.RED, new boolean[] {true, false, true, false});
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // Bounds are set by hand because the view is never laid out.
        view.getBackground().setBounds(0, 0, 20, 20);
        view.getBackground().draw(new Canvas(bitmap));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
        assertEquals(Color.RED, bitmap.getPixel(19, 0));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(19, 19));
        assertEquals(Color.RED, bitmap.getPixel(0, 19));
    }

    @Test
    public void childViewsAreHiddenAndMadeUnclickable() {
        FrameLayout parent = new FrameLayout(Game.start());
        for (int i = 0; i < 2; i++) {
            View child = new View(parent.getContext());
            child.setClickable(true);
            parent.addView(child);
        }
        // Children are expected to become INVISIBLE, not GONE, and to lose clickability. Only
        // direct children are tested.
        ViewUtils.hideChildView(parent);
        ViewUtils.setChildViewCanNotClick(parent);
        for (int i = 0; i < 2; i++) {
            assertEquals(View.INVISIBLE, parent.getChildAt(i).getVisibility());
            assertFalse(parent.getChildAt(i).isClickable());
        }
    }

    @Test
    public void screenSizesAndUnits() {
        Activity game = Game.start();
        // 10 dip becomes 20 px, and 1.3 dip becomes 2.6 px, which rounds to 3 rather than
        // truncating to 2. 100 px becomes 50 dip, and 33 survives a round trip.
        assertEquals(20, ViewUtils.dip2px(game, 10));
        assertEquals(3, ViewUtils.dip2px(game, 1.3f));
        assertEquals(50, ViewUtils.px2dip(game, 100));
        assertEquals(33, ViewUtils.px2dip(game, ViewUtils.dip2px(game, 33)));
        // Both are 360 dp times 2 = 720 px wide; true asks for the width and false for the height
        // (640 times 2 = 1280).
        assertEquals(720, ViewUtils.getPhoneWidth(game));
        assertEquals(720, ViewUtils.get_phone_width_or_height(game, true));
        assertEquals(1280, ViewUtils.get_phone_width_or_height(game, false));
        assertFalse(ViewUtils.get_orientation_is_land(game));
        // A null context yields false instead of throwing.
        assertFalse(ViewUtils.get_orientation_is_land(null));

        // "+land" applies only to activities started afterwards. In landscape getPhoneWidth still
        // gives 720, the shorter side, while width_or_height(true) gives the current width of
        // 1280.
        RuntimeEnvironment.setQualifiers("+land");
        Activity land = Game.start();
        assertTrue(ViewUtils.get_orientation_is_land(land));
        assertEquals(720, ViewUtils.getPhoneWidth(land));
        assertEquals(1280, ViewUtils.get_phone_width_or_height(land, true));
    }

    @Test
    public void fullScreenSetsImmersiveFlagsAndCutoutByOrientation() {
        Activity game = Game.start();
        ViewUtils.full_screen(game);
        int flags = game.getWindow().getDecorView().getSystemUiVisibility();
        // Sticky immersive mode hides both system bars and lays the content out behind them.
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, flags);
        // Portrait gets cutout mode NEVER, and landscape below gets SHORT_EDGES.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER,
                game.getWindow().getAttributes().layoutInDisplayCutoutMode);

        RuntimeEnvironment.setQualifiers("+land");
        Activity land = Game.start();
        ViewUtils.full_screen(land);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                land.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }

    /** An ad's surface that tells whether it was raised. */
    static class AdSurface extends SurfaceView {
        /**
         * Set by the override, so the test can see whether setZOrderMediaOverlay(true) was called.
         */
        boolean overlay;

        AdSurface(Activity activity) {
            super(activity);
        }

        @Override
        public void setZOrderMediaOverlay(boolean isMediaOverlay) {
            overlay = isMediaOverlay;
            super.setZOrderMediaOverlay(isMediaOverlay);
        }
    }

    @Test
    public void everySurfaceViewHoweverDeepIsRaised() {
        Activity game = Game.start();
        LinearLayout root = new LinearLayout(game);
        FrameLayout inner = new FrameLayout(game);
        AdSurface top = new AdSurface(game);
        AdSurface deep = new AdSurface(game);
        root.addView(top);
        root.addView(inner);
        inner.addView(deep);
        // The walk recurses, so the surface nested inside the inner FrameLayout is raised as well.
        ViewUtils.fix_can_not_see_ad(root);
        assertTrue(top.overlay && deep.overlay);

        // A later call, on another screen, raises that screen's surfaces alone.
        top.overlay = false;
        FrameLayout other = new FrameLayout(game);
        AdSurface ad = new AdSurface(game);
        other.addView(ad);
        ViewUtils.fix_can_not_see_ad(other);
        assertTrue(ad.overlay);
        // top stays false, so the second call walked only the tree under the root it was given.
        assertFalse(top.overlay);
    }

    @Test
    public void openUrlStartsAView() {
        // The given URL string is expected to become the data of an ACTION_VIEW intent.
        ViewUtils.open_url(Game.start(), "https://game.example/news");
        Intent view = Game.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://game.example/news"), view.getData());
    }

    @Test
    public void resourceIdsByNameAreTheGames() {
        Activity game = Game.start();
        int layout = ViewUtils.getLayoutResourceId("activity_game");
        // The layout lookup by name matches the generic lookup given the "layout" type.
        assertEquals(layout, ViewUtils.getResourceId("layout", "activity_game"));
        View root = LayoutInflater.from(game).inflate(layout, null);
        // The inflated layout's root carries the id found by name, and that id is non-zero.
        assertEquals(ViewUtils.getIdResourceId("game_root"), root.getId());
        assertNotEquals(0, root.getId());

        // Names that don't exist resolve to 0 rather than throwing.
        assertEquals(0, ViewUtils.getLayoutResourceId("no_such_layout"));
        assertEquals(0, ViewUtils.getIdResourceId("no_such_id"));
        assertEquals(0, ViewUtils.getResourceId("drawable", "no_such_drawable"));
    }

    @Test
    public void iconAndDecorView() {
        Activity game = Game.start();
        Drawable icon = ViewUtils.getIcon(game);
        // Only the drawable class is compared, not the instance.
        assertEquals(game.getPackageManager().getApplicationIcon(game.getApplicationInfo()).getClass(), icon.getClass());
        assertSame(game.getWindow().getDecorView(), ViewUtils.get_decor_view(game));
    }
}
