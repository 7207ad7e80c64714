package liveaction;

/**
 * Runs on its own thread: copies one asset folder of default videos into its folder, then tells
 * the manager's listener.
 */
public final class VideoDownloadTask implements Runnable {

    private final LiveActionVideoManager manager;
    private final String assetDir;
    private final String destDir;

    public VideoDownloadTask(LiveActionVideoManager manager, String assetDir, String destDir) {
        this.manager = manager;
        this.assetDir = assetDir;
        this.destDir = destDir;
    }

    @Override
    public void run() {
        boolean success = manager.copyAssetFolder(assetDir, destDir);
        LiveActionVideoManager.Listener listener = manager.listener;
        if (listener != null) {
            listener.onFinished(success);
        }
    }
}
