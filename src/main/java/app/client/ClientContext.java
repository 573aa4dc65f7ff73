package app.client;

import android.os.Looper;

import app.scheduling.Scheduler;

public final class ClientContext {
    /**
     * The shared default pairs a fresh Scheduler with the main thread's looper.
     */
    public static final ClientContext DEFAULT = new ClientContext(new Scheduler(), Looper.getMainLooper());
    public final Looper looper;
    public final Scheduler scheduler;

    public ClientContext(Scheduler scheduler, Looper looper) {
        this.scheduler = scheduler;
        this.looper = looper;
    }
}
