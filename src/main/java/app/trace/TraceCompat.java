/*
 * Wraps android.os.Trace to check whether tracing is on and set named counters; both calls need
 * API 29 or higher.
 */
package app.trace;

import android.os.Trace;

public abstract class TraceCompat {
    public static boolean isTracing() {
        return Trace.isEnabled();
    }

    public static void setCounter(int value, String counterName) {
        Trace.setCounter(counterName, value);
    }
}
