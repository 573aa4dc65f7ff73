/*
 * Captures a seek-bar range, its points, a TimestampResolver, the onSeek callback and a modifier,
 * and on invoke draws ChartSections.SeekBar with them.
 */
package app.ui.shots;

import app.export.TimestampResolver;
import core.Unit;
import functions.Action1;
import functions.ComposableFunction;
import layout.Modifier2;
import runtime.Composer;
import runtime.ComposerUtils;

import java.util.List;

public final class ListContentLambda implements ComposableFunction {
    public final int variant;
    public final long startMs;
    public final long endMs;
    public final List points;
    public final TimestampResolver resolver;
    public final Action1 onSeek;
    public final Modifier2 modifier;
    /**
     * Dirty bits from the caller; invoke ORs in 1 before handing them to updateChangedFlags.
     */
    public final int changed;

    public ListContentLambda(long startMs, long endMs, List points, TimestampResolver resolver, Action1 onSeek, Modifier2 modifier, int changed, int variant) {
        this.variant = variant;
        this.startMs = startMs;
        this.endMs = endMs;
        this.points = points;
        this.resolver = resolver;
        this.onSeek = onSeek;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Every value of variant, 0 included, reaches the same SeekBar call with the same
        // arguments, so variant never changes what is drawn.
        switch (this.variant) {
            case 0:
                // Example: changed 4 becomes 4 | 1 = 5 before updateChangedFlags, while an odd
                // changed such as 5 stays 5.
                ChartSections.SeekBar(this.startMs, this.endMs, this.points, this.resolver, this.onSeek, this.modifier, (Composer) composer, ComposerUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ChartSections.SeekBar(this.startMs, this.endMs, this.points, this.resolver, this.onSeek, this.modifier, (Composer) composer, ComposerUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
