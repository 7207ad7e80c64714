package mvp;

/**
 * Base of the screens' presenters: holds the screen it works for while that screen lives.
 */
public class Presenter {
    public Object view;

    public void attach(Object view) {
        this.view = view;
    }

    public void detach() {
        view = null;
    }
}
