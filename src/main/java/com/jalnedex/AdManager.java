/*
 * Shows banner and interstitial ads from a single shared instance, which other code reaches
 * through static methods that post message codes to a Handler. initBannerAndInterstitial must run
 * first, with an Activity context: it stores the context, builds the banner overlay and the
 * interstitial, then creates the Handler. AdHandler turns each code into an instance call. The
 * banner, interstitial and close requests are gated on Common.getAdFlag(), but the native, hall
 * and video requests are not, and all three of those end up loading the interstitial.
 */
package com.jalnedex;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;

public class AdManager {

    public static final String TAG = "ADManager";

    /**
     * Stays null until initBannerAndInterstitial runs, so every static show or close method needs
     * that call to have happened first.
     */
    private static Handler handler = null;

    private Context ctx;
    private BannerView banner;
    private InterstitialAD interstitial;
    private FrameLayout bannerContainer;
    /**
     * Created on the first getInstance call and returned unchanged after that.
     */
    private static AdManager adsManager;
    /**
     * Message codes that AdHandler switches on; each must stay distinct.
     */
    private static final int SHOW_BANNER = 1009;
    private static final int SHOW_INTERSTITIAL = 1010;
    private static final int CLOSE_BANNER = 1011;
    private static final int SHOW_NATIVEAD = 1013;
    private static final int SHOW_NATIVEAD_HALL = 1014;
    private static final int SHOW_VIDEOAD = 1015;

    // 初始化实例
    public static AdManager getInstance() {
        if (adsManager == null) {
            adsManager = new AdManager();
        }
        return adsManager;
    }

    // 显示Banner广告
    public static void showBannerStatic() {
        // getAdFlag returns AD_FLAG when it is positive and 1 otherwise, so the default AD_FLAG of
        // -1 lets the banner show, while setting AD_FLAG to 2 suppresses it.
        if (1 == Common.getAdFlag()) {
            Message msg = new Message();
            msg.what = SHOW_BANNER;
            handler.sendMessage(msg);
        }
    }

    // 显示插屏广告
    public static void showInsertStatic() {
        if (1 == Common.getAdFlag()) {
            Message msg = new Message();
            msg.what = SHOW_INTERSTITIAL;
            handler.sendMessage(msg);
        }
    }

    // 显示原生广告
    public static void showNativeStatic() {
        // Unlike the banner and interstitial requests, this posts without checking the ad flag.
        Message msg = new Message();
        msg.what = SHOW_NATIVEAD;
        handler.sendMessage(msg);
    }

    // 显示大厅原生广告
    public static void showNativeStaticHall() {
        Message msg = new Message();
        msg.what = SHOW_NATIVEAD_HALL;
        handler.sendMessage(msg);
    }

    // 显示视频广告
    public static void showVideoStatic(){
        Message msg = new Message();
        msg.what = SHOW_VIDEOAD;
        handler.sendMessage(msg);
    }

    // 关闭Banner广告
    public static void closeBannerStatic() {
        if (1 == Common.getAdFlag()) {
            Message msg = new Message();
            msg.what = CLOSE_BANNER;
            handler.sendMessage(msg);
        }
    }

    // 初始化广告
    public void initBannerAndInterstitial(Context context) {
        // Kept so AdHandler and showVideo can pass a context later.
        ctx = context;
        initBannar(context);
        initInsert(context);
        // Handler's no-argument constructor binds to the calling thread's Looper, so handleMessage
        // and its view changes run on the thread that called this method.
        handler = new AdHandler();
    }

    // 初始化Banner广告
    public void initBannar(Context context) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        bannerContainer = new FrameLayout(context);
        // The cast requires an Activity context; any other Context throws ClassCastException.
        Activity activity = (Activity) context;
        // Overlays the container on the activity's existing content, anchored bottom-centre by the
        // gravity set above.
        activity.addContentView(bannerContainer, params);

        banner = new BannerView(activity, ADSize.BANNER, Common.PLATFORM_AD_ID, Common.BANNER_ID);
        banner.setRefresh(30);
        banner.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                Log.i(TAG, "BannerNoADCode=" + error.getErrorCode());
            }

            @Override
            public void onADReceiv() {
                Log.i(TAG, "ONBannerReceive");
            }
        });
        bannerContainer.addView(banner);
    }

    // 初始化插屏广告
    public void initInsert(Context context) {
        interstitial = new InterstitialAD((Activity) context, Common.PLATFORM_AD_ID, Common.INTERSTITIAL_ID);
    }

    // 关闭Banner广告
    public void closeBanner() {
        Log.d(TAG, "on close banner");
        if (bannerContainer != null) {
            // INVISIBLE hides the banner without removing it, so showBannar can make the same
            // container visible again.
            bannerContainer.setVisibility(View.INVISIBLE);
        }
    }

    // 显示Banner广告
    public void showBannar(Context context) {
        Log.d(TAG, "on show banner");
        if (bannerContainer == null) {
            Log.d(TAG, "on show banner bannerContainer is null");
            return;
        }
        bannerContainer.setVisibility(View.VISIBLE);
        // A fresh ad load is requested every time the banner is shown.
        banner.loadAD();
        Log.d(TAG, "on show banner end");
    }

    // 显示插屏广告
    public void showInsert(Context context) {
        // The listener is replaced on every call, and show() runs only once onADReceive reports a
        // loaded ad, so the interstitial appears asynchronously or not at all.
        interstitial.setADListener(new AbstractInterstitialADListener() {
            @Override
            public void onNoAD(AdError error) {
                Log.i(TAG, String.format("LoadInterstitialAd Fail, error code: %d, error msg: %s",
                        error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADReceive() {
                interstitial.show();
            }
        });
        interstitial.loadAD();
       Log.d(TAG, "on show insert");
    }

    // 显示视频广告
    public void showVideo(){
        // Video requests reuse the interstitial flow.
        showInsert(ctx);
    }

    private class AdHandler extends Handler {
        public void handleMessage(Message msg) {
            // Native, hall and video codes all end in showInsert.
            switch (msg.what) {
                case SHOW_BANNER:
                    showBannar(ctx);
                    break;
                case SHOW_INTERSTITIAL:
                    showInsert(ctx);
                    break;
                case CLOSE_BANNER:
                    closeBanner();
                    break;
                case SHOW_NATIVEAD:
                    showInsert(ctx);
                    break;
                case SHOW_NATIVEAD_HALL:
                    showInsert(ctx);
                    break;
                case SHOW_VIDEOAD:
                    showVideo();
                    break;
                default:
                    break;
            }
        }
    }

    public void onDestroy() {
        // Null check covers onDestroy being called before initBannar.
        if (banner != null) {
            banner.destroy();
        }
    }
}
