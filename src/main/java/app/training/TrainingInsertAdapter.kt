/*
 * Supplies the SQL text and the parameter binding for INSERT OR REPLACE writes into six entity
 * tables, with the table chosen once by the constructor's tableIndex. createQuery returns a
 * statement whose placeholders match, position for position, the bind calls that the same
 * tableIndex branch makes in bind. The two when blocks must therefore stay in step: adding or
 * reordering a column in one without the other shifts every later value into the wrong column. The
 * EntityInsertAdapter base class prepares the statement from createQuery and calls bind with each
 * entity it inserts. Nullable entity fields are bound as SQL NULL, and numeric and Boolean fields
 * are converted to the Double or Long that SQLiteStatement accepts.
 */
package app.training

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.dralavel.app.data.db.HeartRateSampleEntity
import com.dralavel.app.data.db.MountingProfileEntity
import com.dralavel.app.data.db.PatternEventEntity
import com.dralavel.app.data.db.SensorSampleEntity
import com.dralavel.app.data.db.ShotEntity
import com.dralavel.app.data.db.TrainingSessionEntity

// tableIndex picks the target table; 3 and 5 both write to `shots`
class TrainingInsertAdapter(
    val tableIndex: Int,
) : EntityInsertAdapter<Any?>() {
    /**
     * The result depends only on tableIndex, so one instance always produces the same SQL. Any
     * value outside 0 to 5, including negative ones, falls through to the heart rate table.
     */
    override fun createQuery(): String = when (tableIndex) {
            // The id here is text and is bound as given, with no nullif. INSERT OR REPLACE deletes
            // any row that conflicts on a unique or primary key and writes the new one, so saving
            // a profile with an existing id overwrites it.
            0 -> "INSERT OR REPLACE INTO `mounting_profiles` (`id`,`name`,`baselineQx`,`baselineQy`,`baselineQz`,`baselineQw`,`capturedThresholdMedian`,`capturedThresholdP90`,`capturedThresholdMin`,`capturedThresholdMax`,`capturedThresholdSamples`,`capturedThresholdTime`,`createdAt`,`modifiedAt`,`notes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // nullif(?, 0) turns a bound id of 0 into NULL. For an INTEGER PRIMARY KEY column,
            // SQLite then assigns a fresh rowid, while a nonzero id replaces the row that already
            // has that id. For example, an event with id = 0 is inserted as a new row, and one
            // with id = 7 overwrites row 7.
            1 -> "INSERT OR REPLACE INTO `pattern_events` (`id`,`sessionId`,`patternType`,`startTimeMs`,`endTimeMs`,`durationMs`,`breathingRate`,`driftRateMoaPerSec`,`driftDirection`,`averageWobbleMoa`,`confidence`,`sessionRelativeNs`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"
            // The twelve placeholders follow the order that branch 2 binds them: id, session,
            // timestamp, six motion values, wobble, then the two nullable columns.
            2 -> "INSERT OR REPLACE INTO `sensor_samples` (`id`,`sessionId`,`timestampNs`,`pitch`,`yaw`,`roll`,`linearX`,`linearY`,`linearZ`,`wobbleMoa`,`sessionRelativeNs`,`cantRad`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"
            // This text matches the tableIndex 5 text exactly, so both strings have to be edited
            // together.
            3 -> "INSERT OR REPLACE INTO `shots` (`id`,`sessionId`,`timestampNs`,`peakAcceleration`,`preWobbleMoa`,`shotNumber`,`wobbleAtShotMoa`,`recoveryTimeMs`,`dataConfidence`,`sessionRelativeNs`,`settleOffsetMil`,`followThroughMs`,`cantAtShotRad`,`restPitchRad`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // training_sessions takes 27 values with a text id and no nullif. Position 27 is
            // steadinessScore, the last bind in branch 4.
            4 -> "INSERT OR REPLACE INTO `training_sessions` (`id`,`startTime`,`endTime`,`videoPath`,`averageWobbleMoa`,`maxWobbleMoa`,`timeInThresholdPercent`,`thresholdMoa`,`notes`,`tags`,`isTimedSession`,`timerDurationSeconds`,`timerPresetName`,`timerCompletedNaturally`,`stressAverageWobbleMoa`,`stressPeakWobbleMoa`,`videoFps`,`groupSessionId`,`sourceDevice`,`stabilityAlgorithm`,`appVersion`,`healthGreenPercent`,`healthYellowPercent`,`healthRedPercent`,`healthRedReasons`,`healthYellowReasons`,`steadinessScore`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // This is the same SQL as tableIndex 3, and branch 5 of bind repeats branch 3 as well.
            5 -> "INSERT OR REPLACE INTO `shots` (`id`,`sessionId`,`timestampNs`,`peakAcceleration`,`preWobbleMoa`,`shotNumber`,`wobbleAtShotMoa`,`recoveryTimeMs`,`dataConfidence`,`sessionRelativeNs`,`settleOffsetMil`,`followThroughMs`,`cantAtShotRad`,`restPitchRad`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"
            else -> "INSERT OR REPLACE INTO `heart_rate_samples` (`id`,`sessionId`,`timestampNs`,`bpm`,`sessionRelativeNs`) VALUES (nullif(?, 0),?,?,?,?)"
        }
    /**
     * Positions must follow the column order of createQuery for the same tableIndex. Every bind
     * call takes the position first. The cast throws ClassCastException when value is
     * not the entity type that tableIndex selects.
     */
    override fun bind(statement: SQLiteStatement, `value`: Any?) {
        // The branch numbers mirror those in createQuery. The else branch catches every index
        // other than 0 to 5, just as createQuery's else does.
        when (tableIndex) {
            0 -> {
                // Positions 1 to 6, 13 and 14 are bound directly. Positions 7 to 12 and 15 get
                // bindNull when the field is null.
                val entity = `value` as MountingProfileEntity
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.name)
                statement.bindDouble(3, entity.baselineQx.toDouble())
                statement.bindDouble(4, entity.baselineQy.toDouble())
                statement.bindDouble(5, entity.baselineQz.toDouble())
                statement.bindDouble(6, entity.baselineQw.toDouble())
                // Each nullable field is read into a local first, so the null check and the bind
                // see the same value. A null becomes SQL NULL, never 0.
                val _tmpCapturedThresholdMedian = entity.capturedThresholdMedian
                if (_tmpCapturedThresholdMedian == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindDouble(7, _tmpCapturedThresholdMedian.toDouble())
                }
                val _tmpCapturedThresholdP90 = entity.capturedThresholdP90
                if (_tmpCapturedThresholdP90 == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindDouble(8, _tmpCapturedThresholdP90.toDouble())
                }
                val _tmpCapturedThresholdMin = entity.capturedThresholdMin
                if (_tmpCapturedThresholdMin == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindDouble(9, _tmpCapturedThresholdMin.toDouble())
                }
                val _tmpCapturedThresholdMax = entity.capturedThresholdMax
                if (_tmpCapturedThresholdMax == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindDouble(10, _tmpCapturedThresholdMax.toDouble())
                }
                // The sample count is the one integer among the captured threshold fields and goes
                // through toLong and bindLong, unlike the Double binds at positions 7 to 10.
                val _tmpCapturedThresholdSamples = entity.capturedThresholdSamples
                if (_tmpCapturedThresholdSamples == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, _tmpCapturedThresholdSamples.toLong())
                }
                val _tmpCapturedThresholdTime = entity.capturedThresholdTime
                if (_tmpCapturedThresholdTime == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, _tmpCapturedThresholdTime)
                }
                // createdAt and modifiedAt are required. On a replace, the row stores whatever
                // createdAt the entity carries.
                statement.bindLong(13, entity.createdAt)
                statement.bindLong(14, entity.modifiedAt)
                val _tmpNotes = entity.notes
                if (_tmpNotes == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpNotes)
                }
            }
            1 -> {
                // pattern_events: the id at position 1 is the value that nullif compares with 0 in
                // createQuery.
                val entity = `value` as PatternEventEntity
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.sessionId)
                statement.bindText(3, entity.patternType)
                statement.bindLong(4, entity.startTimeMs)
                // endTimeMs and durationMs are separate nullable fields, so either can be NULL
                // without the other.
                val _tmpEndTimeMs = entity.endTimeMs
                if (_tmpEndTimeMs == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpEndTimeMs)
                }
                val _tmpDurationMs = entity.durationMs
                if (_tmpDurationMs == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpDurationMs)
                }
                val _tmpBreathingRate = entity.breathingRate
                if (_tmpBreathingRate == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindDouble(7, _tmpBreathingRate.toDouble())
                }
                val _tmpDriftRateMoaPerSec = entity.driftRateMoaPerSec
                if (_tmpDriftRateMoaPerSec == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindDouble(8, _tmpDriftRateMoaPerSec.toDouble())
                }
                // driftDirection is text between numeric columns, so it uses bindText; the
                // positions still run 8, 9, 10 without a gap.
                val _tmpDriftDirection = entity.driftDirection
                if (_tmpDriftDirection == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpDriftDirection)
                }
                val _tmpAverageWobbleMoa = entity.averageWobbleMoa
                if (_tmpAverageWobbleMoa == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindDouble(10, _tmpAverageWobbleMoa.toDouble())
                }
                val _tmpConfidence = entity.confidence
                if (_tmpConfidence == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindDouble(11, _tmpConfidence.toDouble())
                }
                // sessionRelativeNs at position 12 matches the twelfth and last placeholder of the
                // pattern_events SQL.
                val _tmpSessionRelativeNs = entity.sessionRelativeNs
                if (_tmpSessionRelativeNs == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, _tmpSessionRelativeNs)
                }
            }
            2 -> {
                // sensor_samples: positions 1 to 10 are always bound with values, and positions 11
                // and 12 may be NULL.
                val entity = `value` as SensorSampleEntity
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.sessionId)
                statement.bindLong(3, entity.timestampNs)
                statement.bindDouble(4, entity.pitch.toDouble())
                statement.bindDouble(5, entity.yaw.toDouble())
                statement.bindDouble(6, entity.roll.toDouble())
                statement.bindDouble(7, entity.linearX.toDouble())
                statement.bindDouble(8, entity.linearY.toDouble())
                statement.bindDouble(9, entity.linearZ.toDouble())
                statement.bindDouble(10, entity.wobbleMoa.toDouble())
                val _tmpSessionRelativeNs = entity.sessionRelativeNs
                if (_tmpSessionRelativeNs == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, _tmpSessionRelativeNs)
                }
                // A null cantRad stays NULL in the row, and the reader maps it back to a null
                // field.
                val _tmpCantRad = entity.cantRad
                if (_tmpCantRad == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindDouble(12, _tmpCantRad.toDouble())
                }
            }
            3 -> {
                // shots, tableIndex 3: the id goes to the nullif placeholder, so 0 requests a new
                // row in the same way as pattern events.
                val entity = `value` as ShotEntity
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.sessionId)
                statement.bindLong(3, entity.timestampNs)
                statement.bindDouble(4, entity.peakAcceleration.toDouble())
                statement.bindDouble(5, entity.preWobbleMoa.toDouble())
                // shotNumber is widened to Long here, and the reader narrows it back with toInt.
                statement.bindLong(6, entity.shotNumber.toLong())
                val _tmpWobbleAtShotMoa = entity.wobbleAtShotMoa
                if (_tmpWobbleAtShotMoa == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindDouble(7, _tmpWobbleAtShotMoa.toDouble())
                }
                val _tmpRecoveryTimeMs = entity.recoveryTimeMs
                if (_tmpRecoveryTimeMs == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmpRecoveryTimeMs)
                }
                // dataConfidence is the only text column among the optional shot fields.
                val _tmpDataConfidence = entity.dataConfidence
                if (_tmpDataConfidence == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpDataConfidence)
                }
                val _tmpSessionRelativeNs = entity.sessionRelativeNs
                if (_tmpSessionRelativeNs == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmpSessionRelativeNs)
                }
                val _tmpSettleOffsetMil = entity.settleOffsetMil
                if (_tmpSettleOffsetMil == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindDouble(11, _tmpSettleOffsetMil.toDouble())
                }
                val _tmpFollowThroughMs = entity.followThroughMs
                if (_tmpFollowThroughMs == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, _tmpFollowThroughMs)
                }
                val _tmpCantAtShotRad = entity.cantAtShotRad
                if (_tmpCantAtShotRad == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindDouble(13, _tmpCantAtShotRad.toDouble())
                }
                // restPitchRad at position 14 is the final placeholder. A new shot column must be
                // added here, in branch 5, and in both shots SQL strings.
                val _tmpRestPitchRad = entity.restPitchRad
                if (_tmpRestPitchRad == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindDouble(14, _tmpRestPitchRad.toDouble())
                }
            }
            4 -> {
                // training_sessions: the text id is bound unchanged, with no mapping of zero to
                // NULL.
                val entity = `value` as TrainingSessionEntity
                statement.bindText(1, entity.id)
                statement.bindLong(2, entity.startTime)
                val _tmpEndTime = entity.endTime
                if (_tmpEndTime == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmpEndTime)
                }
                val _tmpVideoPath = entity.videoPath
                if (_tmpVideoPath == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpVideoPath)
                }
                val _tmpAverageWobbleMoa = entity.averageWobbleMoa
                if (_tmpAverageWobbleMoa == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindDouble(5, _tmpAverageWobbleMoa.toDouble())
                }
                val _tmpMaxWobbleMoa = entity.maxWobbleMoa
                if (_tmpMaxWobbleMoa == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindDouble(6, _tmpMaxWobbleMoa.toDouble())
                }
                val _tmpTimeInThresholdPercent = entity.timeInThresholdPercent
                if (_tmpTimeInThresholdPercent == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindDouble(7, _tmpTimeInThresholdPercent.toDouble())
                }
                // thresholdMoa is required, unlike averageWobbleMoa, maxWobbleMoa and
                // timeInThresholdPercent before it, which may each be NULL.
                statement.bindDouble(8, entity.thresholdMoa.toDouble())
                val _tmpNotes = entity.notes
                if (_tmpNotes == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpNotes)
                }
                val _tmpTags = entity.tags
                if (_tmpTags == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpTags)
                }
                // A non-null Boolean is stored as 1 for true and 0 for false.
                val _tmp = if (entity.isTimedSession) 1L else 0L
                statement.bindLong(11, _tmp)
                val _tmpTimerDurationSeconds = entity.timerDurationSeconds
                if (_tmpTimerDurationSeconds == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, _tmpTimerDurationSeconds.toLong())
                }
                val _tmpTimerPresetName = entity.timerPresetName
                if (_tmpTimerPresetName == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpTimerPresetName)
                }
                val _tmpTimerCompletedNaturally = entity.timerCompletedNaturally
                // The nullable Boolean keeps three states: null binds NULL, true binds 1 and false
                // binds 0. A NULL in this column is therefore distinct from false.
                val _tmp_1 = _tmpTimerCompletedNaturally?.let { if (it) 1 else 0 }
                if (_tmp_1 == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmp_1.toLong())
                }
                val _tmpStressAverageWobbleMoa = entity.stressAverageWobbleMoa
                if (_tmpStressAverageWobbleMoa == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindDouble(15, _tmpStressAverageWobbleMoa.toDouble())
                }
                val _tmpStressPeakWobbleMoa = entity.stressPeakWobbleMoa
                if (_tmpStressPeakWobbleMoa == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindDouble(16, _tmpStressPeakWobbleMoa.toDouble())
                }
                val _tmpVideoFps = entity.videoFps
                if (_tmpVideoFps == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindDouble(17, _tmpVideoFps.toDouble())
                }
                val _tmpGroupSessionId = entity.groupSessionId
                if (_tmpGroupSessionId == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, _tmpGroupSessionId)
                }
                val _tmpSourceDevice = entity.sourceDevice
                if (_tmpSourceDevice == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindText(19, _tmpSourceDevice)
                }
                val _tmpStabilityAlgorithm = entity.stabilityAlgorithm
                if (_tmpStabilityAlgorithm == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, _tmpStabilityAlgorithm)
                }
                val _tmpAppVersion = entity.appVersion
                if (_tmpAppVersion == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, _tmpAppVersion)
                }
                val _tmpHealthGreenPercent = entity.healthGreenPercent
                if (_tmpHealthGreenPercent == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindDouble(22, _tmpHealthGreenPercent.toDouble())
                }
                val _tmpHealthYellowPercent = entity.healthYellowPercent
                if (_tmpHealthYellowPercent == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindDouble(23, _tmpHealthYellowPercent.toDouble())
                }
                val _tmpHealthRedPercent = entity.healthRedPercent
                if (_tmpHealthRedPercent == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindDouble(24, _tmpHealthRedPercent.toDouble())
                }
                // The reason fields are bound as the strings the entity holds, with no joining or
                // splitting here.
                val _tmpHealthRedReasons = entity.healthRedReasons
                if (_tmpHealthRedReasons == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindText(25, _tmpHealthRedReasons)
                }
                val _tmpHealthYellowReasons = entity.healthYellowReasons
                if (_tmpHealthYellowReasons == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindText(26, _tmpHealthYellowReasons)
                }
                // steadinessScore at position 27 closes the list, and its position must equal the
                // column count in the tableIndex 4 SQL.
                val _tmpSteadinessScore = entity.steadinessScore
                if (_tmpSteadinessScore == null) {
                    statement.bindNull(27)
                } else {
                    statement.bindDouble(27, _tmpSteadinessScore.toDouble())
                }
            }
            5 -> {
                // These bindings repeat branch 3 for the same shots columns. A change to one
                // branch must be copied to the other, or the two indices would write different
                // data into one table.
                val entity = `value` as ShotEntity
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.sessionId)
                statement.bindLong(3, entity.timestampNs)
                statement.bindDouble(4, entity.peakAcceleration.toDouble())
                statement.bindDouble(5, entity.preWobbleMoa.toDouble())
                statement.bindLong(6, entity.shotNumber.toLong())
                val _tmpWobbleAtShotMoa = entity.wobbleAtShotMoa
                if (_tmpWobbleAtShotMoa == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindDouble(7, _tmpWobbleAtShotMoa.toDouble())
                }
                val _tmpRecoveryTimeMs = entity.recoveryTimeMs
                if (_tmpRecoveryTimeMs == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmpRecoveryTimeMs)
                }
                val _tmpDataConfidence = entity.dataConfidence
                if (_tmpDataConfidence == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpDataConfidence)
                }
                val _tmpSessionRelativeNs = entity.sessionRelativeNs
                if (_tmpSessionRelativeNs == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmpSessionRelativeNs)
                }
                val _tmpSettleOffsetMil = entity.settleOffsetMil
                if (_tmpSettleOffsetMil == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindDouble(11, _tmpSettleOffsetMil.toDouble())
                }
                val _tmpFollowThroughMs = entity.followThroughMs
                if (_tmpFollowThroughMs == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, _tmpFollowThroughMs)
                }
                val _tmpCantAtShotRad = entity.cantAtShotRad
                if (_tmpCantAtShotRad == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindDouble(13, _tmpCantAtShotRad.toDouble())
                }
                // Position 14 is the last placeholder for shots in this branch too.
                val _tmpRestPitchRad = entity.restPitchRad
                if (_tmpRestPitchRad == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindDouble(14, _tmpRestPitchRad.toDouble())
                }
            }
            else -> {
                // Any tableIndex outside 0 to 5 lands here and expects a HeartRateSampleEntity,
                // matching the heart_rate_samples SQL from createQuery's else.
                val entity = `value` as HeartRateSampleEntity
                // The id goes to the nullif placeholder, so an id of 0 requests a new row.
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.sessionId)
                statement.bindLong(3, entity.timestampNs)
                // bpm is widened to Long here, and SampleQueryFunction narrows it back with toInt.
                statement.bindLong(4, entity.bpm.toLong())
                // sessionRelativeNs is optional and fills the fifth and last placeholder.
                val _tmpSessionRelativeNs = entity.sessionRelativeNs
                if (_tmpSessionRelativeNs == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpSessionRelativeNs)
                }
            }
        }
    }
}
