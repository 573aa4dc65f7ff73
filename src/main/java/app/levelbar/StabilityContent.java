/*
 * Captures the geometry, state and settings for a stability display, and on invoke forwards all
 * twelve values with the composer to Group4Factory.e. Two flag words are carried: the first goes
 * through S0.ComposerUtils.H with bit 0 set, and the second goes through unchanged.
 */
package app.levelbar;

import com.galvotix.sensorkit.analysis.StabilityState;

public final class StabilityContent implements a7.ComposableFunction {
	public final float spacing;
	public final float strokeWidth;
	public final float radius;
	public final float thickness;
	public final float startAngle;
	public final float sweep;
	public final boolean active;
	public final float progress;
	public final boolean calibrated;
	public final StabilityState state;
	public final crosshair.VisualFeedbackSettings config;
	public final g1.Modifier modifier;
	public final int flags;
	public final int flags2;

	public StabilityContent(float spacing, float strokeWidth, float radius, float thickness, float startAngle, float sweep, boolean active, float progress, boolean calibrated,
			StabilityState state, crosshair.VisualFeedbackSettings config, g1.Modifier modifier, int flags, int flags2) {
		this.spacing = spacing;
		this.strokeWidth = strokeWidth;
		this.radius = radius;
		this.thickness = thickness;
		this.startAngle = startAngle;
		this.sweep = sweep;
		this.active = active;
		this.progress = progress;
		this.calibrated = calibrated;
		this.state = state;
		this.config = config;
		this.modifier = modifier;
		this.flags = flags;
		this.flags2 = flags2;
	}

	@Override
	public final Object invoke(Object p0, Object p1) {
		S0.Composer composer = (S0.Composer) p0;
		((Integer) p1).intValue();
		// Example: flags 0 becomes 1 here, while flags2 0 stays 0 on the next line.
		int i = S0.ComposerUtils.H(this.flags | 1);
		int j = S0.ComposerUtils.H(this.flags2);
		// Arguments are matched to Group4Factory.e by position. Six adjacent floats share one
		// type, so swapping any of them would still compile.
		Group4Factory.e(this.spacing, this.strokeWidth, this.radius, this.thickness, this.startAngle, this.sweep, this.active, this.progress, this.calibrated, this.state,
				this.config, this.modifier, composer, i, j);
		return K6.Unit.a;
	}
}
