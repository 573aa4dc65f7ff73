/*
 * Buffers scalar magnitudes, computed from x, y, z or passed directly, up to a cap and reduces
 * them to a mean and population standard deviation. getCurrentStats reports these once any sample
 * exists; computeCalibration wraps them in an ImpulseCalibration only from 50 samples on, and
 * reset empties the buffer.
 */
package com.galvotix.sensorkit.analysis;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * NoiseFloorCalibrator - Collect samples during stationary period and compute
 * the mean/stdDeviation for impulse detection.
 */
public final class NoiseFloorCalibrator {

    private final List<Float> samples = new ArrayList<>();
    private int maxSamples = 500;

    public void addSample(float x, float y, float z) {
        // Euclidean length, e.g. (3, 4, 0) gives 5.
        float magnitude = (float) Math.sqrt((double) (x * x + y * y + z * z));
        addSampleMagnitude(magnitude);
    }

    public void addSampleMagnitude(float magnitude) {
        // Once the cap is reached, later samples are dropped, so the earliest ones are kept.
        if (samples.size() >= maxSamples) return;
        samples.add(magnitude);
    }

    public boolean getHasEnoughSamples() {
        return samples.size() >= 50;
    }

    public int getMaxSamples() {
        return maxSamples;
    }

    /**
     * Lowering the cap does not trim stored samples; it only blocks further additions.
     */
    public void setMaxSamples(int value) {
        maxSamples = value;
    }

    public int getSampleCount() {
        return samples.size();
    }

    public void reset() {
        samples.clear();
    }

    public Pair getCurrentStats() {
        if (samples.isEmpty()) return null;
        return meanStd();
    }

    public ImpulseCalibration computeCalibration(long timestampMs) {
        if (!getHasEnoughSamples()) return null;

        Pair stats = meanStd();
        float mean = ((Number) stats.getFirst()).floatValue();
        float stdDeviation = ((Number) stats.getSecond()).floatValue();

        return new ImpulseCalibration(mean, stdDeviation, samples.size(), timestampMs);
    }

    private Pair meanStd() {
        float mean = (float) CollectionsKt.averageOfFloat(samples);

        // Divides by the sample count, not count minus one: samples 1 and 3 give mean 2, variance
        // 1, deviation 1.
        List<Float> squaredDiffs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(samples, 10));
        for (float value : samples) {
            float diff = value - mean;
            squaredDiffs.add(diff * diff);
        }
        float variance = (float) CollectionsKt.averageOfFloat(squaredDiffs);
        float stdDeviation = (float) Math.sqrt((double) variance);

        return new Pair(mean, stdDeviation);
    }
}
