package app.paint;

import android.graphics.Paint;

import app.utils.FunctionBase2;

import functions.Provider2;

public final class AntiAliasPaintProvider extends FunctionBase2 implements Provider2 {
  public static final AntiAliasPaintProvider INSTANCE = new AntiAliasPaintProvider();

  @Override
  public Object provide() {
    // Flag 1 is Paint.ANTI_ALIAS_FLAG; each provide() call builds a fresh Paint.
    return new Paint(1);
  }

  public AntiAliasPaintProvider() {
    super(0);
  }
}
