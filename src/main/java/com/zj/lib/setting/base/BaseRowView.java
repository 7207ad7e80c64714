/*
 * Abstract base for one settings row: a LinearLayout that builds its child views in initView and
 * fills them from a TextStyle descriptor in bind. The row keeps the last bound descriptor and a
 * RowListener that subclasses call back on clicks or toggles; GroupView sets the listener and then
 * calls bind, and ContainerView can call bind again later.
 */
package com.zj.lib.setting.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import rows.RowListener;
import app.text.style.TextStyle;

public abstract class BaseRowView<T extends TextStyle> extends LinearLayout {

  public Context context;
  public T descriptor;
  public RowListener listener;

  /**
   * Every constructor stores the context before calling initView because subclasses inflate with
   * that field. initView runs before any subclass field initializer, so a subclass field given an
   * initializer would be reset after initView set it.
   */
  public BaseRowView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initView();
  }

  public BaseRowView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initView();
  }

  public BaseRowView(Context context) {
    super(context);
    this.context = context;
    initView();
  }

  public abstract void initView();

  public abstract void bind(T descriptor);

  public T getDescriptor() {
    return descriptor;
  }

  public String getContent() {
    return null;
  }

  public void setOnRowChangedListener(RowListener listener) {
    this.listener = listener;
  }

  /**
   * Applies the theme's selectableItemBackground as this view's background.
   */
  public void applySelectableBackground() {
    // Resolves the theme attribute to a resource id, reads the drawable at index 0 of the styled
    // attributes for that id, and recycles the array before setting the background.
    TypedValue typedValue = new TypedValue();
    getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
    int[] attribute = new int[]{android.R.attr.selectableItemBackground};
    TypedArray array = getContext().getTheme().obtainStyledAttributes(typedValue.resourceId, attribute);
    Drawable drawable = array.getDrawable(0);
    array.recycle();
    this.setBackground(drawable);
  }
}
