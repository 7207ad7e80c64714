/*
 * Sends a click on a daily chart card to a detail screen. Index 0 starts the workout data detail
 * intent and index 1 the calories detail intent, both built from the target fragment's host
 * activity. The target must be a BaseDailyFragment, or the cast fails when the card is clicked.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.reports;

import androidx.cardview.widget.CardView;

import zalledex.armworkoutformen.armexercises.router.AppRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CardDetailClickHandler extends Lambda<Unit> implements Function1<CardView, Unit> {
    public final int index;
    public final Object target;

    public CardDetailClickHandler(int i, Object obj) {
        super(1);
        this.index = i;
        this.target = obj;
    }

    @Override
    public final Unit invoke(CardView cardView) {
        int i = this.index;
        if (i == 0) {
            ((BaseDailyFragment) this.target).startActivity(AppRouter.INSTANCE.getWorkoutDataDetailIntent(((BaseDailyFragment) this.target).requireHostActivity()));
            return Unit.INSTANCE;
        } else if (i != 1) {
            // Any index other than 0 or 1 ends here, and throw null raises a NullPointerException.
            throw null;
        } else {
            ((BaseDailyFragment) this.target).startActivity(AppRouter.INSTANCE.getCaloriesDetailIntent(((BaseDailyFragment) this.target).requireHostActivity()));
            return Unit.INSTANCE;
        }
    }
}
