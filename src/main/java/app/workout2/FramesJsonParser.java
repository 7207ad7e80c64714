package app.workout2;

import android.database.Cursor;
import android.util.JsonReader;

import app.deferred.DeferredValue;
import app.deferred.ValueProvider;
import app.encoding.DataEncoder;
import app.persistence.SqliteEventStore;
import app.report.ReadOnlyList;
import app.report.ThreadInfo;
import app.reportjson.ReportJsonParser;
import app.shared.SharedConstants;
import app.transportapi.PayloadFormat;
import app.tts.TtsInitializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

/**
 * One class fills four roles (cursor reader, JSON object parser, TTS log listener, load listener).
 * The three shared instances are identical, and each name only says which role its caller uses.
 */
public final class FramesJsonParser implements TtsInitializer.TtsLogListener, SqliteEventStore.DbFunction, DeferredValue.LoadListener, ReportJsonParser.ObjectParser {

    public static final FramesJsonParser CURSOR_READER = new FramesJsonParser();
    public static final FramesJsonParser JSON_READER = new FramesJsonParser();
    public static final FramesJsonParser EVENT_LISTENER = new FramesJsonParser();

    @Override
    public Object apply(Object obj) {

        Cursor c = (Cursor) obj;
        PayloadFormat format = SqliteEventStore.DEFAULT_FORMAT;
        // Reads column 0 of the first row as a long. An empty cursor gives 0, not null, so callers
        // cannot tell "no row" from a stored 0.
        return c.moveToNext()
                ? Long.valueOf(c.getLong(0))
                : Long.valueOf(0);

    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        DataEncoder encoder = ReportJsonParser.ENCODER;

        String name = null;
        Integer importance = null;
        ReadOnlyList frames = null;

        jsonReader.beginObject();

        // Keys may come in any order. Unknown keys are skipped whole with skipValue, so extra
        // fields do not break parsing.
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();

            switch (nextName) {
                case "name":
                    name = jsonReader.nextString();

                    Objects.requireNonNull(name, "Null name");
                    break;
                case "importance":
                    importance = jsonReader.nextInt();
                    break;
                case "frames":
                    ArrayList<Object> frameList = new ArrayList<>();

                    // An empty array still counts as present and yields an empty list.
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        Object frame = ReportJsonParser.parseFrame(jsonReader);
                        frameList.add(frame);
                    }
                    jsonReader.endArray();
                    frames = new ReadOnlyList(frameList);
                    break;
                default:
                    jsonReader.skipValue();
            }
        }

        jsonReader.endObject();

        // Every absent property is collected before throwing, so the message names all of them,
        // e.g. "Missing required properties: name frames".
        String missing = "";
        if (name == null) {
            missing += " name";
        }
        if (importance == null) {
            missing += " importance";
        }
        if (frames == null) {
            missing += " frames";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new ThreadInfo(name, importance,
                frames, null);

    }

    @Override
    public void onEvent(String type, String content) {
        int DEFAULT_FLAG = WorkoutActivity.DEFAULT_FLAG;
    }

    @Override
    public void onDataLoaded(ValueProvider provider) {
        int c = SharedConstants.VALUE;
    }
}
