/*
 * Splash screen that loads a portrait splash ad and moves on to StartActivity when the ad is
 * dismissed, fails to load, or a ten-second timeout fires. jump guards navigation with the
 * hasPaused flag, so only the first trigger starts StartActivity. onStop cancels the pending
 * timeout and sets the flag. onRestart clears the flag and jumps at once, so coming back to this
 * screen leaves it immediately.
 */
package com.dorritor.smartmakeup.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;
import com.dorritor.smartmakeup.R;

public class HwSplashActivity extends AppCompatActivity {

    /**
     * Ten seconds, in milliseconds.
     */
    private static final int AD_TIMEOUT = 10 * 1000;
    private static final int MSG_AD_TIMEOUT = 1001;
    private static final String AD_ID = "YOUR_SPLASH_AD_ID";
    /**
     * Set when the screen has already left or is stopped; jump does nothing while it is true.
     */
    private boolean hasPaused = false;

    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The timeout only leaves this screen while it has window focus, so it does not
            // navigate while another window is on top; then it waits once more.
            if (hasWindowFocus()) {
                jump();
            } else {
                timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
        setContentView(R.layout.activity_splash_hw);
        loadAd();
    }

    private void jump() {
        // Setting the flag first makes later calls from the listener, timeout or onRestart do
        // nothing.
        if (!hasPaused) {
            hasPaused = true;
            startActivity(new Intent(HwSplashActivity.this, StartActivity.class));
            finish();
        }
    }

    @Override
    protected void onStop() {
        // Cancels the timeout so it cannot fire while the screen is not visible.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        hasPaused = true;
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
                // Clearing the flag lets this jump go through, so a return from another screen
                // goes straight on.
                hasPaused = false;
        jump();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loadAd() {


        AdParam adParam = new AdParam.Builder().build();

        // A successful load only shows a toast; navigation waits for dismissal or the timeout.
        final SplashView.SplashAdLoadListener loadListener = new SplashView.SplashAdLoadListener() {
            @Override
            public void onAdLoaded() {
                Toast.makeText(HwSplashActivity.this, "\u52a0\u8f7d\u6210\u529f", Toast.LENGTH_SHORT).show();


            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Toast.makeText(HwSplashActivity.this, "\u52a0\u8f7d\u5931\u8d25", Toast.LENGTH_SHORT).show();
                jump();

            }

            @Override
            public void onAdDismissed() {
                Toast.makeText(HwSplashActivity.this, "\u52a0\u8f7d\u5b8c\u6210", Toast.LENGTH_SHORT).show();
                jump();

            }
        };

        // Splash ad view.
        final SplashView splashView = findViewById(R.id.splash_ad_view);

        // Set the audio focus type.
        splashView.setAudioFocusType(1);
        // Load the ad in portrait orientation.
        splashView.load(AD_ID, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, adParam, loadListener);



        // Removing first keeps only one timeout message pending if loadAd runs again.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);


        // Show and click events are received but not acted on.
        splashView.setAdDisplayListener(new SplashAdDisplayListener() {
            @Override
            public void onAdShowed() {

            }

            @Override
            public void onAdClick() {

            }
        });
    }



}
