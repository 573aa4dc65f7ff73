package app.xray.ui

import com.dralavel.app.data.db.HeartRateSampleEntity
import com.dralavel.app.data.db.MountingProfileEntity
import com.dralavel.app.data.db.PatternEventEntity
import com.dralavel.app.data.db.SensorSampleEntity
import com.dralavel.app.data.db.ShotEntity
import com.dralavel.app.data.db.TrainingSessionEntity

/**
 * Shared callback whose behaviour is chosen by [opcode]: semantics setters, database queries
 * and string helpers, each working with [value].
 */
class QueryDispatcher(val value: String, val opcode: Int) : a7.l_2 {
    /**
     * Opcode fixes the meaning of arg and the return type. Branches 0 to 4, 15 to 20, 23, 24 and
     * any other opcode cast arg to O1.y_2 and return Unit. Branches 5 to 14 cast it to o4.a_2 and
     * run SQL with value as the only bound parameter. Branch 21 casts it to String and branch 22
     * to g7.g_2. An arg of any other type fails the cast with a ClassCastException before any SQL
     * statement is created.
     */
    override fun invoke(arg: Any?): Any? {
        when (opcode) {
            0 -> {
                O1.v_2.c(arg as O1.y_2, value)
                return Unit
            }
            1 -> {
                O1.v_2.e(arg as O1.y_2, value)
                return Unit
            }
            2 -> {
                val semantics = arg as O1.y_2
                O1.v_2.c(semantics, value)
                // Opcodes 2 and 24 run the same two calls in the same order: c with value, then g
                // with 5.
                O1.v_2.g(semantics, 5)
                return Unit
            }
            3 -> {
                val semantics = arg as O1.y_2
                O1.v_2.e(semantics, value)
                val key: O1.x_2 = O1.t_2.t
                val property: h7.p_2 = O1.v_2.a[11]
                // The key taken from O1.t_2.t is written with 0.0f after e has received value.
                semantics.a(key, 0.0f)
                return Unit
            }
            4 -> {
                val semantics = arg as O1.y_2
                // d receives 1 here and runs before e. In opcode 18, d receives 0 and runs after
                // c.
                O1.v_2.d(semantics, 1)
                O1.v_2.e(semantics, value)
                return Unit
            }
            5 -> {
                val sessionId = value
                val connection = arg as o4.a_2
                // Rows come back in ascending timestampNs. SQL gives no fixed order among rows
                // with equal timestamps. The list is empty, never null, when the session has no
                // samples.
                val statement = connection.s0("SELECT * FROM heart_rate_samples WHERE sessionId = ? ORDER BY timestampNs ASC")
                val list = ArrayList<HeartRateSampleEntity>()
                try {
                    statement.Y(1, sessionId)
                    // Column indices are looked up by name once, before the loop, so every row
                    // reuses them and the mapping does not depend on the column order SELECT *
                    // returns.
                    val idIndex = g5.a_2.u(statement, "id")
                    val sessionIdIndex = g5.a_2.u(statement, "sessionId")
                    val timestampNsIndex = g5.a_2.u(statement, "timestampNs")
                    val bpmIndex = g5.a_2.u(statement, "bpm")
                    val sessionRelativeNsIndex = g5.a_2.u(statement, "sessionRelativeNs")
                    // The list keeps the order the rows arrive in, so the ORDER BY above decides
                    // its order.
                    while (statement.m0()) {
                        val id = statement.W(idIndex)
                        val sessionIdText = statement.r(sessionIdIndex)
                        val timestampNs = statement.W(timestampNsIndex)
                        // toInt keeps the low 32 bits, so a bpm outside the Int range wraps rather
                        // than failing.
                        val bpm = statement.W(bpmIndex).toInt()
                        // A null column becomes a null sessionRelativeNs. id, sessionId,
                        // timestampNs and bpm are read without that check, so every row is
                        // expected to carry them.
                        val sessionRelativeNs: Long? = if (statement.i0(sessionRelativeNsIndex)) null else statement.W(sessionRelativeNsIndex)
                        list.add(HeartRateSampleEntity(id, sessionIdText, timestampNs, bpm, sessionRelativeNs))
                    }
                } finally {
                    // The statement is closed on every exit, including when reading a column or
                    // building an entity throws. The exception still propagates to the caller.
                    statement.close()
                }
                return list
            }
            6 -> {
                val id = value
                val connection = arg as o4.a_2
                // The branch returns Unit whether or not a profile with this id existed, so the
                // result says nothing about how many rows were removed.
                val statement = connection.s0("DELETE FROM mounting_profiles WHERE id = ?")
                try {
                    statement.Y(1, id)
                    statement.m0()
                } finally {
                    statement.close()
                }
                return Unit
            }
            7 -> {
                val id = value
                val connection = arg as o4.a_2
                val statement = connection.s0("SELECT * FROM mounting_profiles WHERE id = ?")
                // result starts as null, and the finally block closes the statement before the
                // return on either path.
                var result: Any? = null
                try {
                    statement.Y(1, id)
                    val idIndex = g5.a_2.u(statement, "id")
                    val nameIndex = g5.a_2.u(statement, "name")
                    val baselineQxIndex = g5.a_2.u(statement, "baselineQx")
                    val baselineQyIndex = g5.a_2.u(statement, "baselineQy")
                    val baselineQzIndex = g5.a_2.u(statement, "baselineQz")
                    val baselineQwIndex = g5.a_2.u(statement, "baselineQw")
                    val capturedThresholdMedianIndex = g5.a_2.u(statement, "capturedThresholdMedian")
                    val capturedThresholdP90Index = g5.a_2.u(statement, "capturedThresholdP90")
                    val capturedThresholdMinIndex = g5.a_2.u(statement, "capturedThresholdMin")
                    val capturedThresholdMaxIndex = g5.a_2.u(statement, "capturedThresholdMax")
                    val capturedThresholdSamplesIndex = g5.a_2.u(statement, "capturedThresholdSamples")
                    val capturedThresholdTimeIndex = g5.a_2.u(statement, "capturedThresholdTime")
                    val createdAtIndex = g5.a_2.u(statement, "createdAt")
                    val modifiedAtIndex = g5.a_2.u(statement, "modifiedAt")
                    val notesIndex = g5.a_2.u(statement, "notes")
                    // Only the first matching row is read, and any further rows with the same id
                    // are ignored. When nothing matches, result stays null and null is returned.
                    val hasRow = statement.m0()
                    var notes: String? = null
                    result = null
                    if (hasRow) {
                        val profileId = statement.r(idIndex)
                        val name = statement.r(nameIndex)
                        // The four baseline components are read without a null check, so a stored
                        // profile must carry all of them. Each is converted to Float.
                        val baselineQx = statement.L(baselineQxIndex).toFloat()
                        val baselineQy = statement.L(baselineQyIndex).toFloat()
                        val baselineQz = statement.L(baselineQzIndex).toFloat()
                        val baselineQw = statement.L(baselineQwIndex).toFloat()
                        // Each captured threshold figure is null on its own when its column is
                        // null, so a profile can hold some threshold figures and not others.
                        val capturedThresholdMedian: Float? = if (statement.i0(capturedThresholdMedianIndex)) null else statement.L(capturedThresholdMedianIndex).toFloat()
                        val capturedThresholdP90: Float? = if (statement.i0(capturedThresholdP90Index)) null else statement.L(capturedThresholdP90Index).toFloat()
                        val capturedThresholdMin: Float? = if (statement.i0(capturedThresholdMinIndex)) null else statement.L(capturedThresholdMinIndex).toFloat()
                        val capturedThresholdMax: Float? = if (statement.i0(capturedThresholdMaxIndex)) null else statement.L(capturedThresholdMaxIndex).toFloat()
                        // toInt keeps the low 32 bits, so a sample count outside the Int range
                        // wraps.
                        val capturedThresholdSamples: Int? = if (statement.i0(capturedThresholdSamplesIndex)) null else statement.W(capturedThresholdSamplesIndex).toInt()
                        val capturedThresholdTime: Long? = if (statement.i0(capturedThresholdTimeIndex)) null else statement.W(capturedThresholdTimeIndex)
                        val createdAt = statement.W(createdAtIndex)
                        val modifiedAt = statement.W(modifiedAtIndex)
                        // notes stays null when the column is null.
                        if (!statement.i0(notesIndex)) {
                            notes = statement.r(notesIndex)
                            result = notes
                        }
                        // This assignment replaces result whenever a row exists, so the caller
                        // gets either the MountingProfileEntity or null, never the notes string.
                        result = MountingProfileEntity(profileId, name, baselineQx, baselineQy, baselineQz, baselineQw, capturedThresholdMedian, capturedThresholdP90, capturedThresholdMin, capturedThresholdMax, capturedThresholdSamples, capturedThresholdTime, createdAt,
                                modifiedAt, notes)
                    }
                } finally {
                    statement.close()
                }
                return result
            }
            8 -> {
                val sessionId = value
                val connection = arg as o4.a_2
                // Events come back in ascending startTimeMs. endTimeMs and durationMs may each be
                // null on their own, so an event can have a start with no recorded end.
                val statement = connection.s0("SELECT * FROM pattern_events WHERE sessionId = ? ORDER BY startTimeMs ASC")
                val list = ArrayList<PatternEventEntity>()
                try {
                    statement.Y(1, sessionId)
                    val idIndex = g5.a_2.u(statement, "id")
                    val sessionIdIndex = g5.a_2.u(statement, "sessionId")
                    val patternTypeIndex = g5.a_2.u(statement, "patternType")
                    val startTimeMsIndex = g5.a_2.u(statement, "startTimeMs")
                    val endTimeMsIndex = g5.a_2.u(statement, "endTimeMs")
                    val durationMsIndex = g5.a_2.u(statement, "durationMs")
                    val breathingRateIndex = g5.a_2.u(statement, "breathingRate")
                    val driftRateMoaPerSecIndex = g5.a_2.u(statement, "driftRateMoaPerSec")
                    val driftDirectionIndex = g5.a_2.u(statement, "driftDirection")
                    val averageWobbleMoaIndex = g5.a_2.u(statement, "averageWobbleMoa")
                    val confidenceIndex = g5.a_2.u(statement, "confidence")
                    val sessionRelativeNsIndex = g5.a_2.u(statement, "sessionRelativeNs")
                    while (statement.m0()) {
                        val id = statement.W(idIndex)
                        val sessionIdText = statement.r(sessionIdIndex)
                        val patternType = statement.r(patternTypeIndex)
                        val startTimeMs = statement.W(startTimeMsIndex)
                        // A null column here gives a null endTimeMs, independently of durationMs
                        // on the next line.
                        val endTimeMs: Long? = if (statement.i0(endTimeMsIndex)) null else statement.W(endTimeMsIndex)
                        val durationMs: Long? = if (statement.i0(durationMsIndex)) null else statement.W(durationMsIndex)
                        val breathingRate: Float? = if (statement.i0(breathingRateIndex)) null else statement.L(breathingRateIndex).toFloat()
                        val driftRateMoaPerSec: Float? = if (statement.i0(driftRateMoaPerSecIndex)) null else statement.L(driftRateMoaPerSecIndex).toFloat()
                        val driftDirection: String? = if (statement.i0(driftDirectionIndex)) null else statement.r(driftDirectionIndex)
                        val averageWobbleMoa: Float? = if (statement.i0(averageWobbleMoaIndex)) null else statement.L(averageWobbleMoaIndex).toFloat()
                        val confidence: Float? = if (statement.i0(confidenceIndex)) null else statement.L(confidenceIndex).toFloat()
                        val sessionRelativeNs: Long? = if (statement.i0(sessionRelativeNsIndex)) null else statement.W(sessionRelativeNsIndex)
                        list.add(PatternEventEntity(id, sessionIdText, patternType, startTimeMs, endTimeMs, durationMs, breathingRate, driftRateMoaPerSec, driftDirection, averageWobbleMoa, confidence, sessionRelativeNs))
                    }
                } finally {
                    statement.close()
                }
                return list
            }
            9 -> {
                val sessionId = value
                val connection = arg as o4.a_2
                // Samples come back in ascending timestampNs. The list is empty, never null, when
                // the session has none.
                val statement = connection.s0("SELECT * FROM sensor_samples WHERE sessionId = ? ORDER BY timestampNs ASC")
                val list = ArrayList<SensorSampleEntity>()
                try {
                    statement.Y(1, sessionId)
                    val idIndex = g5.a_2.u(statement, "id")
                    val sessionIdIndex = g5.a_2.u(statement, "sessionId")
                    val timestampNsIndex = g5.a_2.u(statement, "timestampNs")
                    val pitchIndex = g5.a_2.u(statement, "pitch")
                    val yawIndex = g5.a_2.u(statement, "yaw")
                    val rollIndex = g5.a_2.u(statement, "roll")
                    val linearXIndex = g5.a_2.u(statement, "linearX")
                    val linearYIndex = g5.a_2.u(statement, "linearY")
                    val linearZIndex = g5.a_2.u(statement, "linearZ")
                    val wobbleMoaIndex = g5.a_2.u(statement, "wobbleMoa")
                    val sessionRelativeNsIndex = g5.a_2.u(statement, "sessionRelativeNs")
                    val cantRadIndex = g5.a_2.u(statement, "cantRad")
                    while (statement.m0()) {
                        val id = statement.W(idIndex)
                        val sessionIdText = statement.r(sessionIdIndex)
                        val timestampNs = statement.W(timestampNsIndex)
                        val pitch = statement.L(pitchIndex).toFloat()
                        val yaw = statement.L(yawIndex).toFloat()
                        val roll = statement.L(rollIndex).toFloat()
                        val linearX = statement.L(linearXIndex).toFloat()
                        val linearY = statement.L(linearYIndex).toFloat()
                        val linearZ = statement.L(linearZIndex).toFloat()
                        val wobbleMoa = statement.L(wobbleMoaIndex).toFloat()
                        // Only sessionRelativeNs and cantRad may be null. pitch, yaw, roll, the
                        // linear components and wobbleMoa are read without a null check.
                        val sessionRelativeNs: Long? = if (statement.i0(sessionRelativeNsIndex)) null else statement.W(sessionRelativeNsIndex)
                        val cantRad: Float? = if (statement.i0(cantRadIndex)) null else statement.L(cantRadIndex).toFloat()
                        list.add(SensorSampleEntity(id, sessionIdText, timestampNs, pitch, yaw, roll, linearX, linearY, linearZ, wobbleMoa, sessionRelativeNs, cantRad))
                    }
                } finally {
                    statement.close()
                }
                return list
            }
            10 -> {
                val sessionId = value
                val connection = arg as o4.a_2
                // Shots come back in ascending timestampNs, not in shotNumber order. If shotNumber
                // and timestamps disagree, the list follows the timestamps.
                val statement = connection.s0("SELECT * FROM shots WHERE sessionId = ? ORDER BY timestampNs ASC")
                val list = ArrayList<ShotEntity>()
                try {
                    statement.Y(1, sessionId)
                    val idIndex = g5.a_2.u(statement, "id")
                    val sessionIdIndex = g5.a_2.u(statement, "sessionId")
                    val timestampNsIndex = g5.a_2.u(statement, "timestampNs")
                    val peakAccelerationIndex = g5.a_2.u(statement, "peakAcceleration")
                    val preWobbleMoaIndex = g5.a_2.u(statement, "preWobbleMoa")
                    val shotNumberIndex = g5.a_2.u(statement, "shotNumber")
                    val wobbleAtShotMoaIndex = g5.a_2.u(statement, "wobbleAtShotMoa")
                    val recoveryTimeMsIndex = g5.a_2.u(statement, "recoveryTimeMs")
                    val dataConfidenceIndex = g5.a_2.u(statement, "dataConfidence")
                    val sessionRelativeNsIndex = g5.a_2.u(statement, "sessionRelativeNs")
                    val settleOffsetMilIndex = g5.a_2.u(statement, "settleOffsetMil")
                    val followThroughMsIndex = g5.a_2.u(statement, "followThroughMs")
                    val cantAtShotRadIndex = g5.a_2.u(statement, "cantAtShotRad")
                    val restPitchRadIndex = g5.a_2.u(statement, "restPitchRad")
                    while (statement.m0()) {
                        val id = statement.W(idIndex)
                        val sessionIdText = statement.r(sessionIdIndex)
                        val timestampNs = statement.W(timestampNsIndex)
                        val peakAcceleration = statement.L(peakAccelerationIndex).toFloat()
                        val preWobbleMoa = statement.L(preWobbleMoaIndex).toFloat()
                        // toInt keeps the low 32 bits of the Long. A stored shotNumber of
                        // 4294967297 becomes 1, and 2147483648 becomes -2147483648.
                        val shotNumber = statement.W(shotNumberIndex).toInt()
                        val wobbleAtShotMoa: Float? = if (statement.i0(wobbleAtShotMoaIndex)) null else statement.L(wobbleAtShotMoaIndex).toFloat()
                        val recoveryTimeMs: Long? = if (statement.i0(recoveryTimeMsIndex)) null else statement.W(recoveryTimeMsIndex)
                        val dataConfidence: String? = if (statement.i0(dataConfidenceIndex)) null else statement.r(dataConfidenceIndex)
                        val sessionRelativeNs: Long? = if (statement.i0(sessionRelativeNsIndex)) null else statement.W(sessionRelativeNsIndex)
                        val settleOffsetMil: Float? = if (statement.i0(settleOffsetMilIndex)) null else statement.L(settleOffsetMilIndex).toFloat()
                        val followThroughMs: Long? = if (statement.i0(followThroughMsIndex)) null else statement.W(followThroughMsIndex)
                        val cantAtShotRad: Float? = if (statement.i0(cantAtShotRadIndex)) null else statement.L(cantAtShotRadIndex).toFloat()
                        val restPitchRad: Float? = if (statement.i0(restPitchRadIndex)) null else statement.L(restPitchRadIndex).toFloat()
                        list.add(ShotEntity(id, sessionIdText, timestampNs, peakAcceleration, preWobbleMoa, shotNumber, wobbleAtShotMoa, recoveryTimeMs, dataConfidence, sessionRelativeNs, settleOffsetMil, followThroughMs, cantAtShotRad, restPitchRad))
                    }
                } finally {
                    statement.close()
                }
                return list
            }
            11 -> {
                val sessionId = value
                val connection = arg as o4.a_2
                // This is the same query and row mapping as opcode 10, so both must change
                // together when shot columns or the ShotEntity constructor change.
                val statement = connection.s0("SELECT * FROM shots WHERE sessionId = ? ORDER BY timestampNs ASC")
                val list = ArrayList<ShotEntity>()
                try {
                    statement.Y(1, sessionId)
                    val idIndex = g5.a_2.u(statement, "id")
                    val sessionIdIndex = g5.a_2.u(statement, "sessionId")
                    val timestampNsIndex = g5.a_2.u(statement, "timestampNs")
                    val peakAccelerationIndex = g5.a_2.u(statement, "peakAcceleration")
                    val preWobbleMoaIndex = g5.a_2.u(statement, "preWobbleMoa")
                    val shotNumberIndex = g5.a_2.u(statement, "shotNumber")
                    val wobbleAtShotMoaIndex = g5.a_2.u(statement, "wobbleAtShotMoa")
                    val recoveryTimeMsIndex = g5.a_2.u(statement, "recoveryTimeMs")
                    val dataConfidenceIndex = g5.a_2.u(statement, "dataConfidence")
                    val sessionRelativeNsIndex = g5.a_2.u(statement, "sessionRelativeNs")
                    val settleOffsetMilIndex = g5.a_2.u(statement, "settleOffsetMil")
                    val followThroughMsIndex = g5.a_2.u(statement, "followThroughMs")
                    val cantAtShotRadIndex = g5.a_2.u(statement, "cantAtShotRad")
                    val restPitchRadIndex = g5.a_2.u(statement, "restPitchRad")
                    while (statement.m0()) {
                        val id = statement.W(idIndex)
                        val sessionIdText = statement.r(sessionIdIndex)
                        val timestampNs = statement.W(timestampNsIndex)
                        val peakAcceleration = statement.L(peakAccelerationIndex).toFloat()
                        val preWobbleMoa = statement.L(preWobbleMoaIndex).toFloat()
                        // toInt keeps the low 32 bits of the Long, so values outside the Int range
                        // wrap. For example, 4294967297 becomes 1.
                        val shotNumber = statement.W(shotNumberIndex).toInt()
                        val wobbleAtShotMoa: Float? = if (statement.i0(wobbleAtShotMoaIndex)) null else statement.L(wobbleAtShotMoaIndex).toFloat()
                        val recoveryTimeMs: Long? = if (statement.i0(recoveryTimeMsIndex)) null else statement.W(recoveryTimeMsIndex)
                        val dataConfidence: String? = if (statement.i0(dataConfidenceIndex)) null else statement.r(dataConfidenceIndex)
                        val sessionRelativeNs: Long? = if (statement.i0(sessionRelativeNsIndex)) null else statement.W(sessionRelativeNsIndex)
                        val settleOffsetMil: Float? = if (statement.i0(settleOffsetMilIndex)) null else statement.L(settleOffsetMilIndex).toFloat()
                        val followThroughMs: Long? = if (statement.i0(followThroughMsIndex)) null else statement.W(followThroughMsIndex)
                        val cantAtShotRad: Float? = if (statement.i0(cantAtShotRadIndex)) null else statement.L(cantAtShotRadIndex).toFloat()
                        val restPitchRad: Float? = if (statement.i0(restPitchRadIndex)) null else statement.L(restPitchRadIndex).toFloat()
                        list.add(ShotEntity(id, sessionIdText, timestampNs, peakAcceleration, preWobbleMoa, shotNumber, wobbleAtShotMoa, recoveryTimeMs, dataConfidence, sessionRelativeNs, settleOffsetMil, followThroughMs, cantAtShotRad, restPitchRad))
                    }
                } finally {
                    statement.close()
                }
                return list
            }
            12 -> {
                val id = value
                val connection = arg as o4.a_2
                // The branch returns Unit whether or not a session with this id existed, so the
                // result says nothing about how many rows were removed.
                val statement = connection.s0("DELETE FROM training_sessions WHERE id = ?")
                try {
                    statement.Y(1, id)
                    statement.m0()
                } finally {
                    statement.close()
                }
                return Unit
            }
            13 -> {
                val groupSessionId = value
                val connection = arg as o4.a_2
                // Sessions sharing this groupSessionId come back in ascending startTime. The list
                // is empty, never null, when the group has none.
                val statement = connection.s0("SELECT * FROM training_sessions WHERE groupSessionId = ? ORDER BY startTime ASC")
                val list = ArrayList<TrainingSessionEntity>()
                try {
                    statement.Y(1, groupSessionId)
                    val idIndex = g5.a_2.u(statement, "id")
                    val startTimeIndex = g5.a_2.u(statement, "startTime")
                    val endTimeIndex = g5.a_2.u(statement, "endTime")
                    val videoPathIndex = g5.a_2.u(statement, "videoPath")
                    val averageWobbleMoaIndex = g5.a_2.u(statement, "averageWobbleMoa")
                    val maxWobbleMoaIndex = g5.a_2.u(statement, "maxWobbleMoa")
                    val timeInThresholdPercentIndex = g5.a_2.u(statement, "timeInThresholdPercent")
                    val thresholdMoaIndex = g5.a_2.u(statement, "thresholdMoa")
                    val notesIndex = g5.a_2.u(statement, "notes")
                    val tagsIndex = g5.a_2.u(statement, "tags")
                    val isTimedSessionIndex = g5.a_2.u(statement, "isTimedSession")
                    val timerDurationSecondsIndex = g5.a_2.u(statement, "timerDurationSeconds")
                    val timerPresetNameIndex = g5.a_2.u(statement, "timerPresetName")
                    val timerCompletedNaturallyIndex = g5.a_2.u(statement, "timerCompletedNaturally")
                    val stressAverageWobbleMoaIndex = g5.a_2.u(statement, "stressAverageWobbleMoa")
                    val stressPeakWobbleMoaIndex = g5.a_2.u(statement, "stressPeakWobbleMoa")
                    val videoFpsIndex = g5.a_2.u(statement, "videoFps")
                    val groupSessionIdIndex = g5.a_2.u(statement, "groupSessionId")
                    val sourceDeviceIndex = g5.a_2.u(statement, "sourceDevice")
                    val stabilityAlgorithmIndex = g5.a_2.u(statement, "stabilityAlgorithm")
                    val appVersionIndex = g5.a_2.u(statement, "appVersion")
                    val healthGreenPercentIndex = g5.a_2.u(statement, "healthGreenPercent")
                    val healthYellowPercentIndex = g5.a_2.u(statement, "healthYellowPercent")
                    val healthRedPercentIndex = g5.a_2.u(statement, "healthRedPercent")
                    val healthRedReasonsIndex = g5.a_2.u(statement, "healthRedReasons")
                    val healthYellowReasonsIndex = g5.a_2.u(statement, "healthYellowReasons")
                    val steadinessScoreIndex = g5.a_2.u(statement, "steadinessScore")
                    // Each row becomes one TrainingSessionEntity in query order. Nullable columns
                    // are mapped one by one, so a session can lack timer, stress, video or health
                    // figures independently.
                    while (statement.m0()) {
                        // In training_sessions the id is read as text, unlike the numeric ids of
                        // the sample, event and shot tables.
                        val id = statement.r(idIndex)
                        val startTime = statement.W(startTimeIndex)
                        val endTime: Long? = if (statement.i0(endTimeIndex)) null else statement.W(endTimeIndex)
                        val videoPath: String? = if (statement.i0(videoPathIndex)) null else statement.r(videoPathIndex)
                        val averageWobbleMoa: Float? = if (statement.i0(averageWobbleMoaIndex)) null else statement.L(averageWobbleMoaIndex).toFloat()
                        val maxWobbleMoa: Float? = if (statement.i0(maxWobbleMoaIndex)) null else statement.L(maxWobbleMoaIndex).toFloat()
                        val timeInThresholdPercent: Float? = if (statement.i0(timeInThresholdPercentIndex)) null else statement.L(timeInThresholdPercentIndex).toFloat()
                        // thresholdMoa is read without a null check, unlike the other wobble
                        // figures, so every session row is expected to carry it.
                        val thresholdMoa = statement.L(thresholdMoaIndex).toFloat()
                        val notes: String? = if (statement.i0(notesIndex)) null else statement.r(notesIndex)
                        val tags: String? = if (statement.i0(tagsIndex)) null else statement.r(tagsIndex)
                        // Any nonzero stored integer reads as true, not only 1. For example, 2 and
                        // -1 both give true.
                        val isTimedSession = statement.W(isTimedSessionIndex).toInt() != 0
                        val timerDurationSeconds: Int? = if (statement.i0(timerDurationSecondsIndex)) null else statement.W(timerDurationSecondsIndex).toInt()
                        val timerPresetName: String? = if (statement.i0(timerPresetNameIndex)) null else statement.r(timerPresetNameIndex)
                        val timerCompletedNaturallyNumber: Int? = if (statement.i0(timerCompletedNaturallyIndex)) null else statement.W(timerCompletedNaturallyIndex).toInt()
                        // This keeps three states: null when the column is null, false for 0, and
                        // true for any other number.
                        val timerCompletedNaturally: Boolean? = timerCompletedNaturallyNumber?.let { it != 0 }
                        val stressAverageWobbleMoa: Float? = if (statement.i0(stressAverageWobbleMoaIndex)) null else statement.L(stressAverageWobbleMoaIndex).toFloat()
                        val stressPeakWobbleMoa: Float? = if (statement.i0(stressPeakWobbleMoaIndex)) null else statement.L(stressPeakWobbleMoaIndex).toFloat()
                        val videoFps: Float? = if (statement.i0(videoFpsIndex)) null else statement.L(videoFpsIndex).toFloat()
                        // This is named groupSessionId2 so it does not shadow groupSessionId, the
                        // filter value bound above.
                        val groupSessionId2: String? = if (statement.i0(groupSessionIdIndex)) null else statement.r(groupSessionIdIndex)
                        val sourceDevice: String? = if (statement.i0(sourceDeviceIndex)) null else statement.r(sourceDeviceIndex)
                        val stabilityAlgorithm: String? = if (statement.i0(stabilityAlgorithmIndex)) null else statement.r(stabilityAlgorithmIndex)
                        val appVersion: String? = if (statement.i0(appVersionIndex)) null else statement.r(appVersionIndex)
                        val healthGreenPercent: Float? = if (statement.i0(healthGreenPercentIndex)) null else statement.L(healthGreenPercentIndex).toFloat()
                        val healthYellowPercent: Float? = if (statement.i0(healthYellowPercentIndex)) null else statement.L(healthYellowPercentIndex).toFloat()
                        val healthRedPercent: Float? = if (statement.i0(healthRedPercentIndex)) null else statement.L(healthRedPercentIndex).toFloat()
                        val healthRedReasons: String? = if (statement.i0(healthRedReasonsIndex)) null else statement.r(healthRedReasonsIndex)
                        val healthYellowReasons: String? = if (statement.i0(healthYellowReasonsIndex)) null else statement.r(healthYellowReasonsIndex)
                        val steadinessScore: Float? = if (statement.i0(steadinessScoreIndex)) null else statement.L(steadinessScoreIndex).toFloat()
                        list.add(TrainingSessionEntity(id, startTime, endTime, videoPath, averageWobbleMoa, maxWobbleMoa, timeInThresholdPercent, thresholdMoa, notes, tags, isTimedSession, timerDurationSeconds, timerPresetName, timerCompletedNaturally, stressAverageWobbleMoa, stressPeakWobbleMoa, videoFps,
                                groupSessionId2, sourceDevice, stabilityAlgorithm, appVersion, healthGreenPercent, healthYellowPercent, healthRedPercent, healthRedReasons, healthYellowReasons, steadinessScore))
                    }
                } finally {
                    statement.close()
                }
                return list
            }
            14 -> {
                val id = value
                val connection = arg as o4.a_2
                val statement = connection.s0("SELECT * FROM training_sessions WHERE id = ?")
                // result starts as null, and the finally block closes the statement before the
                // return on either path.
                var result: Any? = null
                try {
                    statement.Y(1, id)
                    val idIndex = g5.a_2.u(statement, "id")
                    val startTimeIndex = g5.a_2.u(statement, "startTime")
                    val endTimeIndex = g5.a_2.u(statement, "endTime")
                    val videoPathIndex = g5.a_2.u(statement, "videoPath")
                    val averageWobbleMoaIndex = g5.a_2.u(statement, "averageWobbleMoa")
                    val maxWobbleMoaIndex = g5.a_2.u(statement, "maxWobbleMoa")
                    val timeInThresholdPercentIndex = g5.a_2.u(statement, "timeInThresholdPercent")
                    val thresholdMoaIndex = g5.a_2.u(statement, "thresholdMoa")
                    val notesIndex = g5.a_2.u(statement, "notes")
                    val tagsIndex = g5.a_2.u(statement, "tags")
                    val isTimedSessionIndex = g5.a_2.u(statement, "isTimedSession")
                    val timerDurationSecondsIndex = g5.a_2.u(statement, "timerDurationSeconds")
                    val timerPresetNameIndex = g5.a_2.u(statement, "timerPresetName")
                    val timerCompletedNaturallyIndex = g5.a_2.u(statement, "timerCompletedNaturally")
                    val stressAverageWobbleMoaIndex = g5.a_2.u(statement, "stressAverageWobbleMoa")
                    val stressPeakWobbleMoaIndex = g5.a_2.u(statement, "stressPeakWobbleMoa")
                    val videoFpsIndex = g5.a_2.u(statement, "videoFps")
                    val groupSessionIdIndex = g5.a_2.u(statement, "groupSessionId")
                    val sourceDeviceIndex = g5.a_2.u(statement, "sourceDevice")
                    val stabilityAlgorithmIndex = g5.a_2.u(statement, "stabilityAlgorithm")
                    val appVersionIndex = g5.a_2.u(statement, "appVersion")
                    val healthGreenPercentIndex = g5.a_2.u(statement, "healthGreenPercent")
                    val healthYellowPercentIndex = g5.a_2.u(statement, "healthYellowPercent")
                    val healthRedPercentIndex = g5.a_2.u(statement, "healthRedPercent")
                    val healthRedReasonsIndex = g5.a_2.u(statement, "healthRedReasons")
                    val healthYellowReasonsIndex = g5.a_2.u(statement, "healthYellowReasons")
                    val steadinessScoreIndex = g5.a_2.u(statement, "steadinessScore")
                    // Only the first matching row is read, and any further rows with the same id
                    // are ignored. When nothing matches, result stays null and null is returned.
                    val hasRow = statement.m0()
                    var steadinessScore: Float? = null
                    result = null
                    if (hasRow) {
                        val sessionId = statement.r(idIndex)
                        val startTime = statement.W(startTimeIndex)
                        val endTime: Long? = if (statement.i0(endTimeIndex)) null else statement.W(endTimeIndex)
                        val videoPath: String? = if (statement.i0(videoPathIndex)) null else statement.r(videoPathIndex)
                        val averageWobbleMoa: Float? = if (statement.i0(averageWobbleMoaIndex)) null else statement.L(averageWobbleMoaIndex).toFloat()
                        val maxWobbleMoa: Float? = if (statement.i0(maxWobbleMoaIndex)) null else statement.L(maxWobbleMoaIndex).toFloat()
                        val timeInThresholdPercent: Float? = if (statement.i0(timeInThresholdPercentIndex)) null else statement.L(timeInThresholdPercentIndex).toFloat()
                        // thresholdMoa is read without a null check, so every session row is
                        // expected to carry it.
                        val thresholdMoa = statement.L(thresholdMoaIndex).toFloat()
                        val notes: String? = if (statement.i0(notesIndex)) null else statement.r(notesIndex)
                        val tags: String? = if (statement.i0(tagsIndex)) null else statement.r(tagsIndex)
                        // Any nonzero stored integer reads as true, not only 1.
                        val isTimedSession = statement.W(isTimedSessionIndex).toInt() != 0
                        val timerDurationSeconds: Int? = if (statement.i0(timerDurationSecondsIndex)) null else statement.W(timerDurationSecondsIndex).toInt()
                        val timerPresetName: String? = if (statement.i0(timerPresetNameIndex)) null else statement.r(timerPresetNameIndex)
                        val timerCompletedNaturallyNumber: Int? = if (statement.i0(timerCompletedNaturallyIndex)) null else statement.W(timerCompletedNaturallyIndex).toInt()
                        // This keeps three states: null when the column is null, false for 0, and
                        // true for any other number.
                        val timerCompletedNaturally: Boolean? = timerCompletedNaturallyNumber?.let { it != 0 }
                        val stressAverageWobbleMoa: Float? = if (statement.i0(stressAverageWobbleMoaIndex)) null else statement.L(stressAverageWobbleMoaIndex).toFloat()
                        val stressPeakWobbleMoa: Float? = if (statement.i0(stressPeakWobbleMoaIndex)) null else statement.L(stressPeakWobbleMoaIndex).toFloat()
                        val videoFps: Float? = if (statement.i0(videoFpsIndex)) null else statement.L(videoFpsIndex).toFloat()
                        val groupSessionId: String? = if (statement.i0(groupSessionIdIndex)) null else statement.r(groupSessionIdIndex)
                        val sourceDevice: String? = if (statement.i0(sourceDeviceIndex)) null else statement.r(sourceDeviceIndex)
                        val stabilityAlgorithm: String? = if (statement.i0(stabilityAlgorithmIndex)) null else statement.r(stabilityAlgorithmIndex)
                        val appVersion: String? = if (statement.i0(appVersionIndex)) null else statement.r(appVersionIndex)
                        val healthGreenPercent: Float? = if (statement.i0(healthGreenPercentIndex)) null else statement.L(healthGreenPercentIndex).toFloat()
                        val healthYellowPercent: Float? = if (statement.i0(healthYellowPercentIndex)) null else statement.L(healthYellowPercentIndex).toFloat()
                        val healthRedPercent: Float? = if (statement.i0(healthRedPercentIndex)) null else statement.L(healthRedPercentIndex).toFloat()
                        val healthRedReasons: String? = if (statement.i0(healthRedReasonsIndex)) null else statement.r(healthRedReasonsIndex)
                        val healthYellowReasons: String? = if (statement.i0(healthYellowReasonsIndex)) null else statement.r(healthYellowReasonsIndex)
                        // steadinessScore stays null when the column is null. Otherwise it is the
                        // stored value converted to Float.
                        if (!statement.i0(steadinessScoreIndex)) {
                            steadinessScore = statement.L(steadinessScoreIndex).toFloat()
                            result = steadinessScore
                        }
                        // This assignment replaces result whenever a row exists, so the caller
                        // gets either the TrainingSessionEntity or null, never the bare score.
                        result = TrainingSessionEntity(sessionId, startTime, endTime, videoPath, averageWobbleMoa, maxWobbleMoa, timeInThresholdPercent, thresholdMoa, notes, tags, isTimedSession, timerDurationSeconds, timerPresetName, timerCompletedNaturally, stressAverageWobbleMoa, stressPeakWobbleMoa, videoFps,
                                groupSessionId, sourceDevice, stabilityAlgorithm, appVersion, healthGreenPercent, healthYellowPercent, healthRedPercent, healthRedReasons, healthYellowReasons, steadinessScore)
                    }
                } finally {
                    statement.close()
                }
                return result
            }
            15 -> {
                O1.v_2.c(arg as O1.y_2, value)
                return Unit
            }
            16 -> {
                // value is inserted between fixed words. For example, value "Recording" gives
                // "Preview: Recording state indicator".
                O1.v_2.c(arg as O1.y_2, "Preview: " + value + " state indicator")
                return Unit
            }
            17 -> {
                O1.v_2.c(arg as O1.y_2, value)
                return Unit
            }
            18 -> {
                val semantics = arg as O1.y_2
                O1.v_2.c(semantics, value)
                // d receives 0 here, after c. Opcode 4 passes 1 and calls d first.
                O1.v_2.d(semantics, 0)
                return Unit
            }
            19 -> {
                O1.v_2.c(arg as O1.y_2, value)
                return Unit
            }
            20 -> {
                O1.v_2.c(arg as O1.y_2, value)
                return Unit
            }
            21 -> {
                var text = arg as String
                val matched = j7.l_2.q0(text)
                val current = value
                // On equal lengths the incoming text is kept, because the comparison is strict.
                // For example, text "abc" with value "abcd" gives "abcd", while text "abcd" with
                // value "wxyz" gives "abcd" from arg.
                if (matched) {
                    // keep whichever of the two is longer
                    if (text.length < current.length) {
                        text = current
                    }
                } else {
                    // Here value goes to k as the first argument and the incoming text as the
                    // second. The result of k is returned as is.
                    text = A1.s_2.k(current, text)
                }
                return text
            }
            22 -> {
                val selector = arg as g7.g_2
                // value is the first argument to H0 and the cast selector the second. Whatever H0
                // returns is passed back unchanged.
                return j7.l_2.H0(value, selector)
            }
            23 -> {
                O1.v_2.c(arg as O1.y_2, value)
                return Unit
            }
            24 -> {
                val semantics = arg as O1.y_2
                O1.v_2.c(semantics, value)
                // This matches opcode 2 exactly: c with value, then g with 5.
                O1.v_2.g(semantics, 5)
                return Unit
            }
            else -> {
                // Any opcode not listed, including negative ones, runs the same call as 0, 15, 17,
                // 19, 20 and 23: arg cast to O1.y_2 and passed to c with value.
                O1.v_2.c(arg as O1.y_2, value)
                return Unit
            }
        }
    }
}
