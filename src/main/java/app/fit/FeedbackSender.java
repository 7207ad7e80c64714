/*
 * Builds and sends a feedback email carrying the user's text, device details and, when possible, a
 * crash log. sendFeedbackWithCrashLog uses the storage permission to decide whether attachments
 * are possible. With the permission, it copies crash files through the shared FileCopier on a
 * background thread, and the copier's callbacks attach crash.log if it exists before calling
 * sendFeedbackEmail. sendFeedbackEmail logs an analytics event, assembles the body, and targets a
 * preferred mail package when one is installed. If no activity handles that intent, it retries
 * with an unrestricted send intent.
 */
package app.fit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import zalledex.armworkoutformen.armexercises.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import analytics.Analytics;
import app.pedometer.util.CrashLogger;
import app.locale.LocaleConfig;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackSender {
    public static boolean pending;

    /**
     * context, feedback and uris must be non-null. The uris are attached only when withAttachments
     * is true, so true with an empty list attaches nothing.
     */
    public static final void sendFeedbackEmail(Context context, String feedback, boolean withAttachments, ArrayList<Uri> uris) {
        String versionName;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(feedback, "feedback");
        Intrinsics.checkNotNullParameter(uris, "uris");
        try {
            // Prefixes "v" to the version name, so version name 2.1 becomes "v2.1". If the package
            // lookup fails, the version part is left empty.
            versionName = "v" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        Analytics.logEvent(context, "feed_back", feedback);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(feedback);
        stringBuffer.append("\n\n");
        // The device details follow the user's text after a blank line.
        stringBuffer.append(context.getString(R.string.feedback_mail_text));
        stringBuffer.append("(App " + versionName);
        stringBuffer.append(", Model " + Build.MODEL);
        stringBuffer.append(", OS v" + Build.VERSION.RELEASE);
        stringBuffer.append(", Screen ");
        // Screen size is written as width x height in pixels from the current display metrics,
        // e.g. "1080x2340".
        stringBuffer.append(context.getResources().getDisplayMetrics().widthPixels + "x" + context.getResources().getDisplayMetrics().heightPixels);
        stringBuffer.append(", ");
        // The locale is written as language " _ " country, e.g. "en _ US".
        Locale locale = LocaleConfig.locale;
        stringBuffer.append(locale.getLanguage() + " _ " + locale.getCountry());
        stringBuffer.append(", ");
        // Uses the short standard-time name of the default zone, whether or not daylight saving is
        // in effect.
        stringBuffer.append(TimeZone.getDefault().getDisplayName(false, 0));
        stringBuffer.append(", ");
        stringBuffer.append("engine   /  ");
        stringBuffer.append(", ");
        stringBuffer.append(", ");
        stringBuffer.append("):");
        // info holds the full body. The fallback intent sends info, while the first intent takes
        // the same text again from the buffer.
        String info = stringBuffer.toString();
        System.out.println((Object) info);
        String titleFormat = context.getString(R.string.td_feedback_email_title);
        Intrinsics.checkNotNullExpressionValue(titleFormat, "context.getString(R.stri\u2026.td_feedback_email_title)");
        // The title resource is a format string, and the app name is its only argument.
        String subject = String.format(titleFormat, Arrays.copyOf(new Object[]{context.getString(com.cylalor.workouthelper.vo.R.string.app_name)}, 1));
        Intrinsics.checkNotNullExpressionValue(subject, "format(format, *args)");
        try {
            // SEND_MULTIPLE with an octet-stream type lets a list of streams of any file type be
            // attached.
            Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
            intent.setType("application/octet-stream");
            intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
            intent.putExtra("android.intent.extra.SUBJECT", subject);
            intent.putExtra("android.intent.extra.TEXT", stringBuffer.toString());
            if (withAttachments) {
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
            }
            // Package lookups are wrapped so that any exception or error simply counts as the
            // package not being installed.
            boolean hasGmail = false;
            try {
                Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage("com.google.android.gm");
                if (launchIntentForPackage != null) {
                    hasGmail = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
            // Prefers com.google.android.gm, then com.android.email. If neither is found, no
            // package is set and the system picks a handler.
            if (hasGmail) {
                intent.setPackage("com.google.android.gm");
            } else {
                boolean hasEmailApp = true;
                try {
                    Intent launchIntentForPackage2 = context.getPackageManager().getLaunchIntentForPackage("com.android.email");
                    if (launchIntentForPackage2 == null) {
                        hasEmailApp = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hasEmailApp = false;
                } catch (Error e) {
                    e.printStackTrace();
                    hasEmailApp = false;
                }
                if (hasEmailApp) {
                    intent.setPackage("com.android.email");
                }
            }
            // If the pinned package cannot handle the intent, the ActivityNotFoundException leads
            // to the fallback below.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // The fallback sends the same subject, body and attachments with no package
            // restriction. A second ActivityNotFoundException is only printed, so the user sees
            // nothing.
            try {
                Intent intent2 = new Intent("android.intent.action.SEND_MULTIPLE");
                intent2.setType("application/octet-stream");
                intent2.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
                intent2.putExtra("android.intent.extra.SUBJECT", subject);
                intent2.putExtra("android.intent.extra.TEXT", info);
                if (withAttachments) {
                    intent2.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                }
                context.startActivity(intent2);
            } catch (ActivityNotFoundException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Without WRITE_EXTERNAL_STORAGE (checkSelfPermission returns 0 when granted), the email is
     * sent at once with no attachments. With it, the email is sent later from a FileCopier
     * callback.
     */
    public static final void sendFeedbackWithCrashLog(Context context, String feedback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(feedback, "feedback");
        boolean hasStoragePermission = androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
        ArrayList<Uri> uris = new ArrayList<>();
        if (hasStoragePermission) {
            // FileCopier.instance is created on first use and then shared. Assigning listener
            // replaces any listener left by an earlier call.
            if (FileCopier.instance == null) {
                FileCopier.instance = new FileCopier(context);
            }
            FileCopier fileCopier = FileCopier.instance;
            fileCopier.listener = new FileCopier.Listener() {
                @Override
                public final void onError(String message) {
                    try {
                        FeedbackSender.sendFeedbackEmail(context, feedback, hasStoragePermission, uris);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onSuccess() {
                    try {
                        String crashDir = CrashLogger.getCrashDir(context);
                        // Only crash.log in the CrashLogger directory is attached, and only if
                        // that file exists.
                        File file = new File(crashDir + "/crash.log");
                        if (file.exists()) {
                            // From API 24, a content URI from the app's FileProvider authority
                            // (package name plus ".fileprovider") is used, because file URIs
                            // cannot be shared with other apps there. Older versions use a plain
                            // file URI.
                            if (Build.VERSION.SDK_INT >= 24) {
                                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                                uris.add(uri);
                            } else {
                                uris.add(Uri.fromFile(file));
                            }
                        }
                        FeedbackSender.sendFeedbackEmail(context, feedback, hasStoragePermission, uris);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // Makes sure filesDir/crash/ exists before its path is passed with the CrashLogger
            // directory to CopyTask. mkdirs is retried once if no directory resulted.
            File file = new File(context.getFilesDir().getAbsolutePath() + "/crash/");
            if (!file.exists()) {
                file.mkdirs();
                if (!file.isDirectory()) {
                    file.mkdirs();
                }
            }
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
            String crashDir = CrashLogger.getCrashDir(context);
            Objects.requireNonNull(fileCopier);
            // This returns before the copy finishes, and the email is sent from the listener.
            new Thread(new CopyTask(fileCopier, absolutePath, crashDir)).start();
        } else {
            sendFeedbackEmail(context, feedback, hasStoragePermission, uris);
        }
    }
}
