/*
 * Captures the current rotation of one display as a ScreenOrientation and watches a second display
 * for changes through a registered DisplayChangeListener. Construction registers the listener and
 * wraps it in a DisplayListenerRegistration. close() hands off to that registration, and until it
 * runs the listener stays registered with the DisplayManager.
 */
package display.monitor;

import app.render.SwitchAction;
import app.ui.compose.MultiActionTask;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.galvotix.sensorkit.core.ScreenOrientation;

public final class OrientationMonitor implements AutoCloseable {
    public MultiActionTask callback;
    public final DisplayListenerRegistration listenerRegistration;
    public ScreenOrientation orientation;
    public final DisplayHandle displayHolder;

    public OrientationMonitor(DisplayHandle displayHandle, DisplayHandle displayHandle2) {
        this.displayHolder = displayHandle;
        Display display = displayHandle.displayManager.getDisplay(displayHandle.displayId);
        // A null display, for an id the manager does not know, falls back to rotation 0 before the
        // rotation goes to b_2.H, whose result is stored.
        this.orientation = android.support.v4.media.session.b_2.H(display != null ? display.getRotation() : 0);
        DisplayChangeListener listener = new DisplayChangeListener(displayHandle2.displayId, new SwitchAction(2, this));
        DisplayManager displayManager = displayHandle2.displayManager;
        // The registration wrapper is created only after this call returns, so close() unregisters
        // a listener that was actually added.
        displayManager.registerDisplayListener(listener, null);
        this.listenerRegistration = new DisplayListenerRegistration(displayManager, listener);
    }

    @Override
    public final void close() {
        DisplayListenerRegistration displayListenerRegistration = this.listenerRegistration;
        displayListenerRegistration.close();
    }
}
