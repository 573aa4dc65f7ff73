/*
 * Feeds SessionExporter.buildExportText one 125-second session with three phone sensor samples,
 * one watch shot, a drift and a breathing event and two heart-rate samples. It then checks the
 * duration header line, the line right after the shot heading and the first three CSV rows after
 * the timestamp_ns header.
 */
package export

import com.dralavel.app.data.db.HeartRateSampleEntity
import com.dralavel.app.data.db.PatternEventEntity
import com.dralavel.app.data.db.SensorSampleEntity
import com.dralavel.app.data.db.ShotEntity
import com.dralavel.app.data.db.TrainingSessionEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class SessionExporterTest {
    /**
     * Epoch milliseconds: the shot, pattern and end times are offsets from it, so the shot at
     * start + 1_020 ms exports as t_ms=1020.
     */
    private val start = 1_700_000_000_000L

    @Test
    fun rowsMarkShotsDriftBreathingAndHeartRateOnTheSessionTimeline() {
        // endTime is 125_000 ms after startTime, which the first assertion expects as 2m 5s.
        val session = TrainingSessionEntity(
            id = "s1", startTime = start, endTime = start + 125_000, videoPath = null, averageWobbleMoa = 1f,
            maxWobbleMoa = 3f, timeInThresholdPercent = 50f, thresholdMoa = 2f, notes = null,
            groupSessionId = null, sourceDevice = "phone", stabilityAlgorithm = null, appVersion = "1.0",
        )
        // Raw phone times count from the first sample: rows at 0, 1 and 2 s
        val samples = (0..2).map { SensorSampleEntity(0, "s1", 9_000_000_000L + it * 1_000_000_000L, 0f, 0f, 0f, 0f, 0f, 0f, 1f + it, null, if (it == 0) 0.5f else null) }
        // A watch shot (epoch ns) at 1.02 s: within 50 ms of the 1 s row only
        val shots = listOf(ShotEntity(sessionId = "s1", timestampNs = (start + 1_020) * 1_000_000L, peakAcceleration = 20f, preWobbleMoa = 1f, shotNumber = 1, wobbleAtShotMoa = null, sessionRelativeNs = null, cantAtShotRad = null))
        val patterns = listOf(
            PatternEventEntity(sessionId = "s1", patternType = "DRIFT", startTimeMs = start + 1_500, endTimeMs = start + 2_000, durationMs = 500, driftDirection = "up", averageWobbleMoa = 2f, sessionRelativeNs = null),
            PatternEventEntity(sessionId = "s1", patternType = "BREATHING", startTimeMs = start, endTimeMs = null, durationMs = 1_000, breathingRate = 12f, averageWobbleMoa = 1f, sessionRelativeNs = null),
        )
        // The heart rates are 71 at 0.5 s and 75 at 2 s, and the expected rows carry 0, 71 and 75
        // at 0, 1 and 2 s.
        val hr = listOf(HeartRateSampleEntity(0, "s1", 0, 71, 500_000_000L), HeartRateSampleEntity(0, "s1", 0, 75, 2_000_000_000L))

        val lines = SessionExporter.buildExportText(session, samples, shots, patterns, hr).lines()

        assertEquals("# Duration: 2m 5s", lines[4])
        assertEquals("# t_ms=1020, shot_num=1, preWobbleMoa=1.0, peakAccel=20.0", lines[lines.indexOf("# === SHOTS ===") + 1])
        // The table is found by its prefix, so the row check does not depend on how many header
        // lines come before it.
        val header = lines.indexOfFirst { it.startsWith("timestamp_ns,") }
        assertEquals(
            listOf(
                "9000000000,0.0,1.0,0.0,0.0,0.0,0.0,0.0,0.0,1,0,0,12.0,0,0.5",
                "10000000000,1.0,2.0,0.0,0.0,0.0,0.0,0.0,0.0,1,1,0,12.0,71,",
                "11000000000,2.0,3.0,0.0,0.0,0.0,0.0,0.0,0.0,0,0,3,0,75,",
            ),
            lines.subList(header + 1, header + 4),
        )
    }
}
