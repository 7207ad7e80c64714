/*
 * Value holder that pairs a goal name with its count, with equality and hashing based on both
 * fields.
 */
package app.dialog2;

import kotlin.jvm.internal.Intrinsics;

public final class StepGoalData {

    public String name;
    public int count;

    public StepGoalData(String name, int count) {
        this.name = name;
        this.count = count;
    }

    @Override
    public String toString() {
        return new StringBuilder("StepGoalData(name=").append(this.name)
                .append(", count=").append(this.count).append(')').toString();
    }

    @Override
    public int hashCode() {
        // The name must be non-null here. For name "a" and count 5 the hash is 97 * 31 + 5 = 3012.
        return this.name.hashCode() * 31 + this.count;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StepGoalData)) return false;
        StepGoalData that = (StepGoalData) other;
        // areEqual compares the names in a null-safe way.
        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        return this.count == that.count;
    }

}
