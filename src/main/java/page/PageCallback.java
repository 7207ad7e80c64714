package page;

/**
 * Hooks of a settings page that other parts of the app tell when the page must be set up, torn
 * down, synced again or redrawn.
 */
public interface PageCallback {
    void onInit();

    void onDestroy();

    void onRefresh();

    void onResume();
}
