package display.monitor;

import android.hardware.display.DisplayManager;

import app.render.SwitchAction;

/**
 * Reacts only to changes on one display; added and removed events are ignored.
 */
public final class DisplayChangeListener implements DisplayManager.DisplayListener {
    public final SwitchAction callback;
    public final int displayId;

    public DisplayChangeListener(int i, SwitchAction switchAction) {
        this.displayId = i;
        this.callback = switchAction;
    }

    @Override
    public final void onDisplayAdded(int i) {
    }

    @Override
    public final void onDisplayChanged(int i) {
        // Other displays' change events are dropped here.
        if (i == this.displayId) {
            this.callback.invoke();
        }
    }

    @Override
    public final void onDisplayRemoved(int i) {
    }
}
