/*
 * Captures an enabled flag, a duration in milliseconds, a value, a level and a modifier, and on
 * invoke passes them with the composer to Group4Factory.A.
 */
package app.levelbar;

public final class WobbleIndicatorContent implements a7.ComposableFunction {
	public final boolean enabled;
	public final long durationMs;
	public final float value;
	public final int level;
	public final g1.Modifier modifier;

	public WobbleIndicatorContent(boolean enabled, long durationMs, float value, int level, g1.Modifier modifier, int discriminator) {
		this.enabled = enabled;
		this.durationMs = durationMs;
		this.value = value;
		this.level = level;
		this.modifier = modifier;
	}

	@Override
	public final Object invoke(Object p0, Object p1) {
		S0.Composer composer = (S0.Composer) p0;
		((Integer) p1).intValue();
		// No flags are stored, so the constant 1 always goes to S0.ComposerUtils.H.
		int i = S0.ComposerUtils.H(1);
		Group4Factory.A(this.enabled, this.durationMs, this.value, this.level, this.modifier, composer, i);
		return K6.Unit.a;
	}
}
