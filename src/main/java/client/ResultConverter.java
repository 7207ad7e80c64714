/*
 * Converter that stores each result in one shared holder and returns that holder. Every call
 * overwrites the previous value.
 */
package client;

import holders.ResultHolder;
import kotlin.Result;

public final class ResultConverter implements PremiumChecker.Converter {
    public final ResultHolder holder;

    public ResultConverter(ResultHolder resultHolder) {
        this.holder = resultHolder;
    }

    @Override
    public final Object convert(Result result) {
        ResultHolder target = holder;
        target.value = result;
        return target;
    }
}
