/*
 * Click handler for the fit permission tip card. It requests fit permission for the stored
 * activity and passes a FitTipCallback, which then shows or hides that same card depending on the
 * result.
 */
package app.fit;

import android.app.Activity;
import android.view.View;

import fit.DeviceUtils;
import kotlin.jvm.internal.Intrinsics;

public final class FitPermissionClickListener implements View.OnClickListener {
    public final Activity activity;
    public final View tipCard;

    public FitPermissionClickListener(Activity activity, View view) {
        this.activity = activity;
        this.tipCard = view;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        View card = this.tipCard;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(card, "$fitPermissionTipCard");
        DeviceUtils.requestFitPermission(activity, new FitTipCallback(card, activity));
    }
}
