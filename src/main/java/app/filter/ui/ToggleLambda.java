/*
 * Stores the cloud sync section's active flag, enabled flag, duration and two callbacks. On invoke
 * it renders SettingsScreenKt.CloudSyncSection with them, the composer, and changed flags derived
 * from the stored flags.
 */
package app.filter.ui;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class ToggleLambda implements Function2 {
    public final int variant;
    public final boolean active;
    public final boolean enabled;
    public final long durationMs;
    public final int flags;
    /**
     * onChange holds the onActiveChange callback, and onDone is a no-argument callback passed last
     * before the composer.
     */
    public final Function1 onChange;
    public final Function0 onDone;

    public ToggleLambda(boolean active, Function1 onActiveChange, boolean enabled, long durationMs, Function0 onDone, int $flags, int variant) {
        this.variant = variant;
        this.active = active;
        this.onChange = onActiveChange;
        this.enabled = enabled;
        this.durationMs = durationMs;
        this.onDone = onDone;
        this.flags = $flags;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // The key comes from the stored flags with bit 0 forced on: flags 4 gives updateChangedFlags(5),
        // and flags 5 also gives updateChangedFlags(5).
        SettingsScreenKt.CloudSyncSection(this.active, this.onChange, this.enabled, this.durationMs, this.onDone, (Composer) $composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        // Unit.INSTANCE is returned because Function2 must yield an object.
        return Unit.INSTANCE;
    }
}
