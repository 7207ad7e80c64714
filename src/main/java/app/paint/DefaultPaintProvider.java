package app.paint;

import android.graphics.Paint;

import app.utils.FunctionBase2;

import functions.Provider2;

/**
 * Provider2 whose provide() returns a new Paint with default flags on every call.
 */
public final class DefaultPaintProvider extends FunctionBase2 implements Provider2 {
  public static final DefaultPaintProvider INSTANCE = new DefaultPaintProvider();

  @Override
  public Object provide() {
    return new Paint();
  }

  public DefaultPaintProvider() {
    super(0);
  }
}
