/*
 * Stops a training recording and completes its stored session. It cancels the timer and background
 * jobs, flushes sensor samples, closes any pending shot, and saves shots and pattern events. It
 * then stops video and builds stability, stress-MOA, pattern-health and score figures, which it
 * writes into the existing session. On success the state returns to Idle; any exception sets
 * SensorStorageError instead. If sessionId is null, the job returns after computing the score and
 * leaves the state untouched.
 */
package app.camera.session

import co.touchlab.kermit.Severity
import app.math.AngleUtils
import app.motion.StressMoaResult
import app.result.Failure
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Execution unit for stopping training recording.
 *
 * @property withStats Whether to calculate and store statistics
 */
internal class StopRecordingJob(
    private val controller: SessionRecorder,
    private val withStats: Boolean,
) {
    suspend fun run() {
        try {
            // Stop timer and background jobs
            if (controller.matchTimer.job != null) controller.matchTimer.stop()
            // Each background job is cancelled and its field nulled, so a later stop finds nothing
            // to cancel.
            controller.sessionJob?.cancel()
            controller.sessionJob = null
            controller.pendingJob?.cancel()
            controller.pendingJob = null
            controller.stabilityJob?.cancel()
            controller.stabilityJob = null

            controller.flushSensorSamples()

            // A pending shot is detached from the analyzer before it is finished with
            // Long.MAX_VALUE as its time argument. When there is none, recordShotUpdate receives
            // null.
            val lastShot = controller.shotAnalyzer.pending?.also { controller.shotAnalyzer.pending = null }
                ?.let { controller.shotAnalyzer.finish(it, Long.MAX_VALUE) }
            controller.recordShotUpdate(lastShot)

            // Save all detected shots
            controller.saveDetectedShots()

            // Save pending recoil pattern alerts
            val now = System.currentTimeMillis()
            val lastSampleTs = controller.lastSampleTimeNs
            // A lastSampleTimeNs of 0 means no sample arrived, so pattern events fall back to the
            // current wall-clock time.
            val patternFallbackTs = if (lastSampleTs != 0L) controller.timeBase.toMillis(lastSampleTs) else now
            controller.savePatternEvents(patternFallbackTs)

            // The frame rate is read before stopVideo and is stored only if a video path comes
            // back.
            val effectiveFps = controller.videoRecorder.targetFpsFlow.value.toFloat()
            val outputPath = controller.stopVideo()

            val metrics = controller.shotWindow.snapshot()
            val avgStab = metrics.averageWobble
            val bestStab = metrics.timeInThresholdPercent

            val quality = if (withStats) {
                val m = controller.stressMoaStats
                // Each average is guarded against a zero count. For example, a baseline sum of 6
                // over 3 samples gives 2, and a stress sum of 9 over 3 gives 3, so the ratio is
                // 1.5. A baseline of 0.01 or below, or a stress average of 0, gives a ratio of
                // 1.0.
                val baselineAvg = if (m.baselineSampleCount > 0)
                    (m.baselineSumMoa / m.baselineSampleCount.toFloat()) else 0f
                val stressAvg = if (m.stressSampleCount > 0)
                    (m.stressSumMoa / m.stressSampleCount.toFloat()) else 0f
                val stressRatio = if (baselineAvg > 0.01f && stressAvg > 0f) (stressAvg / baselineAvg) else 1.0f
                StressMoaResult(baselineAvg, m.baselinePeakMoa, m.baselineSampleCount, stressAvg, m.stressPeakMoa, m.stressSampleCount, stressRatio)
            } else null

            val ps = controller.patternStats
            // The percentages share the sample total. Counts of 6 green, 3 yellow and 1 red give
            // 60, 30 and 10. With a total of 0, every summary field is null.
            val total = ps.greenCount + ps.yellowCount + ps.redCount
            val summary = PatternSummary(
                percentA = if (total > 0) (ps.greenCount.toFloat() / total) * 100f else null,
                percentB = if (total > 0) (ps.yellowCount.toFloat() / total) * 100f else null,
                percentC = if (total > 0) (ps.redCount.toFloat() / total) * 100f else null,
                holdAttemptsJson = if (total > 0) Json.encodeToString(ps.redReasons.toMap()) else null,
                shotsEnvelopeJson = if (total > 0) Json.encodeToString(ps.yellowReasons.toMap()) else null,
            )

            // Score from best and average stability, hold time and recent sessions
            val recentSessions = try { controller.sessionRepository.loadRecentSessions(5) } catch (_: Exception) { emptyList() }
            // If loading recent sessions fails, the score is computed with an empty list.
            val score = AngleUtils.computeScore(bestStab, avgStab, metrics.maxWobble, recentSessions)

            // Save session
            val sid = controller.sessionId ?: return
            val repo = controller.sessionRepository
            val existing = repo.getSession(sid)
            // When no stored session exists, nothing is written, but the state still becomes Idle.
            // A Failure from updateSession is rethrown and ends in SensorStorageError.
            if (existing != null) {
                val updated = existing.copy(
                    endTime = now,
                    videoPath = outputPath,
                    averageWobbleMoa = avgStab,
                    maxWobbleMoa = metrics.maxWobble,
                    timeInThresholdPercent = bestStab,
                    timerCompletedNaturally = if (withStats) controller.timerCompleted else null,
                    stressAverageWobbleMoa = quality?.stressAverageMoa,
                    stressPeakWobbleMoa = quality?.stressPeakMoa,
                    videoFps = if (outputPath != null) effectiveFps else null,
                    healthGreenPercent = summary.percentA,
                    healthYellowPercent = summary.percentB,
                    healthRedPercent = summary.percentC,
                    healthRedReasons = summary.holdAttemptsJson,
                    healthYellowReasons = summary.shotsEnvelopeJson,
                    steadinessScore = score,
                )
                (repo.updateSession(updated) as? Failure)?.let { throw it.exception }
            }

            // This mirrors stopRequested, which SessionTimeoutWatcher sets to true before calling
            // stopRecording.
            controller._flushInProgress.value = controller.stopRequested
            controller.logRecordingStopped(metrics, avgStab, bestStab, outputPath, withStats, controller.stopRequested, quality)
            controller.sessionId = null
            controller.recordingState.value = RecordingState.Idle
        } catch (e: Exception) {
            val log = controller.logger
            if (log.config.minSeverity <= Severity.Error)
                log.log(Severity.Error, log.tag, e, "Failed to stop recording")
            controller.recordingState.value = RecordingState.SensorStorageError("Failed to stop recording: ${e.message}")
        }
    }
}
