/*
 * Captures a size, two callbacks, a modifier and flags, and each invoke replays them with the
 * given composer into Group4Factory.D.
 */
package app.levelbar;

public final class BorderContent implements a7.ComposableFunction {
	public final float size;
	public final a7.Action1 onClick;
	public final a7.ValueProvider onDismiss;
	public final g1.Modifier modifier;
	public final int flags;

	public BorderContent(float size, a7.Action1 onClick, a7.ValueProvider onDismiss, g1.Modifier modifier, int flags) {
		this.size = size;
		this.onClick = onClick;
		this.onDismiss = onDismiss;
		this.modifier = modifier;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object p0, Object p1) {
		S0.Composer composer = (S0.Composer) p0;
		((Integer) p1).intValue();
		// Bit 0 is always set first, so stored flags 4 reach S0.ComposerUtils.H as 5.
		int i = S0.ComposerUtils.H(this.flags | 1);
		Group4Factory.D(this.size, this.onClick, this.onDismiss, this.modifier, composer, i);
		return K6.Unit.a;
	}
}
