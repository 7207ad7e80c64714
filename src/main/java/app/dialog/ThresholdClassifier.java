/*
 * Classifies the owner's currentProgress against its previous reading, pendingStep, and stores the
 * new reading as pendingStep on every call. It returns 0 when progress drops below the previous
 * reading, 1 on reaching 700 from below, 2 on crossing threshold/2, 3 on crossing threshold/2 plus
 * 700, and -1 otherwise.
 */
package app.dialog;

public final class ThresholdClassifier implements io.reactivex.functions.Function {
    public final ExerciseFragment owner;
    public final int threshold;

    public ThresholdClassifier(ExerciseFragment fragment, int i) {
        owner = fragment;
        threshold = i;
    }

    @Override
    public final Object apply(Object obj) {
        ExerciseFragment fragment = owner;
        int i = threshold;
        int progress = fragment.currentProgress;
        boolean inUpperRange = true;
        if (progress >= 0 && progress < fragment.pendingStep) {
            fragment.pendingStep = progress;
            return Integer.valueOf((int) ((byte) 0));
        } else if (progress >= 700 && fragment.pendingStep < 700) {
            fragment.pendingStep = progress;
            return 1;
        } else {
            // Example: threshold 200 gives a mark of 100, so a previous reading of 50 and progress
            // 150 return 2.
            int i2 = i / 2;
            if (fragment.pendingStep <= i2 && i2 <= progress) {
                fragment.pendingStep = progress;
                return 2;
            } else if (fragment.pendingStep + 1 > i2 + 700 || i2 + 700 > progress) {
                inUpperRange = false;
            }
            if (inUpperRange) {
                fragment.pendingStep = progress;
                return 3;
            }
            fragment.pendingStep = progress;
            return -1;
        }
    }
}
