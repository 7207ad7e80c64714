package unnamed;

/**
 * An app-wide event sent over EventBus to the legacy LW screens; type 1 asks a screen to reload its
 * banner ad.
 */
public class AppEvent {
    public final int type;

    public AppEvent(int type) {
        this.type = type;
    }
}
