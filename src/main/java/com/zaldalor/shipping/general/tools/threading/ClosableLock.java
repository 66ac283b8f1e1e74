package com.zaldalor.shipping.general.tools.threading;

import android.support.annotation.NonNull;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The closable lock can behave like simple {@link Lock}
 * and be closed by calling {@link #tryLockOrClose()} method from one thread. While it is closed
 * any call of other methods from another thread will be executed only after opening via
 * {@link #open()} method from first thread.
 */
public class ClosableLock implements Lock {
    /**
     * Using wrapped standard lock object because this class is extension for it
     * and the purpose of this class is complimenting not replacement
     */
    @NonNull
    private final Lock wrappedLock = new ReentrantLock();

    /**
     * Used for waiting slave actions while this lock is closed
     */
    @NonNull
    private final Condition closeCondition = wrappedLock.newCondition();
    /**
     * Volatile because open() and isClosed() read it outside the synchronized methods.
     */
    private volatile boolean isClosed = false;

    /**
     * @return closeable state
     */
    @SuppressWarnings("unused")
    public boolean isClosed() {
        return isClosed;
    }

    /**
     * The methods that may block are not synchronized on this object, so a thread waiting for the
     * wrapped lock, or waiting in unlock() for the lock to open, keeps no other thread out.
     */
    @Override
    public void lock() {
        wrappedLock.lock();
    }

    @Override
    public void lockInterruptibly() throws InterruptedException {
        wrappedLock.lockInterruptibly();
    }

    @Override
    synchronized public boolean tryLock() {
        return wrappedLock.tryLock();
    }

    /**
     * Atomically tries lock the object and close it like one operation
     *
     * @return the lock (and closing) success
     */
    synchronized public boolean tryLockOrClose() {
        boolean isLocked = wrappedLock.tryLock();
        // Only the thread that acquired the lock marks it closed; a failed try leaves the state
        // untouched.
        if (isLocked) isClosed = true;
        return isLocked;
    }

    @Override
    public boolean tryLock(long time, @NonNull TimeUnit unit) throws InterruptedException {
        return wrappedLock.tryLock(time, unit);
    }

    /**
     * Release the lock.
     * May not return while the lock is closed because
     * caller thread waits until it is opened
     */
    @Override
    public void unlock() {
        // The wait releases the wrapped lock, so the caller must hold it or await throws
        // IllegalMonitorStateException. An interrupt ends the wait and unlocks even if the lock is
        // still closed, and is kept on the thread.
        try {
            while (isClosed) closeCondition.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        wrappedLock.unlock();
    }

    /**
     * Opens the lock and wakes up a thread waiting in {@link #unlock()}
     */
    public void open() {
        // open() is not synchronized and calls signal without the wrapped lock. It works only from
        // a thread holding the wrapped lock, otherwise IllegalMonitorStateException is thrown.
        if (isClosed) {
            isClosed = false;
            //complete closing and continue unlocking in unlock method
            closeCondition.signal();
        }
    }

    @NonNull
    @Override
    synchronized public Condition newCondition() {
        return wrappedLock.newCondition();
    }
}
