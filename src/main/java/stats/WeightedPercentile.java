/*
 * Samples live in one list that is re-sorted on demand: by insertion sequence while adding and
 * trimming, by value while reading the median. sortOrder records the current order, so repeated
 * calls of the same kind skip the sort.
 */
package stats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

// Sliding window of weighted samples capped at maxWeight; reports the weighted median.
public final class WeightedPercentile {
    public static final Comparator<Sample> BY_SEQUENCE = (a, b) -> a.seq - b.seq;
    public static final Comparator<Sample> BY_VALUE = (a, b) -> Float.compare(a.value, b.value);
    public final int maxWeight;
    public int nextSeq;
    // Small pool of evicted samples reused by add().
    public final Sample[] recycled;
    public int recycledCount;
    public final ArrayList samples;
    /**
     * -1 before any sort, 1 when sorted by sequence, 0 when sorted by value.
     */
    public int sortOrder;
    public int totalWeight;

    public WeightedPercentile(int maxWeight) {
        this.maxWeight = maxWeight;
        this.recycled = new Sample[5];
        this.samples = new ArrayList();
        this.sortOrder = -1;
    }

    public final void add(float value, int weight) {
        // A prior percentile call leaves the list sorted by value; sorting by sequence makes index
        // 0 the oldest sample, which the trim loop relies on.
        if (this.sortOrder != 1) {
            Collections.sort(this.samples, BY_SEQUENCE);
            this.sortOrder = 1;
        }
        // Reuses a pooled sample when one exists; all three fields are overwritten below.
        Sample sample = this.recycledCount > 0 ? this.recycled[--this.recycledCount] : new Sample();
        int seq = this.nextSeq;
        this.nextSeq = seq + 1;
        sample.seq = seq;
        sample.weight = weight;
        sample.value = value;
        this.samples.add(sample);
        this.totalWeight += weight;
        // Trim the oldest samples until the total weight fits again.
        while (this.totalWeight > this.maxWeight) {
            // Example: maxWeight 10, weights 4 and 4, then adding weight 5 gives total 13 and
            // excess 3; the oldest weight 4 exceeds 3, so it shrinks to 1 and the total becomes
            // 10.
            int excess = this.totalWeight - this.maxWeight;
            Sample oldest = (Sample) this.samples.get(0);
            if (oldest.weight <= excess) {
                this.totalWeight -= oldest.weight;
                this.samples.remove(0);
                // At most five evicted samples are pooled; further ones are dropped.
                if (this.recycledCount < this.recycled.length) {
                    Sample[] pool = this.recycled;
                    int slot = this.recycledCount;
                    this.recycledCount = slot + 1;
                    pool[slot] = oldest;
                }
            } else {
                oldest.weight -= excess;
                this.totalWeight -= excess;
            }
        }
    }

    public final float percentile() {
        float fallback;
        if (this.sortOrder != 0) {
            Collections.sort(this.samples, BY_VALUE);
            this.sortOrder = 0;
        }
        // Example: values 1, 3, 7 with weights 2, 1, 3 give total 6 and half 3; cumulative weight
        // reaches 2 then 3, so 3 is returned. An empty list skips the loop and returns NaN.
        float half = ((float) this.totalWeight) * 0.5f;
        int cumulative = 0;
        for (int i = 0; i < this.samples.size(); i++) {
            Sample sample = (Sample) this.samples.get(i);
            cumulative += sample.weight;
            if (((float) cumulative) >= half) {
                return sample.value;
            }
        }
        if (this.samples.isEmpty()) {
            fallback = Float.NaN;
        } else {
            fallback = ((Sample) this.samples.get(this.samples.size() - 1)).value;
        }
        return fallback;
    }
}
