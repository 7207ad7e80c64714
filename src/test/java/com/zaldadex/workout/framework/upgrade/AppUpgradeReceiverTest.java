package com.zaldadex.workout.framework.upgrade;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.preferences.UserStatePrefs;
import testing.AppTestRunner;

/** The app-upgrade broadcast, delivered to the manifest's receiver. */
@RunWith(AppTestRunner.class)
public class AppUpgradeReceiverTest {

    @Test
    public void upgradeBroadcastStoresTheRunningVersionOverAnOlderOne() {
        Application app = RuntimeEnvironment.getApplication();
        int running = UserStatePrefs.INSTANCE.getAppVersion();
        UserStatePrefs.INSTANCE.setAppVersion(running - 1);
        app.sendBroadcast(new Intent("arm.absworkout.action.UPGRADE_APP").setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        assertEquals(running, UserStatePrefs.INSTANCE.getAppVersion());
    }
}
