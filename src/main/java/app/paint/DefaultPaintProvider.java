package app.paint;

import android.graphics.Paint;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Function0 whose invoke() returns a new Paint with default flags on every call.
 */
public final class DefaultPaintProvider extends Lambda implements Function0 {
  public static final DefaultPaintProvider INSTANCE = new DefaultPaintProvider();

  @Override
  public Object invoke() {
    return new Paint();
  }

  public DefaultPaintProvider() {
    super(0);
  }
}
