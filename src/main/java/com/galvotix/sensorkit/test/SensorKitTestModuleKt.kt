/*
 * Builds SensorKit instances and Koin modules for tests that run on mock motion and
 * raw-accelerometer sources instead of real ones. forTest constructs SensorKit directly with the
 * mocks, a new QuirksDatabase and the given config. testModule instead registers the mocks as Koin
 * singletons through defineTestModule. Each mock is bound both to its interface and to its own
 * type, and both bindings return the same captured instance. A test can therefore resolve the mock
 * type and drive the very object that code injected with the interface consumes.
 */
package com.galvotix.sensorkit.test

import com.galvotix.sensorkit.SensorKit
import com.galvotix.sensorkit.device.DeviceInfo
import com.galvotix.sensorkit.motion.MotionDataSource
import com.galvotix.sensorkit.motion.RawAccelDataSource
import com.galvotix.sensorkit.profile.QuirksDatabase
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * deviceInfo has no default, so every caller must supply it. Each omitted mock argument gets a
 * fresh instance for that call.
 */
fun SensorKit.Companion.forTest(
    mockMotion: MockMotionDataSource = MockMotionDataSource(),
    mockRawAccel: MockRawAccelDataSource = MockRawAccelDataSource(),
    deviceInfo: DeviceInfo,
    config: SensorKit.Config = SensorKit.Config(),
): SensorKit = SensorKit(mockMotion, deviceInfo, QuirksDatabase(), mockRawAccel, config)

// Registers the mocks both under their interfaces and under their own types.
fun SensorKit.Companion.testModule(
    mockMotion: MockMotionDataSource = MockMotionDataSource(),
    mockRawAccel: MockRawAccelDataSource = MockRawAccelDataSource(),
): Module = module { defineTestModule(mockMotion, mockRawAccel, this) }

// ── Koin glue ────────────────────────────────────────────────────────────

@Suppress("USELESS_CAST")
private fun provideMotionDataSource(source: MockMotionDataSource, scope: Scope, params: ParametersHolder): MotionDataSource =
    source as MotionDataSource

@Suppress("USELESS_CAST")
private fun provideRawAccelDataSource(source: MockRawAccelDataSource, scope: Scope, params: ParametersHolder): RawAccelDataSource =
    source as RawAccelDataSource

/**
 * Returns the captured instance unchanged and ignores scope and params, as do the other providers.
 */
@Suppress("USELESS_CAST")
private fun provideMockMotionDataSource(source: MockMotionDataSource, scope: Scope, params: ParametersHolder): MockMotionDataSource =
    source

@Suppress("USELESS_CAST")
private fun provideMockRawAccelDataSource(source: MockRawAccelDataSource, scope: Scope, params: ParametersHolder): MockRawAccelDataSource =
    source

private fun defineTestModule(
    mockMotion: MockMotionDataSource,
    mockRawAccel: MockRawAccelDataSource,
    module: Module,
) {
    // Each lambda closes over the instance passed to testModule, so resolving MotionDataSource and
    // MockMotionDataSource yields one object. The same holds for the raw-accelerometer pair.
    module.single<MotionDataSource> { provideMotionDataSource(mockMotion, this, it) }
    module.single<RawAccelDataSource> { provideRawAccelDataSource(mockRawAccel, this, it) }
    module.single<MockMotionDataSource> { provideMockMotionDataSource(mockMotion, this, it) }
    module.single<MockRawAccelDataSource> { provideMockRawAccelDataSource(mockRawAccel, this, it) }
}
