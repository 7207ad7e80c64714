// Stand-in for Google Fit (play-services-fitness, not served here): a read of stored history.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    private final List<DataType> dataTypes;
    private final long startTimeMillis;
    private final long endTimeMillis;
    private final int limit;

    private DataReadRequest(Builder builder) {
        dataTypes = Collections.unmodifiableList(new ArrayList<>(builder.dataTypes));
        startTimeMillis = builder.startTimeMillis;
        endTimeMillis = builder.endTimeMillis;
        limit = builder.limit;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startTimeMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endTimeMillis, TimeUnit.MILLISECONDS);
    }

    public int getLimit() {
        return limit;
    }

    public static final class Builder {
        private final List<DataType> dataTypes = new ArrayList<>();
        private long startTimeMillis;
        private long endTimeMillis;
        private int limit;

        public Builder read(DataType dataType) {
            dataTypes.add(dataType);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit timeUnit) {
            startTimeMillis = timeUnit.toMillis(start);
            endTimeMillis = timeUnit.toMillis(end);
            return this;
        }

        public Builder setLimit(int limit) {
            if (limit <= 0) {
                throw new IllegalArgumentException("Invalid limit " + limit + " is specified");
            }
            this.limit = limit;
            return this;
        }

        public DataReadRequest build() {
            if (dataTypes.isEmpty()) {
                throw new IllegalStateException("Must add at least one data source (aggregated or detailed)");
            }
            return new DataReadRequest(this);
        }
    }
}
