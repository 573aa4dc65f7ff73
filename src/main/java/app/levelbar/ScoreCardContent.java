/*
 * One class stands in for two composables. Each constructor fixes mode and fills the shared Object
 * and TapHandler fields with that composable's argument types, and invoke casts them back in the
 * matching branch. Both branches set bit 0 of the stored flags before S0.ComposerUtils.H and pass
 * the result as the last argument.
 */
package app.levelbar;

import java.util.List;

/* Mode 0 renders Group4Factory.c, any other mode app.ui.shots.ChartSections.ShotSummaryPanel. */
public final class ScoreCardContent implements a7.ComposableFunction {
	public final int mode;
	public final Object items;
	public final Object onAction;
	public final boolean enabled;
	public final float scale;
	public final K6.TapHandler onTap;		// a7.ValueProvider in mode 0, a7.Action1 otherwise
	public final g1.Modifier modifier;
	public final int flags;

	/** Arguments for Group4Factory.c. */
	public ScoreCardContent(boolean enabled, float scale, app.export.HapticFeedback haptic, a7.ValueProvider onHaptic, a7.ValueProvider onColor, g1.ModifierCompanion modifier, int flags) {
		// Mode 0 routes invoke to the first branch. The haptic object goes into items, onHaptic
		// into onAction and onColor into onTap, matching the casts made there.
		this.mode = 0;
		this.enabled = enabled;
		this.scale = scale;
		this.items = haptic;
		this.onAction = onHaptic;
		this.onTap = onColor;
		this.modifier = modifier;
		this.flags = flags;
	}

	/** Arguments for app.ui.shots.ChartSections.ShotSummaryPanel. */
	public ScoreCardContent(List items, app.export.TimestampResolver onAction, float scale, boolean enabled, a7.Action1 onTap, g1.Modifier modifier, int flags) {
		// Here items is the list and onAction the timestamp resolver, which are the types the
		// default branch casts to.
		this.mode = 1;
		this.items = items;
		this.onAction = onAction;
		this.scale = scale;
		this.enabled = enabled;
		this.onTap = onTap;
		this.modifier = modifier;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object p0, Object p1) {
		K6.Unit unit = K6.Unit.a;
		Object o3 = this.onAction;
		Object o2 = this.items;
		K6.TapHandler o1 = this.onTap;
		int flags = this.flags;
		switch (this.mode) {
			case 0: {
				S0.Composer composer = (S0.Composer) p0;
				((Integer) p1).intValue();
				int i = S0.ComposerUtils.H(flags | 1);
				app.export.HapticFeedback haptic = (app.export.HapticFeedback) o2;

				a7.ValueProvider onHaptic = (a7.ValueProvider) o3;
				a7.ValueProvider onColor = (a7.ValueProvider) o1;
				// This cast holds because only the first constructor leads to mode 0, and that
				// constructor takes a ModifierCompanion.
				g1.ModifierCompanion scoreModifier = (g1.ModifierCompanion) this.modifier;

				Group4Factory.c(this.enabled, this.scale, haptic, onHaptic, onColor, scoreModifier, composer, i);
				return unit;
			}
			default: {
				S0.Composer composer = (S0.Composer) p0;
				((Integer) p1).intValue();
				int i = S0.ComposerUtils.H(flags | 1);
				a7.Action1 action = (a7.Action1) o1;
				g1.Modifier modifier = this.modifier;
				app.ui.shots.ChartSections.ShotSummaryPanel((List) o2, (app.export.TimestampResolver) o3, this.scale, this.enabled, action, modifier, composer, i);
				return unit;
			}
		}
	}
}
