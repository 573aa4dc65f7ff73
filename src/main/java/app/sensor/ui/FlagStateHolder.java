/*
 * Holds one Compose boolean state that starts as false. Reads through isEnabled are tracked by the
 * snapshot system, and with structural equality, setting an equal value does not count as a
 * change.
 */
package app.sensor.ui;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;

public final class FlagStateHolder {
    public final MutableState enabledState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    public final boolean isEnabled() {
        return ((Boolean) enabledState.getValue()).booleanValue();
    }
}
