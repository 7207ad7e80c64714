package app.backup2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.sync.GoogleContinueCallback;

import zalledex.armworkoutformen.armexercises.R;

/**
 * Shown when the Facebook data was synced: OK closes it, the Google button closes it and hands on
 * to Google sign-in through onContinueWithGoogle.
 */
public final class FacebookSyncSuccessDialog extends Dialog {

    public final GoogleContinueCallback onContinueWithGoogle;

    public FacebookSyncSuccessDialog(Context context, GoogleContinueCallback onContinueWithGoogle) {
        super(context);
        this.onContinueWithGoogle = onContinueWithGoogle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_facebook_sync_success);
        TextView ok = findViewById(R.id.btn_negative);
        TextView google = findViewById(R.id.btn_positive);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onContinueWithGoogle != null) {
                    onContinueWithGoogle.onContinue();
                }
            }
        });
    }
}
