package app.events;

import android.window.OnBackInvokedCallback;

import app.delegate.BackDelegate;
import app.functions.ValueProvider;

public final class BackCallbackDispatcher implements OnBackInvokedCallback {
    // selects how the target is notified of the back gesture
    public final int type;
    public final Object target;

    public BackCallbackDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public final void onBackInvoked() {
        // The type fixes the target's class: 0 BackCallbackAction, 1 ValueProvider, 2
        // BackDelegate, anything else Runnable. A mismatch throws ClassCastException.
        switch (this.type) {
            case 0:
                ((BackCallbackAction) this.target).invoke();
                return;
            case 1:
                ValueProvider valueProvider = (ValueProvider) this.target;
                // Only this branch tolerates a null target; the others throw NullPointerException
                // on one.
                if (valueProvider != null) {
                    valueProvider.invoke();
                    return;
                }
                return;
            case 2:
                ((BackDelegate) this.target).handleBack();
                return;
            default:
                ((Runnable) this.target).run();
                return;
        }
    }
}
