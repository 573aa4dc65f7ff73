/*
 * Captures a tag and text pair plus a mode taken from the constructor's kind argument. On invoke
 * it forwards the pair with the composer to one of four Group4Factory calls.
 */
package app.levelbar;

/* The mode selects which Group4Factory text row is rendered. */
public final class TextRowContent implements a7.ComposableFunction {
	public final String tag;
	public final String text;
	public final int mode;

	public TextRowContent(int discriminator, int kind, String tag, String text) {
		this.mode = kind;
		this.tag = tag;
		this.text = text;
	}

	@Override
	public final Object invoke(Object p0, Object p1) {
		S0.Composer composer = (S0.Composer) p0;
		switch (this.mode) {
			case 0: {
				((Integer) p1).intValue();
				int i = S0.ComposerUtils.H(1);
				Group4Factory.C(tag, text, composer, i);
				return K6.Unit.a;
			}
			// Mode 1 and the default branch pass 7 to S0.ComposerUtils.H, while modes 0 and 2 pass
			// 1.
			case 1: {
				((Integer) p1).intValue();
				int i = S0.ComposerUtils.H(7);
				Group4Factory.o(tag, text, composer, i);
				return K6.Unit.a;
			}
			case 2: {
				((Integer) p1).intValue();
				int i = S0.ComposerUtils.H(1);
				Group4Factory.x(tag, text, composer, i);
				return K6.Unit.a;
			}
			// Any mode other than 0, 1 or 2, such as 3 or -1, lands here.
			default: {
				((Integer) p1).intValue();
				int i = S0.ComposerUtils.H(7);
				Group4Factory.B(tag, text, composer, i);
				return K6.Unit.a;
			}
		}
	}
}
