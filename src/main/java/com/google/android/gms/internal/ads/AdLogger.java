package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * File helpers of the download code, and the event log of the ad code.
 */
public final class AdLogger {

    private static final AdLogger INSTANCE = new AdLogger();

    private AdLogger() {
    }

    /** The event log of the ad code. */
    public static AdLogger getInstance() {
        return INSTANCE;
    }

    public void log(Context context, String message) {
        Log.i("ad_log", message);
    }

    public void logError(Context context, Throwable throwable) {
        Log.e("ad_log", String.valueOf(throwable), throwable);
    }

    /**
     * The md5 of file's bytes as 32 lower-case hex digits, or null when it can't be read.
     */
    public static String fileMd5(File file) {
        try (InputStream input = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
