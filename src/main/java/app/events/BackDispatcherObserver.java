package app.events;

import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.compat.BackDispatcherCompat;
import app.registry.Group4Factory;
import app.registry.RegisteredObserver;

public final class BackDispatcherObserver implements LifecycleEventObserver {
    public final int type;
    public final Object first;
    public final Object second;

    public BackDispatcherObserver(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        OnBackInvokedDispatcher dispatcher;
        // Type 0 expects first as OnBackDispatcher and second as SensorStorageError. Other types
        // expect Group4Factory and RegisteredObserver.
        switch (this.type) {
            case 0:
                // The dispatcher is looked up only on ON_CREATE.
                if (event == Lifecycle.Event.ON_CREATE) {
                    SensorStorageError sensorStorageError = (SensorStorageError) this.second;
                    dispatcher = BackDispatcherCompat.dispatcherOf(sensorStorageError);
                    OnBackDispatcher onBackDispatcher = (OnBackDispatcher) this.first;
                    // It must be stored before refreshRegistration, which re-registers against it
                    // using the current callback state.
                    onBackDispatcher.invokedDispatcher = dispatcher;
                    onBackDispatcher.refreshRegistration(onBackDispatcher.callbackState);
                }
                break;
            default:
                Group4Factory group4Factory = (Group4Factory) this.first;
                // Unregistering on ON_DESTROY keeps the observer from outliving its owner.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    group4Factory.unregister((RegisteredObserver) this.second);
                }
                break;
        }
    }
}
