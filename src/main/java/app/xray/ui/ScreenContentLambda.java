/*
 * Forwards a captured reporter, config, extra object and content to one of four screen-level
 * composables picked by mode, using invoke's first argument as the composer. Mode 0 calls h1_2.b
 * and returns K6.z_2.a. Modes 1 to 3 call updateBannerRestart, renderReportSheet or
 * rerenderScaffold and return their result. Each mode casts the four generic slots to different
 * types, so an instance only works with arguments built for its mode.
 */
package app.xray.ui;

import com.galvotix.updatekit.Appcast;
import com.galvotix.updatekit.ui.UpdateUiKt;
import com.galvotix.xraykit.XrayConfig;
import com.galvotix.xraykit.XrayReporter;
import com.galvotix.xraykit.ui.ReportSheetKt;
import com.galvotix.xraykit.ui.XrayScaffoldKt;

public final class ScreenContentLambda implements a7.p_2 {
    // selects which composable this instance forwards to
    public final int mode;
    public final Object reporter;
    public final Object config;
    public final Object extra;
    public final Object content;
    public final int changed;
    /**
     * Second flag word, passed on unchanged in every mode; changed is run through S0.s_2.H only in
     * mode 0.
     */
    public final int changed1;

    public ScreenContentLambda(Object reporter, Object config, Object tabs, Object content, int changed, int changed1, int mode) {
        this.mode = mode;
        this.reporter = reporter;
        this.config = config;
        this.extra = tabs;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.mode) {

            case 0: {
                S0.m_2 composer = (S0.m_2) first;
                h1_2.b((f0_2) this.reporter, (M2_2) this.config, (I4) this.extra, (a7.p_2) this.content, composer, S0.s_2.H(this.changed | 1), this.changed1);
                return K6.z_2.a;
            }

            case 1: {
                S0.m_2 composer2 = (S0.m_2) first;
                // Modes 1 to 3 read an Integer from the second invoke argument and pass it as the
                // last argument; mode 0 ignores it.
                int intValue = (Integer) second;
                return UpdateUiKt.updateBannerRestart((Appcast) this.reporter, (a7.a_2) this.config, (a7.a_2) this.extra, (g1.r_2) this.content, this.changed, this.changed1, composer2, intValue);
            }

            case 2: {
                S0.m_2 composer3 = (S0.m_2) first;
                int intValue2 = (Integer) second;
                return ReportSheetKt.renderReportSheet((XrayReporter) this.reporter, (a7.a_2) this.config, (a7.a_2) this.extra, (a7.l_2) this.content, this.changed, this.changed1, composer3, intValue2);
            }

            default: {
                S0.m_2 composer4 = (S0.m_2) first;
                int intValue3 = (Integer) second;

                return XrayScaffoldKt.rerenderScaffold(
                    (XrayReporter) this.reporter,
                    (XrayConfig) this.config,
                    (F3_2) this.extra,
                    (a7.p_2) this.content,
                    this.changed,
                    this.changed1,
                    composer4,
                    intValue3
                );
            }
        }
    }
}
