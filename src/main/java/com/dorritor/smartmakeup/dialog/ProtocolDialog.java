/*
 * Asks the user to accept the user agreement and privacy policy. onCreate fills in the two
 * document links and lets each one open its own activity. It records acceptance through
 * SharedPreference only when the agree button is pressed. Declining, or tapping outside the
 * dialog, just closes it without saving anything.
 */
package com.dorritor.smartmakeup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorritor.smartmakeup.R;
import com.dorritor.smartmakeup.activity.AgreementActivity;
import com.dorritor.smartmakeup.activity.PrivacyActivity;
import com.dorritor.smartmakeup.utils.SharedPreference;

public class ProtocolDialog extends Dialog {

    public Context context;

    public ProtocolDialog(Context context) {
        super(context);
        this.setCanceledOnTouchOutside(true);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        // A transparent window keeps the default dialog background from showing behind the layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_protocol);
        TextView agree = findViewById(R.id.tv_agree);
        TextView disagree = findViewById(R.id.tv_disagree);
        TextView agreement = findViewById(R.id.tv_agreement);
        TextView privacy = findViewById(R.id.tv_privacy);
        // Wraps the localized title in 《》 brackets; for example, a title X becomes 《X》.
        agreement.setText("《" + context.getResources().getString(R.string.user_agreement) + "》");
        privacy.setText("《" + context.getResources().getString(R.string.privacy_policy) + "》");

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

        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves acceptance as true, then closes the dialog.
                SharedPreference.saveProtocol(context, true);
                dismiss();
            }
        });

        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog; the stored protocol value is left as it was.
                dismiss();
            }
        });
    }

}
