/*
 * Maps a stability level to one of three colors from the settings' color scheme, returned as a
 * packed Compose color long.
 */
package app.levelbar;

public abstract class StabilityThresholds {
	public static final float FULL_CIRCLE_DEGREES = 360.0F;

	/* Picks the feedback color for the level; bypassed or disabled thresholds use the mild color. */
	public static final long selectThreshold(com.galvotix.sensorkit.analysis.StabilityCalculator.StabilityLevel state, boolean bypassThresholds, boolean thresholdsDisabled, crosshair.VisualFeedbackSettings config) {
		crosshair.CrosshairColor colors = config.getColorScheme();
		long baseline = androidx.compose.ui.graphics.ColorKt.Color(colors.getStableColor());
		long mild = androidx.compose.ui.graphics.ColorKt.Color(colors.getMildColor());
		long severe = androidx.compose.ui.graphics.ColorKt.Color(colors.getUnstableColor());
		long color;
		// With either flag set, the level is ignored, so even GREEN yields the mild color.
		if (!bypassThresholds && !thresholdsDisabled) {

			if (state == com.galvotix.sensorkit.analysis.StabilityCalculator.StabilityLevel.GREEN) {
				color = baseline;
			} else {
				if (state == com.galvotix.sensorkit.analysis.StabilityCalculator.StabilityLevel.AMBER) {
					color = mild;
				} else {
					// Every level other than GREEN and AMBER, including null, falls through to the
					// unstable color.
					color = severe;
				}
			}

		} else {
			color = mild;
		}

		return color;
	}
}
