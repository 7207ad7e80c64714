/*
 * Handles a click in one of three ways. It can record a drink and notify the drink view's
 * callback, pass the click to DeletePop's confirm handler, or press back on a BrivaLixFragment's
 * host activity.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;

import zalledex.armworkoutformen.armexercises.view.DailyDrinkView;

import app.lanredor.DrinkSettings;
import app.brivalix.BrivaLixFragment;
import com.zaldadex.daily.view.DeletePop;
import support.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener serves three targets, and kind decides how target is cast. Kind 0 needs a
 * DailyDrinkView, 1 a DeletePop, and any other value a BrivaLixFragment. A mismatch throws
 * ClassCastException on click.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The target comes before kind in the argument order, and kind is never checked here, so
     * callers must pass a pair that matches.
     */
    public ActionClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                DailyDrinkView dailyDrinkView = (DailyDrinkView) this.target;
                int unused = DailyDrinkView.defaultProgress;
                // A null target passes the cast but fails this check with a NullPointerException,
                // before any drink is recorded.
                Intrinsics.checkNotNullParameter(dailyDrinkView, "this$0");

                DrinkSettings.Companion provider = DrinkSettings.Companion;

                Context context = dailyDrinkView.getContext();

                Intrinsics.checkNotNullExpressionValue(context, "context");

                // The callback runs only when recordDrink returns true, so a rejected record
                // leaves the view's listener unaware of the click.
                if (provider.getInstance(context).recordDrink()) {
                    DrinkActionCallback drinkActionCallback = dailyDrinkView.getListener();
                    // With no callback set, the drink is still recorded and no one is notified.
                    if (drinkActionCallback != null) {
                        drinkActionCallback.onDrinkLogged();
                    }
                }
                return;
            }
            case 1:
                DeletePop.onConfirmClick((DeletePop) this.target, view);
                return;
            default:
                BaseFragment brivaLixFragment = (BrivaLixFragment) this.target;
                int unitMl = BrivaLixFragment.UNIT_ML;

                Intrinsics.checkNotNullParameter(brivaLixFragment, "this$0");

                // This needs the fragment's _mActivity to be set, so the fragment must be attached
                // when clicked.
                brivaLixFragment._mActivity.onBackPressed();
                return;
        }
    }
}
