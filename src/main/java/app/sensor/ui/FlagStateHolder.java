package app.sensor.ui;

import compose.ComposerUtils;
import compose.SnapshotState;

/**
 * Holds one flag that starts as false.
 */
public final class FlagStateHolder {
    public final SnapshotState enabledState = ComposerUtils.mutableStateOf(Boolean.FALSE);

    public final boolean isEnabled() {
        return ((Boolean) enabledState.getValue()).booleanValue();
    }
}
