/*
 * Binds replay settings captured at construction to a two-argument function. Each invoke forwards
 * the samples list, the start and end index, speed, jitter, seed, start time and base time to
 * parseDataRow. It also passes along the call's own Integer and String arguments.
 */
package com.galvotix.sensorkit.test;

import a7.Function2;

import java.util.ArrayList;

public final class ReplayMotionCreator implements Function2 {
    /**
     * Held by reference, so every row parsed through this instance sees the same list.
     */
    public final ArrayList samples;
    public final int startIndex;
    public final int endIndex;
    public final int speed;
    public final int jitter;
    public final int seed;
    public final int startTimeMs;
    public final int baseTime;

    public ReplayMotionCreator(ArrayList samples, int startIndex, int endIndex, int speed, int jitter, int seed, int startTimeMs, int baseTime) {
        this.samples = samples;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.speed = speed;
        this.jitter = jitter;
        this.seed = seed;
        this.startTimeMs = startTimeMs;
        this.baseTime = baseTime;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Casting p1 to Integer and p2 to String throws ClassCastException if the caller passes
        // other types.
        return ReplayMotionDataSource.Companion.parseDataRow(this.samples, this.startIndex, this.endIndex, this.speed, this.jitter, this.seed, this.startTimeMs, this.baseTime, (Integer) p1, (String) p2);
    }
}
