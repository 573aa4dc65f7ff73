/*
 * Holds wobble and threshold values, a label, a stability state, a ready flag, progress, settings
 * and a modifier, and replays them with the composer into Group4Factory.H on each invoke.
 */
package app.levelbar;

import com.galvotix.sensorkit.analysis.StabilityState;

public final class StabilityStateContent implements a7.ComposableFunction {
	public final float wobble;
	public final float threshold;
	public final String label;
	public final StabilityState state;
	public final boolean ready;
	public final float progress;
	public final crosshair.VisualFeedbackSettings config;
	public final g1.Modifier modifier;
	public final int flags;

	public StabilityStateContent(float wobble, float threshold, String label, StabilityState state, boolean ready, float progress, crosshair.VisualFeedbackSettings config,
			g1.Modifier modifier, int flags) {
		this.wobble = wobble;
		this.threshold = threshold;
		this.label = label;
		this.state = state;
		this.ready = ready;
		this.progress = progress;
		this.config = config;
		this.modifier = modifier;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object p0, Object p1) {
		S0.Composer composer = (S0.Composer) p0;
		((Integer) p1).intValue();
		// Only bit 0 is forced on, so stored flags 6 reach S0.ComposerUtils.H as 7 and flags 7
		// stay 7.
		int i = S0.ComposerUtils.H(this.flags | 1);
		// wobble, threshold and progress are all floats, so their order here must match
		// Group4Factory.H by position.
		Group4Factory.H(this.wobble, this.threshold, this.label, this.state, this.ready, this.progress, this.config, this.modifier, composer, i);
		return K6.Unit.a;
	}
}
