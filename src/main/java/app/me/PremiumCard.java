package app.me;

/**
 * The premium row of the Me screen: its click callback, handed to PremiumRowView.
 */
public final class PremiumCard {

    private PremiumCard() {
    }

    public interface OnPremiumClickListener {
        void onPremiumClick();
    }
}
