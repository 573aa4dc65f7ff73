/*
 * Keeps the DisplayManager and the listener that were registered together, so that close()
 * unregisters that same listener from that same manager, as OrientationMonitor.close does.
 */
package display.monitor;

import android.hardware.display.DisplayManager;

public final class DisplayListenerRegistration implements AutoCloseable {
    public final DisplayManager displayManager;
    public final DisplayChangeListener listener;

    public DisplayListenerRegistration(DisplayManager displayManager, DisplayChangeListener displayChangeListener) {
        this.displayManager = displayManager;
        this.listener = displayChangeListener;
    }

    @Override
    public final void close() {
        this.displayManager.unregisterDisplayListener(this.listener);
    }
}
