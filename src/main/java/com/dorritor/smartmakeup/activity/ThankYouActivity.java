/*
 * Shows a full-screen closing screen whose only way out is its OK button, which finishes this
 * activity and all the activities below it in the task, while the hardware back button does
 * nothing.
 */
package com.dorritor.smartmakeup.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.dorritor.smartmakeup.databinding.ActivityThankYouBinding;

public class ThankYouActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        // Sets the window fullscreen flag on top of the bar hiding done through ImmersionBar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActivityThankYouBinding binding = ActivityThankYouBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.thankYouBtnOk.setOnClickListener(v -> {
            finish();
            finishAffinity();
        });
    }

    @Override
    public void onBackPressed() {
        // hardware back press is disabled
    }

}
