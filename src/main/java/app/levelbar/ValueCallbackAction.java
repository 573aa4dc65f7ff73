/*
 * Callback that hands a `FilterEntry` to `callback` and then collapses `expanded` through
 * `Group3.setFlag`. Variant 1 passes the whole entry, and every other variant passes only its
 * `key` string. The callback runs first, so if it throws, `expanded` is not cleared.
 */
package app.levelbar;

import app.compose.functions.Action1;
import app.compose.functions.ValueProvider;
import app.compose.runtime.BooleanState;
import app.filter.model.FilterEntry;
import kotlin.Unit;

/** Passes {@code entry} or its key to {@code callback}, then collapses {@code expanded}. */
public final class ValueCallbackAction implements ValueProvider {
    public final int variant;
    public final Action1 callback;
    public final FilterEntry entry;
    public final BooleanState expanded;

    public ValueCallbackAction(Action1 callback, FilterEntry entry, BooleanState expanded, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.entry = entry;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke() {
        // The default branch behaves the same as variant 0.
        switch (variant) {
            case 0:
                {
                    // Reading `key` fails with a `NullPointerException` if `entry` is null,
                    // whereas variant 1 would pass a null entry straight to the callback.
                    String key = entry.key;
                    callback.invoke(key);
                    Group3.setFlag(expanded, false);
                    return Unit.INSTANCE;
                }
            case 1:
                callback.invoke(entry);
                Group3.setFlag(expanded, false);
                return Unit.INSTANCE;
            default:
                {
                    String key = entry.key;
                    callback.invoke(key);
                    Group3.setFlag(expanded, false);
                    return Unit.INSTANCE;
                }
        }
    }
}
