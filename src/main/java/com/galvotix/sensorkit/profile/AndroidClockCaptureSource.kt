package com.galvotix.sensorkit.profile

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import co.touchlab.kermit.Logger

/**
 * Android [ClockCaptureSource]. Registers Android sensor listeners and stamps
 * `SensorEvent.timestamp` alongside the app-side `elapsedRealtimeNanos` /
 * `uptimeMillis` / `nanoTime` reads per sample.
 */
internal class AndroidClockCaptureSource(context: Context) : ClockCaptureSource {

  private val sensorManager: SensorManager =
    context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
  private val engine = ClockCaptureEngine(::startCapture)

  override suspend fun capture(type: ProbeSensorType, durationMs: Long): ClockCaptureResult =
    engine.capture(type, durationMs, false)

  override fun hardwareInfo(): List<SensorHardwareSpec> = ProbeSensorType.entries.map { type ->
    val sensor = sensorFor(type)
    SensorHardwareSpec(
      sensorType = type,
      available = sensor != null,
      maximumRange = sensor?.maximumRange,
      resolution = sensor?.resolution,
      minDelayUs = sensor?.minDelay,
      vendorName = sensor?.vendor,
      virtual = type == ProbeSensorType.ROTATION,
    )
  }

  private fun sensorFor(type: ProbeSensorType): Sensor? = when (type) {
    ProbeSensorType.ACCEL -> sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    ProbeSensorType.GYRO -> sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
    ProbeSensorType.ROTATION -> sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
  }

  /**
   * Start a sensor clock capture stream. Returns a handle to stop it, or null
   * when the requested type's sensor is absent or registration fails. Samples
   * are emitted via [onSample] on the capture thread.
   */
  private fun startCapture(type: ProbeSensorType, onSample: (ClockSampleRecord) -> Unit): (() -> Unit)? {
    val sensor = sensorFor(type) ?: return null
    // Each capture gets its own thread, so sensor callbacks never run on the caller's looper;
    // every exit path quits it.
    val handler = HandlerThread("sk-clock-capture").apply { start() }
    val listener = object : SensorEventListener {
      override fun onSensorChanged(event: SensorEvent) {
        // Exceptions from onSample are swallowed here, so a failing consumer cannot throw out of
        // the sensor callback.
        runCatching {
          onSample(
            ClockSampleRecord(
              type,
              event.timestamp,
              SystemClock.elapsedRealtimeNanos(),
              SystemClock.uptimeMillis(),
              System.nanoTime(),
            ),
          )
        }
      }

      override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
    }
    try {
      // SENSOR_DELAY_FASTEST is zero, so the second use requests zero report latency, meaning no
      // batching.
      val registered = sensorManager.registerListener(
        listener,
        sensor,
        SensorManager.SENSOR_DELAY_FASTEST,
        SensorManager.SENSOR_DELAY_FASTEST,
        Handler(handler.looper),
      )
      // A refused registration ends as a failed one does, below.
      check(registered) { "registerListener refused" }
    } catch (e: Exception) {
      log.e(e) { "registerListener failed for $type — degrading to unavailable" }
      // Without this, a failed registration would leave the thread running.
      handler.quitSafely()
      return null
    }
    return {
      // Unregistering before quitting stops events from being posted to a looper that is shutting
      // down.
      sensorManager.unregisterListener(listener)
      handler.quitSafely()
    }
  }

  private val log = Logger.withTag("AndroidClockCaptureSource")
}
