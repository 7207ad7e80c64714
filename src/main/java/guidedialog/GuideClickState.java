package guidedialog;

/**
 * Shared by the buttons of the common battery guide dialog: whether setup was tapped.
 */
public class GuideClickState {
    public boolean setupClicked;
}
