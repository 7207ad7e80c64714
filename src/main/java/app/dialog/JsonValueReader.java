/*
 * Acts both as an RxJava predicate that passes only non-negative Integer items and as a JSON value
 * parser that hands the reader to tc.b_2.b; both shared instances behave identically.
 */
package app.dialog;

import android.util.JsonReader;

import java.io.IOException;

public final class JsonValueReader implements io.reactivex.functions.Predicate, tc.b_2.a_2 {
    public static final JsonValueReader INTEGER_CHECKER = new JsonValueReader();

    public static final JsonValueReader JSON_READER = new JsonValueReader();

    @Override
    public boolean test(Object obj) {
        Integer num = (Integer) obj;
        return num >= 0;
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        return tc.b_2.b(jsonReader);
    }
}
