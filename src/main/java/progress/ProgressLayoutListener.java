package progress;

/**
 * Told of each step of a running progress bar and of its end.
 */
public interface ProgressLayoutListener {
    void onProgressChanged(int curProgress, int targetProgress);

    void onProgressCompleted();
}
