/*
 * Adapts a two-argument call into one of two providers for a mock motion data source. The first
 * argument is cast to Scope and the second to ParametersHolder. Other types throw
 * ClassCastException.
 */
package com.galvotix.sensorkit.test;

import a7.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class MockMotionDefinition implements Function2 {
    public final int kind;
    public final MockMotionDataSource source;

    public MockMotionDefinition(MockMotionDataSource mockMotionDataSource, int kind) {
        this.kind = kind;
        this.source = mockMotionDataSource;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Scope scope = (Scope) p1;
        ParametersHolder params = (ParametersHolder) p2;
        // A kind of 0 calls provideMotionDataSource, and any other value calls
        // provideMockMotionDataSource, both with the same captured source.
        switch (kind) {
            case 0:
                return SensorKitTestModuleKt.provideMotionDataSource(source, scope, params);
            default:
                return SensorKitTestModuleKt.provideMockMotionDataSource(source, scope, params);
        }
    }
}
