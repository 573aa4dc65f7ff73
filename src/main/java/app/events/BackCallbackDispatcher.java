package app.events;

import android.window.OnBackInvokedCallback;

import androidx.activity.OnBackPressedDispatcher;
import kotlin.jvm.functions.Function0;

public final class BackCallbackDispatcher implements OnBackInvokedCallback {
    // selects how the target is notified of the back gesture
    public final int type;
    public final Object target;

    public BackCallbackDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public final void onBackInvoked() {
        // The type fixes the target's class: 0 Function0, 1 Function0, 2
        // OnBackPressedDispatcher, anything else Runnable. A mismatch throws ClassCastException.
        switch (this.type) {
            case 0:
                ((Function0) this.target).invoke();
                return;
            case 1:
                Function0 valueProvider = (Function0) this.target;
                // Only this branch tolerates a null target; the others throw NullPointerException
                // on one.
                if (valueProvider != null) {
                    valueProvider.invoke();
                    return;
                }
                return;
            case 2:
                ((OnBackPressedDispatcher) this.target).onBackPressed();
                return;
            default:
                ((Runnable) this.target).run();
                return;
        }
    }
}
