/*
 * A full-screen splash screen that first applies the app locale and then checks whether the
 * protocol has been accepted. If it has, StartActivity opens after a 3-second delay posted on the
 * handler. If not, a ProtocolDialog is shown, and when it is dismissed the flag is read again:
 * acceptance continues to the delayed start, while anything else closes the task. The handler is
 * the only shared state, and onDestroy clears its pending callbacks.
 */
package com.dorritor.smartmakeup.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.dorritor.smartmakeup.databinding.ActivitySplashScreenBinding;
import com.dorritor.smartmakeup.dialog.ProtocolDialog;
import com.dorritor.smartmakeup.utils.SharedPreference;

import java.util.Locale;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Created with the thread that constructs the activity, so delayed callbacks run on the main
     * thread.
     */
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImmersionBar.with(this)
                .fullScreen(true)   //隐藏状态栏和导航栏，默认false
                .hideBar(BarHide.FLAG_HIDE_BAR) //隐藏单个条及栏参数值，默认全隐藏
                .init();
        ActivitySplashScreenBinding binding = ActivitySplashScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The locale is applied before the protocol check, so anything shown afterwards uses the
        // updated resources.
        setLocale();
        checkProtocol();
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the delay ends drops the pending move to StartActivity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    private void goToNextActivity() {

     // Waits 3000 ms, then finishes the splash so that Back from StartActivity does not return to
     // it.
     handler.postDelayed(() -> {
            startActivity(new Intent(SplashScreenActivity.this, StartActivity.class));
            finish();
        }, 3000);
    }
    public void setLocale() {

        // The saved language is used by default. On first run the device language replaces it, but
        // only "zh" is saved; for example, a "fr" device gets French for this launch alone.
        String language = SharedPreference.getLanguage(SplashScreenActivity.this);
        if (SharedPreference.getFirstRun(SplashScreenActivity.this)) {

            language = Locale.getDefault().getLanguage();
            if(language.equalsIgnoreCase("zh")){
                SharedPreference.saveLanguage(SplashScreenActivity.this, language);
            }

        }
        Locale locale = new Locale(language);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // Changes the configuration of this activity's Resources so that later resource lookups
        // through it use the chosen locale.
        conf.locale = locale;
        res.updateConfiguration(conf, dm);

    }
    public void  checkProtocol(){
        // A true flag means the protocol was accepted earlier, so the dialog is skipped.
        if (SharedPreference.getProtocol(this)){

            goToNextActivity();
        }else {

            ProtocolDialog dialog=new ProtocolDialog(this);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Dismiss fires however the dialog closes, so the flag is read again to tell
                    // acceptance from refusal; on refusal finishAffinity also closes any
                    // activities below this one in the task.
                    if (SharedPreference.getProtocol(SplashScreenActivity.this)){

                        goToNextActivity();
                    }else {
                        finish();
                        finishAffinity();

                    }
                }
            });
            dialog.show();

        }

    }

}
