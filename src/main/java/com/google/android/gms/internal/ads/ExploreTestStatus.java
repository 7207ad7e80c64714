package com.google.android.gms.internal.ads;

/**
 * The explore feed's test status: the message that its UI test module shows. Nothing in the
 * program sets one, so it stays empty.
 */
public final class ExploreTestStatus {

    private static final ExploreTestStatus INSTANCE = new ExploreTestStatus();

    public String message = "";

    private ExploreTestStatus() {
    }

    public static ExploreTestStatus getInstance() {
        return INSTANCE;
    }
}
