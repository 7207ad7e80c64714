/*
 * Describes one sound. It holds an id, a file, a duration, a name, a clear flag, a start delay and
 * a listener for when it finishes. The equals, hashCode and toString methods cover all seven
 * fields.
 */
package app.audio.model;

import app.audio.StringCallback;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class SoundConfig {
    /**
     * duration, finishedListener, soundId and isClear are not final, so they can change after
     * construction, which also changes equals and hashCode.
     */
    public int duration;

    public final File file;

    public StringCallback finishedListener;
    public int soundId;

    public final String originalName;
    public boolean isClear;
    public final long delay;

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SoundConfig) {
                SoundConfig soundConfig = (SoundConfig) obj;
                // All seven fields must match; file, originalName and finishedListener are
                // compared null-safely with areEqual.
                if (this.soundId == soundConfig.soundId && Intrinsics.areEqual(this.file, soundConfig.file) && this.duration == soundConfig.duration && Intrinsics.areEqual(this.originalName, soundConfig.originalName) && this.isClear == soundConfig.isClear && this.delay == soundConfig.delay && Intrinsics.areEqual(this.finishedListener, soundConfig.finishedListener)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash chains the fields in declaration order of the constructor, multiplying by 31 at
        // each step; a null file, name or listener adds 0.
        int result = this.soundId * 31;
        File file = this.file;
        int fileHash = (((result + (file != null ? file.hashCode() : 0)) * 31) + this.duration) * 31;
        String str = this.originalName;
        int nameHash = (fileHash + (str != null ? str.hashCode() : 0)) * 31;
        int clearHash = this.isClear ? 1 : 0;
        long delay = this.delay;
        // The long delay is folded to an int by XOR of its high and low 32 bits, so delay 5
        // contributes 5.
        int delayHash = (((nameHash + clearHash) * 31) + (int) (delay ^ (delay >>> 32))) * 31;
        StringCallback stringCallback = this.finishedListener;
        return delayHash + (stringCallback != null ? stringCallback.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("SoundConfig(id=");
        builder.append(this.soundId);
        builder.append(", file=");
        builder.append(this.file);
        builder.append(", duration=");
        builder.append(this.duration);
        builder.append(", originalName=");
        builder.append(this.originalName);
        builder.append(", isClear=");
        builder.append(this.isClear);
        builder.append(", delay=");
        builder.append(this.delay);
        builder.append(", finishedListener=");
        builder.append(this.finishedListener);
        builder.append(")");
        return builder.toString();
    }

    // Bits in defaultsMask select which arguments fall back to their default values
    public SoundConfig(int soundId, File file, int duration, String originalName, boolean isClear, long delay, StringCallback finishedListener, int defaultsMask) {

        // The mask bits are 1 for soundId, 4 for duration, 16 for isClear, 32 for delay and 64 for
        // finishedListener. Bits 2 and 8 are not read, so file and originalName are always stored
        // as passed. For example, mask 36 (32+4) resets duration to 0 and delay to 0L.
        soundId = (defaultsMask & 1) != 0 ? 0 : soundId;
        duration = (defaultsMask & 4) != 0 ? 0 : duration;
        isClear = (defaultsMask & 16) != 0 ? false : isClear;
        delay = (defaultsMask & 32) != 0 ? 0L : delay;
        finishedListener = (defaultsMask & 64) != 0 ? null : finishedListener;

        this.soundId = soundId;
        this.file = file;
        this.duration = duration;
        this.originalName = originalName;
        this.isClear = isClear;
        this.delay = delay;
        this.finishedListener = finishedListener;
    }
}
