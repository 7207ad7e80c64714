/*
 * Shows a drink count in a DailyDrinkView's tv_current label and sends a daily refresh analytics
 * event, packaged as a Runnable for posting.
 */
package app.dialog2;

import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.view.DailyDrinkView;

import analytics.AnalyticsHelper;

import kotlin.jvm.internal.Intrinsics;

public final class DrinkCountUpdater implements Runnable {
    public final DailyDrinkView view;
    public final int count;

    @Override
    public final void run() {
        DailyDrinkView dailyDrinkView = this.view;
        int count = this.count;

        Intrinsics.checkNotNullParameter(dailyDrinkView, "this$0");
        // Any exception, such as a missing tv_current view, is printed and swallowed. The
        // analytics event is sent only if the text update succeeded.
        try {
            ((TextView) dailyDrinkView.findViewById(R.id.tv_current)).setText(String.valueOf(count));
            AnalyticsHelper.get().sendEvent("daily_refresh_drink");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DrinkCountUpdater(DailyDrinkView dailyDrinkView, int count) {
        this.view = dailyDrinkView;
        this.count = count;
    }
}
