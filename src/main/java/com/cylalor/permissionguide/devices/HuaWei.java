package com.cylalor.permissionguide.devices;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import device.DeviceGuide;
import guide.GuideItem;

/**
 * Huawei and Honor phones: their battery step asks the system for this app's battery-optimisation
 * exemption, tagged "huawei_battery" so that the guide shows it in place of the auto-start step.
 */
public class HuaWei extends DeviceGuide {
    @Override
    public GuideItem getBatteryGuide(Context context) {
        GuideItem guide = new GuideItem(1, "huawei");
        guide.tag = "huawei_battery";
        guide.batteryItem = true;
        guide.ignoreBatteryItem = true;
        guide.intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        return guide;
    }
}
