package com.cylalor.thirtydaylib.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cylalor.thirtydaylib.base.BaseActivity;

/**
 * A legacy screen that asks for access to the device's music before a workout, so the workout can
 * play it. The answer comes back through onPermissionGranted or onPermissionDenied; access given
 * earlier answers at once.
 */
public abstract class MediaPermissionActivity extends BaseActivity {
    private static final int REQUEST_MEDIA = 1001;

    protected abstract void onPermissionGranted();

    protected abstract void onPermissionDenied();

    private static String mediaPermission() {
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    /**
     * Asks for media access. The message explains why, shown first when the system says the user
     * needs a reason (a request refused before), or always when alwaysExplain is set.
     */
    public void requestMediaPermission(String message, boolean alwaysExplain) {
        final String permission = mediaPermission();
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
            return;
        }
        if (!TextUtils.isEmpty(message) && (alwaysExplain || ActivityCompat.shouldShowRequestPermissionRationale(this, permission))) {
            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) ->
                            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_MEDIA))
                    .show();
            return;
        }
        ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_MEDIA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_MEDIA) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
        } else {
            onPermissionDenied();
        }
    }
}
