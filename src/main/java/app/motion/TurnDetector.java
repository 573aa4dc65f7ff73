/*
 * Detects a steady turn from orientation quaternions over the last three seconds. Each addSample
 * call stores the sample in a ring buffer and drops entries older than 3000 ms from the oldest
 * end. Once 30 or more remain, it fits a least-squares line of angle against time, where the angle
 * is measured from the first sample ever added. A rate of at least 0.5 with R squared of at least
 * 0.6 sets detected and driftRateMoaPerSec, plus a direction from how qy and qx moved between the
 * first and last five samples. Results are read from the public fields.
 */
package app.motion;

import kotlin.ranges.RangesKt;

public final class TurnDetector {
    private static final Object Companion = new Object();

    public final int capacity;

    public final OrientationSample[] samples;
    public int writeIndex;
    public int size;

    // Regression reference point
    public OrientationSample firstSample;

    // Output
    public boolean detected;
    public TurnDirection direction;
    public float driftRateMoaPerSec;

    public TurnDetector() {
        // ~3 seconds at 120Hz
        this.capacity = (int) (3000L / 1000.0f * 120.0f) + 16;
        this.samples = new OrientationSample[capacity];
        this.direction = TurnDirection.NONE;
    }


    /** Compute angle between two quaternions. */
    public static float angleBetween(OrientationSample a, OrientationSample b) {
        float dot = a.qw * b.qw
                + a.qx * b.qx
                + a.qy * b.qy
                + a.qz * b.qz;
        // Rounding can push the dot product of unit quaternions slightly past ±1, where acos
        // returns NaN. Taking the absolute value treats q and -q as the same rotation, keeping the
        // result between 0 and 180 degrees.
        float clamped = RangesKt.coerceIn(dot, -1.0f, 1.0f);
        float absDot = Math.abs(clamped);
        // Near 1, acos loses precision, so sqrt(1 - d*d), the sine of the half angle, stands in
        // for the half angle. For d = 0.995 this gives 0.0999 and about 11.44 degrees, against
        // 11.46 from acos.
        if (absDot > 0.99f) {
            double sinHalf = Math.sqrt(1.0f - absDot * absDot);
            return (float) sinHalf * 2.0f * 57.295776f;
        } else {
            // Twice the half angle is the rotation angle; 57.295776 converts radians to degrees.
            double halfAngle = Math.acos(absDot);
            return (float) halfAngle * 2.0f * 57.295776f;
        }
    }

    /** Add a new orientation sample. */
    public final void addSample(float qx, float qy, float qz, float qw, long timestampMs) {
        OrientationSample sample = new OrientationSample(qx, qy, qz, qw, timestampMs);
        // Set only on the first call after construction or reset, so every angle in the fit is
        // measured from that orientation, not from the start of the current window.
        if (this.firstSample == null) {
            this.firstSample = sample;
        }

        int idx = this.writeIndex;
        this.samples[idx] = sample;
        this.writeIndex = (idx + 1) % this.capacity;
        if (this.size < this.capacity) {
            this.size = this.size + 1;
        }

        // Samples older than 3 seconds before the newest leave from the oldest end. A null slot,
        // never written, stops the trim.
        long cutoff = timestampMs - 3000L;

        int n;
        while ((n = this.size) > 0) {
            int oldestIdx = ((this.writeIndex - n + this.capacity) % this.capacity);
            OrientationSample oldest = this.samples[oldestIdx];
            if (oldest == null || oldest.timestampMs >= cutoff) {
                break;
            }
            this.size = n - 1;
        }

        n = this.size;
        // Thirty samples are a quarter second at 120 Hz. Below that, all outputs are cleared.
        if (n < 30) {
            this.detected = false;
            this.direction = TurnDirection.NONE;
            this.driftRateMoaPerSec = 0.0f;
        } else if ((firstSample != null) && this.samples[((this.writeIndex - n + this.capacity) % this.capacity)] != null) {
            // Linear regression on angle vs time
            double sumT = 0.0;
            double sumA = 0.0;
            double sumTA = 0.0;
            double sumTT = 0.0;
            double sumAA = 0.0;
            int count = 0;

            int startIdx = ((this.writeIndex - n + this.capacity) % this.capacity);
            // Times enter the fit as seconds since the oldest sample still in the window, which
            // keeps sumTT small.
            long t0 = this.samples[startIdx].timestampMs;

            float startQy = 0.0f;
            float startQx = 0.0f;
            float endQy = 0.0f;
            float endQx = 0.0f;
            int startCount = 0;
            int endCount = 0;

            for (int i = 0; i < n; ++i) {
                int sampleIdx = (startIdx + i) % this.capacity;
                sample = this.samples[sampleIdx];
                if (sample != null) {
                    float a = angleBetween(firstSample, sample);
                    double dt = ((sample.timestampMs - t0)) / 1000.0;
                    double da = a;

                    sumT += dt;
                    sumA += da;
                    sumTA += dt * da;
                    sumTT += dt * dt;
                    sumAA += da * da;
                    ++count;

                    // The first five and last five window samples are summed separately. With
                    // fewer than ten samples the groups would overlap, but at least 30 are
                    // required here.
                    if (i < 5) {
                        startQy += sample.qy;
                        startQx += sample.qx;
                        ++startCount;
                    }
                    if (i >= this.size - 5) {
                        endQy += sample.qy;
                        endQx += sample.qx;
                        ++endCount;
                    }
                }
            }

            // The denominator is zero when every sample has the same timestamp, and the slope
            // would then be undefined.
            double denom = count * sumTT - sumT * sumT;
            if (count >= 2 && denom != 0.0) {
                // Standard least-squares slope in degrees per second. Example: a steady turn of 1
                // degree per second over 3 s gives slope 1.0 and rate 60, well above the 0.5
                // threshold.
                double slope = (count * sumTA - sumT * sumA) / denom;
                // The fitted slope is in degrees per second; times 60 it is MOA per second. The 0.5
                // threshold and driftRateMoaPerSec both use this scaled value.
                float rateMoaPerSec = (float) (slope * 60.0);

                float minVelocity = 0.5f;
                if (Math.abs(rateMoaPerSec) < minVelocity) {
                    this.detected = false;
                    this.direction = TurnDirection.NONE;
                    this.driftRateMoaPerSec = 0.0f;
                } else {
                    double intercept = (sumA / count - (sumT / count) * slope);

                    // Compute R^2
                    double ssTot = sumAA - sumA * sumA / count;
                    double ssRes = 0.0;
                    for (int i = 0; i < this.size; ++i) {
                        int sampleIdx = (startIdx + i) % this.capacity;
                        sample = this.samples[sampleIdx];
                        if (sample != null) {
                            float a = angleBetween(firstSample, sample);
                            double dt = ((sample.timestampMs - t0)) / 1000.0;
                            double predicted = intercept + slope * dt;
                            double residual = a - predicted;
                            ssRes += residual * residual;
                        }
                    }

                    // If every angle is equal, ssTot is 0 and R squared is taken as 0, so no turn
                    // is reported. A perfectly linear turn gives ssRes 0 and R squared 1.
                    double rSquared = ssTot > 0.0 ? (1.0 - ssRes / ssTot) : 0.0;
                    if (rSquared >= 0.6) {
                        this.detected = true;
                        this.driftRateMoaPerSec = Math.abs(rateMoaPerSec);

                        // Determine turn direction from start/end average quaternion vectors
                        float avgStartQy = startQy / (startCount < 1 ? 1 : startCount);
                        float avgEndQy = endQy / (endCount < 1 ? 1 : endCount);
                        float avgStartQx = startQx / (startCount < 1 ? 1 : startCount);
                        float avgEndQx = endQx / (endCount < 1 ? 1 : endCount);

                        float deltaQy = avgEndQy - avgStartQy;
                        float deltaQx = avgEndQx - avgStartQx;
                        // Example: the average qy going from 0.10 to 0.13 while qx moves 0.005
                        // gives RIGHT. A qx change of 0.01 or less, with a smaller qy change,
                        // gives GENERAL.
                        this.direction = Math.abs(deltaQy) > Math.abs(deltaQx)
                                ? (deltaQy > 0.0f ? TurnDirection.RIGHT : TurnDirection.LEFT)
                                : (Math.abs(deltaQx) > 0.01f ? (deltaQx > 0.0f ? TurnDirection.UP : TurnDirection.DOWN) : TurnDirection.GENERAL);
                    } else {
                        this.detected = false;
                        this.direction = TurnDirection.NONE;
                        this.driftRateMoaPerSec = 0.0f;
                    }
                }
            } else {
                this.detected = false;
            }
        }
    }

    /** Reset detector state. */
    public final void reset() {
        this.writeIndex = 0;
        this.size = 0;
        // Clearing the reference makes the next sample the new origin for all angles. Old array
        // entries stay but are not read, because size is zero.
        this.firstSample = null;
        this.detected = false;
        this.direction = TurnDirection.NONE;
        this.driftRateMoaPerSec = 0.0f;
    }
}
