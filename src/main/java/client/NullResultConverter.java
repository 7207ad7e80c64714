/*
 * Converter that discards the result it is given and always returns null.
 */
package client;

import kotlin.Result;

public final class NullResultConverter implements PremiumChecker.Converter {
    @Override
    public final Object convert(Result result) {
        return null;
    }
}
