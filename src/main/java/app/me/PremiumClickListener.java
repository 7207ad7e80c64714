/*
 * Premium row click handler that opens the premium screen from the owning fragment's activity,
 * tagging the source as "me".
 */
package app.me;

import zalledex.armworkoutformen.armexercises.ui.activity.premium.PremiumActivity;

public final class PremiumClickListener implements PremiumRowView.PremiumClickListener {

    public final MeFragment owner;

    public PremiumClickListener(MeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPremiumClick() {
        MeFragment owner = this.owner;
        // requireActivity throws if the fragment is not attached.
        PremiumActivity.Companion.launchPremium(owner.requireActivity(), "me");
    }
}
