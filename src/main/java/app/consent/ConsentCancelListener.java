package app.consent;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.android.gms.internal.ads.AdLogger;

/**
 * The consent dialog closed without the continue button: no choice is stored, so the dialog is
 * offered again next time.
 */
public final class ConsentCancelListener implements DialogInterface.OnCancelListener {
    public final Activity activity;

    public ConsentCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AdLogger.getInstance().log(activity, "Consent: cancel");
    }
}
