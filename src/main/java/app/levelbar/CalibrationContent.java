/*
 * Builds calibration content in two layers from one class. Mode 0 makes a mode 1 copy of itself,
 * wrapped by a1.ComposableLambdaFactory.c, and passes it as the content of SurfaceKt.a with a
 * shape from RoundedCornerShapeKt.a(16). That copy takes the default branch, which hands the state
 * to AnimatedContentKt.a with a ScreenContent lambda holding only the four callbacks. Each branch
 * draws only when app.events.S accepts the bits of changed, and calls app.events.V otherwise.
 */
package app.levelbar;

import P0.SurfaceKt;

/* Mode 0 wraps the content in a surface; any other mode animates between calibration states. */
public final class CalibrationContent implements a7.ComposableFunction {
	public final X5.CalibrationState state;
	public final a7.ValueProvider onStart;
	public final a7.ValueProvider onCancel;
	public final a7.ValueProvider onDone;
	public final a7.Action1 onCalibrate;
	public final int mode;

	public CalibrationContent(X5.CalibrationState state, a7.ValueProvider onStart, a7.ValueProvider onCancel, a7.ValueProvider onDone, a7.Action1 onCalibrate,
			int mode) {
		this.mode = mode;
		this.state = state;
		this.onStart = onStart;
		this.onCancel = onCancel;
		this.onDone = onDone;
		this.onCalibrate = onCalibrate;
	}

	@Override
	public final Object invoke(Object p0, Object p1) {
		a1.ComposableLambda calibrationBuilder;
		S0.Composer composer = (S0.Composer) p0;
		int changed = (Integer) p1;
		S0.ComposerImpl c = (S0.ComposerImpl) composer;
		switch (this.mode) {
			case 0: {
				// Example: changed 2 passes 0 and false here, while changed 3 passes 1 and true.
				if (app.events.S(changed & 1, (changed & 3) != 2)) {
					z0.RoundedCornerShape shape = z0.RoundedCornerShapeKt.a(16);
					var colorResult = m6.TimerColors.d;
					calibrationBuilder = a1.ComposableLambdaFactory.c(-1126064803, new CalibrationContent(this.state, this.onStart, this.onCancel, this.onDone, this.onCalibrate,
							1), c);
					g1.ModifierCompanion modifier = g1.ModifierCompanion.a;
					SurfaceKt.a(modifier, shape, colorResult, 0L, 0.0F, 0.0F, calibrationBuilder, c, 12583296, 120);
				} else {
					app.events.V();
				}
				return K6.Unit.a;
			}
			default: {
				if (app.events.S(changed & 1, (changed & 3) != 2)) {
					Object cached = app.events.P();
					// The transition spec is built only when app.events.P returns the sentinel
					// S0.ComposerConstants.a, and is then handed to c.k0.
					if (cached == S0.ComposerConstants.a) {
						cached = new e1.ContentTransitionSpec(7);
						c.k0(cached);
					}
					a7.Action1 action1Cached = (a7.Action1) cached;
					calibrationBuilder = a1.ComposableLambdaFactory.c(-402784835, new app.navigation.routes.ScreenContent(this.onStart, this.onCancel, this.onDone, this.onCalibrate, 1), c);
					l0.AnimatedContentKt.a(this.state, null, action1Cached, null, "calibration_state", null, calibrationBuilder, c, 1597824);
				} else {
					app.events.V();
				}
				return K6.Unit.a;
			}
		}
	}
}
