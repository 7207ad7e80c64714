package app.paint;

import android.graphics.Paint;

import app.utils.FunctionBase2;

import functions.Provider2;

public final class DefaultPaintHolder extends FunctionBase2 implements Provider2 {
  public static final DefaultPaintHolder INSTANCE = new DefaultPaintHolder();

  @Override
  public Object provide() {
    // Returns a fresh default Paint each time, so callers never share one.
    return new Paint();
  }

  public DefaultPaintHolder() {
    super(0);
  }
}
