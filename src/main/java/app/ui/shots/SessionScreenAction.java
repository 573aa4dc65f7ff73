/*
 * Holds every input for one session-detail screen call. When invoked with a composer and a boxed
 * Integer, it passes them unchanged to ChartSections.renderTrainingSession, along with two values
 * from S0.s_2.H. Lists, callbacks and the view model are stored as references, and nothing is
 * checked at construction.
 */
package app.ui.shots;

import app.export.TimestampResolver;
import java.util.List;

public final class SessionScreenAction implements a7.p_2 {
    public final app.export.session.LoadedState session;
    public final app.export.session.PlaybackState config;
    public final app.export.session.CurrentSensorData settings;
    public final List laps;
    public final List segments;
    public final List markers;
    public final TimestampResolver exportState;
    public final Long timestamp;
    public final app.export.session.ExportState display;
    public final app.export.session.ConnectionState layout;
    public final app.export.session.ScaleMode theme;
    public final boolean isActive;
    public final app.export.session.SessionDetailViewModel viewModel;
    public final a7.a_2 onOpen;
    public final a7.a_2 onClose;
    public final a7.a_2 onShare;
    public final a7.a_2 onDelete;
    public final a7.a_2 onRetry;
    /**
     * The only stored int; invoke passes it through S0.s_2.H to fill the final argument of
     * renderTrainingSession.
     */
    public final int flags0;

    public SessionScreenAction(app.export.session.LoadedState session, app.export.session.PlaybackState config, app.export.session.CurrentSensorData settings, List laps, List segments, List markers, TimestampResolver exportState, Long timestamp, app.export.session.ExportState display, app.export.session.ConnectionState layout, app.export.session.ScaleMode theme, boolean isActive, app.export.session.SessionDetailViewModel viewModel, a7.a_2 onOpen, a7.a_2 onClose, a7.a_2 onShare, a7.a_2 onDelete, a7.a_2 onRetry, int flags, int flags0) {
        this.session = session;
        this.config = config;
        this.settings = settings;
        this.laps = laps;
        this.segments = segments;
        this.markers = markers;
        this.exportState = exportState;
        this.timestamp = timestamp;
        this.display = display;
        this.layout = layout;
        this.theme = theme;
        this.isActive = isActive;
        this.viewModel = viewModel;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.onShare = onShare;
        this.onDelete = onDelete;
        this.onRetry = onRetry;
        this.flags0 = flags0;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // composerArg must be an S0.m_2 and changedArg a non-null Integer; the Integer is unboxed
        // but ignored, because the first H call always gets the constant 1.
        S0.m_2 composer = (S0.m_2) composerArg;
        ((Integer) changedArg).intValue();
        int changed = S0.s_2.H(1);
        int changed1 = S0.s_2.H(this.flags0);
        a7.a_2 valueProvider = this.onDelete;
        a7.a_2 valueProvider2 = this.onRetry;
        // The argument order must match renderTrainingSession exactly: the 18 stored inputs in
        // field order, then the composer, then H(1) and H(flags0).
        ChartSections.renderTrainingSession(this.session, this.config, this.settings, this.laps, this.segments, this.markers, this.exportState, this.timestamp, this.display, this.layout, this.theme, this.isActive, this.viewModel, this.onOpen, this.onClose, this.onShare, valueProvider, valueProvider2, composer, changed, changed1);
        return K6.z_2.a;
    }
}
