/*
 * Launches MainActivity under Robolectric and drives AdManager's static entry points, idling the
 * main looper after each call so the posted work has run before the checks. The tests check that
 * the banner container lies on top of the content frame, pinned to the bottom centre. They check
 * that only AD_FLAG 1 lets show and close change it, and that interstitial requests open dialogs.
 * AD_FLAG is put back to unset after each test.
 */
package com.jalnedex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void launch() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void reset() {
        Common.AD_FLAG = -1;
    }

    @Test
    public void bannerLiesOverTheContentAndOnlyAdFlagOneShowsOrClosesIt() {
        ViewGroup content = main.findViewById(android.R.id.content);
        // The banner container is taken as the content frame's last child, so it is drawn above
        // the activity's own content.
        View container = content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);

        request(AdManager::closeBannerStatic);
        assertEquals(View.INVISIBLE, container.getVisibility());
        // Traced: close under the unset flag leaves the banner invisible; at flag 2, show changes
        // nothing; at flag 1, show makes it visible; back at flag 2, close leaves it visible, so
        // the flag gates both directions.
        Common.AD_FLAG = 2;
        request(AdManager::showBannerStatic);
        assertEquals(View.INVISIBLE, container.getVisibility());
        Common.AD_FLAG = 1;
        request(AdManager::showBannerStatic);
        assertEquals(View.VISIBLE, container.getVisibility());
        Common.AD_FLAG = 2;
        request(AdManager::closeBannerStatic);
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void interstitialServesInsertNativeAndVideoRequests() {
        request(AdManager::showInsertStatic);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Common.AD_FLAG = 2;
        request(AdManager::showInsertStatic);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Insert opened one dialog under the unset flag and none at flag 2, while native, hall
        // native and video each open one whatever the flag, so the count goes 1, 1, 4.
        Runnable[] ungated = {AdManager::showNativeStatic, AdManager::showNativeStaticHall, AdManager::showVideoStatic};
        for (Runnable show : ungated) {
            request(show);
        }
        assertEquals(4, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Idling runs whatever the static call posted to the main looper, so its effect is visible
     * when this returns.
     */
    private static void request(Runnable staticCall) {
        staticCall.run();
        shadowOf(getMainLooper()).idle();
    }
}
