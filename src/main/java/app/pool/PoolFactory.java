/*
 * Builds object pools that fall back to a factory when the backing pool is empty and run a
 * resetter before each instance goes back in. Instances that implement Poolable have their
 * PoolState.Impl inPool flag set true on release and false on acquire, so the flag shows whether
 * an object currently sits in the pool. createPool wraps a SynchronizedPool of the given capacity
 * and always pairs it with the no-op resetter.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SynchronizedPool;

public final class PoolFactory {
  public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
    @Override
    public void reset(Object instance) {
    }
  };

  public static <T extends PoolFactory.Poolable> Pool<T> createPool(int maxSize, PoolFactory.Factory<T> factory) {
    Pool<T> pool = new SynchronizedPool<T>(maxSize);
    Resetter resetter = PoolFactory.NO_OP_RESETTER;
    return new PoolFactory.ResettingPool<T>(pool, factory, resetter);
  }

  public interface Poolable {
    PoolState getPoolState();
  }

  public static final class ResettingPool<T> implements Pool<T> {

    public final Pool<T> pool;
    public final Factory<T> factory;
    public final Resetter<T> resetter;

    public ResettingPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public boolean release(T instance) {
      // getPoolState must return a PoolState.Impl here, or the cast throws ClassCastException.
      if (instance instanceof Poolable) {
        ((PoolState.Impl) ((Poolable) instance).getPoolState()).inPool = true;
      }
      this.resetter.reset(instance);
      // The flag is set and the instance reset before the backing pool is offered it, and the
      // backing pool's boolean is returned unchanged.
      return this.pool.release(instance);
    }

    @Override
    public T acquire() {
      Object instance;
      instance = this.pool.acquire();
      // A null result means the backing pool had nothing stored, so a new instance is built; it is
      // logged only when the "FactoryPools" tag is enabled at VERBOSE.
      if (instance == null) {
        instance = this.factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + instance.getClass());
        }
      }

      if (instance instanceof PoolFactory.Poolable) {
        ((PoolState.Impl) ((PoolFactory.Poolable) instance).getPoolState()).inPool = false;
      }

      return (T) instance;
    }
  }

  public interface Resetter<T> {

    void reset(T instance);
  }

  public interface Factory<T> {

    T create();
  }
}
