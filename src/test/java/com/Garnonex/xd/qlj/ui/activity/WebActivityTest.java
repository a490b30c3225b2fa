/*
 * Tests the page that shows the policy texts. open() builds WebActivity from an intent carrying
 * title and flg. The title goes to the toolbar, flg 1 shows the privacy text and hides the
 * agreement, any other flg does the reverse, and only the back key finishes the screen.
 */
package com.Garnonex.xd.qlj.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.Garnonex.xd.qlj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.Garnonex.xd.qlj.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * The extras are put under the same keys that the home and settings screens send, so the
     * screen is opened the way those taps open it.
     */
    private static WebActivity open(String title, int flg) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", title)
                .putExtra("flg", flg);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void flg1_showsThePrivacyText() {
        WebActivity web = open("隐私声明", 1);

        assertEquals("隐私声明", text(web, R.id.toolbar_title));
        assertEquals(View.VISIBLE, web.findViewById(R.id.tv_yinsi).getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.tv_yonghu).getVisibility());
    }

    @Test
    public void otherFlg_showsTheAgreementText() {
        WebActivity web = open("用户协议", 2);

        assertEquals("用户协议", text(web, R.id.toolbar_title));
        assertEquals(View.VISIBLE, web.findViewById(R.id.tv_yonghu).getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.tv_yinsi).getVisibility());
    }

    @Test
    public void onlyTheBackKeyLeaves() {
        WebActivity web = open("用户协议", 2);

        // Calling onKeyDown directly skips dispatch. A volume key must leave the screen running,
        // while back must start finishing it.
        web.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(web.isFinishing());
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }
}
