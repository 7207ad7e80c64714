/*
 * Stand-in for the FIPS mode switch of the crypto library merged into app.utils.MathUtils (not
 * served here under this name). This build has no FIPS-only mode.
 */
package crypto;

import java.util.logging.Logger;

public final class FipsSupport {
    public static final Logger logger = Logger.getLogger(FipsSupport.class.getName());

    private FipsSupport() {
    }

    public static boolean onlyFipsAllowed() {
        return false;
    }
}
