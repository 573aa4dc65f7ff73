/*
 * Captures a playable card's source string, speed, pending seek, play and expand flags, three
 * callbacks, onSeekDone, a fullscreen flag and a modifier, and on invoke draws
 * ChartSections.PlayableCard with them.
 */
package app.ui.shots;

import core.Unit;
import functions.Action1;
import functions.ComposableFunction;
import functions.ValueProvider;
import layout.Modifier2;
import runtime.Composer;
import runtime.ComposerUtils;

public final class TextContentLambda implements ComposableFunction {
    public final String source;
    public final float speed;
    /**
     * Boxed so it can be null; passed to PlayableCard unchanged in the same position.
     */
    public final Long seekToMs;
    public final boolean playing;
    public final boolean expanded;
    public final Action1 onPlayingChanged;
    public final Action1 onPositionChanged;
    public final Action1 onDurationKnown;
    public final ValueProvider onSeekDone;
    public final boolean fullscreen;
    public final Modifier2 modifier;
    public final int changed;
    public final int defaults;

    public TextContentLambda(String source, float speed, Long seekToMs, boolean playing, boolean expanded, Action1 onPlayingChanged, Action1 onPositionChanged, Action1 onDurationKnown, ValueProvider onSeekDone, boolean fullscreen, Modifier2 modifier, int changed, int defaults) {
        this.source = source;
        this.speed = speed;
        this.seekToMs = seekToMs;
        this.playing = playing;
        this.expanded = expanded;
        this.onPlayingChanged = onPlayingChanged;
        this.onPositionChanged = onPositionChanged;
        this.onDurationKnown = onDurationKnown;
        this.onSeekDone = onSeekDone;
        this.fullscreen = fullscreen;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Eleven captured values go in constructor order, then the composer, then changed ORed
        // with 1 through updateChangedFlags, then defaults unchanged; for example changed 6
        // becomes 7 before the update.
        ChartSections.PlayableCard(this.source, this.speed, this.seekToMs, this.playing, this.expanded, this.onPlayingChanged, this.onPositionChanged, this.onDurationKnown, this.onSeekDone, this.fullscreen, this.modifier, (Composer) composer, ComposerUtils.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
