package app.paint;

import android.graphics.Paint;

import app.utils.FunctionBase2;

import functions.Provider2;

public final class DefaultPaintMaker extends FunctionBase2 implements Provider2 {
  public static final DefaultPaintMaker INSTANCE = new DefaultPaintMaker();

  @Override
  public Object provide() {
    // A new default Paint per call; INSTANCE itself holds no Paint.
    return new Paint();
  }

  public DefaultPaintMaker() {
    super(0);
  }
}
