package com.cylalor.permissionguide.devices;

import device.DeviceGuide;

/**
 * Huawei and Honor phones. No maker-specific screens are known to this build, so the common
 * guides apply.
 */
public class HuaWei extends DeviceGuide {
}
