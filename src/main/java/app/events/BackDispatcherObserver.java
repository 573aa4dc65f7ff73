/*
 * Lifecycle observer that does one of two jobs, chosen by type. Type 0 waits for ON_CREATE and
 * then gives the activity's platform back dispatcher to the OnBackPressedDispatcher. Any other
 * type removes a menu provider from its host at ON_DESTROY. Both objects are held untyped and cast
 * only when an event arrives.
 */
package app.events;

import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;

public final class BackDispatcherObserver implements LifecycleEventObserver {
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * The meaning of first and second depends on type. A wrong pairing is not caught here; it
     * fails as a ClassCastException at the first lifecycle event that casts it.
     */
    public BackDispatcherObserver(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        OnBackInvokedDispatcher dispatcher;
        // Type 0 expects first as OnBackPressedDispatcher and second as ComponentActivity. Other
        // types expect MenuHostHelper and MenuProvider.
        switch (this.type) {
            case 0:
                // Only ON_CREATE acts; every other event passes through with no effect for type 0.
                if (event == Lifecycle.Event.ON_CREATE) {
                    ComponentActivity sensorStorageError = (ComponentActivity) this.second;
                    dispatcher = sensorStorageError.getOnBackInvokedDispatcher();
                    OnBackPressedDispatcher onBackDispatcher = (OnBackPressedDispatcher) this.first;
                    // Stores the dispatcher and re-registers against it using the current callback
                    // state.
                    onBackDispatcher.setOnBackInvokedDispatcher(dispatcher);
                }
                break;
            default:
                // The cast runs before the event check, so a wrong first argument throws on any
                // event, not just ON_DESTROY.
                MenuHostHelper group4Factory = (MenuHostHelper) this.first;
                // Removal happens once, when the owner is destroyed; earlier events leave the
                // provider registered.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    group4Factory.removeMenuProvider((MenuProvider) this.second);
                }
                break;
        }
    }
}
