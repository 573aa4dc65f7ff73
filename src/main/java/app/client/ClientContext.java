package app.client;

import android.os.Looper;

import com.google.android.gms.common.api.internal.ApiExceptionMapper;

public final class ClientContext {
    /**
     * The shared default pairs a fresh ApiExceptionMapper with the main thread's looper.
     */
    public static final ClientContext DEFAULT = new ClientContext(new ApiExceptionMapper(), Looper.getMainLooper());
    public final Looper looper;
    public final ApiExceptionMapper scheduler;

    public ClientContext(ApiExceptionMapper scheduler, Looper looper) {
        this.scheduler = scheduler;
        this.looper = looper;
    }
}
