/*
 * Dialog button listener that sets the captured view back to full opacity. DeleteConfirmCallback
 * uses it as the cancel action, so the dimmed row returns to normal.
 */
package app.calendar;

import android.content.DialogInterface;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AlphaResetListener implements DialogInterface.OnClickListener {
	public final View view;

	public AlphaResetListener(View view) {
		this.view = view;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		View view = this.view;
		Intrinsics.checkNotNullParameter(view, "$view");
		view.setAlpha(1.0F);
	}
}
