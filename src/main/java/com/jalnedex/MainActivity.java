/*
 * Hosts the screen that follows the splash: when created it has AdManager set up the banner and
 * interstitial, and it passes its destroy to AdManager ahead of the activity's own teardown.
 */
package com.jalnedex;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen that the splash hands over to. The game that would draw on it is not part of this
 * project, so it stays plain and only owns the ads.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the UI thread, as AdManager's handler requires.
        AdManager.getInstance().initBannerAndInterstitial(this);
    }

    @Override
    protected void onDestroy() {
        AdManager.getInstance().onDestroy();
        super.onDestroy();
    }
}
