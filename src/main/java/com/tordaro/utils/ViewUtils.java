/*
 * Builds Android views, windows and dialogs in code and attaches them to an activity's decor view
 * or to the window manager. Sizes and margins are given in dp and turned into pixels before layout
 * parameters are made. Shared static fields carry the state: mContext is overwritten by most
 * builders and then read by show_dialog, show_dialog_once, progress-bar removal and the
 * resource-id lookups. One static Handler runs all delayed work: showing the floating icon window,
 * hiding its tip, resetting the exit-dialog flag, showing posted dialogs and stepping the progress
 * bar. floatWindowsInit must run before the floating window can be shown, dragged or closed.
 */
package com.tordaro.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Implements both the click and the touch listener so that one instance, made in floatWindowsInit,
 * can drive the floating icon; every other member is static.
 */
public class ViewUtils implements View.OnClickListener, View.OnTouchListener {

    private static final String TAG = "ViewUtils_xyz"; // log标志

    /**
     * Holds the context passed most recently to nearly any builder here, so show_dialog and the
     * resource lookups act on whatever context was last given; it stays null until the first such
     * call.
     */
    private static Context mContext = null;
    /**
     * The single listener instance is kept so the handler can reattach it as the click listener
     * after a touch ends.
     */
    private static ViewUtils floatWindowsImgListener = null;
    private static WindowManager float_window_manager = null;
    private static FrameLayout float_frameLayout = null;
    /**
     * The x and y offsets in these window parameters are what a drag changes; with LEFT|TOP
     * gravity they count from the screen's top-left.
     */
    private static WindowManager.LayoutParams float_params = null;
    private static ImageView floatWindowsImg = null;
    private static ImageView floatWindowsTipImg = null;

    /**
     * Last raw touch position of the current drag, set on down and move and reset to 0 on up.
     */
    private static float x = 0;
    private static float y = 0;
    /**
     * Gate read by showFloatWindows: closing sets it false and only the SHOW_FLOAT_WINDOW message
     * sets it true again.
     */
    private static boolean canShowFloat = true;

    /**
     * These four fields are filled by both post_show_dialog variants and read by the handler only
     * when the message arrives, so the most recent post of either kind decides the content.
     */
    private static String dialog_title = "";
    private static String dialog_msg = "";
    private static String[] dialog_btns = new String[0];
    private static DialogInterface.OnClickListener[] dialog_btn_listeners = new DialogInterface.OnClickListener[0];
    /**
     * Last dialog created by either show_dialog; SHOW_DIALOG_USE_OLD dismisses it before showing
     * the next one.
     */
    public static AlertDialog old_dialog = null;

    /**
     * The handler's switch tells work kinds apart by these values, and removeMessages cancels by
     * them, so each must stay distinct.
     */
    private static final int SET_FLOATWINDOWIMG_LISTENER = 0; // 设置给悬浮窗一个点击事件
    private static final int SHOW_FLOAT_WINDOW = 1; // 显示悬浮窗的handler消息值
    private static final int HIDE_FLOAT_WINDOW_TIP = 2; // 隐藏悬浮窗提示
    private static final int EXIT_DIALOG_SHOW_FALSE = 3; // 将退出对话框显示状态标志重新设为false
    private static final int SHOW_DIALOG = 4; // 显示对话框的handler消息值
    private static final int SHOW_DIALOG_USE_OLD = 5; // 显示对话框的handler消息值
    private static final int UPDATE_PROGRESS_BAR = 6; // 更新Progress Bar

    /**
     * 判断activity现在是横屏还是竖屏
     *
     * @param activity
     * @return true 表示横屏  false表示竖屏
     */
    public static boolean get_orientation_is_land(Activity activity) {
        // A null activity counts as portrait.
        if (activity == null) {
            return false;
        }
        Configuration cf = activity.getResources().getConfiguration(); // 获取设置的配置信息
        int ori = cf.orientation; // 获取屏幕方向
        // Only ORIENTATION_LANDSCAPE gives true; portrait and undefined both give false.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            return true;
        }
        return false;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that initializes this class, so
     * every posted show, hide and update runs on that thread; it must therefore be loaded on the
     * UI thread.
     */
    private static Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
            case SET_FLOATWINDOWIMG_LISTENER:
                // Puts back the click listener that ACTION_UP took away.
                floatWindowsImg.setOnClickListener(floatWindowsImgListener);
                break;

            case SHOW_FLOAT_WINDOW: // 显示悬浮窗
                // The only place that reopens the gate closed by closeFloatWindows, so a window
                // closed by a tap comes back only through this message.
                canShowFloat = true;
                showFloatWindows();
                break;

            case HIDE_FLOAT_WINDOW_TIP: // 延时隐藏悬浮窗帮助tip图片
                hideFloatWindowTip();
                break;

            case EXIT_DIALOG_SHOW_FALSE: // 将退出对话框显示状态重新设为false
                exit_dialog_show = false;
                break;

            case SHOW_DIALOG: // 显示对话框
                show_dialog(dialog_title, dialog_msg, dialog_btns,
                        dialog_btn_listeners);
                break;

            case SHOW_DIALOG_USE_OLD: // 显示对话框
                show_dialog(old_dialog, dialog_title, dialog_msg, dialog_btns,
                        dialog_btn_listeners);
                break;

            case UPDATE_PROGRESS_BAR: // 更新Progress Bar
                update_progress_bar_progress();
                // 进度条已关闭时不再继续发送更新消息
                if (progressBar != null) {
                    // update_progress_bar_progress sets progressBar to null once time is up, so
                    // this check ends the half-second loop.
                    post_update_progress_bar_progress(500);
                }
                break;

            default:
                break;
            }
        }
    };

    /**
     * 初始化悬浮窗：应用图标加上旁边的帮助tip图片，由主线程的handler显示出来
     */
    public static void floatWindowsInit(Context context) {
        // Every call builds a fresh listener, window parameters and views, then queues
        // SHOW_FLOAT_WINDOW to attach them.
        mContext = context;
        floatWindowsImgListener = new ViewUtils();
        float_window_manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // FLAG_NOT_FOCUSABLE lets key input go to the window below, so the icon does not take
        // focus from the activity.
        float_params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // LEFT|TOP makes float_params.x and y plain offsets from the top-left, which onTouch adds
        // drag distances to.
        float_params.gravity = Gravity.LEFT | Gravity.TOP;

        Drawable tip = null;
        // The stream is closed by try-with-resources; if the asset is missing or fails to decode,
        // tip stays null and the tip view shows nothing.
        try (InputStream open = context.getAssets().open("float_window_tip.png")) {
            tip = getImageDrawable(open);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gravity 888 means none is set, and new int[4] gives zero margins.
        float_frameLayout = getFrameLayout(context, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 888, new int[4], Color.TRANSPARENT, null);
        floatWindowsImg = getImageView(context, getIcon(context), 48, 48,
                Gravity.LEFT | Gravity.TOP, new int[4], null);
        // The tip is 96 by 48 dp with a 48 dp left margin, so it sits just right of the 48 dp icon
        // in the same frame.
        floatWindowsTipImg = getImageView(context, tip, 96, 48,
                Gravity.LEFT | Gravity.TOP, new int[] { 48, 0, 0, 0 }, null);
        float_frameLayout.addView(floatWindowsImg);
        float_frameLayout.addView(floatWindowsTipImg);

        // Touch and click go to the same instance; the touch handler switches the click listener
        // off and on to tell a tap from a drag.
        floatWindowsImg.setOnTouchListener(floatWindowsImgListener);
        floatWindowsImg.setOnClickListener(floatWindowsImgListener);
        // Showing through the handler also sets canShowFloat to true, so calling init again
        // reopens a window closed earlier.
        mHandler.sendEmptyMessage(SHOW_FLOAT_WINDOW);
    }

    /**
     * 关闭悬浮窗，之后只有SHOW_FLOAT_WINDOW消息能让它再显示
     */
    public static void closeFloatWindows() {
        // getParent() is null when the frame is not in the window manager, so removal is only
        // tried while it is shown; the gate is closed in either case.
        if (float_frameLayout != null && float_frameLayout.getParent() != null) {
            float_window_manager.removeView(float_frameLayout);
        }
        canShowFloat = false;
    }

    public static void closeFloatWindowsWithLog(String str) {
        Log.d(TAG, str);
        closeFloatWindows();
    }

    public static void test() {
    }

    /**
     * A direct call after closeFloatWindows does nothing, because canShowFloat stays false until
     * SHOW_FLOAT_WINDOW arrives.
     */
    public static void showFloatWindows() {
        // 悬浮窗已经显示时不再重复添加
        if (canShowFloat && float_frameLayout != null && float_frameLayout.getParent() == null) {
            float_window_manager.addView(float_frameLayout, float_params);
            floatWindowsTipImg.setVisibility(View.VISIBLE);
            // Each show makes the tip visible again and hides it 3000 ms later through
            // HIDE_FLOAT_WINDOW_TIP.
            mHandler.sendEmptyMessageDelayed(HIDE_FLOAT_WINDOW_TIP, 3000);
        }
    }

    private static void hideFloatWindowTip() {
        floatWindowsTipImg.setVisibility(View.GONE);
    }

    /**
     * 点击悬浮窗图片时关闭悬浮窗
     */
    public static void floatWindowsImg_Click() {
        // A tap closes the window and sets the gate false; only a later SHOW_FLOAT_WINDOW, as
        // floatWindowsInit sends, brings it back.
        closeFloatWindows();
    }

    @Override
    public void onClick(View view) {
        floatWindowsImg_Click();
    }

    /**
     * Time of the last ACTION_DOWN, which ACTION_UP compares against to tell a quick tap from a
     * long press or drag.
     */
    long oldTime = System.currentTimeMillis();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false lets the view's own touch handling run after this, and that handling is
        // what turns a finished press into a click.
        boolean ret = false; // 不响应OnTouch事件

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            x = event.getRawX();
            y = event.getRawY();
            oldTime = System.currentTimeMillis();
            break;

        case MotionEvent.ACTION_MOVE: // Move
            // Adds the distance moved since the last event: a finger moving from raw x 100 to 130
            // shifts the window 30 px right, and x then becomes 130 for the next move.
            float_params.x += (event.getRawX() - x);
            float_params.y += (event.getRawY() - y);
            // Applies the new offsets to the attached frame.
            float_window_manager.updateViewLayout(float_frameLayout, float_params);

            x = event.getRawX();
            y = event.getRawY();
            break;

        case MotionEvent.ACTION_UP: // Up
            // Removing the listener before the view's own up handling means the click that
            // handling produces finds no listener unless the handler has put one back by then.
            floatWindowsImg.setOnClickListener(null);

            // A press under 140 ms gets its listener back through a message queued now, ahead of
            // the click, so a tap still closes the window; a longer press or drag waits 500 ms, so
            // its click finds none and the window stays.
            if (System.currentTimeMillis() - oldTime < 140) {
                mHandler.sendEmptyMessage(SET_FLOATWINDOWIMG_LISTENER);
            } else {
                mHandler.sendEmptyMessageDelayed(SET_FLOATWINDOWIMG_LISTENER,
                        500);
            }

            // Resets the position so a stale value is not used before the next ACTION_DOWN.
            x = 0;
            y = 0;
            break;
        }

        return ret;
    }

    /**
     * Only sets mContext, for callers that need show_dialog or the resource lookups before any
     * builder has run.
     */
    public static void init(Context context) {
        mContext = context;
    }

    /**
     * 获取图片的drawable对象
     *
     * @param imgInputStream 图片文件的输入流
     * @return 图片的Drawable对象
     */
    public static Drawable getImageDrawable(InputStream imgInputStream) {
        // The source name is null; the call returns null when the stream cannot be decoded.
        return Drawable.createFromStream(imgInputStream, null);
    }

    /**
     * Only direct children are hidden; INVISIBLE keeps their layout space, unlike GONE.
     */
    public static void hideChildView(ViewGroup viewGroup) {
        int num = viewGroup.getChildCount();
        for (int i = 0; i < num; i++) {
            viewGroup.getChildAt(i).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only direct children are changed; their own descendants keep their clickable state.
     */
    public static void setChildViewCanNotClick(ViewGroup viewGroup) {
        int num = viewGroup.getChildCount();
        for (int i = 0; i < num; i++) {
            viewGroup.getChildAt(i).setClickable(false);
        }
    }

    /**
     * Decodes the stream and passes the drawable on; this overload leaves closing the stream to
     * the caller.
     */
    public static ImageView getImageView(Context context,
            InputStream imgInputStream, int width, int height, int position,
            int margins[], Object parentLayoutType) {
        mContext = context;
        return getImageView(context, getImageDrawable(imgInputStream), width,
                height, position, margins, parentLayoutType);
    }

    /**
     * Adds 0.5 before truncating to round positive values: at density 2.0, 48 dp gives 96.5 and
     * then 96 px; at density 1.5, 15 dp gives 23.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounded as dip2px rounds, so the two invert each other. At density 2.0, 100 px gives 50 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 显示一个图片，因为使用了setScaleType(ImageView.ScaleType.FIT_XY);，所以可以解决有白边的问题 宽高填-1表示充满屏幕，除WRAP_CONTENT以外
     * 的值，都会转换成dip
     *
     * @param activity 为了让图片可以捆绑到activity上
     * @param img_name 图片的名字
     * @param height   显示成的高度
     * @param position 显示的位置 Gravity.TOP ~ Gravity.RIGHT九宫格
     */
    public static ImageView show_top_or_bottom_img(final Activity activity,
            String img_name, int height, int position) {
        // MATCH_PARENT is -1 and skips the dp conversion, so the image spans the full width with
        // height in dp, zero margins, FrameLayout parameters and no tap-to-hide.
        return show_img(activity, img_name, ViewGroup.LayoutParams.MATCH_PARENT,
                height, position, new int[] { 0, 0, 0, 0 }, null, false);
    }

    /**
     * 显示一个图片，因为使用了setScaleType(ImageView.ScaleType.FIT_XY);，所以可以解决有白边的问题 宽高填-1表示充满屏幕，除WRAP_CONTENT以外
     * 的值，都会转换成dip
     *
     * @param activity 为了让图片可以捆绑到activity上
     * @param img_name 图片的名字
     * @param width    显示的宽度
     * @param position 显示的位置 Gravity.TOP ~ Gravity.RIGHT九宫格
     */
    public static ImageView show_left_or_right_img(final Activity activity,
            String img_name, int width, int position) {
        // Same as the top/bottom variant with the axes swapped: width in dp, full height.
        return show_img(activity, img_name, width,
                ViewGroup.LayoutParams.MATCH_PARENT, position, new int[] { 0, 0, 0, 0 }, null, false);
    }

    /**
     * 显示一个图片，因为使用了setScaleType(ImageView.ScaleType.FIT_XY);，所以可以解决有白边的问题 宽高填-1表示充满屏幕，除WRAP_CONTENT以外
     * 的值，都会转换成dip
     *
     * @param activity 为了让图片可以捆绑到activity上
     * @param img_name 图片的名字
     * @param width    显示的宽度
     * @param height   显示成的高度
     * @param position 显示的位置 Gravity.TOP ~ Gravity.RIGHT九宫格
     */
    public static ImageView show_img(final Activity activity, String img_name,
            int width, int height, int position, int[] margins,
            Object parentLayoutType, boolean need_click_hide) {
        // Reads the asset, wraps it in an ImageView and adds it on top of the activity's decor
        // view.
        mContext = activity;

        ImageView imageView = null;
        // img_name is a path inside the app's assets; the stream is closed once the drawable has
        // been made.
        try (InputStream open = activity.getAssets().open(img_name)) {
            imageView = getImageView(activity, open, width, height, position,
                    margins, parentLayoutType);
            ViewGroup decorView = (ViewGroup) activity.getWindow()
                    .getDecorView();
            // The decor view is a FrameLayout, so the FrameLayout parameters made with a null
            // parentLayoutType, gravity included, take effect here.
            decorView.addView(imageView);

            // When asked, a tap on the image takes it off the decor view again.
            if (need_click_hide) {
                final ImageView finalImageView = imageView;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewGroup decorView = (ViewGroup) activity.getWindow()
                                .getDecorView();
                        decorView.removeView(finalImageView);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The method never returns null: on any failure the caller gets an empty ImageView that is
        // not attached anywhere.
        if (imageView == null) {
            imageView = new ImageView(activity);
        }

        return imageView;
    }

    /**
     * 获取一个图片
     *
     * @param context          上下文
     * @param imgDrawable      图片的Drawable对象
     * @param width            图像占的宽度，以dip为单位，-1表示充满，因为使用了
     *                         setScaleType(ImageView.ScaleType.FIT_XY); ，所以可以解决有白边的问题
     * @param height           图像占的高度，以dip为单位，-1表示充满，因为使用了
     *                         setScaleType(ImageView.ScaleType.FIT_XY); ，所以可以解决有白边的问题
     * @param position         图片显示的位置，888表示不设置
     * @param margins          图像的边距，以dip为单位，左 上 右 下
     * @param parentLayoutType 父布局的类型，FrameLayout null 、LinearLayout
     *                         非null
     * @return
     */
    public static ImageView getImageView(Context context, Drawable imgDrawable,
            int width, int height, int position, int[] margins,
            Object parentLayoutType) {
        // Makes the ImageView, changes dp to px, and picks FrameLayout or LinearLayout parameters
        // by whether parentLayoutType is null.
        mContext = context;

        ImageView imageView = new ImageView(mContext); // 创建一个图片对象
        // Converts the caller's array in place, so the same array passed twice is scaled twice; at
        // density 2.0, {48,0,0,0} becomes {96,0,0,0}.
        margins = dimensionDip2Pix(mContext, margins); // 数据单位换算转换

        // 设置图片的属性
        imageView.setImageDrawable(imgDrawable); // 设置图片资源
        // 如果设置为-1，表示充满屏幕
        if (width > 0) {
            // Only positive sizes are dp; MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass through as
            // layout constants. At density 3.0, 48 becomes 144 px.
            width = dip2px(mContext, width);
        }
        if (height > 0) {
            height = dip2px(mContext, height);
        }
        // FIT_XY stretches the drawable to the view's bounds without keeping its aspect ratio, so
        // a view that fills an axis has no empty border.
        if (width == ViewGroup.LayoutParams.MATCH_PARENT
                || height == ViewGroup.LayoutParams.MATCH_PARENT) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        // 设置图片的位置
        if (parentLayoutType == null) {
            // FrameLayout 的情形
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    width, height);
            // 888 is the "no gravity" sentinel; any other value, including 0, is set as the
            // gravity.
            if (position != 888) {
                layoutParams.gravity = position;
            }
            // left top right bottom
            layoutParams.setMargins(margins[0], margins[1], margins[2],
                    margins[3]);
            // Transparent background so only the drawable shows over what lies beneath.
            imageView.setBackgroundColor(Color.TRANSPARENT);
            imageView.setLayoutParams(layoutParams);
        } else {
            // LinearLayout 的情形
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    width, height);
            if (position != 888) {
                layoutParams.gravity = position;
            }
            // left top right bottom
            layoutParams.setMargins(margins[0], margins[1], margins[2],
                    margins[3]);
            imageView.setBackgroundColor(Color.TRANSPARENT);
            imageView.setLayoutParams(layoutParams);
        }

        return imageView;
    }

    /**
     * 给view画圆角背景
     *
     * @param view 要画圆角的view
     * @param radius 圆角的大小
     * @param backgroundColor 圆角的颜色
     * @param needCorner 是否需要哪一个角，依次为左上、右上、右下、左下四个角
     */
    public static void drawCornerView(View view, int radius,
            int backgroundColor, boolean []needCorner){
        // With a border width of 0, the outer and inner radii both equal radius and the inset
        // rectangle is all zeros.
        int boardWidth = 0;

        float [] outerRadii = new float[8];
        float [] innerRadii = new float[8];

        // The radii arrays hold an x,y pair per corner, so i/2 picks the corner and needCorner
        // must have four entries; {true,true,false,false} gives {r,r,r,r,0,0,0,0}, rounding only
        // the top two corners.
        for (int i=0; i<outerRadii.length; i++) {
            if (needCorner[i/2]){
                outerRadii[i] = radius+boardWidth;
                innerRadii[i] = radius;
            }
        }

        RectF inset = new RectF(boardWidth, boardWidth, boardWidth, boardWidth);
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(
                outerRadii, inset, innerRadii));

        // The fill color goes on the shape's paint; the drawable has no other color.
        drawable.getPaint().setColor(backgroundColor);
        // View.setBackground exists from API 16; older versions take the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 获取一个文本框
     *
     * @param context    上下文
     * @param text       显示的文本内容
     * @param textColor  文本颜色，-1时为默认颜色
     * @param textSize   文本大小，单位为sp
     * @param gravity    文本显示位置
     * @return 返回文本框
     */
    public static TextView getTextView(Context context, String text, int textColor,
            int textSize, int gravity) {
        // Passes 1 as parentLayoutType, so this short form always builds LinearLayout parameters,
        // wraps its content and has zero margins.
        mContext = context;
        return getTextView(context, text, textColor, textSize, gravity,
                new int[4], 1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 获取一个文本框
     *
     * @param context          上下文
     * @param text             显示的文本内容
     * @param textColor        文本颜色，-1时为默认颜色
     * @param textSize         文本大小，单位为sp
     * @param gravity          文本显示位置
     * @param margins          文本框的边距，以dip为单位，左 上 右 下
     * @param parentLayoutType 父布局的类型，FrameLayout null 、LinearLayout
     *                         非null
     * @param width            文本框的宽度
     * @param height           文本框的高度
     * @return 返回文本框
     */
    public static TextView getTextView(Context context, String text, int textColor,
            int textSize, int gravity, int[] margins, Object parentLayoutType,
            int width, int height) {
        mContext = context;
        // The margins array is converted in place, as in getImageView.
        margins = dimensionDip2Pix(context, margins); // 数据单位换算转换

        TextView textView = new TextView(mContext); // 创建一个文本对象
        textView.setText(text); // 显示的文本内容
        // -1 is also the int value of opaque white, so passing white leaves the default text
        // color.
        if (textColor != -1) {
            textView.setTextColor(textColor); // 设置文本颜色
        }
        // setTextSize with a plain number treats it as sp.
        textView.setTextSize(textSize); // 设置文本大小
        textView.setGravity(gravity); // 设置文本显示位置

        // 如果设置为-1，表示充满屏幕
        if (width > 0) {
            // As for images, -1 and -2 are kept as layout constants and only positive sizes are
            // scaled.
            width = dip2px(mContext, width);
        }
        if (height > 0) {
            height = dip2px(mContext, height);
        }

        // 文本显示时使用哪个布局
        if (parentLayoutType == null) {
            // FrameLayout 的情形
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    width, height);
            // left top right bottom
            layoutParams.setMargins(margins[0], margins[1], margins[2],
                    margins[3]);
            textView.setLayoutParams(layoutParams);
        } else {
            // LinearLayout 的情形
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    width, height);
            // left top right bottom
            layoutParams.setMargins(margins[0], margins[1], margins[2],
                    margins[3]);
            textView.setLayoutParams(layoutParams);
        }

        return textView;
    }

    /**
     * Width and height go through dip2px with no check for layout constants, so only real dp sizes
     * give the intended pixels; Button.setBackground exists from API 16.
     */
    public static Button getButton(Context context, String btText, int width,
            int height, Drawable background,
            int textColor) {
        mContext = context;
        Button button = new Button(mContext);
        button.setText(btText);
        button.setWidth(dip2px(mContext, width));
        button.setHeight(dip2px(mContext, height));
        button.setTextColor(textColor);
        button.setBackground(background);

        return button;
    }

    /**
     * 计算屏幕的宽度（取屏幕宽高中较小的值）
     *
     * @return 返回宽度整数值
     */
    public static int getPhoneWidth(Context context) {
        // Returns the shorter side so the result does not change with rotation: 1080 by 2340 and
        // 2340 by 1080 both give 1080.
        mContext = context;
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int phone_width = dm.widthPixels;
        int phone_height = dm.heightPixels;
        if (phone_height < phone_width) {
            phone_width = phone_height;
        }

        return phone_width;
    }

    /**
     * 获取程序的图标logo
     *
     * @param context
     * @return
     */
    public static Drawable getIcon(Context context) {
        mContext = context;
        // Loads the app's icon from its ApplicationInfo through the package manager.
        return mContext.getApplicationInfo().loadIcon(mContext
                .getPackageManager());
    }

    /**
     * 获取一个FrameLayout
     *
     * @param context           上下文
     * @param width             占的宽度，以dip为单位，-1表示充满
     * @param height            占的高度，以dip为单位，-1表示充满
     * @param gravity           显示的位置，888表示不设置
     * @param margins           边距，以dip为单位，左 上 右 下
     * @param backgroundColor   背景颜色
     * @param parentLayoutType  父布局的类型，FrameLayout null 、LinearLayout
     *                      非null
     * @return 一个FrameLayout
     * */
    public static FrameLayout getFrameLayout(Context context, int width,
            int height, int gravity, int[] margins, int backgroundColor,
            Object parentLayoutType) {
        // Builds the layout the same way getImageView does, with the same 888 and -1/-2 rules, and
        // sets the background color last.
        mContext = context;
        margins = dimensionDip2Pix(context, margins); // 数据单位换算转换

        FrameLayout frameLayout = new FrameLayout(mContext);

        // 如果设置为-1，表示充满屏幕
        if (width > 0) {
            width = dip2px(mContext, width);
        }
        if (height > 0) {
            height = dip2px(mContext, height);
        }

        // 设置布局的位置
        if (parentLayoutType == null) {
            // FrameLayout 的情形
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    width, height);
            if (gravity != 888) {
                layoutParams.gravity = gravity;
            }
            // left top right bottom
            layoutParams.setMargins(margins[0], margins[1], margins[2],
                    margins[3]);
            frameLayout.setLayoutParams(layoutParams);
        } else {
            // LinearLayout 的情形
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    width, height);
            if (gravity != 888) {
                layoutParams.gravity = gravity;
            }
            // left top right bottom
            layoutParams.setMargins(margins[0], margins[1], margins[2],
                    margins[3]);
            frameLayout.setLayoutParams(layoutParams);
        }

        // 设置背景颜色
        frameLayout.setBackgroundColor(backgroundColor);

        return frameLayout;
    }

    /**
     * 数据单位换算转换，把边距dip转换为pix
     *
     * @param context   上下文
     * @param dimension 原始尺寸
     * @return 返回转换为pix之后的数据
     */
    private static int[] dimensionDip2Pix(Context context, int[] dimension) {
        // Overwrites each entry of the given array and returns that same array; an empty array
        // comes back unchanged.
        mContext = context;
        for (int i = 0; i < dimension.length; i++) {
            dimension[i] = dip2px(mContext, dimension[i]);
        }

        return dimension;
    }

    public static void full_screen(Activity activity) {
        // Hides the status and navigation bars and lays content out behind them; IMMERSIVE_STICKY
        // lets a swipe show the bars for a while without clearing these flags.
        int init_visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        activity.getWindow().getDecorView()
                .setSystemUiVisibility(init_visibility);

        // Display cutout modes exist from API 28, so older versions only get the flags above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //延伸显示区域到耳朵区
            //获取当前的activity的屏幕朝向（横屏，还是竖屏）
            boolean isLand = ViewUtils.get_orientation_is_land(activity);
            if (isLand) {
                // In landscape, content may extend into a cutout on the short edges; in portrait
                // it is kept out of the cutout.
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            } else {
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            }
        }
    }

    /**
     * Filled by listThisActivityViews and read by fix_can_not_see_ad right after.
     */
    private static ArrayList<SurfaceView> surfaceViews = null;

    /**
     * 遍历所有的View,收集其中的SurfaceView
     *
     * @param viewGroup 容器
     */
    private static void listThisActivityViews(ViewGroup viewGroup) {
        // The list is static and only created here; fix_can_not_see_ad empties it before each walk.
        if (surfaceViews == null) {
            surfaceViews = new ArrayList<SurfaceView>();
        }

        // Walks depth-first, going into each child ViewGroup, so SurfaceViews at any depth are
        // found.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childView = viewGroup.getChildAt(i);
            if (childView instanceof ViewGroup) {
                listThisActivityViews((ViewGroup) childView);
            } else if (childView instanceof SurfaceView) {
                surfaceViews.add((SurfaceView) childView);
            }
        }
    }

    /**
     * 把所有SurfaceView提升到顶层显示, 解决广告不可见问题
     *
     * @param viewGroup 容器
     */
    public static void fix_can_not_see_ad(ViewGroup viewGroup) {
        try {
            // Clearing the list makes the walk start from an empty list, so views from an earlier
            // call are not raised again.
            surfaceViews = null;
            listThisActivityViews(viewGroup);
            for (int i = 0; i < surfaceViews.size(); i++) {
                // setZOrderMediaOverlay(true) places each surface above other surface views in the
                // window while still below the window's ordinary views.
                surfaceViews.get(i).setZOrderMediaOverlay(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Builds a fixed two-button dialog through show_dialog, which uses mContext rather than this
     * activity; the first button has no listener and only closes, the second calls
     * ApkUtils.goto_time_setting_page with the activity.
     */
    public static void show_tips_for_spider_main(final Activity activity) {
        show_dialog("星河温馨提示",
                "请按照游戏评论区第一条的教程，将手机系统时间修改为2022年2月21日，才能进入游戏",
                new String[] { "明白", "修改时间" }, new DialogInterface.OnClickListener[] { null,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface,
                                    int i) {
                                ApkUtils.goto_time_setting_page(activity);
                            }
                        } });
    }

    /**
     * 输入对话框
     *
     * @param mActivity        上下文
     * @param titleStr         对话框的标题
     * @param editTextTipTxt   EditText的提示
     * @param negativeBtTxt    对话框左边按钮的文本
     * @param positiveBtTxt    对话框右边按钮的文本
     * @param supplyTxt　       对method参数的补充
     * @param invokeCls        调用的类的对象
     * @param invokeMethod     调用的方法的对象
     * @param args             传入到方法的参数对象
     * @return 对话框的Builder，由调用者显示
     */
    public static AlertDialog.Builder getEditDialog(
            final Context mActivity, String titleStr,
            String editTextTipTxt, String negativeBtTxt, String positiveBtTxt,
            final String supplyTxt, final Class invokeCls,
            final Method invokeMethod, final ArrayList<Object> args) {
        // The EditText is captured by the positive-button listener, which reads its text when the
        // button is pressed.
        final EditText editText = new EditText(mActivity);
        editText.setHint(editTextTipTxt);

        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        dialog.setTitle(titleStr);
        dialog.setView(editText);
        // A null listener makes the negative button just close the dialog.
        dialog.setNegativeButton(negativeBtTxt, null);
        dialog.setPositiveButton(positiveBtTxt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface _dialog, int which) {
                // 输入的文本加上补充内容，作为方法的最后一个参数
                args.add(editText.getText().toString() + supplyTxt);
                try {
                    // The text is appended to the caller's list, which grows by one each time the
                    // button is pressed, and the list becomes the argument array in order;
                    // invokeCls is the receiver, which a static method ignores. Any failure,
                    // including one thrown inside the method, is only printed.
                    invokeMethod.invoke(invokeCls, args.toArray());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Only the builder is returned; the caller creates and shows the dialog.
        return dialog;
    }

    /**
     * Set when an exit dialog opens and cleared by EXIT_DIALOG_SHOW_FALSE 2000 ms later.
     */
    private static boolean exit_dialog_show = false;  // 是否有退出对话框出来

    /**
     * 显示退出对话框
     *
     * @param context　上下文
     */
    public static void show_exit_dialog(final Context context) {
        // A second call within 2000 ms of the last shown dialog returns at once, so repeated back
        // presses do not stack dialogs.
        if (exit_dialog_show) {
            return;
        }

        exit_dialog_show = true;  // 表示有对话框出来了

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("退出");
        dialog.setMessage("确定要退出么?");
        dialog.setNegativeButton("否", null);
        // The context is cast to Activity when "是" is tapped, so a non-Activity context fails at
        // that moment, not when the dialog is shown.
        dialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface _dialog, int which) {
                ((Activity) context).finish();
            }
        });
        dialog.create().show();

        // The flag is cleared after 2000 ms whether or not the dialog is still open, so a call
        // after that can open a second one.
        mHandler.sendEmptyMessageDelayed(EXIT_DIALOG_SHOW_FALSE, 2000);   // 把退出对话框的显示状态设为false，可以继续显示对话框
    }

    /**
     * 通过handler延时显示对话框
     *
     * @param title          标题
     * @param content        内容
     * @param btn_txts       按钮名字
     * @param btn_listeners  按钮的监听器
     * @param delay_time     延时显示
     */
    public static void post_show_dialog(String title, String content,
            String[] btn_txts, DialogInterface.OnClickListener[] btn_listeners, long delay_time) {
        // The arguments are stored, not passed in the message, so the handler shows whatever the
        // latest post of either kind left here.
        dialog_title = title;
        dialog_msg = content;
        dialog_btns = btn_txts;
        dialog_btn_listeners = btn_listeners;

        // Cancelling the pending message first means only the last call shows: two calls 1000 ms
        // apart, each with a 3000 ms delay, give one dialog, 4000 ms after the first call.
        mHandler.removeMessages(SHOW_DIALOG);
        mHandler.sendEmptyMessageDelayed(SHOW_DIALOG, delay_time);
    }

    /**
     * 替换旧对话框
     *
     * @param title          标题
     * @param content        内容
     * @param btn_txts       按钮名字
     * @param btn_listeners  按钮的监听器
     * @param delay_time     延时显示
     */
    public static void post_show_dialog_use_old(String title, String content,
            String[] btn_txts, DialogInterface.OnClickListener[] btn_listeners, long delay_time) {
        dialog_title = title;
        dialog_msg = content;
        dialog_btns = btn_txts;
        dialog_btn_listeners = btn_listeners;

        // When this message arrives, the handler passes old_dialog as it is then, so it dismisses
        // whichever dialog was shown last.
        mHandler.removeMessages(SHOW_DIALOG_USE_OLD);
        mHandler.sendEmptyMessageDelayed(SHOW_DIALOG_USE_OLD, delay_time);
    }

    /**
     * 替换旧对话框
     *
     * @param oldDialog     旧对话框的引用
     * @param title         标题
     * @param content       内容
     * @param btn_txts      按钮名字
     * @param btn_listeners 按钮的监听器
     */
    public static void show_dialog(AlertDialog oldDialog, String title,
            String content, String[] btn_txts, DialogInterface.OnClickListener[] btn_listeners) {
        // Dismisses the given dialog, then builds a new one on mContext with the same button rules
        // as the other overload.
        try {
            // The old dialog, if there is one, is dismissed before the new one is built.
            if (oldDialog != null) {
                oldDialog.dismiss();
            }

            AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
            dialog.setTitle(title);
            dialog.setMessage(content);
            dialog.setCancelable(false);   // 设置点击后退键不能返回

            // The first text becomes the positive button and the second the negative one; further
            // entries are ignored. btn_listeners needs an entry for each text used, and a null
            // entry just closes the dialog.
            if (btn_txts.length > 0) {
                dialog.setPositiveButton(btn_txts[0], btn_listeners[0]);
            }
            if (btn_txts.length > 1) {
                dialog.setNegativeButton(btn_txts[1], btn_listeners[1]);
            }
            // Keeps the new dialog so the next SHOW_DIALOG_USE_OLD can dismiss it.
            old_dialog = dialog.create();
            // Any exception here, such as a window that is gone or a listener array that is too
            // short, is swallowed, and nothing is shown.
            old_dialog.show();
        } catch (Exception ex) {
        }

    }

    /**
     * 显示一个弹窗，但是不能直接在非主线程调用，需要通过handler机制.
     *
     * @param title         标题
     * @param content       内容
     * @param btn_txts      按钮名字
     * @param btn_listeners 按钮的监听器
     */
    public static void show_dialog(String title, String content,
            String[] btn_txts, DialogInterface.OnClickListener[] btn_listeners) {
        // Unlike the overload above, this does not dismiss the old dialog; it stays open while
        // old_dialog is set to the new one.
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
            dialog.setTitle(title);
            dialog.setMessage(content);
            dialog.setCancelable(false);   // 设置点击后退键不能返回

            if (btn_txts.length > 0) {
                dialog.setPositiveButton(btn_txts[0], btn_listeners[0]);
            }
            if (btn_txts.length > 1) {
                dialog.setNegativeButton(btn_txts[1], btn_listeners[1]);
            }
            old_dialog = dialog.create();
            old_dialog.show();
        } catch (Exception ex) {
        }
    }

    /**
     * 显示只显示一次的弹窗，比如第一次显示某个弹窗
     *
     * @param title         标题
     * @param content       内容
     * @param btn_txts      按钮名字
     * @param btn_listeners 按钮的监听器
     * @param key           存储的key
     */
    public static void show_dialog_once(String title, String content,
            String[] btn_txts, DialogInterface.OnClickListener[] btn_listeners, String key) {
        // Reads a per-key flag from the "utils_config" store using mContext, which must already be
        // set.
        boolean has_show = PreferenceUtils.getBoolean(mContext, key, false,
                "utils_config");

        if (!has_show) {
            show_dialog(title, content, btn_txts, btn_listeners);
        }
        // The flag is written as true on every call, shown or not, so the dialog appears only
        // while getBoolean still returns false for this key.
        PreferenceUtils.setBoolean(mContext, key, true, "utils_config");
    }

    /**
     * 显示一个进度对话框，然后自动消失
     *
     * @param activity                   上下文
     * @param tip_txt                    对话框显示的文本提示
     * @param hide_time                  对话框停留多长时间后自动消失
     * @param need_show_black_background 是否先显示一张黑底的图片
     */
    public static void show_progress_dialog_and_hide(final Activity activity,
            String tip_txt, long hide_time, boolean need_show_black_background) {
        // 先显示一张黑底的图片
        ImageView img_view = null;
        // The optional black overlay comes from the "black_img.png" asset and fills the decor
        // view, under the dialog.
        if (need_show_black_background) {
            img_view = show_img(activity, "black_img.png",
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER, new int[] { 0, 0, 0, 0 }, null,
                    false);
        }
        final ImageView finalImg_view = img_view;

        // A spinner-style dialog with only a message and no buttons; the delayed task below closes
        // it.
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(tip_txt);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.create();
        progressDialog.show();

        // After hide_time ms, dismisses the dialog and takes the overlay, if any, off the same
        // activity's decor view.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                progressDialog.dismiss();
                if (finalImg_view != null) {
                    ViewGroup decorView = (ViewGroup) activity.getWindow()
                            .getDecorView();
                    decorView.removeView(finalImg_view);
                }
            }
        }, hide_time);
    }

    /**
     * 获取屏幕的宽或者高
     *
     * @param context
     * @param is_width
     *            true 获取屏幕宽度,false获取屏幕高度
     */
    public static int get_phone_width_or_height(Context context, boolean is_width) {
        // Gives the sizes for the current rotation and logs both, unlike getPhoneWidth, which
        // always returns the shorter side.
        mContext = context;
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int phone_width = dm.widthPixels;
        int phone_height = dm.heightPixels;
        Log.d(TAG, "phone_width : " + phone_width);
        Log.d(TAG, "phone_height : " + phone_height);
        if (is_width) {
            return phone_width;
        } else {
            return phone_height;
        }
    }

    /**
     * Set on each show_progress_bar call; elapsed time since then becomes the progress value.
     */
    private static long progress_bar_start_time = 0;   // 进度条开始的时间
    /**
     * Non-null while a bar is on screen; a second show replaces it, so the update loop only tracks
     * and removes the newest bar.
     */
    private static ProgressBar progressBar = null; // 进度条

    /**
     * 显示进度Bar
     *
     * @param activity 上下文
     * @param hide_time 多少毫秒消失
     * @param gravity 停留的位置
     * @param margins 边界
     */
    public static void show_progress_bar(Activity activity, int hide_time, int gravity, int[] margins) {
        mContext = activity;
        // Each bar counts from its own show.
        progress_bar_start_time = System.currentTimeMillis();

        // The maximum is the lifetime in ms and progress is elapsed ms, so the bar fills as
        // hide_time passes.
        progressBar = new ProgressBar(activity);
        // 设置最大值
        progressBar.setMax(hide_time);
        // 设置进度值
        progressBar.setProgress(1);

        // The width is 80% of the current screen width in pixels: 1080 px gives 864 px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (ViewUtils.
            get_phone_width_or_height(mContext, true) * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = gravity;
        // Margins are converted one by one here, so the caller's array stays unchanged, unlike in
        // dimensionDip2Pix.
        layoutParams.setMargins(dip2px(mContext, margins[0]), dip2px(mContext, margins[1]), dip2px(mContext, margins[2]),
            dip2px(mContext, margins[3]));

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // Added to the decor view, so it is drawn over the activity's content, placed by gravity.
        decorView.addView(progressBar, layoutParams);

        // 发送延时更新消息
        post_update_progress_bar_progress(500);
    }

    /**
     * 延时执行更新进度条
     *
     * @param delay_time 延时更新的时间
     */
    private static void post_update_progress_bar_progress(long delay_time) {
        // Removing before sending keeps at most one update pending, even when a new bar starts
        // while an old loop is running.
        mHandler.removeMessages(UPDATE_PROGRESS_BAR);
        mHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS_BAR, delay_time);
    }

    /**
     * 更新进度条进度值
     */
    private static void update_progress_bar_progress() {
        if (progressBar != null) {
            // Progress is elapsed time cast to int; with hide_time 3000, the updates near 500,
            // 1000 … 3000 ms step the bar, and the one at or after 3000 ms removes it.
            int cur_progress = (int) (System.currentTimeMillis() - progress_bar_start_time);
            progressBar.setProgress(cur_progress);

            // 关闭进度条
            if (cur_progress >= progressBar.getMax()) {
               // Removal goes through mContext cast to Activity, meaning whatever context the
               // latest builder call set, not necessarily the activity that showed the bar.
               ViewGroup decorView = (ViewGroup) ((Activity)mContext).getWindow().getDecorView();
               decorView.removeView(progressBar);
               progressBar = null;
            }

        } else {
            // 进度条关闭后，就不再发送延时更新的消息了
            mHandler.removeMessages(UPDATE_PROGRESS_BAR);
        }
    }

    /**
     * 显示全屏的图片hide_time毫秒
     *
     * @param activity
     *            上下文
     * @param img_name
     *            图片的名字
     * @param can_click_hide
     *            true 可以被点击隐藏，false 不能被点击隐藏
     * @param hide_time
     *            显示的时间
     */
    public static void show_full_screen_img_auto_hide(final Activity activity,
            String img_name, boolean can_click_hide, long hide_time) {
        // show_img never returns null, so the delayed removal is always tried, even if a tap has
        // already hidden the image.
        final ImageView imageView = show_full_screen_img(activity, img_name,
                can_click_hide); // 显示图片

        // 延时消失
        mHandler.postDelayed(new Runnable() {
            public void run() {
                if (imageView != null) { // 移除该图片
                    ViewGroup decorView = (ViewGroup) activity.getWindow()
                            .getDecorView();
                    decorView.removeView(imageView);

                }
            }
        }, hide_time);
    }

    /**
     * 延时delay_show_time毫秒后显示全屏的图片hide_time毫秒
     *
     * @param activity
     *            上下文
     * @param img_name
     *            图片的名字
     * @param can_click_hide
     *            true 可以被点击隐藏，false 不能被点击隐藏
     * @param hide_time
     *            显示的时间
     * @param delay_show_time
     *            延时显示的时间
     */
    public static void show_full_screen_img_auto_hide_delay_time(
            final Activity activity, final String img_name,
            final boolean can_click_hide, final long hide_time,
            final long delay_show_time) {
        // Waits delay_show_time ms, then shows the image for hide_time ms, so it is off the screen
        // from delay_show_time + hide_time ms on.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                show_full_screen_img_auto_hide(activity, img_name,
                        can_click_hide, hide_time);
            }
        }, delay_show_time);
    }

    /**
     * 显示一张全屏的图片
     *
     * @param activity
     *            上下文
     * @param img_name
     *            图片的名字
     * @param can_click_hide
     *            true 可以被点击隐藏，false 不能被点击隐藏
     * @return 返回ImageView对象
     */
    public static ImageView show_full_screen_img(Activity activity,
            String img_name, boolean can_click_hide) {
        // Full-size in both axes, which also selects FIT_XY, centered with zero margins.
        return ViewUtils.show_img(activity,
                img_name,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER,
                new int[] { 0, 0, 0, 0 },
                null,
                can_click_hide);
    }

    /**
     * 获取当前的顶级view
     *
     * @param context
     * @return
     */
    public static ViewGroup get_decor_view(Context context) {
        // The context must be an Activity, or the cast throws.
        Activity activity = (Activity) context;
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    /**
     * 打开一个url
     *
     * @param context   上下文
     * @param url       url
     */
    public static void open_url(Context context, String url) {
        // Uri.parse does not validate the string; startActivity throws ActivityNotFoundException
        // when no app handles the link.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    /**
     * 获取Layout的ID
     * @param name   Layout布局的名字，比如R.layout.activity_game，name的值就为"activity_game"
     * @return 返回res下Layout的ID
     */
    public static int getLayoutResourceId(String name) {
        // mContext must already be set; getIdentifier returns 0 when no layout has that name.
        return mContext.getResources().getIdentifier(name, "layout",
                mContext.getPackageName());
    }

    /**
     * 获取View的ID
     * @param name View对应的控件名字
     * @return 获取控件名对应的View的id
     */
    public static int getIdResourceId(String name) {
        // Any exception here, including one from an unset mContext, gives 0, the same value
        // getIdentifier returns for a missing name.
        try {
            return mContext.getResources().getIdentifier(name, "id",
                    mContext.getPackageName());
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * 按资源类型和名字获取资源id
     * @param res_dir 资源的类型
     * @param name 资源的名字
     * @return 返回资源id
     */
    public static int getResourceId(String res_dir, String name) {
        // res_dir is the resource type such as "drawable" or "string"; the result is 0 when no
        // match is found.
        return mContext.getResources().getIdentifier(name, res_dir,
                mContext.getPackageName());
    }
}
