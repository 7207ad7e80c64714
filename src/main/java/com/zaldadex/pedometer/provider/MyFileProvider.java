/*
 * A FileProvider that, on API 24 and later, attaches with a device-protected storage context
 * unless it already has one, so its file paths resolve inside device-protected storage.
 */
package com.zaldadex.pedometer.provider;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.os.Build;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
    public static final int DEFAULT_FLAG = 0;
    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        Context con = context;
        // on N+ files live in device protected storage
        if (Build.VERSION.SDK_INT >= 24 && !context.isDeviceProtectedStorage()) {
            con = context.createDeviceProtectedStorageContext();
        }
        super.attachInfo(con, info);
    }
}
