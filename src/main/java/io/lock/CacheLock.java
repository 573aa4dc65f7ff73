/*
 * Hands out one ReentrantLock per key string, shared by every CacheLock built with the same key.
 * When verbose is true, it also creates a FileLock for that key.
 */
package io.lock;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

import androidx.room.concurrent.FileLock;

public final class CacheLock {
    public static final Object LOCK_POOL = new Object();
    public static final LinkedHashMap lockMap = new LinkedHashMap();
    public final ReentrantLock lock;
    public final FileLock fileLogger;

    public CacheLock(String key, boolean verbose) {
        ReentrantLock keyLock;
        Object pool = LOCK_POOL;
        // Holding the pool's monitor makes lookup-or-insert atomic, so two threads constructing
        // with the same key get the same lock object.
        synchronized (pool) {
            LinkedHashMap locks = lockMap;
            Object entry = locks.get(key);
            if (entry == null) {
                entry = new ReentrantLock();
                locks.put(key, entry);
            }
            keyLock = (ReentrantLock) entry;
        }
        this.lock = keyLock;
        this.fileLogger = verbose ? new FileLock(key) : null;
    }
}
