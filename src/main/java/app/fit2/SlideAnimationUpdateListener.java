package app.fit2;

/**
 * Told how a Google Fit workout upload ended: onSynced after an upload, onNothingToSync when no
 * workout needed one.
 */
public interface SlideAnimationUpdateListener {
    void onSynced();

    void onNothingToSync();
}
