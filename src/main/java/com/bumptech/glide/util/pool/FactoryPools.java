package com.bumptech.glide.util.pool;

import android.support.v4.util.Pools;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Provides a number of factory methods to create commonly used kinds of pools. */
public final class FactoryPools {
  private static final String TAG = "FactoryPools";

  /**
   * An interface that can be implemented to return a new instance of the class implementing the
   * interface.
   *
   * @param <T> The type of object that will be returned.
   */
  public interface Factory<T> {
    T create();
  }

  /**
   * An interface that can be implemented to reset an instance of a class prior to reuse.
   *
   * @param <T> The type of object that will be reset.
   */
  public interface Resetter<T> {
    void reset(T object);
  }

  /**
   * An interface that can be implemented to allow pools to verify that the current state of the
   * object being returned to the pool is not in some way invalid.
   */
  public interface Poolable {
    StateVerifier getVerifier();
  }

  /**
   * Returns a {@link Pools.Pool} backed by a {@link Pools.SimplePool} and the
   * no-op {@link Resetter}.
   *
   * @param size The maximum number of objects to store in the pool.
   * @param factory The factory to use to create new instances when the pool is empty.
   * @param <T> The type of object that will be stored in the pool.
   */
  public static <T extends Poolable> Pools.Pool<T> simple(int size, Factory<T> factory) {
    // The backing pool is not synchronized, so use threadSafe when threads share it.
    return wrapWithFactory(new Pools.SimplePool<T>(size), factory);
  }

  /**
   * Returns a {@link Pools.Pool} backed by a {@link Pools.SynchronizedPool} and the
   * no-op {@link Resetter}.
   *
   * @param size The maximum number of objects to store in the pool.
   * @param factory The factory to use to create new instances when the pool is empty.
   * @param <T> The type of object that will be stored in the pool.
   */
  public static <T extends Poolable> Pools.Pool<T> threadSafe(
      int size, Factory<T> factory) {
    return wrapWithFactory(new Pools.SynchronizedPool<T>(size), factory);
  }

  /**
   * Returns a {@link Pools.Pool} that will store up to 20
   * ArrayLists.
   */
  public static <T> Pools.Pool<List<T>> threadSafeList() {
    // Lists are cleared on release, so an acquired list starts empty.
    return threadSafeList(20);
  }

  /**
   * Returns a {@link Pools.Pool} that will store
   * ArrayLists up to the given size.
   *
   * @param size The maximum number of {@link ArrayList}s to store in the pool.
   */
  public static <T> Pools.Pool<List<T>> threadSafeList(int size) {
    return wrapWithFactory(
        new Pools.SynchronizedPool<List<T>>(size),
        new Factory<List<T>>() {
          @Override
          public List<T> create() {
            return new ArrayList<T>();
          }
        },
        new Resetter<List<T>>() {
          @Override
          public void reset(List<T> object) {
            object.clear();
          }
        });
  }

  private static <T extends Poolable> Pools.Pool<T> wrapWithFactory(
      Pools.Pool<T> pool, Factory<T> factory) {
    // Only Poolable types reach this overload, so their recycled flag is always tracked.
    return wrapWithFactory(pool, factory, FactoryPools.<T>noOpResetter());
  }

  private static <T> Pools.Pool<T> wrapWithFactory(
      Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
    return new FactoryPool<>(pool, factory, resetter);
  }

  private static <T> Resetter<T> noOpResetter() {
    // The unchecked cast cannot fail at use, since the shared resetter never touches its argument.
    return (Resetter<T>) NO_OP_RESETTER;
  }

  private static final Resetter<Object> NO_OP_RESETTER =
      new Resetter<Object>() {
        @Override
        public void reset(Object object) {
          // do nothing
        }
      };

  private static final class FactoryPool<T> implements Pools.Pool<T> {
    private final Factory<T> factory;
    private final Resetter<T> resetter;
    private final Pools.Pool<T> pool;

    FactoryPool(Pools.Pool<T> pool, Factory<T> factory,
        Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      T result = pool.acquire();
      // An empty backing pool returns null, so a new instance is created instead.
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Log.v(TAG, "Created new " + result.getClass());
        }
      }
      // Marks the object live whether it was pooled or new.
      if (result instanceof Poolable) {
        ((Poolable) result).getVerifier().setRecycled(false /*isRecycled*/);
      }
      return result;
    }

    @Override
    public boolean release(T instance) {
      // Flagged recycled before the reset, so later use of a released object can be detected even
      // if the pool drops it.
      if (instance instanceof Poolable) {
        ((Poolable) instance).getVerifier().setRecycled(true /*isRecycled*/);
      }
      resetter.reset(instance);
      // False when the backing pool is full; the instance is already reset and is then not kept.
      return pool.release(instance);
    }
  }
}
