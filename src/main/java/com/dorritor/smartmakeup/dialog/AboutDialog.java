/*
 * Shows an about popup with app details and contact entries over a transparent window. onCreate
 * inflates dialog_about and wires the click handlers. Some handlers open the agreement or privacy
 * screens; others copy a contact id to the clipboard and confirm with a toast. It then starts one
 * shared shimmer animation on every text view it looked up. The context given to the constructor
 * is stored and used by all click handlers to start activities, reach system services and load
 * strings.
 */
package com.dorritor.smartmakeup.dialog;

import android.animation.Animator;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.dorritor.smartmakeup.R;
import com.dorritor.smartmakeup.activity.AgreementActivity;
import com.dorritor.smartmakeup.activity.PrivacyActivity;

public class AboutDialog extends Dialog {

    /**
     * Used by every click handler to start activities, reach the clipboard service and load toast
     * strings.
     */
    public Context context;

    public AboutDialog(Context context) {
        super(context);
        // Tapping outside the dialog dismisses it.
        this.setCanceledOnTouchOutside(true);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to come before
        // the layout is set.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        // A transparent window background means the default dialog background does not show behind
        // the layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_about);
        // Each lookup assumes the id exists in dialog_about and is a ShimmerTextView; a missing id
        // gives null, and the later setOnClickListener or start call would then throw.
        ShimmerTextView name = findViewById(R.id.app_name);
        ShimmerTextView version = findViewById(R.id.app_version);
        ShimmerTextView copyright = findViewById(R.id.app_copyright);
        ShimmerTextView email = findViewById(R.id.app_email);
        ShimmerTextView agreement = findViewById(R.id.app_agreement);
        ShimmerTextView privacy = findViewById(R.id.app_privacy);
        ShimmerTextView wechat = findViewById(R.id.app_wechat);
        ShimmerTextView wechatTip = findViewById(R.id.app_wechat_title);
        ShimmerTextView qq = findViewById(R.id.app_qq);
        ShimmerTextView qqTip = findViewById(R.id.app_qq_title);
        ShimmerTextView developer = findViewById(R.id.app_developer);

        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, AgreementActivity.class));
            }
        });

        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PrivacyActivity.class));
            }
        });

        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Replaces whatever is on the clipboard with this fixed id, then shows a short
                // confirmation toast.
                cmb.setText("sample_wechat_id");
                Toast.makeText(context, context.getString(R.string.text_wechat_copy), Toast.LENGTH_SHORT).show();
            }
        });

        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Same pattern as the other contact entry, with a different fixed id and
                // confirmation string.
                cmb.setText("1234567890");
                Toast.makeText(context, context.getString(R.string.text_qq_copy), Toast.LENGTH_SHORT).show();
            }
        });

        // One Shimmer instance is configured once and applied to all eleven views below, so they
        // share a repeat count of 2, a duration of 2000 ms, a start delay of 300 ms and a
        // left-to-right direction.
        Shimmer shimmer = new Shimmer();
        shimmer.setRepeatCount(2)
                .setDuration(2000)
                .setStartDelay(300)
                .setDirection(Shimmer.ANIMATION_DIRECTION_LTR)
                .setAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
        // Each start call animates one view with the shared settings; the order here is the order
        // in which the animations are launched.
        shimmer.start(name);
        shimmer.start(version);
        shimmer.start(copyright);
        shimmer.start(email);
        shimmer.start(agreement);
        shimmer.start(privacy);
        shimmer.start(wechat);
        shimmer.start(wechatTip);
        shimmer.start(qqTip);
        shimmer.start(qq);
        shimmer.start(developer);
    }

}
