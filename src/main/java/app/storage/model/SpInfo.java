package app.storage.model;

import java.io.Serializable;

import serialization.StoredField;

import common.Equality;

public final class SpInfo<T> implements Serializable {

    @StoredField("value")
    private T value;

    @StoredField("updateTime")
    private long updateTime;

    public SpInfo(T value, long updateTime) {
        this.value = value;
        this.updateTime = updateTime;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final T getValue() {
        return this.value;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final void setValue(T value) {
        this.value = value;
    }

    /**
     * Equality covers both fields, and both have setters. Calling setValue or setUpdateTime on an
     * instance held in a hash set or map strands it under its old hash.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SpInfo) {
                SpInfo spInfo = (SpInfo) obj;
                if (Equality.areEqual(this.value, spInfo.value) && this.updateTime == spInfo.updateTime) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        T value = this.value;
        long updateTime = this.updateTime;
        // A null value contributes 0. The long updateTime is folded by XORing its high and low
        // halves.
        return ((value != null ? value.hashCode() : 0) * 31) + (int) (updateTime ^ (updateTime >>> 32));
    }

    public String toString() {
        StringBuilder builder = android.support.v4.media.b_2.e("SpInfo(value=");
        builder.append(this.value);
        builder.append(", updateTime=");
        return android.support.v4.media.session.b_2.d(builder, this.updateTime, ")");
    }
}
