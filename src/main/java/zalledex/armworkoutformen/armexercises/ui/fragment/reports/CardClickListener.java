/*
 * Click handler shared by the daily report cards: index picks the card, and owner must be the
 * MyDailyFragment that attached it. Index 0 opens StepDetailActivity for a result when the
 * step-tracking preference is on. Index 1 opens the drink detail screen when drinking is enabled
 * in DrinkPreferences.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.reports;

import android.content.Intent;
import android.view.View;

import zalledex.armworkoutformen.armexercises.ui.activity.report.StepDetailActivity;

import lib.fitness.app.common.prefs.GoalPreferences;
import lib.fitness.app.drink.DrinkPreferences;

import java.util.Objects;

public final class CardClickListener implements View.OnClickListener {
	public final int index;
	public final Object owner;

	public CardClickListener(int index, Object owner) {
		this.index = index;
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// Only 0 and 1 are handled; any other index reaches throw null and raises a
		// NullPointerException.
		switch (this.index) {
			case 0: {
				MyDailyFragment myDailyFragment = (MyDailyFragment) this.owner;
				myDailyFragment.requireHostActivity();
				Objects.requireNonNull(GoalPreferences.INSTANCE);
				if (((Boolean) GoalPreferences.stepTrackEnabled.a(GoalPreferences.INSTANCE, GoalPreferences.properties[27])).booleanValue()) {
					MyDailyFragment fragment = (MyDailyFragment) this.owner;
					Objects.requireNonNull(fragment);
					// Request code 1000 is the one MyDailyFragment.onActivityResult matches before
					// it refreshes the step card.
					fragment.startActivityForResult(new Intent(fragment.requireHostActivity(), StepDetailActivity.class), 1000);
				}
				return;
			}
			case 1: {
				MyDailyFragment myDailyFragment = (MyDailyFragment) this.owner;
				if (DrinkPreferences.Companion.getInstance(myDailyFragment.requireHostActivity()).isEnabled()) {
					((MyDailyFragment) this.owner).openDrinkDetail();
				}
				return;
			}
			default:
				throw null;
		}
	}
}
