package quit;

/**
 * The quit dialog's hooks: CloseListener is told when the user chooses to leave the app.
 */
public final class QuitDialog {

    private QuitDialog() {
    }

    public interface CloseListener {
        void close();
    }
}
