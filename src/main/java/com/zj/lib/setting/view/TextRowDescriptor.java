package com.zj.lib.setting.view;

import app.text.style.TextStyle;

/**
 * Row made of a single text, shown by TextRowView.
 */
public class TextRowDescriptor extends TextStyle {

    public CharSequence text = "";

    public TextRowDescriptor(int type) {
        super(type);
    }
}
