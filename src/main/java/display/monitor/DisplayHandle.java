/*
 * Pairs a DisplayManager with a display id; the two constructors take the same values in opposite
 * order and set identical fields.
 */
package display.monitor;

import android.hardware.display.DisplayManager;

public final class DisplayHandle {
    public final int displayId;
    public final DisplayManager displayManager;

    public DisplayHandle(int i, DisplayManager displayManager) {
        this.displayId = i;
        this.displayManager = displayManager;
    }

    public DisplayHandle(DisplayManager displayManager, int i) {
        this.displayManager = displayManager;
        this.displayId = i;
    }
}
