/*
 * Converts small integer type codes, counted from 1, into UI values, and parses a JSON object into
 * an f_2 that holds a filename and decoded bytes. parse is reached through the shared INSTANCE as
 * a tc.b_2.a_2. The static helpers are independent of each other and of parse. Every helper that
 * takes a type throws a NullPointerException for 0, so callers must pass a code of at least 1.
 */
package app.dailyreport;

import android.graphics.Paint;
import android.util.Base64;
import android.util.JsonReader;

import zalledex.armworkoutformen.armexercises.R;

import java.io.IOException;
import java.util.Objects;

import q.IntEnums;
import kotlin.NoWhenBranchMatchedException;
import sc.f_2;

public final class ContentsJsonAdapter implements tc.b_2.a_2 {

    public static final ContentsJsonAdapter INSTANCE = new ContentsJsonAdapter();

    @Override
    public Object parse(final JsonReader jsonReader) throws IOException {
        // The shared encoder is read here but its value is not used.
        ad.a_2 encoder = tc.b_2.a;
        String filename = null;
        byte[] contents = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            switch (name) {
                case "filename":
                    filename = jsonReader.nextString();
                    Objects.requireNonNull(filename, "Null filename");
                    break;
                case "contents":
                    contents = Base64.decode(jsonReader.nextString(), Base64.NO_WRAP);
                    Objects.requireNonNull(contents, "Null contents");
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Each missing name is appended with a leading space. With both absent, the message reads
        // "Missing required properties: filename contents".
        String missingProperties = "";
        if (filename == null) {
            missingProperties += " filename";
        }
        if (contents == null) {
            missingProperties += " contents";
        }
        if (!missingProperties.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missingProperties);
        }
        return new f_2(filename, contents, null);
    }

    /**
     * Types are 1-based. 0 throws a NullPointerException through throw null, 1 to 8 map to titles
     * (3 gives water_tracker), and anything else throws NoWhenBranchMatchedException.
     */
    public static final int titleResOf(final int type) {
        if (type == 0) {
            throw null;
        }
        switch (type - 1) {
            case 0 -> {
                return R.string.daily;
            }
            case 1 -> {
                return R.string.step_tracker;
            }
            case 2 -> {
                return R.string.water_tracker;
            }
            case 3 -> {
                return R.string.weight;
            }
            case 4 -> {
                return R.string.workout;
            }
            case 5 -> {
                return R.string.calories;
            }
            case 6 -> {
                return R.string.main_calendar;
            }
            case 7 -> {
                return R.string.data;
            }
            default -> throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Maps 1 to BUTT and 2 to ROUND. Any other nonzero value, negatives included, falls to SQUARE,
     * so 5 or -1 gives SQUARE, while 0 throws a NullPointerException.
     */
    public static Paint.Cap toStrokeCap(final int type) {
        if (type == 0) {
            throw null;
        }
        switch (type - 1) {
            case 0 -> {
                return Paint.Cap.BUTT;
            }
            case 1 -> {
                return Paint.Cap.ROUND;
            }
            default -> { return Paint.Cap.SQUARE; }
        }

    }

    /**
     * True only for 1, 7 and 8, which give type - 1 values of 0, 6 and 7. For example, 3 gives
     * false and 0 throws a NullPointerException.
     */
    public static final boolean isVisibleType(final int type) {
        if (type == 0) {
            throw null;
        }
        switch (type - 1) {
            case 0, 6, 7 -> {
                return true;
            }
            default -> { return false; }
        }
    }

    /**
     * The codes from IntEnums.values(8) are the source of the default order and status entries
     * built by the suppliers and fragments in this package.
     */
    public static int[] getAllTypes() {
        return IntEnums.values(8);
    }


    /**
     * Same helper as getAllTypes, with argument 3 instead of 8.
     */
    public static int[] getFilterTypes() {
        return IntEnums.values(3);
    }
}
