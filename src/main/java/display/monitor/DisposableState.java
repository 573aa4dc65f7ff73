/*
 * Wraps an int kind as a Compose DisposableEffectResult, the object whose dispose() the runtime
 * calls when its effect leaves composition.
 */
package display.monitor;

import androidx.compose.runtime.DisposableEffectResult;

public final class DisposableState implements DisposableEffectResult {
    public final int kind;

    public DisposableState(int i) {
        this.kind = i;
    }

    private final void resetState() {
    }

    private final void clearCache() {
    }

    @Override
    public final void dispose() {
        int kind = this.kind;
    }
}
