/*
 * Click callback that starts a details screen from the hosting fragment, chosen by the card type
 * fixed at construction. The host is cast to both Fragment and DailyFragment, so it must be a
 * DailyFragment. Any type other than 0 or 1 throws a NullPointerException.
 */
package com.zaldadex.daily;

import androidx.fragment.app.Fragment;

import zalledex.armworkoutformen.armexercises.router.AppRouter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CardNavigator extends Lambda implements Function1 {
    // 0 opens the workout details, 1 opens the calories details
    public final int cardType;
    public final Object host;

    public CardNavigator(int cardType, Object host) {
        super(1);
        this.cardType = cardType;
        this.host = host;
    }

    @Override
    public final Object invoke(Object clicked) {
        switch (this.cardType) {
            case 0:
                ((Fragment) host).startActivity(AppRouter.INSTANCE.getWorkoutDataDetailIntent(((DailyFragment) host).requireHostActivity()));
                return kotlin.Unit.INSTANCE;
            case 1:
                ((Fragment) host).startActivity(AppRouter.INSTANCE.getCaloriesDetailIntent(((DailyFragment) host).requireHostActivity()));
                return kotlin.Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
