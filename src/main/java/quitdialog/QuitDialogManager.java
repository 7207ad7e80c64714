package quitdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.gms.internal.ads.ff_2;

import adloader.AdLoader;

import zalledex.armworkoutformen.armexercises.R;

/**
 * The main screen's quit dialog, shown on back from the first tab with the exit-app native ad
 * that the splash preloaded. Without that ad no dialog is shown and the app exits at once.
 */
public class QuitDialogManager {
    public static QuitDialogManager instance;

    public Dialog dialog;

    public static synchronized QuitDialogManager getInstance() {
        if (instance == null) {
            instance = new QuitDialogManager();
        }
        return instance;
    }

    /** Whether ads are on and the preloaded exit-app ad is ready to show in the dialog. */
    public boolean canShowAds(Activity activity) {
        return ff_2.k() && AdLoader.getInstance().hasAd(activity);
    }

    /** Closes the dialog and drops the preloaded ad, as the app leaves. */
    public void release(Activity activity) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        AdLoader.getInstance().release(activity);
    }

    /**
     * Quit closes the app through the callback; cancel only closes the dialog. With showAd the
     * preloaded ad goes into ad_layout.
     */
    public class QuitDialog extends Dialog {
        public final Activity activity;
        public final int layoutId;
        public final boolean showAd;
        public final QuitDialogCallback callback;

        public QuitDialog(Activity activity, int layoutId, boolean showAd, QuitDialogCallback callback) {
            super(activity);
            this.activity = activity;
            this.layoutId = layoutId;
            this.showAd = showAd;
            this.callback = callback;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(layoutId);
            ViewGroup adLayout = findViewById(R.id.ad_layout);
            if (showAd && adLayout != null) {
                AdLoader.getInstance().showAd(activity, adLayout);
            }
            findViewById(R.id.btn_quit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onQuit();
                }
            });
            findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
