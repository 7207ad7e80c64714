package app.paint;

import android.content.Context;
import android.content.res.Resources;

import app.utils.FunctionBase2;

import functions.Provider2;

import xa.v7_2;

public final class DensityProvider extends FunctionBase2 implements Provider2 {
  public final Context context;

  @Override
  public Object provide() {
    Resources resources = this.context.getResources();
    v7_2.c(resources, "context.resources");
    // The float is boxed and read from the context's resources on every call, never cached.
    return resources.getDisplayMetrics().density;
  }

  public DensityProvider(Context context) {
    super(0);
    this.context = context;
  }
}
