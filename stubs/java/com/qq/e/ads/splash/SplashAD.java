// Stand-in for the ad SDK, which no registry here serves: a plain dark green fill takes the
// splash ad's place in the container for a few seconds.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAD {

    static final long SHOW_MILLIS = 3000;

    public SplashAD(Activity activity, ViewGroup container, String appId, String posId,
                    final SplashADListener listener) {
        final View ad = new View(activity);
        ad.setBackgroundColor(0xFF1B5E20);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                container.addView(ad, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onADPresent();
                listener.onADExposure();
            }
        });
        // Dismisses after a fixed three seconds and never calls onADTick, whereas the SDK's splash
        // reports its countdown through onADTick.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onADDismissed();
            }
        }, SHOW_MILLIS);
    }
}
