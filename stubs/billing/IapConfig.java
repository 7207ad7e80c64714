/*
 * Stand-in for the product list of the maker's billing library (not served here): the ids of the
 * one-time products and of the subscriptions the app sells, filled at start-up.
 */
package billing;

import java.util.ArrayList;
import java.util.List;

public final class IapConfig {
    public static final IapConfig INSTANCE = new IapConfig();
    public static final List<String> inAppSkus = new ArrayList<>();
    public static final List<String> subsSkus = new ArrayList<>();

    private IapConfig() {
    }
}
