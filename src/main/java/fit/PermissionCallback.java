package fit;

/**
 * Answer to the Fit permission screen, delivered from the requesting activity's onActivityResult
 * (request code DeviceUtils.REQUEST_FIT_PERMISSION).
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied();
}
