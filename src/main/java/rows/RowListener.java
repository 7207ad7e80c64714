package rows;

/**
 * Listener of a ContainerView: told of row clicks and toggles by row type.
 */
public interface RowListener {

    void onRowClick(int type);

    void onToggleChanged(int type, boolean checked);
}
