package app.audio.player2;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds no state, and INSTANCE is always null.
 */
public final class SoundCaches {
    public static final SoundCaches INSTANCE = null;

    static {
        // The map is created but not kept
        new ConcurrentHashMap<>();
    }
}
