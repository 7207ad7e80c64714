package app.ads;

import adloader.AdLoader;

/**
 * The outcome of showing the rewarded video: handed to result; the shown video is used up.
 */
public final class RewardedResultWrapper implements AdLoader.LoadResultCallback {
    public final RewardedAdManager manager;
    public final AdLoader.LoadResultCallback result;

    public RewardedResultWrapper(RewardedAdManager manager, AdLoader.LoadResultCallback result) {
        this.manager = manager;
        this.result = result;
    }

    @Override
    public void onResult(boolean shown) {
        if (shown) {
            manager.lastLoadTime = 0L;
        }
        if (result != null) {
            result.onResult(shown);
        }
    }
}
