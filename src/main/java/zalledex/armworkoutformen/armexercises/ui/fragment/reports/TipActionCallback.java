/*
 * Zero-argument Kotlin callback passed to FitPermissionHelper.requestPermission. For index 0 or 1
 * alike, it syncs weight through WeightSyncUtils using the owner fragment's host activity.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.reports;

import lib.fitness.app.weight.WeightSyncUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TipActionCallback extends Lambda<Unit> implements Function0<Unit> {
	public final int index;
	public final Object owner;

	public TipActionCallback(int i, Object obj) {
		// Arity 0 matches Function0, since invoke takes no arguments.
		super(0);
		this.index = i;
		this.owner = obj;
	}

	@Override
	public final Unit invoke() {
		switch (this.index) {
			case 0: {
				MyDailyFragment fragment = (MyDailyFragment) owner;
				WeightSyncUtils.INSTANCE.sync(fragment.requireHostActivity());
				return Unit.INSTANCE;
			}
			case 1: {
				MyDailyFragment fragment = (MyDailyFragment) owner;
				WeightSyncUtils.INSTANCE.sync(fragment.requireHostActivity());
				return Unit.INSTANCE;
			}
			default: {
				// Any index other than 0 or 1 raises a NullPointerException here.
				throw null;
			}
		}
	}
}
