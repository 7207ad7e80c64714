package app.paint;

import android.graphics.Paint;

import app.utils.FunctionBase2;

import functions.Provider2;

public final class AntiAliasPaintFactory extends FunctionBase2 implements Provider2 {
  public static final AntiAliasPaintFactory INSTANCE = new AntiAliasPaintFactory();

  @Override
  public Object provide() {
    // Flag 1 is Paint.ANTI_ALIAS_FLAG; no Paint is shared between calls.
    return new Paint(1);
  }

  public AntiAliasPaintFactory() {
    super(0);
  }
}
