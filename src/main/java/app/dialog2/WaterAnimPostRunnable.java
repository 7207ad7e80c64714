/*
 * Defers one call to DrinkWaterAnimView.animateLevel with the view, callback, amount and step
 * fixed at construction. WaterRecordRunnable posts it to the main thread after updating the level.
 */
package app.dialog2;

import zalledex.armworkoutformen.armexercises.view.DrinkWaterAnimView;

public final class WaterAnimPostRunnable implements Runnable {
    public final DrinkWaterAnimView view;
    public final SlideAnimationUpdateListener callback;
    public final int amount;
    /**
     * WaterRecordRunnable passes its goal into this slot.
     */
    public final int step;

    public WaterAnimPostRunnable(DrinkWaterAnimView drinkWaterAnimView, SlideAnimationUpdateListener slideAnimationUpdateListener, int amount, int step) {
        this.view = drinkWaterAnimView;
        this.callback = slideAnimationUpdateListener;
        this.amount = amount;
        this.step = step;
    }

    @Override
    public final void run() {
        DrinkWaterAnimView.animateLevel(this.view, this.callback, this.amount, this.step);
    }
}
