/*
 * Groups four crosshair presets into one value that compares by those fields. DEFAULT uses
 * STANDARD for each preset and FULL visibility.
 */
package crosshair

data class VisualFeedbackSettings(
    val sizePreset: SizePreset,
    val thicknessPreset: ThicknessPreset,
    val colorScheme: CrosshairColor,
    val crosshairVisibility: CrosshairVisibility
) {
    companion object {
        val DEFAULT = VisualFeedbackSettings(
            sizePreset = SizePreset.STANDARD,
            thicknessPreset = ThicknessPreset.STANDARD,
            colorScheme = CrosshairColor.STANDARD,
            crosshairVisibility = CrosshairVisibility.FULL
        )
    }
}
