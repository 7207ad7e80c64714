/*
 * Serves as a cursor mapper that turns rows into Record objects, as a picker formatter that hands
 * the text and an apostrophe to ExploreUtils.appendChar, and as an ad-load callback whose onResult
 * does nothing. It holds no state, so its two static instances behave identically.
 */
package app.callbacks;

import android.database.Cursor;
import android.util.Base64;

import adloader.AdLoader;

import com.cytevex.widget.picker.NumberPickerView;

import com.cylalor.explore.module.ExploreUtils;

import conversion.Converters;

import eventstore.MessageDatabase;

import java.util.ArrayList;
import java.util.List;

import records.Record;
import records.RecordFactory;

public final class WorkoutRowMapper implements AdLoader.LoadResultCallback, MessageDatabase.Callback, NumberPickerView.Formatter {
    public static final WorkoutRowMapper INSTANCE = new WorkoutRowMapper();
    public static final WorkoutRowMapper DEFAULT_INSTANCE = new WorkoutRowMapper();

    @Override
    public Object onCursorLoaded(Object o) {
        Cursor cursor = (Cursor) o;

        final List<Object> list = new ArrayList<>();

        // Column 0 is not read; column 1 is the name, column 2 is a gender code converted by
        // Converters.toGender, and column 3 is an optional Base64 image.
        while (cursor.moveToNext()) {
            RecordFactory.RecordCreator builder = RecordFactory.create();
            builder.setName(cursor.getString(1));
            builder.setGender(Converters.toGender(cursor.getInt(2)));

            final String base64 = cursor.getString(3);
            // A null column leaves the image null, while malformed Base64 makes decode throw
            // IllegalArgumentException, which ends the whole mapping.
            byte[] byteArray = base64 == null ? null : Base64.decode(base64, Base64.DEFAULT);

            // Assumes RecordFactory.create() returns a Record.RecordBuilder; otherwise this cast
            // throws.
            Record.RecordBuilder recordBuilder = (Record.RecordBuilder) builder;
            recordBuilder.imageBytes = byteArray;
            list.add(recordBuilder.build());
        }

        return list;
    }

    @Override
    public String format(String s) {
        return ExploreUtils.appendChar(s, '\'');
    }

    @Override
    public void onResult(boolean loaded) {

    }
}
