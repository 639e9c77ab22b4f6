/*
 * Caches, per Throwable class, the Function1 that kotlinx.coroutines' createConstructor builds for
 * it, using one static read/write lock and one static map shared by every caller. Lookups take the
 * read lock first and fall back to the write lock only on a miss, where the entry is created once
 * and stored.
 */
package unnamed;

import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.internal.CtorCache;
import kotlinx.coroutines.internal.ExceptionsConstructorKt;

import org.jetbrains.annotations.NotNull;

public final class ThrowableConstructorCache extends CtorCache {

    @NotNull
    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    @NotNull
    public static final WeakHashMap<Class<? extends Throwable>, Function1<Throwable, Throwable>> cache = new WeakHashMap<>();
    @NotNull
    public static final ThrowableConstructorCache instance = new ThrowableConstructorCache();

    @Override
    @NotNull
    public final Function1<Throwable, Throwable> get(@NotNull final Class<? extends Throwable> klass) {
        ReentrantReadWriteLock rwLock;
        Function1<Throwable, Throwable> existing;
        Function1<Throwable, Throwable> created;
        ReentrantReadWriteLock.ReadLock readLock;
        ReentrantReadWriteLock.WriteLock writeLock;
        int holdCount;
        int readCount;
        int j;

        rwLock = lock;

        readLock = rwLock.readLock();
        // The read lock is taken once here and released in the finally, which also runs on the
        // early return.
        for (int i = 0; i < 1; i++) {
            readLock.lock();
        }
        try {

            // Fast path: concurrent readers share this lookup without blocking each other.
            existing = cache.get(klass);
            if (existing != null) {
                return existing;
            }
        } finally {
            for (int i = 0; i < 1; i++) {
                readLock.unlock();
            }
        }

        // Upgrade to the write lock: release any read holds first, restore them afterwards
        readLock = rwLock.readLock();
        // ReentrantReadWriteLock cannot upgrade a read hold to a write hold, so this thread's read
        // holds (counted only when it holds no write lock) are dropped first, or writeLock.lock()
        // would deadlock.
        if (rwLock.getWriteHoldCount() == 0) {
            readCount = rwLock.getReadHoldCount();
        } else {
            readCount = 0;
        }
        for (int i = 0; i < readCount; i++) {
            readLock.unlock();
        }
        writeLock = rwLock.writeLock();
        for (holdCount = 0; holdCount < 1; holdCount++) {
            writeLock.lock();
        }
        try {

            // Re-check under the write lock: another thread may have added the entry between the
            // read unlock and this lock.
            existing = cache.get(klass);
            if (existing != null) {
                return existing;
            }
            created = ExceptionsConstructorKt._access$createConstructor(klass);
            // WeakHashMap holds the class keys weakly, so the garbage collector may drop entries.
            cache.put(klass, created);
            return created;
        } finally {
            // Restores the dropped read holds before releasing the write lock, which the lock
            // permits, leaving the caller's hold count unchanged.
            for (j = 0; j < readCount; j++) {
                readLock.lock();
            }
            writeLock = rwLock.writeLock();
            writeLock.unlock();
        }
    }

}
