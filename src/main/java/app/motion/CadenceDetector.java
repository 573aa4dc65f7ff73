/*
 * Estimates a slow repeating rate, in beats per minute, from a stream of wobble values. Each
 * addSample call smooths the value with an exponential moving average. When the smoothed curve
 * turns from rising to falling, it records a peak time in a 20-slot ring, which drops peaks older
 * than three maximum intervals. Once three or more peaks are held, the mean gap between them and
 * its spread decide whether bpm, confidence and valid are set or cleared. Callers read those
 * public fields after each call, and reset returns the detector to its constructed state.
 */
package app.motion;

import kotlin.ranges.RangesKt;

public final class CadenceDetector {
    public static final Object Companion = new Object();

    public final long minIntervalMs;
    public final long maxIntervalMs;

    // Ring buffer for processed wobble values
    public final WobbleSample[] samples;
    public int writeIndex;
    public int count;

    // Exponential moving average for smoothing
    public float smoothed;

    // Peak detection state
    public long lastPeakTime;
    public boolean wasRising;
    public float prevSmoothed;
    public float minValue;

    // Peak timestamps
    public final long[] peakTimes;
    public int peakWriteIndex;
    public int peakCount;

    // Output
    public float bpm;
    public float confidence;
    public boolean valid;

    public CadenceDetector() {
        // Accepted peak interval: 2s to 7.5s
        this.minIntervalMs = (long) 2000.0f;
        this.maxIntervalMs = (long) 7500.0f;

        this.samples = new WobbleSample[200];
        this.peakTimes = new long[20];
        // Starting at Float.MAX_VALUE lets the first smoothed value become the minimum.
        this.minValue = Float.MAX_VALUE;
    }

    /** Process a new wobble sample. */
    public final void addSample(float wobble, long timestampMs) {
        // Store sample in ring buffer
        int idx = this.writeIndex;
        WobbleSample s = new WobbleSample(wobble, timestampMs);
        samples[idx] = s;
        this.writeIndex = (idx + 1) % 200;
        if (this.count < 200) {
            this.count = this.count + 1;
        }

        // Remove old peaks (older than three maximum intervals)
        long cutoff = timestampMs - 3L * this.maxIntervalMs;
        while (true) {
            int remaining = this.peakCount;
            if (remaining <= 0) {
                break;
            }

            // Slot of the oldest live peak, counted back from the next write position; adding 20
            // keeps the modulo non-negative.
            long time = peakTimes[(((this.peakWriteIndex - remaining) + 20) % 20)];
            if (time >= cutoff) {
                break;
            }

            this.peakCount = remaining - 1;
        }

        // Smooth the wobble value
        float alpha = 0.3f;
        // Example: smoothed 1.0 and wobble 2.0 give 0.3*2.0 + 0.7*1.0 = 1.3. Smoothing starts from
        // 0, so early values are pulled toward zero.
        this.smoothed = alpha * wobble + ((1 - alpha) * smoothed);
        this.minValue = Math.min(this.minValue, this.smoothed);

        // Simple peak detection
        boolean isRising = this.smoothed > prevSmoothed;
        boolean wasRisingBefore = this.wasRising;
        this.wasRising = isRising;

        // A peak is seen one sample late, when the previous smoothed value was the local maximum,
        // so the time stored is the current sample's timestamp.
        if (wasRisingBefore && !isRising && prevSmoothed > 0.0f) {
            // We just passed a peak
            long timeSinceLastPeak = timestampMs - this.lastPeakTime;
            // minValue is the lowest smoothed value since the last accepted peak, and it is reset
            // to the peak height below. The test therefore measures the rise from the latest
            // trough to this peak.
            boolean sufficientAmplitude = (prevSmoothed - minValue) >= 0.3f;
            if (sufficientAmplitude && timeSinceLastPeak > (minIntervalMs * 0.5)) {
                int peakIdx = this.peakWriteIndex;
                peakTimes[peakIdx] = timestampMs;
                this.peakWriteIndex = (peakIdx + 1) % 20;
                // When all 20 slots are full, the write overwrites the oldest peak and the count
                // stays at 20.
                if (this.peakCount < 20) {
                    this.peakCount = this.peakCount + 1;
                }
                this.lastPeakTime = timestampMs;
                this.minValue = prevSmoothed;
            }
        }

        // Estimate BPM from detected peaks
        if (this.peakCount >= 3) {
            long totalInterval = 0L;
            double sumSquaredIntervals = 0.0;
            int intervalCount = peakCount - 1;

            for (int i = 0; i < intervalCount; ++i) {
                // Walks consecutive pairs from the oldest peak forward, so each interval is
                // positive for increasing timestamps.
                int idx1 = (((this.peakWriteIndex - this.peakCount + i) + 20) % 20);
                int idx2 = (idx1 + 1) % 20;
                long interval = peakTimes[idx2] - peakTimes[idx1];
                totalInterval += interval;
                sumSquaredIntervals += (double)interval * interval;
            }

            if (intervalCount == 0) {
                this.valid = false;
            } else {
                // Integer average interval, used for the range check and the BPM
                long avgInterval = totalInterval / intervalCount;
                if (avgInterval <= this.maxIntervalMs && this.minIntervalMs <= avgInterval) {
                    // Coefficient of variation for regularity
                    double meanInterval = totalInterval / (double)intervalCount;
                    // Variance is the mean of squares minus the squared mean. Rounding can make it
                    // slightly negative, and the clamp keeps sqrt from returning NaN.
                    double variance = (sumSquaredIntervals / (double)intervalCount) - (meanInterval * meanInterval);
                    if (variance < 0.0) {
                        variance = 0.0;
                    }

                    double stdDev = Math.sqrt(variance);
                    double cv = stdDev / avgInterval;
                    double regularityScore = 1.0 - cv;
                    // Continuing the example: equal intervals give cv 0 and regularity 1. Four
                    // peaks give a count bonus of 4/6, so bpm is 60000/4000 = 15 and confidence is
                    // about 0.667. Six or more peaks give the full bonus.
                    double countBonus = Math.min(this.peakCount, 6) / 6.0;
                    if (cv < 0.35 && intervalCount >= 2) {
                        this.valid = true;
                        this.bpm = 60000.0f / avgInterval;
                        double rawConfidence = countBonus * regularityScore;
                        this.confidence = (float) RangesKt.coerceIn(rawConfidence, 0.0, 1.0);
                    } else {
                        this.valid = false;
                        this.bpm = 0.0f;
                        this.confidence = 0.0f;
                    }
                } else {
                    this.valid = false;
                    this.bpm = 0.0f;
                    this.confidence = 0.0f;
                }
            }
        } else {
            this.valid = false;
            this.bpm = 0.0f;
            this.confidence = 0.0f;
        }

        // This must come after peak detection, which compares the new smoothed value with the
        // previous one.
        this.prevSmoothed = this.smoothed;
    }

    /** Reset detector state. */
    public final void reset() {
        // Old peakTimes and samples entries stay in the arrays but cannot be read once the counts
        // are zero.
        this.writeIndex = 0;
        this.count = 0;
        this.peakWriteIndex = 0;
        this.peakCount = 0;
        this.smoothed = 0.0f;
        this.lastPeakTime = 0L;
        this.wasRising = false;
        this.prevSmoothed = 0.0f;
        this.minValue = Float.MAX_VALUE;
        this.valid = false;
        this.bpm = 0.0f;
        this.confidence = 0.0f;
    }


}
