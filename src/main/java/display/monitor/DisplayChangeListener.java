/*
 * Forwards display change events for one display id to a Function0 callback. Added and removed
 * events are ignored, so only onDisplayChanged for the matching id triggers the callback.
 */
package display.monitor;

import android.hardware.display.DisplayManager;

import kotlin.jvm.functions.Function0;

public final class DisplayChangeListener implements DisplayManager.DisplayListener {
    public final Function0 callback;
    public final int displayId;

    public DisplayChangeListener(int i, Function0 switchAction) {
        this.displayId = i;
        this.callback = switchAction;
    }

    @Override
    public final void onDisplayAdded(int i) {
    }

    @Override
    public final void onDisplayChanged(int i) {
        if (i == this.displayId) {
            this.callback.invoke();
        }
    }

    @Override
    public final void onDisplayRemoved(int i) {
    }
}
