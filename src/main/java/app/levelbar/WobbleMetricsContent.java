/*
 * Holds minValue and maxValue, a current value, display flags, title and unit text, a click
 * callback and a modifier, and replays them with the composer into Group4Factory.k on every
 * invoke.
 */
package app.levelbar;

public final class WobbleMetricsContent implements a7.ComposableFunction {
	public final boolean enabled;
	public final float minValue;
	public final float maxValue;
	public final boolean showLabel;
	public final float current;
	public final boolean active;
	public final String title;
	public final String unit;
	public final a7.ValueProvider onClick;
	public final g1.Modifier modifier;
	public final int flags;

	public WobbleMetricsContent(boolean enabled, float minValue, float maxValue, boolean showLabel, float current, boolean active, String title, String unit,
			a7.ValueProvider onClick, g1.Modifier modifier, int flags) {
		this.enabled = enabled;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.showLabel = showLabel;
		this.current = current;
		this.active = active;
		this.title = title;
		this.unit = unit;
		this.onClick = onClick;
		this.modifier = modifier;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object p0, Object p1) {
		S0.Composer composer = (S0.Composer) p0;
		((Integer) p1).intValue();
		// Stored flags get bit 0 set first, so flags 0 reach S0.ComposerUtils.H as 1.
		int i = S0.ComposerUtils.H(this.flags | 1);
		// minValue, maxValue and current are all floats, so their positions must line up with
		// Group4Factory.k's parameters.
		Group4Factory.k(this.enabled, this.minValue, this.maxValue, this.showLabel, this.current, this.active, this.title, this.unit, this.onClick, this.modifier,
				composer, i);
		return K6.Unit.a;
	}
}
