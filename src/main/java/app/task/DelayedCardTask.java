package app.task;

import zalledex.armworkoutformen.armexercises.view.DailyStepView;

import app.calendar.DailyHomeFragment;

/**
 * Posted a second after the daily cards are refreshed: redraws the step card, if it is there.
 */
public final class DelayedCardTask implements Runnable {
    public final DailyHomeFragment fragment;
    public final int type;

    public DelayedCardTask(DailyHomeFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void run() {
        DailyStepView stepView = fragment.stepView;
        if (stepView != null && fragment.isAdded()) {
            stepView.updateView();
        }
    }
}
