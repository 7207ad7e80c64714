/*
 * Adapts a SubMenuDelegate to the framework SubMenu interface. Each setter forwards to the
 * delegate and returns this wrapper, so chained calls keep going through the wrapper rather than
 * the delegate; every cast relies on the constructor having passed a SubMenuDelegate as wrapped.
 */
package menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import supportmenu.SubMenuDelegate;

/**
 * Exposes a wrapped sub menu as a framework {@link SubMenu}, forwarding every call to it.
 */
public class SubMenuWrapper extends MenuWrapperBase implements SubMenu {
    /**
     * wrapped is held by MenuWrapperBase; every method below casts it back to SubMenuDelegate.
     */
    public SubMenuWrapper(Context context, SubMenuDelegate wrapped) {
        super(context, wrapped);
    }

    @Override
    public void clearHeader() {
        ((SubMenuDelegate) wrapped).clearHeader();
    }

    @Override
    public MenuItem getItem() {
        // The delegate's item goes through the base class's wrapItem, so callers get the wrapped
        // MenuItem rather than the raw delegate item.
        return wrapItem(((SubMenuDelegate) wrapped).getItem());
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        ((SubMenuDelegate) wrapped).setHeaderIcon(iconRes);
        // Returning this, not the delegate's result, keeps chained setter calls on the wrapper.
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        ((SubMenuDelegate) wrapped).setHeaderTitle(titleRes);
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        ((SubMenuDelegate) wrapped).setHeaderView(view);
        return this;
    }

    @Override
    public SubMenu setIcon(int iconRes) {
        ((SubMenuDelegate) wrapped).setIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        ((SubMenuDelegate) wrapped).setHeaderIcon(icon);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        ((SubMenuDelegate) wrapped).setHeaderTitle(title);
        return this;
    }

    @Override
    public SubMenu setIcon(Drawable icon) {
        ((SubMenuDelegate) wrapped).setIcon(icon);
        return this;
    }
}
