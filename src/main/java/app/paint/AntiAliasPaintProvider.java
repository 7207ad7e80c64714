package app.paint;

import android.graphics.Paint;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class AntiAliasPaintProvider extends Lambda implements Function0 {
  public static final AntiAliasPaintProvider INSTANCE = new AntiAliasPaintProvider();

  @Override
  public Object invoke() {
    // Flag 1 is Paint.ANTI_ALIAS_FLAG; each invoke() call builds a fresh Paint.
    return new Paint(1);
  }

  public AntiAliasPaintProvider() {
    super(0);
  }
}
