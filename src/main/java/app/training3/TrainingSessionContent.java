/*
 * Content lambda that calls sessionSummary again with the session, its zones and intervals, the
 * details flag, the title and the three action callbacks captured when it was created. The changed
 * flags get their lowest bit set and pass through s_2.H. Unlike the other content lambdas here, no
 * dirty value is passed along.
 */
package app.training3;

import K6.z_2;

import S0.m_2;
import S0.s_2;

import a7.p_2;

import com.dralavel.app.data.db.TrainingSessionEntity;

import java.util.List;

public final class TrainingSessionContent implements p_2 {
    public final int $$changed;
    public final List $intervals;
    public final a7.a_2 $onDelete;
    public final a7.a_2 $onEdit;
    public final a7.a_2 $onShare;
    public final TrainingSessionEntity $session;
    public final boolean $showDetails;
    public final String $title;
    public final List $zones;

    /**
     * The callbacks are stored as given and reach sessionSummary in the order edit, share, delete.
     */
    public TrainingSessionContent(TrainingSessionEntity session, List zones, List intervals, boolean showDetails, String title, a7.a_2 onEdit, a7.a_2 onShare, a7.a_2 onDelete, int changed) {
        this.$session = session;
        this.$zones = zones;
        this.$intervals = intervals;
        this.$showDetails = showDetails;
        this.$title = title;
        this.$onEdit = onEdit;
        this.$onShare = onShare;
        this.$onDelete = onDelete;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        ((Integer) obj2).intValue();
        // The Integer supplied by the caller is ignored; only the captured changed value feeds the
        // flags.
        int changedFlags = s_2.H(this.$$changed | 1);
        SessionScreenKt.sessionSummary(this.$session, this.$zones, this.$intervals, this.$showDetails, this.$title, this.$onEdit, this.$onShare, this.$onDelete, composer, changedFlags);
        return z_2.a;
    }
}
