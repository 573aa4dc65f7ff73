/*
 * Turns each stability reading into session state on the shared SessionRecorder. It buffers a
 * sensor sample, keeps a 500 ms cant window and a 3 s pitch history, feeds the shot window, the
 * analyzers and the health and stress counters, and then detects shots. An accepted shot reads
 * those windows to build a ShotEntity, so within each reading the windows are fed before
 * detection. Breathing and drift detectors then open and close pattern events queued in
 * pendingEvents. Buffered samples are flushed by count or by elapsed time, tracked through the
 * LongRef shared with the collecting routine.
 */
package app.camera.session

import app.math.AngleUtils
import app.motion.fromMotionData
import app.motion.TurnDirection
import app.postshot.OrientationSample
import com.galvotix.sensorkit.StabilityReading
import com.galvotix.sensorkit.analysis.StabilityState
import com.galvotix.sensorkit.core.Quaternion
import com.galvotix.sensorkit.motion.SensorHealthState
import com.dralavel.app.data.db.PatternEventEntity
import com.dralavel.app.data.db.SensorSampleEntity
import com.dralavel.app.data.db.ShotEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import kotlin.math.sqrt

internal class StabilityReadingCollector(
    private val tracker: SessionRecorder,
    private val sessionId: String,
    private val trackWobble: Boolean,
    private val lastFlush: Ref.LongRef
) : FlowCollector<StabilityReading> {
    override suspend fun emit(value: StabilityReading) = processReading(value)

    suspend fun processReading(reading: StabilityReading) {
        tracker._lastReading.tryEmit(reading)
        val motion = reading.motion
        val wobbleMoa = reading.wobbleMoa
        // The first reading seeds lastShotTimeNs with its own timestamp, so the 500 ms dedup below
        // also drops shot detections during the first 500 ms of sensor time.
        if (tracker.lastShotTimeNs == null) {
            tracker.lastShotTimeNs = motion.timestamp
        }
        tracker.lastSampleTimeNs = motion.timestamp
        val wallClockMs = tracker.timeBase.sensorTimestampNs(motion.timestamp)
        val startOrientation = tracker.startOrientation
        // Cant is null until startOrientation is set, or when the angle is NaN. The factor is
        // π/180, so 2 degrees becomes about 0.0349 rad.
        val cantRadians = startOrientation?.let {
            val cur = Quaternion.fromMotionData(motion)
            val angleDeg = AngleUtils.angleBetween(it, cur)
            if (angleDeg.isNaN()) null else angleDeg * 0.017453292f
        }
        val sample = SensorSampleEntity(
            id = 0, sessionId = sessionId,
            timestampNs = motion.timestamp,
            pitch = motion.pitch.value,
            yaw = motion.yaw.value,
            roll = motion.roll.value,
            linearX = motion.linearX,
            linearY = motion.linearY,
            linearZ = motion.linearZ,
            wobbleMoa = wobbleMoa,
            sessionRelativeNs = wallClockMs,
            cantRad = cantRadians
        )

        // Feed the cant window (500 ms); only trimmed when a new cant value arrives
        run {
            val nowNs = motion.timestamp
            val window = tracker.breathingSamples
            // A reading without cant neither adds nor trims. Trimming from the front relies on
            // timestamps arriving in increasing order: a cant at 1.2 s sets the horizon at 0.7 s
            // and drops older entries.
            if (cantRadians != null) {
                window.addLast(CantSample(cantRadians, nowNs))
                val horizonNs = nowNs - 500_000_000L
                while (window.isNotEmpty() && window.first().timestampNs < horizonNs) {
                    window.removeFirst()
                }
            }
        }

        // Feed the pitch history (3 seconds, trimmed by time)
        run {
            val nowNs = motion.timestamp
            tracker.driftSamples.addLast(PitchSample(timestampNs = nowNs, pitchRad = motion.pitch.value))
            val horizonNs = nowNs - 3_000_000_000L
            while (tracker.driftSamples.isNotEmpty() && tracker.driftSamples.first().timestampNs < horizonNs) {
                tracker.driftSamples.removeFirst()
            }
        }
        tracker.samples.add(sample)

        // Because this clears the post-shot flag before the check below, every STABLE reading
        // reaches both windows. The flag is set again when a shot is accepted.
        if (reading.state == StabilityState.STABLE && tracker.wobbleLimitReached) {
            tracker.wobbleLimitReached = false
        }

        if (reading.state == StabilityState.STABLE && !tracker.wobbleLimitReached) {
            // The flag says whether wobble is within wobbleLimit: with a limit of 1.5, a wobble of
            // 1.2 counts as in limit.
            tracker.shotWindow.addSample(wobbleMoa, wobbleMoa <= tracker.wobbleLimit)
            // Also feed StressMoaAnalyzer for per-shot MOA calculation
            tracker.shotTail.addSample(wobbleMoa, wobbleMoa <= tracker.wobbleLimit)
        }

        // Readings without health leave the counters and lastHealthState unchanged. A reason keeps
        // only the trimmed text after its first colon, so 'gyro: noise' counts under 'noise'. A
        // reason without a colon counts whole, and an empty result counts as 'unknown'.
        reading.health?.let { health ->
            val pt = tracker.patternStats
            when (health.state) {
                SensorHealthState.GREEN -> pt.greenCount++
                SensorHealthState.YELLOW -> {
                    pt.yellowCount++
                    val reason = health.reason.substringAfter(':').trim().ifEmpty { "unknown" }
                    pt.yellowReasons[reason] = (pt.yellowReasons[reason] ?: 0) + 1
                }
                SensorHealthState.RED -> {
                    pt.redCount++
                    val reason = health.reason.substringAfter(':').trim().ifEmpty { "unknown" }
                    pt.redReasons[reason] = (pt.redReasons[reason] ?: 0) + 1
                }
            }
            pt.lastHealthState = health.state
        }

        // Sums, counts and peaks are kept separately for the stress and baseline phases, and
        // inStressPhase chooses the phase for each sample.
        if (trackWobble) {
            val s = tracker.stressMoaStats
            if (s.inStressPhase) {
                s.stressSumMoa += wobbleMoa
                s.stressSampleCount++
                s.stressPeakMoa = Math.max(s.stressPeakMoa, wobbleMoa)
            } else {
                s.baselineSumMoa += wobbleMoa
                s.baselineSampleCount++
                s.baselinePeakMoa = Math.max(s.baselinePeakMoa, wobbleMoa)
            }
        }

        // Percent of shot-window samples within the limit: 45 of 60 gives 75, and an empty window
        // gives 0 rather than dividing by zero.
        tracker._liveStablePercent.value = tracker.shotWindow.let { det ->
            if (det.count > 0) (det.inLimitCount.toFloat() / det.count) * 100f else 0f
        }

        // Publish the live wobble on every 16th sample
        if (tracker.sampleCount++ % 16 == 0) {
            // The post-increment compares the old count, so the samples numbered 0, 16, 32 and so
            // on publish.
            tracker.liveWobble.value = LiveWobble(wobbleMoa, wobbleMoa <= tracker.wobbleLimit)
        }

        val linearAccel = sqrt((motion.linearX * motion.linearX + motion.linearY * motion.linearY + motion.linearZ * motion.linearZ).toDouble()).toFloat()

        // Feed ShotAnalyzer with every sample, flagged with whether the reading is stable
        run {
            // Every reading is fed, stable or not, with the nanosecond timestamp cut to
            // milliseconds by integer division.
            val isStable = reading.state == StabilityState.STABLE
            val shotUpdate = tracker.shotAnalyzer.feed(
                OrientationSample(
                    timestampMs = motion.timestamp / 1_000_000L,
                    pitchRad = motion.pitch.value,
                    yawRad = motion.yaw.value
                ),
                isStable = isStable
            )
            tracker.recordShotUpdate(shotUpdate)
        }

        // Shot detection
        val shotEvent = tracker.shotDetector.detectShot(
            motion.linearX, motion.linearY, motion.linearZ,
            motion.timestamp / 1_000_000L,
            wobbleMoa,
            StabilityState.STABLE
        )

        // detectShot above gets millisecond time and is always passed the STABLE state, not
        // reading.state.
        if (shotEvent != null) {
            val nowNs = motion.timestamp
            // Skip detections within 500 ms of lastShotTimeNs
            val dedup = tracker.lastShotTimeNs?.let { (nowNs - it) in 0 until 500_000_000L } == true
            // Dedup holds only when the gap since lastShotTimeNs lies in [0, 500 ms). With a last
            // shot at 10.0 s, a detection at 10.3 s is skipped and one at 10.6 s is kept; a
            // negative gap or a null last time never counts as a duplicate.
            if (!dedup) {
                // An accepted shot moves the dedup anchor and sets the post-shot flag. It also
                // bumps the count before that count is used as shotNumber and for the analyzer
                // boundary.
                tracker.lastShotTimeNs = nowNs
                tracker.wobbleLimitReached = true
                tracker.shotCountValue++

                val stressResult = tracker.shotTail.snapshot()
                // Pre-shot wobble is the shot tail's average when the tail holds samples,
                // otherwise the detector's preEventAverage. Clearing the tail means the next shot
                // measures only later samples.
                val peakAt30ms = if (stressResult.sampleCount > 0)
                    stressResult.averageWobble else shotEvent.preEventAverage
                tracker.shotTail.clear()

                // Rest pitch is the mean pitch from 2 s to 100 ms before the detector's shot time,
                // e.g. 8.0 s to 9.9 s for a shot at 10 s. It is null if no sample falls in that
                // span.
                val shotTimeNs = shotEvent.timestampMs * 1_000_000L
                val pitchBefore = tracker.driftSamples
                    .filter {
                        val rel = it.timestampNs
                        rel >= (shotTimeNs - 2_000_000_000L) && rel < (shotTimeNs - 100_000_000L)
                    }
                    .let { s -> if (s.isEmpty()) null else (s.sumOf { it.pitchRad.toDouble() } / s.size).toFloat() }

                val shotEntity = ShotEntity(
                    sessionId = sessionId,
                    timestampNs = shotEvent.timestampMs * 1_000_000L,
                    peakAcceleration = shotEvent.peakMagnitudeMps2,
                    preWobbleMoa = peakAt30ms,
                    shotNumber = tracker.shotCountValue,
                    wobbleAtShotMoa = wobbleMoa,
                    dataConfidence = tracker.patternStats.lastHealthState?.name,
                sessionRelativeNs = tracker.timeBase.sensorTimestampNs(shotEvent.timestampMs * 1_000_000L),
                cantAtShotRad = tracker.startOrientation?.let {
                    // Averages the cant from the 100 ms before nowNs, which is the sample time
                    // rather than the shot time. The result is null without a start orientation or
                    // when no samples fall in that span.
                    val windowMs = 100L
                    val startNs = nowNs - windowMs * 1_000_000L
                    tracker.breathingSamples.filter { it.timestampNs >= startNs && it.timestampNs < nowNs }
                        .let { s -> if (s.isEmpty()) null else (s.sumOf { it.cantRad.toDouble() } / s.size).toFloat() }
                },
                    settleOffsetMil = null,
                    recoveryTimeMs = null,
                    restPitchRad = pitchBefore
                )

                tracker.detectedShots.add(shotEntity)

                // === SHOT WINDOW FINISH ===
                // Closes the open shot window and starts a new one aligned to the shot peak we just detected
                val completedShotWindowResult = tracker.shotAnalyzer.forceShotBoundary(tracker.shotCountValue, shotEvent.timestampMs)
                tracker.recordShotUpdate(completedShotWindowResult)

                tracker.logger.i("Shot #${tracker.shotCountValue} detected: peak=${shotEvent.peakMagnitudeMps2}m/s², preWobble=${shotEvent.preEventAverage}MOA")

                // clockProvider() is read as an ordinal into RecordingStatus.entries. An
                // out-of-range value gives null, and only SHOT_DETECTED starts slow motion.
                val recordingStatus = RecordingStatus.entries.getOrNull(tracker.clockProvider())
                if (recordingStatus == RecordingStatus.SHOT_DETECTED) {
                    tracker.videoController.startSlowMotionAfterShotDetection(
                        shotId = "shot_${tracker.shotCountValue}"
                    )
                }
            }
        }

        val timestampMs = tracker.timeBase.toMillis(motion.timestamp)
        tracker.breathingDetector.addSample(wobbleMoa, timestampMs)
        // Drift: only integrate when stable
        if (reading.state == StabilityState.STABLE) {
            tracker.driftDetector.addSample(motion.qx, motion.qy, motion.qz, motion.qw, timestampMs)
        }
        val patternWallClockMs = tracker.timeBase.sensorTimestampNs(motion.timestamp)

        // --- Breathing event lifecycle ---
        val breathing = tracker.breathingDetector
        // An event opens once per valid stretch, holding the current rate, confidence and wobble.
        // When the detector turns invalid, the event gets an end time and a duration, is queued in
        // pendingEvents and is cleared.
        if (breathing.valid) {
            if (tracker.breathingEvent == null) {
                tracker.breathingEvent = PatternEventEntity(
                    sessionId = sessionId,
                    patternType = "BREATHING",
                    startTimeMs = timestampMs, endTimeMs = null, durationMs = null,
                    breathingRate = breathing.bpm,
                    averageWobbleMoa = wobbleMoa,
                    confidence = breathing.confidence,
                    sessionRelativeNs = patternWallClockMs
                )
                tracker.logger.i("Breathing pattern started: ${breathing.bpm} breaths/min")
            }
            tracker.breathingEvent?.let { pe ->
                if (Math.abs((pe.breathingRate ?: 0f) - breathing.bpm) > 2f) {
                    // Rate and confidence change only when bpm differs from the stored rate by
                    // more than 2. With 12 stored, a reading of 13.5 keeps 12 and 14.5 replaces
                    // it; startTimeMs is kept.
                    tracker.breathingEvent = pe.copy(breathingRate = breathing.bpm, confidence = breathing.confidence)
                }
            }
        } else {
            tracker.breathingEvent?.let { pe ->
                val ended = pe.copy(endTimeMs = timestampMs, durationMs = timestampMs - pe.startTimeMs)
                tracker.pendingEvents.add(ended)
                tracker.logger.i("Breathing pattern ended: duration=${ended.durationMs}ms, rate=${ended.breathingRate}/min")
                tracker.breathingEvent = null
            }
        }

        // --- Drift event lifecycle ---
        val drift = tracker.driftDetector
        // A drift event takes the rate and direction at detection start and is not updated while
        // open; NONE is stored as a null direction.
        if (drift.detected) {
            val dirStr = when (drift.direction) {
                TurnDirection.NONE -> null
                TurnDirection.LEFT -> "LEFT"
                TurnDirection.RIGHT -> "RIGHT"
                TurnDirection.UP -> "UP"
                TurnDirection.DOWN -> "DOWN"
                TurnDirection.GENERAL -> "GENERAL"
            }
            if (tracker.driftEvent == null) {
                tracker.driftEvent = PatternEventEntity(
                    sessionId = sessionId,
                    patternType = "DRIFT",
                    startTimeMs = timestampMs, endTimeMs = null, durationMs = null,
                    driftRateMoaPerSec = drift.driftRateMoaPerSec,
                    driftDirection = dirStr,
                    averageWobbleMoa = wobbleMoa,
                    sessionRelativeNs = patternWallClockMs
                )
                tracker.logger.i("Drift pattern started: $dirStr at ${drift.driftRateMoaPerSec} MOA/sec")
            }
        } else {
            // Closing works as for breathing: the event gets an end time and a duration, is
            // queued, and is cleared so the next detection opens a new event.
            tracker.driftEvent?.let { pe ->
                val ended = pe.copy(endTimeMs = timestampMs, durationMs = timestampMs - pe.startTimeMs)
                tracker.pendingEvents.add(ended)
                tracker.logger.i("Drift pattern ended: duration=${ended.durationMs}ms, direction=${ended.driftDirection}")
                tracker.driftEvent = null
            }
        }

        val state = tracker.recordingState.value
        if (state is RecordingState.ActiveRecording) {
            // sampleCount is taken from shotWindow.count, which receives only STABLE readings.
            tracker.recordingState.value = state.copy(sampleCount = tracker.shotWindow.count, shotCount = tracker.shotCountValue)
        }

        val currentTime = timestampMs
        // Flushes when 100 samples are buffered or when 1000 ms have passed since lastFlush. With
        // lastFlush at 5000 and 40 samples, a reading at 5600 waits and one at 6000 flushes; the
        // LongRef carries this time across readings.
        if (tracker.samples.size > 0 && (tracker.samples.size >= 100 || currentTime - lastFlush.element >= 1000)) {
            tracker.flushSensorSamples()
            lastFlush.element = currentTime
        }
    }
}
