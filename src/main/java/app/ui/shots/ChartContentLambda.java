/*
 * Holds a fixed snapshot of graph-card playback state, the point list, a TimestampResolver and
 * seven callbacks, and on invoke draws ChartSections.GraphCard with them. Each field is set once
 * in the constructor and only read by invoke, so new values need a new instance; the composer
 * argument is cast to Composer and the flags argument is not read.
 */
package app.ui.shots;

import app.export.TimestampResolver;
import core.Unit;
import functions.Action1;
import functions.ComposableFunction;
import functions.ValueProvider;
import runtime.Composer;
import runtime.ComposerUtils;

import java.util.List;

public final class ChartContentLambda implements ComposableFunction {
    public final boolean isPlaying;
    public final long positionMs;
    public final long durationMs;
    public final float speed;
    public final Float pendingSpeed;
    public final List points;
    public final TimestampResolver resolver;
    public final ValueProvider onTogglePlay;
    public final ValueProvider onRewind;
    public final ValueProvider onForward;
    public final Action1 onSpeedChange;
    public final ValueProvider onToggleFullscreen;
    public final Action1 onSeek;

    public ChartContentLambda(boolean isPlaying, long positionMs, long durationMs, float speed, Float pendingSpeed, List points, TimestampResolver resolver, ValueProvider onTogglePlay, ValueProvider onRewind, ValueProvider onForward, Action1 onSpeedChange, ValueProvider onToggleFullscreen, Action1 onSeek, int changed) {
        this.isPlaying = isPlaying;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.speed = speed;
        this.pendingSpeed = pendingSpeed;
        this.points = points;
        this.resolver = resolver;
        this.onTogglePlay = onTogglePlay;
        this.onRewind = onRewind;
        this.onForward = onForward;
        this.onSpeedChange = onSpeedChange;
        this.onToggleFullscreen = onToggleFullscreen;
        this.onSeek = onSeek;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Arguments reach GraphCard in the constructor's order, with points and resolver between
        // pendingSpeed and the callbacks, so reordering either side breaks the match; the last
        // argument is always updateChangedFlags(1).
        ChartSections.GraphCard(this.isPlaying, this.positionMs, this.durationMs, this.speed, this.pendingSpeed, this.points, this.resolver, this.onTogglePlay, this.onRewind, this.onForward, this.onSpeedChange, this.onToggleFullscreen, this.onSeek, (Composer) composer, ComposerUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
