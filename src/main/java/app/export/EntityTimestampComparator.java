/*
 * Orders objects of one entity type by their start time or capture timestamp, with the field
 * chosen by the kind given at construction. A single comparator instance must only ever see
 * objects of the type its kind expects.
 */
package app.export;

import com.dralavel.app.data.db.PatternEventEntity;
import com.dralavel.app.data.db.ShotEntity;

import java.util.Comparator;

public final class EntityTimestampComparator implements Comparator {
    public final int kind;

    public EntityTimestampComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        // Kind 0 reads PatternEventEntity start times, kind 1 ShotEntity nanosecond timestamps,
        // and any other value TrendSessionSnapshot start times. Mixing types throws
        // ClassCastException. compareValues orders null before non-null.
        switch (this.kind) {
            case 0:
                return kotlin.comparisons.ComparisonsKt.compareValues(((PatternEventEntity) a).getStartTimeMs(), ((PatternEventEntity) b).getStartTimeMs());
            case 1:
                return kotlin.comparisons.ComparisonsKt.compareValues(((ShotEntity) a).getTimestampNs(), ((ShotEntity) b).getTimestampNs());
            default:
                return kotlin.comparisons.ComparisonsKt.compareValues(((TrendSessionSnapshot) a).getStartTime(), ((TrendSessionSnapshot) b).getStartTime());
        }
    }
}
