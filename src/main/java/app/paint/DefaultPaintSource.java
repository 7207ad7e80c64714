package app.paint;

import android.graphics.Paint;

import app.utils.FunctionBase2;

import functions.Provider2;

public final class DefaultPaintSource extends FunctionBase2 implements Provider2 {
  public static final DefaultPaintSource INSTANCE = new DefaultPaintSource();

  @Override
  public Object provide() {
    // Default flags; every provide() call allocates a separate Paint instance.
    return new Paint();
  }

  public DefaultPaintSource() {
    super(0);
  }
}
