// Stand-in for the ad SDK, which no registry here serves: a banner-sized plain orange fill shows
// once an ad is loaded.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class BannerView extends View {

    private AbstractBannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams((int) (size.width * density), (int) (size.height * density)));
    }

    public void setRefresh(int seconds) {
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        // Reports success at once, inside this call, whereas the SDK's banner fetches the ad over
        // the network and reports later.
        setBackgroundColor(0xFFFF9800);
        if (listener != null) {
            listener.onADReceiv();
        }
    }

    public void destroy() {
        setBackground(null);
        listener = null;
    }
}
