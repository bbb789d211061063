/*
 * Builds object pools on top of androidx Pools.Pool that create instances on demand and run a
 * reset step on release. ResetPool is the wrapper behind every factory method here: createPool and
 * wrapPool use a no-op resetter for Poolable objects, while createListPool clears each list as it
 * goes back. Objects implementing Poolable also have their pool state flagged on acquire and
 * release through getPoolState().
 */
package app.pool.factory;

import android.util.Log;

import androidx.core.util.Pools;

import app.pool.factory.c_2;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object obj) {
        }
    };

    // Wraps a pool: creates instances on demand and resets them before they go back.
    public static final class ResetPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Pools.Pool<T> pool;
        public final Resetter<T> resetter;

        public ResetPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // An empty pool returns null, which is the signal to build a new instance from the
            // factory.
            T acquire = this.pool.acquire();
            if (acquire == null) {
                acquire = this.factory.create();
                // Level 2 is Log.VERBOSE, so this message appears only when verbose logging is
                // enabled for the FactoryPools tag.
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + acquire.getClass());
                }
            }
            if (acquire instanceof Poolable) {
                ((Poolable) acquire).getPoolState().b(false);
            }
            return acquire;
        }

        @Override
        public boolean release(T t) {
            // The flag is set and the resetter runs before the object reaches the inner pool, so
            // an object handed out again has already been reset.
            if (t instanceof Poolable) {
                ((Poolable) t).getPoolState().b(true);
            }
            this.resetter.reset(t);
            // Returns the inner pool's answer; SimplePool returns false when it is full, and the
            // object is then not kept.
            return this.pool.release(t);
        }
    }

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        c_2 getPoolState();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    public static <T> Pools.Pool<T> createResetPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new ResetPool<>(pool, factory, resetter);
    }

    public static <T extends Poolable> Pools.Pool<T> createPool(int size, Factory<T> factory) {
        return wrapPool(new Pools.SimplePool<>(size), factory);
    }

    public static <T extends Poolable> Pools.Pool<T> wrapPool(Pools.Pool<T> pool, Factory<T> factory) {
        return createResetPool(pool, factory, getNoOpResetter());
    }

    @SuppressWarnings("unchecked")
    public static <T> Resetter<T> getNoOpResetter() {
        // The unchecked cast holds because the no-op resetter never touches its argument.
        return (Resetter<T>) NO_OP_RESETTER;
    }

    public static <T> Pools.Pool<List<T>> createDefaultListPool() {
        // Keeps at most 20 idle lists.
        return createListPool(20);
    }

    public static <T> Pools.Pool<List<T>> createListPool(int size) {
        return createResetPool(new Pools.SimplePool<>(size), new Factory<List<T>>() {
            @Override
            public List<T> create() {
                return new ArrayList<>();
            }
        }, new Resetter<List<T>>() {
            @Override
            public void reset(List<T> list) {
                list.clear();
            }
        });
    }
}
