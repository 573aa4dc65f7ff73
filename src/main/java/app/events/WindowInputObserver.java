/*
 * Lifecycle observer bound to the activity. Type 0 cancels pending input events on the activity's
 * decor view when it stops, and any other type forwards every event to the activity class's static
 * handler.
 */
package app.events;

import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class WindowInputObserver implements LifecycleEventObserver {
    public final int type;
    public final SensorStorageError activity;

    /**
     * The parameter order is activity then type, the reverse of the field order.
     */
    public WindowInputObserver(SensorStorageError activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (this.type) {
            case 0:
                // Only ON_STOP acts for type 0; all other events do nothing.
                if (event == Lifecycle.Event.ON_STOP) {
                    Window window = this.activity.getWindow();
                    // peekDecorView does not create a decor view, so a missing window or an
                    // uncreated decor view ends the call without action.
                    View viewPeekDecorView = window != null ? window.peekDecorView() : null;
                    if (viewPeekDecorView != null) {
                        viewPeekDecorView.cancelPendingInputEvents();
                        break;
                    }
                }
                break;
            default:
                // For other types every event is forwarded with its owner, with no filtering here.
                SensorStorageError.handleLifecycleEvent(this.activity, owner, event);
                break;
        }
    }
}
