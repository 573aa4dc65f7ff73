package app.levelbar;

public abstract class StabilityThresholds {
	public static final float FULL_CIRCLE_DEGREES = 360.0F;

	/* Picks the feedback color for the level; bypassed or disabled thresholds use the mild color. */
	public static final long selectThreshold(B6.StabilityLevel state, boolean bypassThresholds, boolean thresholdsDisabled, crosshair.VisualFeedbackSettings config) {
		crosshair.FeedbackColors colors = config.colorScheme;
		long baseline = n1.ColorKt.d(colors.stableColor);
		long mild = n1.ColorKt.d(colors.mildColor);
		long severe = n1.ColorKt.d(colors.unstableColor);
		long color;
		// If either flag is set, the mild color is used whatever the level.
		if (!bypassThresholds && !thresholdsDisabled) {

			if (state == B6.StabilityLevel.STABLE) {
				color = baseline;
			} else {
				if (state == B6.StabilityLevel.MILD) {
					color = mild;
				} else {
					// Any other level, including null, gets the unstable color.
					color = severe;
				}
			}

		} else {
			color = mild;
		}

		return color;
	}
}
