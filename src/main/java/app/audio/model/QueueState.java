/*
 * Holds a queue snapshot of a timestamp, two string lists and an enabled flag, set by the
 * constructor.
 */
package app.audio.model;

import java.util.List;

public final class QueueState {

    /**
     * This is the only non-final field, so it can change after construction.
     */
    public long timestamp;

    public final List<String> names;

    public final List<String> tags;

    public final boolean enabled;

    public QueueState(long timestamp, List<String> names, List<String> tags, boolean enabled) {
        this.timestamp = timestamp;
        this.names = names;
        this.tags = tags;
        this.enabled = enabled;
    }
}
