/*
 * Serializable pair of a value and its last update time. Gson maps the fields under the names
 * value and updateTime. Both fields are mutable through setters, and equals, hashCode and toString
 * use both.
 */
package app.storage.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SpInfo<T> implements Serializable {

    @SerializedName("value")
    private T value;

    @SerializedName("updateTime")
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

    public boolean equals(Object obj) {
        if (this != obj) {
            // The check is against raw SpInfo, so the type argument is not compared. Two SpInfo
            // instances with equal values and times are equal whatever their declared T.
            if (obj instanceof SpInfo) {
                SpInfo spInfo = (SpInfo) obj;
                if (Intrinsics.areEqual(this.value, spInfo.value) && this.updateTime == spInfo.updateTime) {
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
        // The value's hash is multiplied by 31, with null counting as 0, and updateTime is added
        // after folding its two 32-bit halves with XOR. For example, a null value with updateTime
        // 7 hashes to 7.
        return ((value != null ? value.hashCode() : 0) * 31) + (int) (updateTime ^ (updateTime >>> 32));
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("SpInfo(value=");
        builder.append(this.value);
        builder.append(", updateTime=");
        return builder.append(this.updateTime).append(")").toString();
    }
}
