/*
 * Drives the home screen under Robolectric. Each test builds a MainActivity, runs idle() to flush
 * posted main-looper work, then acts through the shared click and dialog helpers and checks view
 * text, dialogs and started intents. A first launch shows the policy dialog, so most tests go
 * through startAgreed() to confirm it before they touch the screen.
 */
package com.Garnonex.xd.qlj.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;

import com.Garnonex.xd.qlj.R;
import com.Garnonex.xd.qlj.ui.dialog.ExitDialog;
import com.Garnonex.xd.qlj.ui.dialog.UserPolicyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static com.Garnonex.xd.qlj.TestSupport.click;
import static com.Garnonex.xd.qlj.TestSupport.dialog;
import static com.Garnonex.xd.qlj.TestSupport.dialogAd;
import static com.Garnonex.xd.qlj.TestSupport.dialogText;
import static com.Garnonex.xd.qlj.TestSupport.idle;
import static com.Garnonex.xd.qlj.TestSupport.scanned;
import static com.Garnonex.xd.qlj.TestSupport.text;
import static com.Garnonex.xd.qlj.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start and resume, and idle() then runs whatever
     * the screen posted while starting, so assertions see the settled screen.
     */
    private MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /**
     * 打开首页并同意首次启动的隐私声明
     */
    private MainActivity startAgreed() {
        MainActivity main = start();
        click(dialog(), R.id.btn_confirm);
        return main;
    }

    private static int score(Activity activity) {
        return Integer.parseInt(text(activity, R.id.tv_progress));
    }

    @Test
    public void healthScore_showsTheHintOfItsBand() {
        Set<Integer> bands = new HashSet<>();
        // The score is random, so fresh activities are started until all four hint bands have been
        // seen. The loop stops after 500 starts, and a band that never appears fails the final
        // size check instead of looping forever.
        for (int i = 0; i < 500 && bands.size() < 4; i++) {
            MainActivity main = start();
            int score = score(main);
            assertTrue("score " + score, score >= 40 && score <= 95);
            // Band edges: below 60, 60 to 69, 70 to 85, and 86 and up. For example, 69 expects
            // danger, 85 expects caton and 86 expects safe.
            int band = score < 60 ? R.string.cation_more : score < 70 ? R.string.danger : score <= 85 ? R.string.caton : R.string.safe;
            assertEquals("score " + score, main.getString(band), text(main, R.id.tv_hit));
            bands.add(band);
        }
        assertEquals(4, bands.size());
    }

    @Test
    public void firstStart_policyShowsUntilAgreed() {
        MainActivity main = start();
        Dialog policy = dialog();
        assertTrue(policy instanceof UserPolicyDialog && policy.isShowing());

        // Each policy link opens WebActivity with a title and a flg: 1 for the privacy text and 2
        // for the agreement.
        click(policy, R.id.tv_yinsi_link);
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私声明", privacy.getStringExtra("title"));
        assertEquals(1, privacy.getIntExtra("flg", 0));
        click(policy, R.id.tv_user_link);
        Intent agreement = shadowOf(main).getNextStartedActivity();
        assertEquals("用户协议", agreement.getStringExtra("title"));
        assertEquals(2, agreement.getIntExtra("flg", 0));

        click(policy, R.id.btn_confirm);
        assertFalse(policy.isShowing());
        // reset clears Robolectric's record of dialogs shown so far, so a null from dialog() after
        // the second start means that launch showed no policy dialog and the agreement was
        // remembered.
        ShadowDialog.reset();
        start();
        assertNull(dialog());
    }

    @Test
    public void firstStart_refusingThePolicyClosesTheApp() {
        MainActivity main = start();
        click(dialog(), R.id.btn_cancel);
        assertTrue(main.isFinishing());

        // Refusing is not remembered, so the next launch asks again.
        start();
        assertTrue(dialog() instanceof UserPolicyDialog);
    }

    @Test
    public void oneTapClean_climbsTo100ThenShowsTheResult() {
        MainActivity main = startAgreed();
        int before = score(main);

        click(main, R.id.btn_cleanAll);
        assertEquals("确定要清理所选内容吗？", dialogText());
        click(dialog(), R.id.btn_confirm);
        // The score is recorded at every check of the condition. The entry taken when the button
        // first reads 继续优化 is the final result, and the earlier entries are the climb.
        List<Integer> seen = new ArrayList<>();
        waitUntil(() -> {
            seen.add(score(main));
            return text(main, R.id.btn_cleanAll).equals("继续优化");
        });

        // Example: from 61 the climb shows 61, 63, ..., 99 and then 100, because 100 - 61 is odd.
        // Only 100 may break the step of two, and it must come just before a result of 92 to 95.
        int result = seen.remove(seen.size() - 1);
        for (int shown : seen) {
            assertTrue("shown " + shown, shown == 100 || (shown - before) % 2 == 0);
        }
        assertEquals(100, (int) seen.get(seen.size() - 1));
        assertTrue("result " + result, result >= 92 && result <= 95);
        assertEquals(result, score(main));
        assertEquals("清理完成，手机很健康", text(main, R.id.tv_hit));
        assertEquals("清理完成", dialogText());
        assertNotNull(dialogAd());

        // A second tap after cleaning offers the specialised items instead of cleaning again, and
        // the score stays at the result.
        click(main, R.id.btn_cleanAll);
        assertEquals("请选择下列专项进行深度优化", dialogText());
        assertEquals(result, score(main));
    }

    @Test
    public void leavingDuringTheClean_stopsIt() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        click(dialog(), R.id.btn_confirm);
        click(controller.get(), R.id.btn_cleanAll);
        click(dialog(), R.id.btn_confirm);

        // The screen is destroyed mid-clean. The real-time sleep and two seconds of looper time
        // let any pending step post. If the latest dialog is still the confirmation, no completion
        // dialog followed.
        controller.pause().stop().destroy();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("确定要清理所选内容吗？", dialogText());
    }

    @Test
    public void back_twiceWithinTwoSecondsOpensTheExitDialog() {
        MainActivity main = startAgreed();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);

        assertTrue(main.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        idle();
        assertFalse(dialog() instanceof ExitDialog);

        // The clock is never advanced, so this second press falls inside the two-second window
        // that the first press opened with its toast.
        assertTrue(main.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        idle();
        assertTrue(dialog() instanceof ExitDialog && dialog().isShowing());
    }

    @Test
    public void tiles_openTheirScreens() {
        // The external storage directory is created before the screens that list files are opened.
        Environment.getExternalStorageDirectory().mkdirs();
        MainActivity main = startAgreed();
        assertEquals("设置", text(main, R.id.iv_setting));
        Map<Integer, Class<?>> tiles = new LinkedHashMap<>();
        tiles.put(R.id.ll_png, AlbumActivity.class);
        tiles.put(R.id.ll_video, VideoActivity.class);
        tiles.put(R.id.ll_music, MusicActivity.class);
        tiles.put(R.id.ll_install, PackageActivity.class);
        tiles.put(R.id.ll_application, SoftwareActivity.class);
        tiles.put(R.id.ll_file, BigFileActivity.class);
        tiles.put(R.id.ll_cache, CacheClearActivity.class);
        tiles.put(R.id.iv_setting, SettingActivity.class);

        for (Map.Entry<Integer, Class<?>> tile : tiles.entrySet()) {
            click(main, tile.getKey());
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(tile.getValue().getName(), intent.getComponent().getClassName());
            // Each screen is built from the exact intent its tile started. On a screen with
            // rl_result, the wait ends when that view is visible. On a screen without it, the wait
            // ends when the screen has no tv_hint or scanned() is true.
            Activity screen = Robolectric.buildActivity(tile.getValue().asSubclass(Activity.class), intent).setup().get();
            View result = screen.findViewById(R.id.rl_result);
            waitUntil(() -> result != null ? result.getVisibility() == View.VISIBLE : screen.findViewById(R.id.tv_hint) == null || scanned(screen));
        }
    }
}
