/*
 * Holds size values, checked, visible, enabled and highlighted flags, visual settings, a toggle
 * callback and a modifier, and each invoke replays them with the composer into Group4Factory.l.
 */
package app.levelbar;

public final class ToggleContent implements a7.ComposableFunction {
	public final float width;
	public final float height;
	public final boolean checked;
	public final boolean visible;
	public final crosshair.VisualFeedbackSettings config;
	public final boolean enabled;
	public final boolean highlighted;
	public final a7.ValueProvider onToggle;
	public final g1.Modifier modifier;
	public final int flags;

	public ToggleContent(float width, float height, boolean checked, boolean visible, crosshair.VisualFeedbackSettings config, boolean enabled, boolean highlighted,
			a7.ValueProvider onToggle, g1.Modifier modifier, int flags) {
		this.width = width;
		this.height = height;
		this.checked = checked;
		this.visible = visible;
		this.config = config;
		this.enabled = enabled;
		this.highlighted = highlighted;
		this.onToggle = onToggle;
		this.modifier = modifier;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object p0, Object p1) {
		S0.Composer composer = (S0.Composer) p0;
		((Integer) p1).intValue();
		// Bit 0 of the stored flags is forced on, so flags 2 reach S0.ComposerUtils.H as 3.
		int i = S0.ComposerUtils.H(this.flags | 1);
		// The booleans are passed by position, with checked and visible before config and enabled
		// and highlighted after it, so a reordering would still compile.
		Group4Factory.l(this.width, this.height, this.checked, this.visible, this.config, this.enabled, this.highlighted, this.onToggle, this.modifier, composer, i);
		return K6.Unit.a;
	}
}
