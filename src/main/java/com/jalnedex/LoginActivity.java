/*
 * Splash screen activity that shows a splash ad, starts the platform login on a background thread,
 * and then moves to MainActivity. Navigation is driven by the ad callbacks: a dismissed ad or a
 * failed load both start MainActivity and finish this screen. A static reference lets other code
 * close the screen through finishActivity. Back and Home key presses are swallowed while it is
 * shown.
 */
package com.jalnedex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends Activity implements SplashADListener {

    private ViewGroup container;
    private ImageView splashHolder;
    private TextView text;        //给闪屏页添加描述文字
    private SplashAD splashAD;

    private static String TAG = "LoginActivity";
    /**
     * Set at the end of onCreate and cleared by finishActivity.
     */
    private static Activity login = null;

    @Override
    public void onADPresent() {
        Log.i(TAG, "SplashADPresent");
        // The placeholder image is hidden only once the ad is actually on screen.
        splashHolder.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onADClicked() {
        Log.i(TAG, "SplashADClicked");
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i(TAG, "SplashADTick " + millisUntilFinished + "ms");
    }

    @Override
    public void onADExposure() {
        Log.i(TAG, "SplashADExposure");
    }

    @Override
    public void onADDismissed() {
        Log.i(TAG, "SplashADDismissed");
        next();
    }

    @Override
    public void onNoAD(AdError error) {
        Log.i(
                TAG,
                String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(), error.getErrorMsg()));
        // When no ad loads, the activity skips straight to MainActivity instead of waiting for
        // onADDismissed.
        startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }

    public static void finishActivity(){
        if(login != null){
            login.finish();
            // Clearing the reference makes a second finishActivity call do nothing.
            login = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        container = findViewById(R.id.splash_container);
        splashHolder = findViewById(R.id.splashBg);
        text = findViewById(R.id.text_desc);
        text.setText(Common.SPLASH_AD_DESC);

        // Constructing SplashAD with this activity as listener is what triggers the callbacks
        // above.
        fetchSplashAD(this, container, Common.PLATFORM_AD_ID, Common.SPLASH_ID, this);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Login runs off the UI thread, and any exception is only logged, so a failed login does
        // not stop navigation to MainActivity.
        new Thread(){
            @Override
            public void run() {
                try {
                    PlatformLoginUtil.getInstance().login();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        }.start();
        login = this;
    }

    private void fetchSplashAD(Activity activity, ViewGroup adContainer, String appId, String posId, SplashADListener adListener) {
        splashAD = new SplashAD(activity, adContainer, appId, posId, adListener);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截Android手机home键与back键
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Returning true consumes the key, so Back does not leave the splash screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void next() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        this.finish();
    }

}
