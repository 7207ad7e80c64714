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

    public ClickableItem(int viewType) {
        super(viewType);
    }
}
