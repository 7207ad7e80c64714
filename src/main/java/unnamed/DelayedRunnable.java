package unnamed;

import android.app.Activity;

/** Puts the cursor in the feedback input once the form is laid out. */
public final class DelayedRunnable implements Runnable {
    private final ActivityFeedbackBinding binding;

    public DelayedRunnable(int kind, Activity activity, ActivityFeedbackBinding binding) {
        this.binding = binding;
    }

    @Override
    public void run() {
        binding.feedbackInput.requestFocus();
    }
}
