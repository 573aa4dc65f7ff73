/*
 * Captures the inputs of one replay view. When invoked with a composer and a boxed Integer, it
 * forwards them in field order to ChartSections.ReplaySessionContent together with one value from
 * S0.s_2.H.
 */
package app.ui.shots;

import app.export.TimestampResolver;
import java.util.List;

public final class SessionUpdateAction implements a7.p_2 {
    public final app.export.session.LoadedState session;
    public final app.export.session.PlaybackState config;
    public final app.export.session.CurrentSensorData settings;
    public final Long timestamp;
    public final boolean isActive;
    public final List items;
    public final TimestampResolver exportState;
    public final app.export.session.SessionDetailViewModel viewModel;
    public final boolean isReady;
    public final a7.a_2 onConfirm;
    public final a7.a_2 onCancel;
    public final int flags;

    public SessionUpdateAction(app.export.session.LoadedState session, app.export.session.PlaybackState config, app.export.session.CurrentSensorData settings, Long timestamp, boolean isActive, List items, TimestampResolver exportState, app.export.session.SessionDetailViewModel viewModel, boolean isReady, a7.a_2 onConfirm, a7.a_2 onCancel, int flags) {
        this.session = session;
        this.config = config;
        this.settings = settings;
        this.timestamp = timestamp;
        this.isActive = isActive;
        this.items = items;
        this.exportState = exportState;
        this.viewModel = viewModel;
        this.isReady = isReady;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // changedArg must be a non-null Integer for the cast and unboxing to succeed, though its
        // value is not used.
        S0.m_2 composer = (S0.m_2) composerArg;
        ((Integer) changedArg).intValue();
        // Sets bit 0 of the stored flags before calling H; for example, flags 6 becomes 7 and
        // flags 7 stays 7.
        int changed = S0.s_2.H(this.flags | 1);
        a7.a_2 valueProvider = this.onConfirm;
        a7.a_2 valueProvider2 = this.onCancel;
        // The eleven stored inputs go first in field order, followed by the composer and the H
        // result.
        ChartSections.ReplaySessionContent(this.session, this.config, this.settings, this.timestamp, this.isActive, this.items, this.exportState, this.viewModel, this.isReady, valueProvider, valueProvider2, composer, changed);
        return K6.z_2.a;
    }
}
