package app.filter.ui;

import core.Unit;

import runtime.Composer;
import runtime.ComposerUtils;

import functions.Action1;
import functions.ComposableFunction;
import functions.ValueProvider;

public final class ToggleLambda implements ComposableFunction {
    public final int variant;
    public final boolean active;
    public final boolean enabled;
    public final long durationMs;
    public final int flags;
    public final Action1 onChange;
    public final ValueProvider onDone;

    /**
     * onActiveChange is stored as onChange. variant is kept on the instance but never reaches
     * CloudSyncSection.
     */
    public ToggleLambda(boolean active, Action1 onActiveChange, boolean enabled, long durationMs, ValueProvider onDone, int $flags, int variant) {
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
        // The key comes from the stored flags with bit 0 forced on: flags 4 gives computeKey(5),
        // and flags 5 also gives computeKey(5).
        SettingsScreenKt.CloudSyncSection(this.active, this.onChange, this.enabled, this.durationMs, this.onDone, (Composer) $composer, ComposerUtils.computeKey(this.flags | 1));
        return Unit.INSTANCE;
    }
}
