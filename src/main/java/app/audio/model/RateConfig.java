/*
 * A field-less value type: any two RateConfig objects are equal, the hash is always 0, and the
 * text form is fixed.
 */
package app.audio.model;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class RateConfig {

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RateConfig) {
                Objects.requireNonNull((RateConfig) obj);
                // This compares null with null, so it is true for every RateConfig argument.
                if (Intrinsics.areEqual((Object) null, null)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 0;
    }

    public String toString() {
        return "RateConfig(rate=0, speaker=null)";
    }
}
