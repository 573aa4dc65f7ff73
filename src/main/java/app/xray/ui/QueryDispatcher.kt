/*
 * Implements one reusable function object whose behaviour is fixed by the integer opcode given at
 * construction, while the String value supplies the data every branch works with. Semantics
 * branches write value into a Compose SemanticsPropertyReceiver, sometimes with a role, a live
 * region or a traversal index, and return Unit. Database branches prepare one SQL statement on a
 * SQLiteConnection, bind value as its only parameter, map rows into entities by column name, and
 * close the statement in a finally block. Two further branches combine value with a String or cut
 * a slice from it. Both fields are read-only and nothing is cached, so repeated calls on one
 * instance do not affect each other.
 */
package app.xray.ui

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.traversalIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KProperty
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
class QueryDispatcher(val value: String, val opcode: Int) : (Any?) -> Any? {
    /**
     * Opcode fixes the meaning of arg and the return type. Branches 0 to 4, 15 to 20, 23, 24 and
     * any other opcode cast arg to SemanticsPropertyReceiver and return Unit. Branches 5 to 14 cast it to SQLiteConnection and
     * run SQL with value as the only bound parameter. Branch 21 casts it to String and branch 22
     * to IntRange. An arg of any other type fails the cast with a ClassCastException before any SQL
     * statement is created.
     */
    override fun invoke(arg: Any?): Any? {
        // Opcode is a constructor val, so a given instance takes the same branch on every call and
        // only arg varies. Callers must cast the Any? result themselves: an ArrayList for opcodes
        // 5, 8, 9, 10, 11 and 13, a nullable entity for 7 and 14, a String for 21 and 22, and Unit
        // for every other branch.
        when (opcode) {
            // Writes value as the node's content description and touches no other semantics key.
            0 -> {
                (arg as SemanticsPropertyReceiver).contentDescription = value
                // The explicit Unit is needed because invoke is declared to return Any?, and a
                // semantics write has no other result to pass back.
                return Unit
            }
            // Sets only the pane title. No role or live region is added, so the node keeps
            // whatever other semantics its modifier already set.
            1 -> {
                (arg as SemanticsPropertyReceiver).paneTitle = value
                return Unit
            }
            // Same two writes as opcode 24: a description taken from value plus the Image role, so
            // the node is announced as an image carrying that text.
            2 -> {
                val semantics = arg as SemanticsPropertyReceiver
                semantics.contentDescription = value
                // Description and role are stored under distinct semantics keys, so the order of
                // these two assignments does not change the outcome.
                semantics.role = Role.Image
                return Unit
            }
            // Sets the pane title from value and then a traversal index of zero on the same
            // receiver.
            3 -> {
                val semantics = arg as SemanticsPropertyReceiver
                semantics.paneTitle = value
                // This is the key that the traversalIndex extension property writes to, so the set
                // call with this key has the same effect as assigning traversalIndex directly.
                val key: SemanticsPropertyKey<Float> = SemanticsProperties.TraversalIndex
                val property: KProperty<*> = SemanticsPropertyReceiver::traversalIndex
                // The key taken from SemanticsProperties.TraversalIndex is written with 0.0f after e has received value.
                semantics.set(key, 0.0f)
                return Unit
            }
            // Combines an Assertive live region with a pane title, so changes to this node are
            // marked for immediate announcement instead of waiting for the current speech.
            4 -> {
                val semantics = arg as SemanticsPropertyReceiver
                // The live region and the pane title are stored under separate keys, so writing
                // the live region first does not depend on the title being set yet.
                semantics.liveRegion = LiveRegionMode.Assertive
                semantics.paneTitle = value
                return Unit
            }
            // Loads every heart-rate sample of the session whose id is value, oldest timestampNs
            // first. A session with no samples yields an empty list, not null.
            5 -> {
                val sessionId = value
                val connection = arg as SQLiteConnection
                // Prepare is called outside the try. If it throws, there is no statement to close;
                // every later step runs inside the try, so close always follows once a statement
                // exists.
                val statement = connection.prepare("SELECT * FROM heart_rate_samples WHERE sessionId = ? ORDER BY timestampNs ASC")
                val list = ArrayList<HeartRateSampleEntity>()
                try {
                    // Parameter positions are 1-based, and this query has exactly one placeholder.
                    // Value travels as a bound parameter, so its characters are never parsed as
                    // SQL.
                    statement.bindText(1, sessionId)
                    // Column positions are looked up by name once, before the first step, so the
                    // mapping does not depend on the column order that SELECT * returns. A missing
                    // column throws here, before any row is read, and the finally block still
                    // closes the statement.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val sessionIdIndex = getColumnIndexOrThrow(statement, "sessionId")
                    val timestampNsIndex = getColumnIndexOrThrow(statement, "timestampNs")
                    val bpmIndex = getColumnIndexOrThrow(statement, "bpm")
                    val sessionRelativeNsIndex = getColumnIndexOrThrow(statement, "sessionRelativeNs")
                    // Each step advances one row and returns false after the last one. Rows come
                    // in the ORDER BY sequence, so the list is built in ascending timestamp order.
                    while (statement.step()) {
                        val id = statement.getLong(idIndex)
                        val sessionIdText = statement.getText(sessionIdIndex)
                        val timestampNs = statement.getLong(timestampNsIndex)
                        // The stored integer is read as a Long and narrowed with toInt, which
                        // keeps only the low 32 bits. Values within Int range pass through
                        // unchanged.
                        val bpm = statement.getLong(bpmIndex).toInt()
                        // isNull is checked before the getter, so a NULL column becomes Kotlin
                        // null rather than whatever number the getter returns for NULL. Columns
                        // read without this check map to non-null entity fields.
                        val sessionRelativeNs: Long? = if (statement.isNull(sessionRelativeNsIndex)) null else statement.getLong(sessionRelativeNsIndex)
                        list.add(HeartRateSampleEntity(id, sessionIdText, timestampNs, bpm, sessionRelativeNs))
                    }
                } finally {
                    // Closing in finally releases the native statement on both the normal and the
                    // exception path, including a failure inside the row loop.
                    statement.close()
                }
                // The list is created new on each call and owned by the caller.
                return list
            }
            // Deletes the mounting profile whose id equals value and returns Unit whether or not a
            // row matched. An unknown id simply deletes nothing.
            6 -> {
                val id = value
                val connection = arg as SQLiteConnection
                val statement = connection.prepare("DELETE FROM mounting_profiles WHERE id = ?")
                try {
                    statement.bindText(1, id)
                    // For a DELETE, one step runs the whole statement. Its Boolean result is not
                    // read, and the number of removed rows is not reported back.
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            // Looks up one mounting profile by id. The result is a MountingProfileEntity when a
            // row exists and null otherwise.
            7 -> {
                val id = value
                val connection = arg as SQLiteConnection
                // Only the first row is read, because step is called once. Any further matching
                // rows are left unread when the statement closes.
                val statement = connection.prepare("SELECT * FROM mounting_profiles WHERE id = ?")
                var result: Any? = null
                try {
                    statement.bindText(1, id)
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val nameIndex = getColumnIndexOrThrow(statement, "name")
                    val baselineQxIndex = getColumnIndexOrThrow(statement, "baselineQx")
                    val baselineQyIndex = getColumnIndexOrThrow(statement, "baselineQy")
                    val baselineQzIndex = getColumnIndexOrThrow(statement, "baselineQz")
                    val baselineQwIndex = getColumnIndexOrThrow(statement, "baselineQw")
                    val capturedThresholdMedianIndex = getColumnIndexOrThrow(statement, "capturedThresholdMedian")
                    val capturedThresholdP90Index = getColumnIndexOrThrow(statement, "capturedThresholdP90")
                    val capturedThresholdMinIndex = getColumnIndexOrThrow(statement, "capturedThresholdMin")
                    val capturedThresholdMaxIndex = getColumnIndexOrThrow(statement, "capturedThresholdMax")
                    val capturedThresholdSamplesIndex = getColumnIndexOrThrow(statement, "capturedThresholdSamples")
                    val capturedThresholdTimeIndex = getColumnIndexOrThrow(statement, "capturedThresholdTime")
                    val createdAtIndex = getColumnIndexOrThrow(statement, "createdAt")
                    val modifiedAtIndex = getColumnIndexOrThrow(statement, "modifiedAt")
                    val notesIndex = getColumnIndexOrThrow(statement, "notes")
                    // A single step decides the outcome. False means no profile has this id, and
                    // result keeps the null it was given before the try.
                    val hasRow = statement.step()
                    var notes: String? = null
                    result = null
                    if (hasRow) {
                        val profileId = statement.getText(idIndex)
                        val name = statement.getText(nameIndex)
                        // The four baseline components are REAL columns read as Double and
                        // narrowed to Float. For example, a stored 0.1 becomes the nearest Float,
                        // 0.1f, so a round trip can change the last digits.
                        val baselineQx = statement.getDouble(baselineQxIndex).toFloat()
                        val baselineQy = statement.getDouble(baselineQyIndex).toFloat()
                        val baselineQz = statement.getDouble(baselineQzIndex).toFloat()
                        val baselineQw = statement.getDouble(baselineQwIndex).toFloat()
                        // Each captured-threshold field is optional: a NULL column gives null,
                        // otherwise the Double is narrowed to Float the same way as the baseline
                        // values.
                        val capturedThresholdMedian: Float? = if (statement.isNull(capturedThresholdMedianIndex)) null else statement.getDouble(capturedThresholdMedianIndex).toFloat()
                        val capturedThresholdP90: Float? = if (statement.isNull(capturedThresholdP90Index)) null else statement.getDouble(capturedThresholdP90Index).toFloat()
                        val capturedThresholdMin: Float? = if (statement.isNull(capturedThresholdMinIndex)) null else statement.getDouble(capturedThresholdMinIndex).toFloat()
                        val capturedThresholdMax: Float? = if (statement.isNull(capturedThresholdMaxIndex)) null else statement.getDouble(capturedThresholdMaxIndex).toFloat()
                        // The sample count is stored as an integer and narrowed to Int. The
                        // capture time on the next line stays a full Long.
                        val capturedThresholdSamples: Int? = if (statement.isNull(capturedThresholdSamplesIndex)) null else statement.getLong(capturedThresholdSamplesIndex).toInt()
                        val capturedThresholdTime: Long? = if (statement.isNull(capturedThresholdTimeIndex)) null else statement.getLong(capturedThresholdTimeIndex)
                        // createdAt and modifiedAt are read without a null check, so the entity
                        // always receives a concrete Long for both.
                        val createdAt = statement.getLong(createdAtIndex)
                        val modifiedAt = statement.getLong(modifiedAtIndex)
                        // Notes is filled only when the column is not NULL. Otherwise it keeps its
                        // initial null, and the entity is built with null notes.
                        if (!statement.isNull(notesIndex)) {
                            notes = statement.getText(notesIndex)
                            result = notes
                        }
                        // Assigned last in the branch, so when a row exists the entity is the
                        // value returned below.
                        result = MountingProfileEntity(profileId, name, baselineQx, baselineQy, baselineQz, baselineQw, capturedThresholdMedian, capturedThresholdP90, capturedThresholdMin, capturedThresholdMax, capturedThresholdSamples, capturedThresholdTime, createdAt,
                                modifiedAt, notes)
                    }
                } finally {
                    statement.close()
                }
                // Returns the entity, or null when no row matched, after the finally block has
                // closed the statement.
                return result
            }
            // Loads all pattern events of the session whose id is value, earliest startTimeMs
            // first. Events with equal start times come back in an order SQL does not fix.
            8 -> {
                val sessionId = value
                val connection = arg as SQLiteConnection
                // The same session filter as the sample queries, applied to a different table. An
                // empty match returns an empty list.
                val statement = connection.prepare("SELECT * FROM pattern_events WHERE sessionId = ? ORDER BY startTimeMs ASC")
                val list = ArrayList<PatternEventEntity>()
                try {
                    statement.bindText(1, sessionId)
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val sessionIdIndex = getColumnIndexOrThrow(statement, "sessionId")
                    val patternTypeIndex = getColumnIndexOrThrow(statement, "patternType")
                    val startTimeMsIndex = getColumnIndexOrThrow(statement, "startTimeMs")
                    val endTimeMsIndex = getColumnIndexOrThrow(statement, "endTimeMs")
                    val durationMsIndex = getColumnIndexOrThrow(statement, "durationMs")
                    val breathingRateIndex = getColumnIndexOrThrow(statement, "breathingRate")
                    val driftRateMoaPerSecIndex = getColumnIndexOrThrow(statement, "driftRateMoaPerSec")
                    val driftDirectionIndex = getColumnIndexOrThrow(statement, "driftDirection")
                    val averageWobbleMoaIndex = getColumnIndexOrThrow(statement, "averageWobbleMoa")
                    val confidenceIndex = getColumnIndexOrThrow(statement, "confidence")
                    val sessionRelativeNsIndex = getColumnIndexOrThrow(statement, "sessionRelativeNs")
                    while (statement.step()) {
                        // Only id, sessionId, patternType and startTimeMs are read without a null
                        // check. Every other event field may be null in the entity.
                        val id = statement.getLong(idIndex)
                        val sessionIdText = statement.getText(sessionIdIndex)
                        val patternType = statement.getText(patternTypeIndex)
                        val startTimeMs = statement.getLong(startTimeMsIndex)
                        // An event with a NULL end time or duration maps to null here, so
                        // consumers can tell a missing value from a real zero.
                        val endTimeMs: Long? = if (statement.isNull(endTimeMsIndex)) null else statement.getLong(endTimeMsIndex)
                        val durationMs: Long? = if (statement.isNull(durationMsIndex)) null else statement.getLong(durationMsIndex)
                        val breathingRate: Float? = if (statement.isNull(breathingRateIndex)) null else statement.getDouble(breathingRateIndex).toFloat()
                        val driftRateMoaPerSec: Float? = if (statement.isNull(driftRateMoaPerSecIndex)) null else statement.getDouble(driftRateMoaPerSecIndex).toFloat()
                        val driftDirection: String? = if (statement.isNull(driftDirectionIndex)) null else statement.getText(driftDirectionIndex)
                        val averageWobbleMoa: Float? = if (statement.isNull(averageWobbleMoaIndex)) null else statement.getDouble(averageWobbleMoaIndex).toFloat()
                        val confidence: Float? = if (statement.isNull(confidenceIndex)) null else statement.getDouble(confidenceIndex).toFloat()
                        val sessionRelativeNs: Long? = if (statement.isNull(sessionRelativeNsIndex)) null else statement.getLong(sessionRelativeNsIndex)
                        // Entity arguments are positional. Reordering the constructor parameters
                        // would silently shift values between fields of the same type, such as the
                        // Float measurements.
                        list.add(PatternEventEntity(id, sessionIdText, patternType, startTimeMs, endTimeMs, durationMs, breathingRate, driftRateMoaPerSec, driftDirection, averageWobbleMoa, confidence, sessionRelativeNs))
                    }
                } finally {
                    statement.close()
                }
                return list
            }
            // Loads every sensor sample of the session, ordered by timestampNs ascending.
            // Orientation, linear and wobble values are required columns, while sessionRelativeNs
            // and cantRad are optional.
            9 -> {
                val sessionId = value
                val connection = arg as SQLiteConnection
                // The query is built and bound the same way as the heart-rate branch: a single
                // text parameter and columns located by name.
                val statement = connection.prepare("SELECT * FROM sensor_samples WHERE sessionId = ? ORDER BY timestampNs ASC")
                val list = ArrayList<SensorSampleEntity>()
                try {
                    statement.bindText(1, sessionId)
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val sessionIdIndex = getColumnIndexOrThrow(statement, "sessionId")
                    val timestampNsIndex = getColumnIndexOrThrow(statement, "timestampNs")
                    val pitchIndex = getColumnIndexOrThrow(statement, "pitch")
                    val yawIndex = getColumnIndexOrThrow(statement, "yaw")
                    val rollIndex = getColumnIndexOrThrow(statement, "roll")
                    val linearXIndex = getColumnIndexOrThrow(statement, "linearX")
                    val linearYIndex = getColumnIndexOrThrow(statement, "linearY")
                    val linearZIndex = getColumnIndexOrThrow(statement, "linearZ")
                    val wobbleMoaIndex = getColumnIndexOrThrow(statement, "wobbleMoa")
                    val sessionRelativeNsIndex = getColumnIndexOrThrow(statement, "sessionRelativeNs")
                    val cantRadIndex = getColumnIndexOrThrow(statement, "cantRad")
                    while (statement.step()) {
                        val id = statement.getLong(idIndex)
                        val sessionIdText = statement.getText(sessionIdIndex)
                        val timestampNs = statement.getLong(timestampNsIndex)
                        // Pitch, yaw and roll are read as Double and narrowed to Float with no
                        // null check, giving non-null entity fields.
                        val pitch = statement.getDouble(pitchIndex).toFloat()
                        val yaw = statement.getDouble(yawIndex).toFloat()
                        val roll = statement.getDouble(rollIndex).toFloat()
                        val linearX = statement.getDouble(linearXIndex).toFloat()
                        val linearY = statement.getDouble(linearYIndex).toFloat()
                        val linearZ = statement.getDouble(linearZIndex).toFloat()
                        val wobbleMoa = statement.getDouble(wobbleMoaIndex).toFloat()
                        val sessionRelativeNs: Long? = if (statement.isNull(sessionRelativeNsIndex)) null else statement.getLong(sessionRelativeNsIndex)
                        // cantRad is optional, so a NULL in the database maps to null rather than
                        // a zero angle.
                        val cantRad: Float? = if (statement.isNull(cantRadIndex)) null else statement.getDouble(cantRadIndex).toFloat()
                        list.add(SensorSampleEntity(id, sessionIdText, timestampNs, pitch, yaw, roll, linearX, linearY, linearZ, wobbleMoa, sessionRelativeNs, cantRad))
                    }
                } finally {
                    statement.close()
                }
                return list
            }
            // Loads all shots of the session, oldest timestampNs first, mapping fourteen columns
            // into each ShotEntity.
            10 -> {
                val sessionId = value
                val connection = arg as SQLiteConnection
                // Each call yields a new list, so a caller may modify the result without touching
                // another call's list.
                val statement = connection.prepare("SELECT * FROM shots WHERE sessionId = ? ORDER BY timestampNs ASC")
                val list = ArrayList<ShotEntity>()
                try {
                    statement.bindText(1, sessionId)
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val sessionIdIndex = getColumnIndexOrThrow(statement, "sessionId")
                    val timestampNsIndex = getColumnIndexOrThrow(statement, "timestampNs")
                    val peakAccelerationIndex = getColumnIndexOrThrow(statement, "peakAcceleration")
                    val preWobbleMoaIndex = getColumnIndexOrThrow(statement, "preWobbleMoa")
                    val shotNumberIndex = getColumnIndexOrThrow(statement, "shotNumber")
                    val wobbleAtShotMoaIndex = getColumnIndexOrThrow(statement, "wobbleAtShotMoa")
                    val recoveryTimeMsIndex = getColumnIndexOrThrow(statement, "recoveryTimeMs")
                    val dataConfidenceIndex = getColumnIndexOrThrow(statement, "dataConfidence")
                    val sessionRelativeNsIndex = getColumnIndexOrThrow(statement, "sessionRelativeNs")
                    val settleOffsetMilIndex = getColumnIndexOrThrow(statement, "settleOffsetMil")
                    val followThroughMsIndex = getColumnIndexOrThrow(statement, "followThroughMs")
                    val cantAtShotRadIndex = getColumnIndexOrThrow(statement, "cantAtShotRad")
                    val restPitchRadIndex = getColumnIndexOrThrow(statement, "restPitchRad")
                    while (statement.step()) {
                        val id = statement.getLong(idIndex)
                        val sessionIdText = statement.getText(sessionIdIndex)
                        val timestampNs = statement.getLong(timestampNsIndex)
                        // peakAcceleration and preWobbleMoa are required, so they are read
                        // directly and narrowed from Double to Float.
                        val peakAcceleration = statement.getDouble(peakAccelerationIndex).toFloat()
                        val preWobbleMoa = statement.getDouble(preWobbleMoaIndex).toFloat()
                        // shotNumber is stored as an integer and narrowed to Int, keeping the low
                        // 32 bits of the stored Long.
                        val shotNumber = statement.getLong(shotNumberIndex).toInt()
                        val wobbleAtShotMoa: Float? = if (statement.isNull(wobbleAtShotMoaIndex)) null else statement.getDouble(wobbleAtShotMoaIndex).toFloat()
                        val recoveryTimeMs: Long? = if (statement.isNull(recoveryTimeMsIndex)) null else statement.getLong(recoveryTimeMsIndex)
                        // dataConfidence is kept as the raw text of the column, or null when it is
                        // NULL. No parsing happens here.
                        val dataConfidence: String? = if (statement.isNull(dataConfidenceIndex)) null else statement.getText(dataConfidenceIndex)
                        val sessionRelativeNs: Long? = if (statement.isNull(sessionRelativeNsIndex)) null else statement.getLong(sessionRelativeNsIndex)
                        val settleOffsetMil: Float? = if (statement.isNull(settleOffsetMilIndex)) null else statement.getDouble(settleOffsetMilIndex).toFloat()
                        val followThroughMs: Long? = if (statement.isNull(followThroughMsIndex)) null else statement.getLong(followThroughMsIndex)
                        val cantAtShotRad: Float? = if (statement.isNull(cantAtShotRadIndex)) null else statement.getDouble(cantAtShotRadIndex).toFloat()
                        val restPitchRad: Float? = if (statement.isNull(restPitchRadIndex)) null else statement.getDouble(restPitchRadIndex).toFloat()
                        // Fourteen positional arguments must follow the entity's constructor
                        // order, for example wobbleAtShotMoa before recoveryTimeMs.
                        list.add(ShotEntity(id, sessionIdText, timestampNs, peakAcceleration, preWobbleMoa, shotNumber, wobbleAtShotMoa, recoveryTimeMs, dataConfidence, sessionRelativeNs, settleOffsetMil, followThroughMs, cantAtShotRad, restPitchRad))
                    }
                } finally {
                    statement.close()
                }
                return list
            }
            // Opcode 11 runs the same shots query with the same column mapping as opcode 10, so
            // both give equal lists for the same session and database state.
            11 -> {
                val sessionId = value
                val connection = arg as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM shots WHERE sessionId = ? ORDER BY timestampNs ASC")
                val list = ArrayList<ShotEntity>()
                try {
                    statement.bindText(1, sessionId)
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val sessionIdIndex = getColumnIndexOrThrow(statement, "sessionId")
                    val timestampNsIndex = getColumnIndexOrThrow(statement, "timestampNs")
                    val peakAccelerationIndex = getColumnIndexOrThrow(statement, "peakAcceleration")
                    val preWobbleMoaIndex = getColumnIndexOrThrow(statement, "preWobbleMoa")
                    val shotNumberIndex = getColumnIndexOrThrow(statement, "shotNumber")
                    val wobbleAtShotMoaIndex = getColumnIndexOrThrow(statement, "wobbleAtShotMoa")
                    val recoveryTimeMsIndex = getColumnIndexOrThrow(statement, "recoveryTimeMs")
                    val dataConfidenceIndex = getColumnIndexOrThrow(statement, "dataConfidence")
                    val sessionRelativeNsIndex = getColumnIndexOrThrow(statement, "sessionRelativeNs")
                    val settleOffsetMilIndex = getColumnIndexOrThrow(statement, "settleOffsetMil")
                    val followThroughMsIndex = getColumnIndexOrThrow(statement, "followThroughMs")
                    val cantAtShotRadIndex = getColumnIndexOrThrow(statement, "cantAtShotRad")
                    val restPitchRadIndex = getColumnIndexOrThrow(statement, "restPitchRad")
                    // Each step produces one ShotEntity. Rows with equal timestamps keep no
                    // guaranteed relative order.
                    while (statement.step()) {
                        val id = statement.getLong(idIndex)
                        val sessionIdText = statement.getText(sessionIdIndex)
                        val timestampNs = statement.getLong(timestampNsIndex)
                        val peakAcceleration = statement.getDouble(peakAccelerationIndex).toFloat()
                        val preWobbleMoa = statement.getDouble(preWobbleMoaIndex).toFloat()
                        val shotNumber = statement.getLong(shotNumberIndex).toInt()
                        val wobbleAtShotMoa: Float? = if (statement.isNull(wobbleAtShotMoaIndex)) null else statement.getDouble(wobbleAtShotMoaIndex).toFloat()
                        val recoveryTimeMs: Long? = if (statement.isNull(recoveryTimeMsIndex)) null else statement.getLong(recoveryTimeMsIndex)
                        val dataConfidence: String? = if (statement.isNull(dataConfidenceIndex)) null else statement.getText(dataConfidenceIndex)
                        val sessionRelativeNs: Long? = if (statement.isNull(sessionRelativeNsIndex)) null else statement.getLong(sessionRelativeNsIndex)
                        val settleOffsetMil: Float? = if (statement.isNull(settleOffsetMilIndex)) null else statement.getDouble(settleOffsetMilIndex).toFloat()
                        val followThroughMs: Long? = if (statement.isNull(followThroughMsIndex)) null else statement.getLong(followThroughMsIndex)
                        val cantAtShotRad: Float? = if (statement.isNull(cantAtShotRadIndex)) null else statement.getDouble(cantAtShotRadIndex).toFloat()
                        val restPitchRad: Float? = if (statement.isNull(restPitchRadIndex)) null else statement.getDouble(restPitchRadIndex).toFloat()
                        list.add(ShotEntity(id, sessionIdText, timestampNs, peakAcceleration, preWobbleMoa, shotNumber, wobbleAtShotMoa, recoveryTimeMs, dataConfidence, sessionRelativeNs, settleOffsetMil, followThroughMs, cantAtShotRad, restPitchRad))
                    }
                } finally {
                    statement.close()
                }
                // Returns the newly built list of shots, which is empty when the session has none.
                return list
            }
            // Deletes the training session whose id equals value and returns Unit whatever the row
            // count. This branch issues no statement against the sample, event or shot tables.
            12 -> {
                val id = value
                val connection = arg as SQLiteConnection
                val statement = connection.prepare("DELETE FROM training_sessions WHERE id = ?")
                try {
                    statement.bindText(1, id)
                    // A single step executes the DELETE. Its result is not checked.
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            // Loads every training session whose groupSessionId equals value, earliest startTime
            // first. Sessions whose groupSessionId is NULL never match, because value is bound as
            // text.
            13 -> {
                val groupSessionId = value
                val connection = arg as SQLiteConnection
                // Twenty-seven columns are mapped. Each one is located by name before the loop, so
                // any column missing from the table fails the whole call before any row is read.
                val statement = connection.prepare("SELECT * FROM training_sessions WHERE groupSessionId = ? ORDER BY startTime ASC")
                val list = ArrayList<TrainingSessionEntity>()
                try {
                    statement.bindText(1, groupSessionId)
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val startTimeIndex = getColumnIndexOrThrow(statement, "startTime")
                    val endTimeIndex = getColumnIndexOrThrow(statement, "endTime")
                    val videoPathIndex = getColumnIndexOrThrow(statement, "videoPath")
                    val averageWobbleMoaIndex = getColumnIndexOrThrow(statement, "averageWobbleMoa")
                    val maxWobbleMoaIndex = getColumnIndexOrThrow(statement, "maxWobbleMoa")
                    val timeInThresholdPercentIndex = getColumnIndexOrThrow(statement, "timeInThresholdPercent")
                    val thresholdMoaIndex = getColumnIndexOrThrow(statement, "thresholdMoa")
                    val notesIndex = getColumnIndexOrThrow(statement, "notes")
                    val tagsIndex = getColumnIndexOrThrow(statement, "tags")
                    val isTimedSessionIndex = getColumnIndexOrThrow(statement, "isTimedSession")
                    val timerDurationSecondsIndex = getColumnIndexOrThrow(statement, "timerDurationSeconds")
                    val timerPresetNameIndex = getColumnIndexOrThrow(statement, "timerPresetName")
                    val timerCompletedNaturallyIndex = getColumnIndexOrThrow(statement, "timerCompletedNaturally")
                    val stressAverageWobbleMoaIndex = getColumnIndexOrThrow(statement, "stressAverageWobbleMoa")
                    val stressPeakWobbleMoaIndex = getColumnIndexOrThrow(statement, "stressPeakWobbleMoa")
                    val videoFpsIndex = getColumnIndexOrThrow(statement, "videoFps")
                    val groupSessionIdIndex = getColumnIndexOrThrow(statement, "groupSessionId")
                    val sourceDeviceIndex = getColumnIndexOrThrow(statement, "sourceDevice")
                    val stabilityAlgorithmIndex = getColumnIndexOrThrow(statement, "stabilityAlgorithm")
                    val appVersionIndex = getColumnIndexOrThrow(statement, "appVersion")
                    val healthGreenPercentIndex = getColumnIndexOrThrow(statement, "healthGreenPercent")
                    val healthYellowPercentIndex = getColumnIndexOrThrow(statement, "healthYellowPercent")
                    val healthRedPercentIndex = getColumnIndexOrThrow(statement, "healthRedPercent")
                    val healthRedReasonsIndex = getColumnIndexOrThrow(statement, "healthRedReasons")
                    val healthYellowReasonsIndex = getColumnIndexOrThrow(statement, "healthYellowReasons")
                    val steadinessScoreIndex = getColumnIndexOrThrow(statement, "steadinessScore")
                    while (statement.step()) {
                        // Training-session ids are read as text, unlike the sample and event
                        // tables, whose ids are read as Long.
                        val id = statement.getText(idIndex)
                        val startTime = statement.getLong(startTimeIndex)
                        val endTime: Long? = if (statement.isNull(endTimeIndex)) null else statement.getLong(endTimeIndex)
                        val videoPath: String? = if (statement.isNull(videoPathIndex)) null else statement.getText(videoPathIndex)
                        val averageWobbleMoa: Float? = if (statement.isNull(averageWobbleMoaIndex)) null else statement.getDouble(averageWobbleMoaIndex).toFloat()
                        val maxWobbleMoa: Float? = if (statement.isNull(maxWobbleMoaIndex)) null else statement.getDouble(maxWobbleMoaIndex).toFloat()
                        val timeInThresholdPercent: Float? = if (statement.isNull(timeInThresholdPercentIndex)) null else statement.getDouble(timeInThresholdPercentIndex).toFloat()
                        // thresholdMoa is the only REAL column here read without a null check, so
                        // every returned session carries a concrete Float threshold.
                        val thresholdMoa = statement.getDouble(thresholdMoaIndex).toFloat()
                        val notes: String? = if (statement.isNull(notesIndex)) null else statement.getText(notesIndex)
                        val tags: String? = if (statement.isNull(tagsIndex)) null else statement.getText(tagsIndex)
                        // The flag is stored as an integer. After the Long is narrowed to Int, any
                        // non-zero value is true, so 1 gives true and 0 gives false.
                        val isTimedSession = statement.getLong(isTimedSessionIndex).toInt() != 0
                        val timerDurationSeconds: Int? = if (statement.isNull(timerDurationSecondsIndex)) null else statement.getLong(timerDurationSecondsIndex).toInt()
                        val timerPresetName: String? = if (statement.isNull(timerPresetNameIndex)) null else statement.getText(timerPresetNameIndex)
                        // This flag has three states: NULL gives null, 0 gives false, and any
                        // other stored number gives true after narrowing to Int.
                        val timerCompletedNaturallyNumber: Int? = if (statement.isNull(timerCompletedNaturallyIndex)) null else statement.getLong(timerCompletedNaturallyIndex).toInt()
                        val timerCompletedNaturally: Boolean? = timerCompletedNaturallyNumber?.let { it != 0 }
                        val stressAverageWobbleMoa: Float? = if (statement.isNull(stressAverageWobbleMoaIndex)) null else statement.getDouble(stressAverageWobbleMoaIndex).toFloat()
                        val stressPeakWobbleMoa: Float? = if (statement.isNull(stressPeakWobbleMoaIndex)) null else statement.getDouble(stressPeakWobbleMoaIndex).toFloat()
                        val videoFps: Float? = if (statement.isNull(videoFpsIndex)) null else statement.getDouble(videoFpsIndex).toFloat()
                        // The group id is read back from the row rather than copied from value, so
                        // each entity shows exactly what is stored.
                        val groupSessionId2: String? = if (statement.isNull(groupSessionIdIndex)) null else statement.getText(groupSessionIdIndex)
                        val sourceDevice: String? = if (statement.isNull(sourceDeviceIndex)) null else statement.getText(sourceDeviceIndex)
                        val stabilityAlgorithm: String? = if (statement.isNull(stabilityAlgorithmIndex)) null else statement.getText(stabilityAlgorithmIndex)
                        val appVersion: String? = if (statement.isNull(appVersionIndex)) null else statement.getText(appVersionIndex)
                        val healthGreenPercent: Float? = if (statement.isNull(healthGreenPercentIndex)) null else statement.getDouble(healthGreenPercentIndex).toFloat()
                        val healthYellowPercent: Float? = if (statement.isNull(healthYellowPercentIndex)) null else statement.getDouble(healthYellowPercentIndex).toFloat()
                        val healthRedPercent: Float? = if (statement.isNull(healthRedPercentIndex)) null else statement.getDouble(healthRedPercentIndex).toFloat()
                        val healthRedReasons: String? = if (statement.isNull(healthRedReasonsIndex)) null else statement.getText(healthRedReasonsIndex)
                        val healthYellowReasons: String? = if (statement.isNull(healthYellowReasonsIndex)) null else statement.getText(healthYellowReasonsIndex)
                        val steadinessScore: Float? = if (statement.isNull(steadinessScoreIndex)) null else statement.getDouble(steadinessScoreIndex).toFloat()
                        // Twenty-seven positional arguments in constructor order. The Float and
                        // String parameters sit close together, so an order mismatch would not be
                        // caught by the type checker.
                        list.add(TrainingSessionEntity(id, startTime, endTime, videoPath, averageWobbleMoa, maxWobbleMoa, timeInThresholdPercent, thresholdMoa, notes, tags, isTimedSession, timerDurationSeconds, timerPresetName, timerCompletedNaturally, stressAverageWobbleMoa, stressPeakWobbleMoa, videoFps,
                                groupSessionId2, sourceDevice, stabilityAlgorithm, appVersion, healthGreenPercent, healthYellowPercent, healthRedPercent, healthRedReasons, healthYellowReasons, steadinessScore))
                    }
                } finally {
                    statement.close()
                }
                // Returns sessions in ascending startTime order, or an empty list when the group
                // has none.
                return list
            }
            // Loads a single training session by id. The result is a TrainingSessionEntity when a
            // row exists and null otherwise.
            14 -> {
                val id = value
                val connection = arg as SQLiteConnection
                // Only the first row is read. The branch maps the same columns, in the same order,
                // as the group query.
                val statement = connection.prepare("SELECT * FROM training_sessions WHERE id = ?")
                var result: Any? = null
                try {
                    statement.bindText(1, id)
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val startTimeIndex = getColumnIndexOrThrow(statement, "startTime")
                    val endTimeIndex = getColumnIndexOrThrow(statement, "endTime")
                    val videoPathIndex = getColumnIndexOrThrow(statement, "videoPath")
                    val averageWobbleMoaIndex = getColumnIndexOrThrow(statement, "averageWobbleMoa")
                    val maxWobbleMoaIndex = getColumnIndexOrThrow(statement, "maxWobbleMoa")
                    val timeInThresholdPercentIndex = getColumnIndexOrThrow(statement, "timeInThresholdPercent")
                    val thresholdMoaIndex = getColumnIndexOrThrow(statement, "thresholdMoa")
                    val notesIndex = getColumnIndexOrThrow(statement, "notes")
                    val tagsIndex = getColumnIndexOrThrow(statement, "tags")
                    val isTimedSessionIndex = getColumnIndexOrThrow(statement, "isTimedSession")
                    val timerDurationSecondsIndex = getColumnIndexOrThrow(statement, "timerDurationSeconds")
                    val timerPresetNameIndex = getColumnIndexOrThrow(statement, "timerPresetName")
                    val timerCompletedNaturallyIndex = getColumnIndexOrThrow(statement, "timerCompletedNaturally")
                    val stressAverageWobbleMoaIndex = getColumnIndexOrThrow(statement, "stressAverageWobbleMoa")
                    val stressPeakWobbleMoaIndex = getColumnIndexOrThrow(statement, "stressPeakWobbleMoa")
                    val videoFpsIndex = getColumnIndexOrThrow(statement, "videoFps")
                    val groupSessionIdIndex = getColumnIndexOrThrow(statement, "groupSessionId")
                    val sourceDeviceIndex = getColumnIndexOrThrow(statement, "sourceDevice")
                    val stabilityAlgorithmIndex = getColumnIndexOrThrow(statement, "stabilityAlgorithm")
                    val appVersionIndex = getColumnIndexOrThrow(statement, "appVersion")
                    val healthGreenPercentIndex = getColumnIndexOrThrow(statement, "healthGreenPercent")
                    val healthYellowPercentIndex = getColumnIndexOrThrow(statement, "healthYellowPercent")
                    val healthRedPercentIndex = getColumnIndexOrThrow(statement, "healthRedPercent")
                    val healthRedReasonsIndex = getColumnIndexOrThrow(statement, "healthRedReasons")
                    val healthYellowReasonsIndex = getColumnIndexOrThrow(statement, "healthYellowReasons")
                    val steadinessScoreIndex = getColumnIndexOrThrow(statement, "steadinessScore")
                    // One step decides the outcome. When it returns false, result keeps the null
                    // assigned before the try.
                    val hasRow = statement.step()
                    var steadinessScore: Float? = null
                    result = null
                    if (hasRow) {
                        val sessionId = statement.getText(idIndex)
                        val startTime = statement.getLong(startTimeIndex)
                        val endTime: Long? = if (statement.isNull(endTimeIndex)) null else statement.getLong(endTimeIndex)
                        val videoPath: String? = if (statement.isNull(videoPathIndex)) null else statement.getText(videoPathIndex)
                        val averageWobbleMoa: Float? = if (statement.isNull(averageWobbleMoaIndex)) null else statement.getDouble(averageWobbleMoaIndex).toFloat()
                        val maxWobbleMoa: Float? = if (statement.isNull(maxWobbleMoaIndex)) null else statement.getDouble(maxWobbleMoaIndex).toFloat()
                        val timeInThresholdPercent: Float? = if (statement.isNull(timeInThresholdPercentIndex)) null else statement.getDouble(timeInThresholdPercentIndex).toFloat()
                        val thresholdMoa = statement.getDouble(thresholdMoaIndex).toFloat()
                        val notes: String? = if (statement.isNull(notesIndex)) null else statement.getText(notesIndex)
                        val tags: String? = if (statement.isNull(tagsIndex)) null else statement.getText(tagsIndex)
                        // Same integer-to-Boolean rule as the group query: a non-zero value after
                        // narrowing to Int gives true.
                        val isTimedSession = statement.getLong(isTimedSessionIndex).toInt() != 0
                        val timerDurationSeconds: Int? = if (statement.isNull(timerDurationSecondsIndex)) null else statement.getLong(timerDurationSecondsIndex).toInt()
                        val timerPresetName: String? = if (statement.isNull(timerPresetNameIndex)) null else statement.getText(timerPresetNameIndex)
                        val timerCompletedNaturallyNumber: Int? = if (statement.isNull(timerCompletedNaturallyIndex)) null else statement.getLong(timerCompletedNaturallyIndex).toInt()
                        // null stays null, 0 gives false, and any other number gives true.
                        val timerCompletedNaturally: Boolean? = timerCompletedNaturallyNumber?.let { it != 0 }
                        val stressAverageWobbleMoa: Float? = if (statement.isNull(stressAverageWobbleMoaIndex)) null else statement.getDouble(stressAverageWobbleMoaIndex).toFloat()
                        val stressPeakWobbleMoa: Float? = if (statement.isNull(stressPeakWobbleMoaIndex)) null else statement.getDouble(stressPeakWobbleMoaIndex).toFloat()
                        val videoFps: Float? = if (statement.isNull(videoFpsIndex)) null else statement.getDouble(videoFpsIndex).toFloat()
                        val groupSessionId: String? = if (statement.isNull(groupSessionIdIndex)) null else statement.getText(groupSessionIdIndex)
                        val sourceDevice: String? = if (statement.isNull(sourceDeviceIndex)) null else statement.getText(sourceDeviceIndex)
                        val stabilityAlgorithm: String? = if (statement.isNull(stabilityAlgorithmIndex)) null else statement.getText(stabilityAlgorithmIndex)
                        val appVersion: String? = if (statement.isNull(appVersionIndex)) null else statement.getText(appVersionIndex)
                        val healthGreenPercent: Float? = if (statement.isNull(healthGreenPercentIndex)) null else statement.getDouble(healthGreenPercentIndex).toFloat()
                        val healthYellowPercent: Float? = if (statement.isNull(healthYellowPercentIndex)) null else statement.getDouble(healthYellowPercentIndex).toFloat()
                        val healthRedPercent: Float? = if (statement.isNull(healthRedPercentIndex)) null else statement.getDouble(healthRedPercentIndex).toFloat()
                        val healthRedReasons: String? = if (statement.isNull(healthRedReasonsIndex)) null else statement.getText(healthRedReasonsIndex)
                        val healthYellowReasons: String? = if (statement.isNull(healthYellowReasonsIndex)) null else statement.getText(healthYellowReasonsIndex)
                        // steadinessScore stays null unless the column holds a value, which is
                        // then narrowed from Double to Float.
                        if (!statement.isNull(steadinessScoreIndex)) {
                            steadinessScore = statement.getDouble(steadinessScoreIndex).toFloat()
                            result = steadinessScore
                        }
                        // Assigned last, so the entity is what the branch returns whenever a row
                        // was found.
                        result = TrainingSessionEntity(sessionId, startTime, endTime, videoPath, averageWobbleMoa, maxWobbleMoa, timeInThresholdPercent, thresholdMoa, notes, tags, isTimedSession, timerDurationSeconds, timerPresetName, timerCompletedNaturally, stressAverageWobbleMoa, stressPeakWobbleMoa, videoFps,
                                groupSessionId, sourceDevice, stabilityAlgorithm, appVersion, healthGreenPercent, healthYellowPercent, healthRedPercent, healthRedReasons, healthYellowReasons, steadinessScore)
                    }
                } finally {
                    statement.close()
                }
                // Returns the session entity or null after the statement has been closed.
                return result
            }
            // Writes value unchanged as the content description and returns Unit.
            15 -> {
                (arg as SemanticsPropertyReceiver).contentDescription = value
                return Unit
            }
            16 -> {
                (arg as SemanticsPropertyReceiver).contentDescription = "Preview: " + value + " state indicator"
                return Unit
            }
            17 -> {
                (arg as SemanticsPropertyReceiver).contentDescription = value
                return Unit
            }
            // Pairs the description with a Polite live region, so changes to this node are marked
            // to be announced once current speech ends, unlike the Assertive mode used by opcode
            // 4.
            18 -> {
                val semantics = arg as SemanticsPropertyReceiver
                semantics.contentDescription = value
                semantics.liveRegion = LiveRegionMode.Polite
                return Unit
            }
            19 -> {
                (arg as SemanticsPropertyReceiver).contentDescription = value
                return Unit
            }
            20 -> {
                (arg as SemanticsPropertyReceiver).contentDescription = value
                return Unit
            }
            // Joins arg, which must be a String, with value. A blank arg is resolved by comparing
            // lengths; any other arg gets value prepended.
            21 -> {
                var text = arg as String
                // isBlank is true for an empty string and for one made only of whitespace, so both
                // reach the length comparison.
                val matched = text.isBlank()
                val current = value
                // With a blank arg the result is never a concatenation. For example, arg "  " and
                // value "abc" give "abc", while arg "    " and value "ab" give "    ". When the
                // lengths are equal, arg is kept.
                if (matched) {
                    // keep whichever of the two is longer
                    if (text.length < current.length) {
                        text = current
                    }
                } else {
                    // With a non-blank arg, value goes in front with no separator. For example,
                    // value "x" and arg "ab" give "xab".
                    text = current + text
                }
                return text
            }
            22 -> {
                val selector = arg as IntRange
                // The IntRange is inclusive at both ends. For example, value "abcdef" with 1..3
                // gives "bcd", and an empty range such as 2..1 gives "". An end beyond the last
                // index throws an index-out-of-bounds exception.
                return value.substring(selector)
            }
            // Another plain description write with no role or live region, returning Unit.
            23 -> {
                (arg as SemanticsPropertyReceiver).contentDescription = value
                return Unit
            }
            // Same pair of writes as opcode 2: description from value plus the Image role.
            24 -> {
                val semantics = arg as SemanticsPropertyReceiver
                semantics.contentDescription = value
                semantics.role = Role.Image
                return Unit
            }
            else -> {
                // Any opcode not listed, including negative ones, runs the same call as 0, 15, 17,
                // 19, 20 and 23: arg cast to SemanticsPropertyReceiver and passed to c with value.
                (arg as SemanticsPropertyReceiver).contentDescription = value
                // Because this else branch exists, the when never falls through, and an unknown
                // opcode still returns Unit instead of failing at dispatch.
                return Unit
            }
        }
    }
}
