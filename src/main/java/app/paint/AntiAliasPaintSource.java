package app.paint;

import android.graphics.Paint;

import app.utils.FunctionBase2;

import functions.Provider2;

public final class AntiAliasPaintSource extends FunctionBase2 implements Provider2 {
  public static final AntiAliasPaintSource INSTANCE = new AntiAliasPaintSource();

  @Override
  public Object provide() {
    // Flag 1 is Paint.ANTI_ALIAS_FLAG; a new Paint is returned per call.
    return new Paint(1);
  }

  public AntiAliasPaintSource() {
    super(0);
  }
}
