/*
 * Starts a rating request for the activity with forceOpen set, and supplies a default callback
 * when none is given. That callback calls InterstitialManager.showInterstitial on the later
 * choice. On the rate choice it opens the store details page, pinned to the store package when
 * either that package or Play services is found.
 */
package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

import kotlin.jvm.internal.Intrinsics;
import app.rate.RateRequest;
import app.rate.listener.RateCallback;

public class PlayStoreRater {
    public static void rate(final Activity activity, RateCallback callback) {
        // prepare callback function
        if (callback == null) {
            // Open, close, error and event are no-ops in this default.
            callback = new RateCallback() {
                @Override
                public void onOpen() {
                }

                @Override
                public void onClose() {
                }

                @Override
                public void onError(Throwable error) {

                }

                @Override
                public void onLaterClick(int from) {
                    InterstitialManager.showInterstitial(activity);
                }

                @Override
                public void onRateClick(int from) {
                    Context context = activity;
                    Intrinsics.checkNotNullParameter(context, "context");

                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=zalledex.armworkoutformen.armexercises"));
                        intent.setFlags(268435456);
                        boolean useStore = false;

                        try {
                            // Non-null only when the package has a launch entry; lookup errors
                            // leave useStore false.
                            if (context.getPackageManager().getLaunchIntentForPackage("com.android.vending") != null) {
                                useStore = true;
                            }
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Play services are only checked when the store app was not found
                        if (!useStore) {
                            try {
                                GoogleApiAvailabilityLight availability = GoogleApiAvailabilityLight.getInstance();
                                // A result of 0 from the availability check also pins the intent
                                // to the store package.
                                if (availability.isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0) {
                                    useStore = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (useStore) {
                            // When pinned, only the store package may handle the intent; otherwise
                            // any handler for the URL may. If none exists,
                            // ActivityNotFoundException is printed and nothing opens.
                            intent.setPackage("com.android.vending");
                        }

                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onEvent(String event, String key, String value) {
                }
            };
        }

        // start rate request, retried once after a failure
        try {
            RateRequest request = new RateRequest(activity, false, true);
            request.options.forceOpen = true;
            request.send(activity, callback);
        } catch (Exception e) {
            e.printStackTrace();
            // A new request is built for the retry instead of resending the failed one; if the
            // retry also throws, the exception reaches the caller.
            RateRequest request = new RateRequest(activity, false, true);
            request.options.forceOpen = true;
            request.send(activity, callback);
        }
    }
}
