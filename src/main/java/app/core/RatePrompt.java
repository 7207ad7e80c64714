/*
 * Decides whether to show the consent dialog or, failing that, a rating prompt. Consent comes
 * first when the stored flag is 0 and the status is UNKNOWN. Otherwise remote JSON may turn rating
 * off, and a rate_count kept in preferences limits prompts to the fifth and tenth counted calls
 * unless forced. Returns true only when the rate prompt was started.
 */
package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import config.RemoteConfig;
import app.consent.ConsentButtonListener;
import app.consent.ConsentCancelListener;
import kotlin.jvm.internal.Intrinsics;
import app.rate.RateChecker;
import app.rate.listener.RateCallback;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.utils.RateSharePreferenceUtil;

import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.internal.ads.AdLogger;

import org.json.JSONObject;

public final class RatePrompt {
    public static final boolean showConsentOrRate(Activity activity, boolean force) {
        // Two string resources, each quoted and joined by a dash; e.g. Settings and Privacy give
        // "Settings"-"Privacy". The result replaces every # in the consent tip.
        String settingsPath = "\"" + activity.getString(R.string.main_setting) + "\"-\"" + activity.getString(com.cylalor.workouthelper.vo.R.string.ad_privacy_policy) + "\"";
        boolean dialogShown = false;

        try {
            // Any Throwable from the remote config reads or the dialog setup is logged and treated
            // as no dialog.
            if (RemoteConfig.getConsentFlag(activity) == 0 && RemoteConfig.getConsentStatus(activity) == ConsentStatus.UNKNOWN) {
                AlertDialog dialog = (new AlertDialog.Builder(activity)).create();
                dialog.show();
                View view = LayoutInflater.from(activity).inflate(com.cylalor.workouthelper.vo.R.layout.ad_dialog_consent, null);
                // The inflated layout replaces the window content that show() installed.
                dialog.getWindow().setContentView(view);
                dialog.getWindow().setBackgroundDrawableResource(com.cylalor.workouthelper.vo.R.color.ad_color_transparent);
                TextView tipView = (TextView)view.findViewById(com.cylalor.workouthelper.vo.R.id.ad_consent_tip);
                tipView.setText(activity.getString(com.cylalor.workouthelper.vo.R.string.ad_consent_tip).replace("#", settingsPath));
                // Divides by the system font scale; e.g. at scale 1.25 the size passed is 11.2.
                tipView.setTextSize(2, 14.0F / activity.getResources().getConfiguration().fontScale);
                ((Button)view.findViewById(com.cylalor.workouthelper.vo.R.id.ad_consent_continue_btn)).setOnClickListener(new ConsentButtonListener(activity, dialog));
                dialog.setOnCancelListener(new ConsentCancelListener(activity));
                // Back cancels the dialog and reaches ConsentCancelListener, but touches outside
                // it do not.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                AdLogger.getInstance().log(activity, "Consent:show dialog");
                // Set last, so a failure after show() leaves it false and the rate flow below
                // still runs. A shown consent dialog makes the method return false.
                dialogShown = true;
            }
        } catch (Throwable e) {
            AdLogger.getInstance().logError(activity, e);
        }

        if (!dialogShown) {
            AdLogger.getInstance().log(activity, "Consent: Do not show dialog");
            boolean showRate;
            // show_rate disables rating only when it is present with an int other than 1. Empty
            // JSON, a missing key or a parse error all show the prompt; e.g. {"show_rate":0} skips
            // it and {"show_rate":"x"} shows it.
            String remoteJson = RemoteConfig.getRemoteJson(activity);
            if (!Intrinsics.areEqual(remoteJson, "")) {
                try {
                    JSONObject json = new JSONObject(remoteJson);
                    if (json.has("show_rate")) {
                        if (json.getInt("show_rate") == 1) {
                            showRate = true;
                        } else {
                            showRate = false;
                        }
                    } else {
                        showRate = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showRate = true;
                }
            } else {
                showRate = true;
            }

            if (showRate) {
                final RateSharePreferenceUtil rateUtil = new RateSharePreferenceUtil(activity);
                rateUtil.preferences.getInt("rate_count", 0);
                // Passed to PlayStoreRater.rate, so its default callback is not used. Either
                // choice saves 10, which fails the rateCount < 10 check and ends future prompts.
                RateCallback callback = new RateCallback() {
                    @Override
                    public void onError(Throwable error) {
                    }

                    @Override
                    public void onLaterClick(int from) {
                        rateUtil.saveRateCount(10);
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
                                    if (availability.isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0) {
                                        useStore = true;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            if (useStore) {
                                intent.setPackage("com.android.vending");
                            }

                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }

                        // Saved even when no activity could open the store page.
                        rateUtil.saveRateCount(10);
                    }

                    @Override
                    public void onOpen() {
                    }

                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onEvent(String event, String key, String value) {
                    }
                };
                RateSharePreferenceUtil countUtil = new RateSharePreferenceUtil(activity);
                int rateCount = countUtil.preferences.getInt("rate_count", 0);
                // Each call below 10 that is not blocked adds 1. Only counts 4 and 9, or force,
                // start the prompt: starting from 0, the fifth call prompts and stores 5.
                if (rateCount < 10 && !(new RateChecker()).isRatingBlocked(activity, false)) {
                    if (rateCount != 4 && rateCount != 9 && !force) {
                        countUtil.saveRateCount(rateCount + 1);
                        return false;
                    }

                    // A prompting call also adds 1, so after 9 the count reaches 10 and prompting
                    // stops.
                    PlayStoreRater.rate(activity, callback);
                    countUtil.saveRateCount(rateCount + 1);
                    return true;
                }

                // Reached at 10 or more, or when RateChecker reports rating blocked; the count is
                // left as is.
                return false;
            }
        }

        return false;
    }
}
