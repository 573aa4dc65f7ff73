/*
 * Two rendering paths share two callbacks. The two-argument constructor sets mode 1 for the
 * sessions screen, and the three-argument one sets mode 0 for the Group4Factory.m path.
 */
package app.levelbar;

/* Mode 0 forwards to Group4Factory.m, any other mode renders the sessions screen. */
public final class SessionsScreenContent implements a7.ComposableFunction {
	public final a7.ValueProvider onSelect;
	public final a7.ValueProvider onDismiss;
	public final int mode;

	public SessionsScreenContent(a7.ValueProvider onSelect, a7.ValueProvider onDismiss) {
		this.mode = 1;
		this.onSelect = onSelect;
		this.onDismiss = onDismiss;
	}
	public SessionsScreenContent(a7.ValueProvider a, a7.ValueProvider b, int discriminator) {
		this.mode = 0;
		this.onSelect = a;
		this.onDismiss = b;
	}

	@Override
	public final Object invoke(Object p0, Object p1) {
		S0.Composer composer = (S0.Composer) p0;
		Integer changed = (Integer) p1;
		switch (this.mode) {
			case 0: {
				changed.intValue();
				// This path always passes the constant 1 to S0.ComposerUtils.H, not anything taken
				// from changed.
				int i = S0.ComposerUtils.H(1);
				Group4Factory.m(this.onSelect, this.onDismiss, composer, i);
				return K6.Unit.a;
			}
			default: {
				S0.ComposerImpl impl = (S0.ComposerImpl) composer;
				if (impl.S(changed.intValue() & 1, (changed.intValue() & 3) != 2)) {
					String string = app.util2.StringResources.R((l8.StringResource) A8.StringResources3.trainingSessionsTitle.getValue(), impl);
					ScreenSection sessionsMode = ScreenSection.SESSIONS;
					// A LazyFactory(0) is created only when impl.P returns the sentinel
					// S0.ComposerConstants.a, and is then given to impl.k0. It fills the fourth,
					// ValueProvider argument of Group4Factory.y.
					Object cached = impl.P();
					if (cached == S0.ComposerConstants.a) {
						cached = new app.recording.ui.LazyFactory(0);
						impl.k0(cached);
					}
					Group4Factory.y(string, sessionsMode, this.onSelect, (a7.ValueProvider) cached, this.onDismiss, null, false, impl, 3120, 96);
				} else {
					impl.V();
				}
				return K6.Unit.a;
			}
		}
	}
}
