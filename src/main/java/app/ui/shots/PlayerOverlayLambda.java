/*
 * Captures playback state (playing flag, position and duration in milliseconds, current and
 * pending speed), five callbacks and a modifier, and on invoke draws
 * ChartSections.PlaybackControls with them.
 */
package app.ui.shots;

import core.Unit;
import functions.Action1;
import functions.ComposableFunction;
import functions.ValueProvider;
import layout.Modifier2;
import runtime.Composer;
import runtime.ComposerUtils;

public final class PlayerOverlayLambda implements ComposableFunction {
    public final boolean isPlaying;
    public final long positionMs;
    public final long durationMs;
    public final float speed;
    /**
     * Boxed so it can be null; it goes to PlaybackControls as-is, right after the current speed.
     */
    public final Float pendingSpeed;
    public final ValueProvider onTogglePlay;
    public final ValueProvider onRewind;
    public final ValueProvider onForward;
    public final Action1 onSpeedChange;
    public final ValueProvider onToggleFullscreen;
    public final Modifier2 modifier;

    public PlayerOverlayLambda(boolean isPlaying, long positionMs, long durationMs, float speed, Float pendingSpeed, ValueProvider onTogglePlay, ValueProvider onRewind, ValueProvider onForward, Action1 onSpeedChange, ValueProvider onToggleFullscreen, Modifier2 modifier, int changed) {
        this.isPlaying = isPlaying;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.speed = speed;
        this.pendingSpeed = pendingSpeed;
        this.onTogglePlay = onTogglePlay;
        this.onRewind = onRewind;
        this.onForward = onForward;
        this.onSpeedChange = onSpeedChange;
        this.onToggleFullscreen = onToggleFullscreen;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Arguments keep constructor order; unlike the graph card call there are no points,
        // resolver or onSeek, a modifier is added, and the last argument is always
        // updateChangedFlags(1).
        ChartSections.PlaybackControls(this.isPlaying, this.positionMs, this.durationMs, this.speed, this.pendingSpeed, this.onTogglePlay, this.onRewind, this.onForward, this.onSpeedChange, this.onToggleFullscreen, this.modifier, (Composer) composer, ComposerUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
