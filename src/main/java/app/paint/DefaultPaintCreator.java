package app.paint;

import android.graphics.Paint;

import app.utils.FunctionBase2;

import functions.Provider2;

public final class DefaultPaintCreator extends FunctionBase2 implements Provider2 {
  public static final DefaultPaintCreator INSTANCE = new DefaultPaintCreator();

  @Override
  public Object provide() {
    // Each call creates its own Paint with no flags set.
    return new Paint();
  }

  public DefaultPaintCreator() {
    super(0);
  }
}
