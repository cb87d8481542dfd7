// Stand-in for the ad SDK, which no registry here serves: a plain purple fill in a dialog over
// the activity; back closes it.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class InterstitialAD {

    private final Activity activity;
    private AbstractInterstitialADListener listener;

    public InterstitialAD(Activity activity, String appId, String posId) {
        this.activity = activity;
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        // Reports success at once, inside this call, whereas the SDK's interstitial loads over the
        // network and reports later.
        listener.onADReceive();
    }

    public void show() {
        View ad = new View(activity);
        ad.setBackgroundColor(0xFF6A1B9A);
        ad.setMinimumHeight(activity.getResources().getDisplayMetrics().heightPixels / 2);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(ad);
        dialog.show();
    }
}
