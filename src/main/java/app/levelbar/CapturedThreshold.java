/*
 * Immutable value holding four wobble floats, a sample count and a capture time in milliseconds,
 * with equality, hashing and text all built from these six fields.
 */
package app.levelbar;

public final class CapturedThreshold {
	public final float medianWobble;
	public final float p90Wobble;
	public final float minWobble;
	public final float maxWobble;
	public final int sampleCount;
	public final long capturedAtMs;

	public CapturedThreshold(float medianWobble, float p90Wobble, float minWobble, float maxWobble, int sampleCount, long capturedAtMs) {
		this.medianWobble = medianWobble;
		this.p90Wobble = p90Wobble;
		this.minWobble = minWobble;
		this.maxWobble = maxWobble;
		this.sampleCount = sampleCount;
		this.capturedAtMs = capturedAtMs;
	}

	/**
	 * Floats are compared with Float.compare rather than ==, so two NaN medians count as equal
	 * while 0.0f and -0.0f do not; this keeps equals consistent with the Float.hashCode values
	 * used in hashCode.
	 */
	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof CapturedThreshold)) {
			return false;
		} else {
			var that = (CapturedThreshold)other;
			if (Float.compare(this.medianWobble, that.medianWobble) != 0) {
				return false;
			} else if (Float.compare(this.p90Wobble, that.p90Wobble) != 0) {
				return false;
			} else if (Float.compare(this.minWobble, that.minWobble) != 0) {
				return false;
			} else if (Float.compare(this.maxWobble, that.maxWobble) != 0) {
				return false;
			} else if (this.sampleCount != that.sampleCount) {
				return false;
			} else {
				return this.capturedAtMs == that.capturedAtMs;
			}
		}
	}

	/**
	 * Folds the six field hashes in declaration order with multiplier 31. For example, with all
	 * four floats at 0.0f, sampleCount 2 and capturedAtMs 0, the steps give 0, 0, 0, 2 and then 2
	 * * 31 + 0 = 62.
	 */
	@Override
	public final int hashCode() {
		var result = Float.hashCode(this.medianWobble);
		result = result * 31 + Float.hashCode(this.p90Wobble);
		result = result * 31 + Float.hashCode(this.minWobble);
		result = result * 31 + Float.hashCode(this.maxWobble);
		result = result * 31 + Integer.hashCode(this.sampleCount);
		return result * 31 + Long.hashCode(this.capturedAtMs);
	}

	@Override
	public final String toString() {
		return "CapturedThreshold(medianWobble=" + this.medianWobble + ", p90Wobble=" + this.p90Wobble + ", minWobble=" + this.minWobble + ", maxWobble=" + this.maxWobble
				+ ", sampleCount=" + this.sampleCount + ", capturedAtMs=" + this.capturedAtMs + ")";
	}
}
