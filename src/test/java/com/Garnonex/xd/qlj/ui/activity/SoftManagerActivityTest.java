/*
 * Opens the software manager screen and fails if any of its nine view fields is still null after
 * setup.
 */
package com.Garnonex.xd.qlj.ui.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class SoftManagerActivityTest {

    @Test
    public void opensWithItsNineViewsBound() {
        SoftManagerActivity activity = Robolectric.buildActivity(SoftManagerActivity.class).setup().get();

        Object[] bound = {activity.mToolbarTitle, activity.mToolLayout, activity.mRom, activity.mSd, activity.mIvLoading,
                activity.mTvLoading, activity.mLoading, activity.mListView, activity.mTvAppSize};
        for (Object view : bound) {
            assertNotNull(view);
        }
    }
}
