/*
 * Handles broadcasts with a non-null context and intent. It logs each action under its tag and
 * calls AppUpgrader.upgrade only when the action equals the app's upgrade action string.
 */
package com.zaldadex.workout.framework.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppUpgrader;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * A BroadcastReceiver that listens for app upgrade actions and triggers the app upgrade process.
 */
public final class AppUpgradeReceiver extends BroadcastReceiver {

    public final String tag = "AppUpgradeReceiver";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context != null && intent != null) {
            String action = intent.getAction();
            Timber.Tree logWriter = Timber.asTree();
            Timber.tag(this.tag);
            logWriter.i("onReceive: action = " + action);
            // areEqual accepts a null action, which simply fails the match.
            if (Intrinsics.areEqual(action, "arm.absworkout.action.UPGRADE_APP")) {
                AppUpgrader.upgrade();
            }

        }
    }
}
