// Stand-in for Google Fit (play-services-fitness, not served here): where data points come from.
package com.google.android.gms.fitness.data;

public final class DataSource {
    public static final int TYPE_RAW = 0;

    private final DataType dataType;
    private final int type;
    private final Device device;
    private final Application application;
    private final String streamName;

    public DataSource(DataType dataType, int type, Device device, Application application, String streamName) {
        this.dataType = dataType;
        this.type = type;
        this.device = device;
        this.application = application;
        this.streamName = streamName;
    }

    public DataType getDataType() {
        return dataType;
    }

    public int getType() {
        return type;
    }

    public Application getApplication() {
        return application;
    }
}
