package zalledex.armworkoutformen.armexercises.ui.fragment.reports;

import lib.fitness.app.weight.WeightSyncUtils;

import s0.l;
import s0.r.b.a;
import s0.r.c.j;

/**
 * Callback run after a weight permission request; owner must be a MyDailyFragment.
 */
public final class TipActionCallback extends j implements a<l> {
	public final int index;
	public final Object owner;

	public TipActionCallback(int i, Object obj) {
		super(0);
		this.index = i;
		this.owner = obj;
	}

	@Override
	public final l invoke() {
		switch (this.index) {
			// Both indexes sync weight the same way; the index only records which tip view started
			// the request.
			case 0: {
				MyDailyFragment fragment = (MyDailyFragment) owner;
				WeightSyncUtils.INSTANCE.sync(fragment.requireHostActivity());
				return l.a;
			}
			case 1: {
				MyDailyFragment fragment = (MyDailyFragment) owner;
				WeightSyncUtils.INSTANCE.sync(fragment.requireHostActivity());
				return l.a;
			}
			default: {
				// Any other index throws NullPointerException.
				throw null;
			}
		}
	}
}
