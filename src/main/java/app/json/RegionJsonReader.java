/*
 * Reads one JSON object into a BinaryImage and also serves as a picker display formatter. quote
 * passes the string and a single-quote character to ExploreUtils.appendChar. read accepts keys in
 * any order and skips unknown ones. baseAddress, size and name are required, while uuid is
 * optional.
 */
package app.json;

import android.util.Base64;
import android.util.JsonReader;

import com.cytevex.widget.picker.NumberPickerView;

import java.io.IOException;
import java.util.Objects;

import com.cylalor.explore.module.ExploreUtils;

import app.report.BinaryImage;
import app.report.ReportEncoding;

public final class RegionJsonReader
        implements JsonTransform.Parser, NumberPickerView.DisplayFormatter {
    /**
     * Both instances are separate but hold no state, so either can be shared.
     */
    public static final RegionJsonReader instance = new RegionJsonReader();
    public static final RegionJsonReader altInstance = new RegionJsonReader();

    @Override
    public String quote(String string) {
        return ExploreUtils.appendChar(string, '\'');
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        // Boxed types stay null until their key is seen, which lets the check after the loop tell
        // absent from zero.
        Long size = null;
        jsonReader.beginObject();
        Long baseAddress = null;
        String name = null;
        String uuid = null;
        while (jsonReader.hasNext()) {
            String key = jsonReader.nextName();
            switch (key) {
                case "uuid":
                    // the uuid is stored as Base64 without line wrapping
                    uuid = new String(Base64.decode(jsonReader.nextString(), 2), ReportEncoding.CHARSET);
                    break;
                case "size":
                    size = jsonReader.nextLong();
                    break;
                case "name":
                    name = jsonReader.nextString();
                    Objects.requireNonNull(name, "Null name");
                    break;
                case "baseAddress":
                    baseAddress = jsonReader.nextLong();
                    break;
                default:
                    // Unknown keys are skipped so extra fields in the object do not break parsing.
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Each missing field appends its name. With size and name absent, the message reads
        // "Missing required properties: size name", and all gaps are reported together.
        String missing = "";
        if (baseAddress == null) {
            missing = missing + " baseAddress";
        }
        if (size == null) {
            missing = missing + " size";
        }
        if (name == null) {
            missing = missing + " name";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        // uuid stays null when its key is absent; the last argument is always null here.
        return new BinaryImage(baseAddress, size, name, uuid, null);
    }
}
