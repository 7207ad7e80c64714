/*
 * Stand-in for the value parser interface of the Lottie animation library, which the shrinker
 * merged into the app's PlanHelper; the served Lottie keeps it package-private. It reads one value
 * from a Lottie JSON reader at the given scale.
 */
package parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public interface ValueParser {
    Object parse(JsonReader reader, float scale) throws IOException;
}
