package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.chibatching.kotpref.pref.AbstractPref;

import adlist.AdCallbackList;
import adplacement.AdPlacement;
import app.settings.AppPreferences;
import permission.guide.UnitConverter;

/**
 * The app's ad settings: the ad source order of each kind of ad ("[]" when none is set; App and
 * the ad debug screen set them) and whether ads may be shown.
 */
public final class ff_2 {
    /** Source order of card (native) ads. */
    public static String y = "[]";
    /** Source order of banner ads. */
    public static String C = "[]";
    /** Source order of full screen ads. */
    public static String G = "[]";
    /** Source order of video ads. */
    public static String K = "[]";

    // The ad sources the ad debug screen offers for each kind of ad: the names it shows, the
    // values it stores in the source order, and which are picked (App fills these from the order).
    public static final String[] z = {"AdMob", "Ad Manager"};
    public static final String[] A = {"admob", "admanager"};
    public static boolean[] B = new boolean[A.length];
    public static final String[] D = {"AdMob", "Ad Manager"};
    public static final String[] E = {"admob", "admanager"};
    public static boolean[] F = new boolean[E.length];
    public static final String[] H = {"AdMob", "Ad Manager"};
    public static final String[] I = {"admob", "admanager"};
    public static boolean[] J = new boolean[I.length];
    public static final String[] L = {"AdMob", "Ad Manager"};
    public static final String[] M = {"admob", "admanager"};
    public static boolean[] N = new boolean[M.length];

    private ff_2() {
    }

    /** Ads are shown only to a user who has not bought premium. */
    public static boolean k() {
        Object premium = ((AbstractPref) AppPreferences.isPremiumUserPref).getValue(AppPreferences.instance, AppPreferences.p[0]);
        return !Boolean.TRUE.equals(premium);
    }

    /** Source order of full screen ads, empty when none is set. */
    public static String h() {
        return TextUtils.equals(G, "[]") ? "" : G;
    }

    /** Adds the card (native) ad requests to list, in the card source order. */
    public static void i(Activity activity, AdCallbackList list) {
        list.addAll(UnitConverter.buildRequests(activity, y, new AdPlacement("Card"), new zq1(false),
                new zm1(activity, "ca-app-pub-0000000000000000/0000000004"),
                new na_2(activity, "/0000000000/placeholder_card_unit")));
    }
}
