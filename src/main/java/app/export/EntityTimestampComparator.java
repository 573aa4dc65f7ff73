package app.export;

import com.dralavel.app.data.db.PatternEventEntity;
import com.dralavel.app.data.db.ShotEntity;

import java.util.Comparator;

/**
 * Compares by kind: 0 uses startTimeMs, 1 uses timestampNs, and any other value uses
 * TrendSessionSnapshot.startTime. Other element types throw ClassCastException.
 */
public final class EntityTimestampComparator implements Comparator {
    public final int kind;

    public EntityTimestampComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 0:
                return b8.d_2.m(((PatternEventEntity) a).startTimeMs, ((PatternEventEntity) b).startTimeMs);
            case 1:
                return b8.d_2.m(((ShotEntity) a).timestampNs, ((ShotEntity) b).timestampNs);
            default:
                return b8.d_2.m(((TrendSessionSnapshot) a).startTime, ((TrendSessionSnapshot) b).startTime);
        }
    }
}
