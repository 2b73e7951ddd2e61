/*
 * Displays a remote agreement page: onCreate styles the status bar, binds the views, makes the
 * back image trigger the back action, and loads a URL carrying the application ID and the saved
 * language.
 */
package com.dorritor.smartmakeup.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.dorritor.smartmakeup.BuildConfig;
import com.dorritor.smartmakeup.R;
import com.dorritor.smartmakeup.utils.SharedPreference;

public class AgreementActivity extends AppCompatActivity {

    // Image views
    ImageView BackImg;

    //Text views
    TextView progresstxt;

    // WebView
    WebView wv_agreement;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the layout is inflated: a white status bar, dark status text, and content
        // padded clear of the system bars.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);

        // Each id must exist in activity_agreement, or the listener or loadUrl call below fails on
        // null.
        BackImg = findViewById(R.id.backimg);
        progresstxt = findViewById(R.id.progresstxt);
        wv_agreement = findViewById(R.id.wv_agreement);

        BackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Sent as the language query parameter without encoding, so a saved en yields language=en.
        String lang =  SharedPreference.getLanguage(this);
        // The page loads over HTTPS, and progresstxt is never updated from the load.
        wv_agreement.loadUrl("https://www.agreement-server.example/appserver/api/agreement?packagename="+BuildConfig.APPLICATION_ID+"&language="+lang);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
