package app.paint;

import android.graphics.Paint;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class DefaultPaintSource extends Lambda implements Function0 {
  public static final DefaultPaintSource INSTANCE = new DefaultPaintSource();

  @Override
  public Object invoke() {
    // Default flags; every invoke() call allocates a separate Paint instance.
    return new Paint();
  }

  public DefaultPaintSource() {
    super(0);
  }
}
