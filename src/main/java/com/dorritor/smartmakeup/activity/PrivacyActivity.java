/*
 * Shows the privacy policy for the app's saved language in a WebView, under a white status bar
 * with dark icons, and its back image closes the screen.
 */
package com.dorritor.smartmakeup.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.dorritor.smartmakeup.R;
import com.dorritor.smartmakeup.utils.SharedPreference;

public class PrivacyActivity extends AppCompatActivity {
    ImageView BackImg;
    TextView progresstxt;
    WebView wv_privacy;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is set up before super.onCreate and setContentView.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .statusBarColor(R.color.white)
                .init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        BackImg=findViewById(R.id.backimg);
        progresstxt=findViewById(R.id.progresstxt);
        wv_privacy=findViewById(R.id.wv_privacy);
        BackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The language saved in preferences is appended as the language query parameter, so the
        // page follows the app's chosen language.
        String lang= SharedPreference.getLanguage(PrivacyActivity.this);
        wv_privacy.loadUrl("https://www.app-server.example/appserver/api/privacy?packagename=com.dorritor.smartmakeup&language="+lang);
    }

    /**
     * onStart and onStop only call through to the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
