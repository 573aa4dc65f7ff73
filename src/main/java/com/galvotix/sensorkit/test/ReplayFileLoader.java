/*
 * Casts each line to String, passes it to processLine on the replay companion, and returns its
 * result.
 */
package com.galvotix.sensorkit.test;

import a7.Function1;

public final class ReplayFileLoader implements Function1 {
    @Override
    public final Object invoke(Object line) {
        return ReplayMotionDataSource.Companion.processLine((String) line);
    }
}
