package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.lg.sync.SyncStatus;

import kotlin.LazyKt;

import permission.guide.UnitConverter;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import org.json.JSONObject;

import kotlin.Lazy;
import kotlin.Lazy;

public final class EventParams {

    public static boolean loggedIn = false;

    public static final EventParams instance = null;

    public static final Lazy contextProvider = LazyKt.lazy(DefaultSource.instance);

    /** Whether the last tap on "find your data back" was the first one on this install. */
    public static boolean isFirstFindDataClick = false;

    /** The event detail of the find-data screens: whether they were reached by the first tap. */
    public static final String clickValue() {
        return isFirstFindDataClick ? "first" : "again";
    }

    /** The event detail of the find-data screen. */
    public static final String getEventValue() {
        return clickValue();
    }

    /** The stored tag id of this install; made and stored on first use. */
    public static final String getTagId() {
        String tagId = getPrefs().getString("tag_id", "");
        return tagId == null || tagId.isEmpty() ? generateTagId() : tagId;
    }

    public static final String getLoginFlag() {
        return loggedIn ? "Y" : "N";
    }

    public static final String getFirebaseUserId() {
        String userId = getPrefs().getString("firebase_user_id", "");
        // Never returns null. A missing key yields an empty string.
        return userId != null ? userId : "";
    }


    /** Builds a tag id as the MD5 hex of a random number and the current time, and stores it. */
    public static final String generateTagId() {
        // The input is a number in 0..99999, an '@', and then the current time in milliseconds.
        String random = new Random().nextInt(100000) + "@" + System.currentTimeMillis();
        String tagId = "";

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(random.getBytes(), 0, random.getBytes().length);
            byte[] messageDigestMD5 = md.digest();

            if (messageDigestMD5 != null) {
                String hexDigits = "0123456789abcdef";
                StringBuffer hexSb = new StringBuffer(messageDigestMD5.length * 2);
                for (int i = 0; i < messageDigestMD5.length; i++) {
                    byte byte0 = messageDigestMD5[i];
                    // Masking after the shift drops sign extension from negative bytes. The 16 MD5
                    // bytes give 32 lowercase hex characters.
                    hexSb.append(hexDigits.charAt((byte0 >> 4) & 0x0f));
                    hexSb.append(hexDigits.charAt(byte0 & 0x0f));
                }
                tagId = hexSb.toString();
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Each call replaces the stored tag_id. If MD5 is unavailable, an empty string is stored
        // and returned.
        getPrefs().edit().putString("tag_id", tagId).apply();

        return tagId;
    }

    public static final void saveSyncStatus(SyncStatus status) {
        try {
            JSONObject syncStatusObj = new JSONObject();
            syncStatusObj.put("status", status.getStatus());
            syncStatusObj.put("time", status.getTime());
            String json = syncStatusObj.toString();

            SharedPreferences prefs = getPrefs();
            // Each suffix from UnitConverter gets its own key.
            String key = "sync_status_" + UnitConverter.getSyncKeySuffix();
            // This is written with commit, synchronously. Any exception is printed and nothing is
            // saved.
            prefs.edit().putString(key, json).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final SharedPreferences getPrefs() {
        // The context is fetched through contextProvider on every call.
        Context context = (Context) ((Lazy) contextProvider).getValue();
        SharedPreferences prefs = context.getSharedPreferences("login_sp", Context.MODE_PRIVATE);
        return prefs;
    }

}
