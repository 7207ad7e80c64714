package app.me;

import android.view.View;

import app.text.style.TextStyle;

public final class ClickableItem extends TextStyle {
    public boolean selected;
    public boolean enabled;
    public int width;
    public int height;
    /**
     * May stay null; ItemClickHandler then skips the click.
     */
    public View.OnClickListener clickListener;
    /** Icon and title resources of the row (0 = no icon). */
    public int iconRes;
    public int titleRes;
    /** Shows the permission tip card and the warning mark under the row. */
    public boolean showPermissionTip;

    public ClickableItem(int viewType) {
        super(viewType);
    }
}
