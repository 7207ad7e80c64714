package mvp;

/**
 * Presenter of the main screen.
 */
public class MainPresenter extends Presenter {
}
