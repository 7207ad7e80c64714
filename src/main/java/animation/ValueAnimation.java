package animation;

/** A value from 0 to 1 moved by an animation; a listener hears each change. */
public class ValueAnimation {

    public interface Listener {
        void onValueChanged();
    }

    private float progress;

    public float getProgress() {
        return progress;
    }
}
