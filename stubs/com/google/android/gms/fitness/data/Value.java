// Stand-in for Google Fit (play-services-fitness, not served here): the value of one field.
package com.google.android.gms.fitness.data;

public final class Value {
    private final int format;
    private float floatValue;

    Value(int format) {
        this.format = format;
    }

    public int getFormat() {
        return format;
    }

    public void setFloat(float value) {
        if (format != Field.FORMAT_FLOAT) {
            throw new IllegalStateException("Attempting to set an float value to a field that is not in FLOAT format.  Please check the data type definition and use the right format.");
        }
        floatValue = value;
    }

    public float asFloat() {
        if (format != Field.FORMAT_FLOAT) {
            throw new IllegalStateException("Value is not in float format");
        }
        return floatValue;
    }
}
