/*
 * Row data for the fit permission tip, carrying the id passed on to TextStyle.
 */
package app.me;

import android.content.Context;

import app.text.style.TextStyle;
import fit.DeviceUtils;

public final class FitPermissionDescriptor extends TextStyle {

    public FitPermissionDescriptor(Context context, int id) {
        super(id);
        DeviceUtils.isFitAuthorized(context);

    }
}
