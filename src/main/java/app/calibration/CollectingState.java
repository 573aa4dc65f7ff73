/*
 * An immutable status value for the collecting phase of calibration: progress, sample count,
 * elapsed seconds and current sample rate. SampleCollector posts one with all zeros when
 * collection starts. Equality, hashing and text form are all built from these four fields.
 */
package app.calibration;

import app.hashing.IntHashUtil;

public final class CollectingState extends CalibrationState {

    public final float progress;

    public final int samplesCollected;

    public final int elapsedSeconds;

    public final float currentSampleRate;

    public CollectingState(float progress, int samplesCollected, int elapsedSeconds, float currentSampleRate) {
        this.progress = progress;
        this.samplesCollected = samplesCollected;
        this.elapsedSeconds = elapsedSeconds;
        this.currentSampleRate = currentSampleRate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CollectingState)) {
            return false;
        }
        CollectingState collectingState = (CollectingState) obj;
        return Float.compare(this.progress, collectingState.progress) == 0 && this.samplesCollected == collectingState.samplesCollected && this.elapsedSeconds == collectingState.elapsedSeconds && Float.compare(this.currentSampleRate, collectingState.currentSampleRate) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash draws on the same four fields that equals compares, so equal states hash
        // equally.
        return Float.hashCode(this.currentSampleRate) + IntHashUtil.combine(this.elapsedSeconds, IntHashUtil.combine(this.samplesCollected, Float.hashCode(this.progress) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "Collecting(progress=" + this.progress + ", samplesCollected=" + this.samplesCollected + ", elapsedSeconds=" + this.elapsedSeconds + ", currentSampleRate=" + this.currentSampleRate + ")";
    }
}
