/*
 * Static helpers shared by the Robolectric tests. They drive the paused main looper, poll for work
 * that background threads finish, click views, and read text from activities and from the most
 * recent dialog. Every click idles the main looper afterwards, so callers see the UI after any
 * posted work has run.
 */
package com.Garnonex.xd.qlj;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * 测试用的小工具：推进主线程、等后台线程、点击控件、读文字和弹框
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * 让后台线程运行，同时每次把主线程的模拟时钟推进 200ms，直到条件成立
     */
    public static void waitUntil(BooleanSupplier condition) {
        // The 30-second limit is real wall-clock time, not looper time, so a condition that never
        // holds fails the test instead of hanging it.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The short real sleep gives background threads time to progress. Advancing the
                // looper by 200 ms then runs whatever they posted and any delayed main-thread
                // messages that are now due.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }

    public static String text(View view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /**
     * 列表界面扫描结束：提示文字换掉了，或者隐藏了
     */
    public static boolean scanned(Activity activity) {
        View hint = activity.findViewById(R.id.tv_hint);
        // Either case counts as finished, because a screen may hide the hint after scanning or
        // replace its text with a result message.
        return hint.getVisibility() != View.VISIBLE || !text(hint).equals(activity.getString(R.string.scanning));
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * 最近一个弹框的提示文字
     */
    public static String dialogText() {
        return text(dialog().findViewById(R.id.tv_content));
    }

    /**
     * 最近一个弹框里的广告 view，没有时为 null
     */
    public static View dialogAd() {
        ViewGroup frame = dialog().findViewById(R.id.frame_ad);
        // Only the first child is returned, and an empty frame means no ad view was attached.
        return frame.getChildCount() == 0 ? null : frame.getChildAt(0);
    }
}
