/*
 * Loads one session from the repository and turns it into the state the detail screen shows.
 * load() fetches the session, then its linked recording, sensor timeline and pattern events, and
 * the session that precedes the recording's start time. From these it derives the following: a
 * trend compared with that previous session, a rating bucket for average wobble, and a spread
 * bucket from the maximum and average wobble. It hands everything to observeSources. A missing
 * session or any failure is reported through updatePlaybackState as an error message. Cancellation
 * is logged and rethrown.
 */
package app.export.session

import app.export.SampleRange
import app.export.ShotFilter
import app.export.TrendContext
import app.export.TrendDirection
import app.player.LogLevel
import java.util.concurrent.CancellationException

/**
 * Loader for session data from repository.
 *
 * Loads the session, its linked recording and pattern events, and derives the summary metrics.
 */
internal class SessionLoader(
    private val viewModel: SessionDetailViewModel,
) {

    /**
     * Load session data for playback.
     *
     * Reports "Session not found" or the failure message through the playback state.
     */
    suspend fun load() {
        try {
            // A null session ends the load at once with an error state, so no recording or events
            // are requested.
            val session = viewModel.sessionRepository.getSession(viewModel.sessionId)
                ?: run {
                    viewModel.updatePlaybackState(ShotLoggingState.ErrorMessage("Session not found"))
                    return
                }
            
            if (viewModel.logger.shouldLog(LogLevel.Info)) {
                viewModel.logger.info("Session loaded: id=${viewModel.sessionId}, videoPath=${session.videoPath}, groupSessionId=${session.groupSessionId}, sourceDevice=${session.sourceDevice}")
            }
            
            // Initialize wobble threshold from session config
            viewModel.wobbleThreshold = session.thresholdMoa
            // Holds the session length in milliseconds, e.g. start 1000 and end 61000 give 60000.
            // A session without an end time gives 0.
            viewModel.lastSeekTime = (session.endTime ?: session.startTime) - session.startTime
            
            // Find linked recording.
            val recording = viewModel.findLinkedVideo(session)
            // The linked recording must be found first; its start time and wobble figures drive
            // every metric below.
            val timelineSnapshot = viewModel.loadRecording(recording)

            val patternEventsSnapshot = viewModel.loadPatternEvents()

            val currentStartTime = recording.startTime


            // The query uses the recording's start time, not the session's, to pick the session
            // that came before it.
            val previousSessionResult =
                viewModel.sessionRepository.sessionDao.getPreviousSessionEntity(
                    beforeStartTime = currentStartTime
                )
            
            
            val eventStatsSnapshot = patternEventsSnapshot
            
            // Pattern events by type for analysis
            val breathingCuesCount = eventStatsSnapshot.breathingCount
            val calledDriftsCount = eventStatsSnapshot.driftCount
            
            // Extract key metrics for summary display
            val sessionWobbleMoa = recording.averageWobbleMoa
            val timeInThreshold = recording.timeInThresholdPercent
            
            // In-app comparison: current session vs. previous session by timeInThresholdPercent
            val comparisonPrevSession = previousSessionResult
            
            // Compute trend data
            val trendContextData = timeInThreshold?.let { current ->
                comparisonPrevSession?.timeInThresholdPercent?.let { previous ->
                    val delta = current - previous
                    // A change of more than 3 points counts as a trend. For example, 80 against 75
                    // gives 5, which is IMPROVING; 78 against 75 gives exactly 3, which is STEADY.
                    // The trend stays null when either percentage is missing.
                    val direction = when {
                        delta > 3f -> TrendDirection.IMPROVING
                        delta < -3f -> TrendDirection.DECLINING
                        else -> TrendDirection.STEADY
                    }
                    TrendContext(current, previous, delta, direction)
                }
            }

            // Compute summary section metrics
            val avgWobble = sessionWobbleMoa
            // The comparisons are strict, so a wobble of 4.9 is EXCELLENT, 15 is MODERATE rather
            // than GOOD, and 30 or more is NEEDS_PRACTICE. A null average gives a null filter.
            val shotFilter = avgWobble?.let { wobble ->
                when {
                    wobble < 5f -> ShotFilter.EXCELLENT
                    wobble < 15f -> ShotFilter.GOOD
                    wobble < 30f -> ShotFilter.MODERATE
                    else -> ShotFilter.NEEDS_PRACTICE
                }
            }
            
            // The spread is the maximum minus the average, e.g. 20 − 8 = 12, which is MODERATE. It
            // is null if either value is missing.
            val testSpreadMoa = recording.maxWobbleMoa?.let { maxWobble ->
                avgWobble?.let { avg ->
                    val spread = maxWobble - avg
                    when {
                        spread < 5f -> SampleRange.TIGHT
                        spread < 15f -> SampleRange.MODERATE
                        else -> SampleRange.WIDE
                    }
                }
            }
            
            // Publish the loaded recording, timeline and derived metrics
            viewModel.observeSources(
                recording = recording,
                sensorSamples = timelineSnapshot,
                loadedInvariants = LoadedInvariants(
                    breathingCuesCount = breathingCuesCount,
                    calledDriftsCount = calledDriftsCount,
                    shotFilter = shotFilter,
                    testSpreadMoa = testSpreadMoa,
                    trendContextData = trendContextData,
                ),
            )
        } catch (e: CancellationException) {
            // Cancellation, for example when leaving the screen, is logged only at debug level and
            // sets no error state before it is rethrown.
            if (viewModel.logger.shouldLog(LogLevel.Debug)) {
                viewModel.logger.debug("Session load cancelled (navigation): ${viewModel.sessionId}")
            }
            throw e
        } catch (e: Exception) {
            if (viewModel.logger.shouldLog(LogLevel.Error)) {
                viewModel.logger.error("Failed to load session: ${viewModel.sessionId}", e)
            }
            // Any other failure is shown as an error state, with "Unknown error" when the
            // exception has no message.
            viewModel.updatePlaybackState(ShotLoggingState.ErrorMessage(e.message ?: "Unknown error"))
        }
    }
}
