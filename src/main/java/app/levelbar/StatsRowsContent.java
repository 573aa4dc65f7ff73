/*
 * Emits one layout node holding a title text, then label-value rows drawn by Group4Factory.x from
 * a CalibrationResult. The node's layout policy, composition-local map, hash and modifier are
 * written through S0.ComposerUtils before any child is emitted. When app.events.S rejects the
 * changed bits, nothing is emitted and app.events.V is called instead.
 */
package app.levelbar;

import P0.TextWidget;

import t0.Theme;

/* Title followed by one labelled row per calibration metric. */
public final class StatsRowsContent implements a7.ComposableFunction {
	public final X5.CalibrationResult metrics;
	public final String wobbleTag;
	public final String unit;
	public final String p90Tag;
	public final String unitSuffix;
	public final String minTag;
	public final String maxTag;
	public final String levelTag;
	public final String countTag;

	public StatsRowsContent(String wobbleTag, X5.CalibrationResult metrics, String unit, String p90Tag, String unitSuffix, String minTag, String maxTag, String levelTag,
			String countTag) {
		this.wobbleTag = wobbleTag;
		this.metrics = metrics;
		this.unit = unit;
		this.p90Tag = p90Tag;
		this.unitSuffix = unitSuffix;
		this.minTag = minTag;
		this.maxTag = maxTag;
		this.levelTag = levelTag;
		this.countTag = countTag;
	}

	@Override
	public final Object invoke(Object p0, Object p1) {
		S0.Composer composer = (S0.Composer) p0;
		int changed = (Integer) p1;
		S0.ComposerImpl c = (S0.ComposerImpl) composer;
		if (app.events.S(changed & 1, (changed & 3) != 2)) {
			g1.ModifierCompanion modifier = g1.ModifierCompanion.a;
			g1.Modifier paddedModifier = t0.ModifierFactory.y(modifier, 16);
			t0.LayoutPolicy policy = t0.RowLayout.a(t0.Arrangement.c, g1.Alignments.p0, c, 0);
			int hash = Long.hashCode(app.events.T);
			S0.CompositionLocalMap localMap = c.l();
			g1.Modifier modifier2 = g1.ModifierComposer.d(c, paddedModifier);
			G1.ComposeUiNode.N.getClass();
			G1.ComposeNodeFactory factory = G1.ComposeNodeHolders.b;
			c.d0();
			if (app.events.S) {
				c.k(factory);
			} else {
				c.n0();
			}
			S0.ComposerUtils.E(c, G1.ComposeNodeHolders.f, policy);
			S0.ComposerUtils.E(c, G1.ComposeNodeHolders.e, localMap);
			S0.ComposerUtils.w(c, hash, G1.ComposeNodeHolders.g);
			S0.ComposerUtils.A(c, G1.ComposeNodeHolders.h);
			S0.ComposerUtils.E(c, G1.ComposeNodeHolders.d, modifier2);
			String string = app.util2.StringResources.R((l8.StringResource) A8.StringResourceKeys.calibrationResultsTitle.getValue(), c);
			long l2 = z.CalibrationState.D(14);
			V1.ColorRoles onSurface = V1.ColorRoles.k0;
			TextWidget.c(string, null, m6.TimerColors.m, l2, onSurface, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 1597824, 0, 262058);
			t0.ModifierFactory.g(c, Theme.e(modifier, 8));
			X5.CalibrationResult result = metrics;

			// Rows pair tag fields with values by position: wobbleTag with measuredSampleRateHz,
			// p90Tag with noiseFloorMoa, minTag with noiseStdDevMoa, maxTag with
			// driftRateMoaPerMin, levelTag with driftDirection and countTag with totalSamples.
			// Group4Factory.J gets 1 for the rate and 3 for the three MOA fields.
			String formatted = Group4Factory.J(result.measuredSampleRateHz, 1) + " " + unit;
			Group4Factory.x(wobbleTag, formatted, c, 0);

			String formatted2 = Group4Factory.J(result.noiseFloorMoa, 3) + " " + unitSuffix;
			Group4Factory.x(p90Tag, formatted2, c, 0);

			String formatted3 = Group4Factory.J(result.noiseStdDevMoa, 3);
			String combinedText = formatted3 + " " + unitSuffix;
			Group4Factory.x(minTag, combinedText, c, 0);

			// The drift text is the J result, a space, unitSuffix and then the literal /min.
			String formatted4 = Group4Factory.J(result.driftRateMoaPerMin, 3) + " " + unitSuffix + "/min";
			Group4Factory.x(maxTag, formatted4, c, 0);

			// The direction row appears only when driftDirection is not NONE, and shows the enum
			// constant's name. Both branches call c.a0 with their own key and then c.p(false).
			if (result.driftDirection != X5.DriftDirection.NONE) {
				c.a0(787941642);
				String driftName = result.driftDirection.name();
				Group4Factory.x(levelTag, driftName, c, 0);

				c.p(false);
			} else {
				c.a0(788035820);
				c.p(false);
			}

			// The sample total is shown as a plain decimal integer with no unit.
			String formatted5 = String.valueOf(result.totalSamples);
			Group4Factory.x(countTag, formatted5, c, 0);
			c.p(true);
		} else {
			app.events.V();
		}
		return K6.Unit.a;
	}
}
