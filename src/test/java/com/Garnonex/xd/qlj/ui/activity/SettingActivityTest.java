/*
 * Opens the settings screen once and checks the version text and the single child in the ad frame.
 * It then taps each entry and checks the intent it starts: WebActivity with title and flg for the
 * privacy and agreement pages, IssueHelpActivity for help. The toolbar back button must finish the
 * screen.
 */
package com.Garnonex.xd.qlj.ui.activity;

import android.content.Intent;
import android.view.ViewGroup;

import com.Garnonex.xd.qlj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.Garnonex.xd.qlj.TestSupport.click;
import static com.Garnonex.xd.qlj.TestSupport.idle;
import static com.Garnonex.xd.qlj.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void showsVersionAndAdAndOpensEachPage() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // idle() runs posted main-looper work first, so a view added by a posted callback is
        // already in frame_ad when the children are counted.
        idle();
        assertEquals("V1.0.0", text(setting, R.id.tv_version_code));
        assertEquals(1, ((ViewGroup) setting.findViewById(R.id.frame_ad)).getChildCount());

        click(setting, R.id.ll_yinsi);
        Intent privacy = shadowOf(setting).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私声明", privacy.getStringExtra("title"));
        assertEquals(1, privacy.getIntExtra("flg", 0));

        click(setting, R.id.ll_user);
        Intent agreement = shadowOf(setting).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("title"));
        assertEquals(2, agreement.getIntExtra("flg", 0));

        click(setting, R.id.ll_issue);
        assertEquals(IssueHelpActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        // getNextStartedActivity consumes each intent, so every check above sees only the intent
        // from its own tap.
        click(setting, R.id.toolbar_onBack);
        assertTrue(setting.isFinishing());
    }
}
