package com.zj.lib.setting.view;

import app.text.style.TextStyle;

/**
 * Row with an icon, a title and a text (or icon) on the right, shown by NormalRowView.
 */
public class NormalRowDescriptor extends TextStyle {

    public int iconRes;
    public int title;
    public String rightText = "";
    public int rightIconRes;
    /** Cleared for rows shown as not clickable (the Me screen's privacy row). */
    public boolean enabled = true;

    public NormalRowDescriptor(int type) {
        super(type);
    }
}
