package app.consent;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.internal.ads.AdLogger;

import consent.ConsentManager;

/**
 * The consent dialog's continue button: the user agrees to personalized ads, the choice is stored
 * and the dialog closes.
 */
public final class ConsentButtonListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public ConsentButtonListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ConsentManager.setConsentStatus(activity, ConsentStatus.PERSONALIZED);
        AdLogger.getInstance().log(activity, "Consent: continue");
        dialog.dismiss();
    }
}
