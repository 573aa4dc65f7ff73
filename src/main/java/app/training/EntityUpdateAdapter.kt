/*
 * Builds the UPDATE statement and binds its parameters for one of two entity kinds, chosen once by
 * classId. Room's adapter prepares the text from createQuery(), then calls bind() with the entity
 * before running it, so the two methods must agree on table and column order. Each branch binds
 * every column, writes SQL NULL for absent optional values, and finishes with the row's id as the
 * WHERE key. A row whose id matches nothing in the table is simply left unchanged, because zero
 * rows match.
 */
package app.training

import com.dralavel.app.data.db.MountingProfileEntity
import com.dralavel.app.data.db.TrainingSessionEntity
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

// classId 0 updates a mounting profile, any other value a training session
class EntityUpdateAdapter(val classId: Int) : EntityDeleteOrUpdateAdapter<Any?>() {
  /**
   * The column order in each SET list fixes the placeholder indices used in bind. The last
   * placeholder is the WHERE `id`: index 16 for mounting_profiles and 28 for training_sessions.
   */
  override fun createQuery(): String = when (classId) {
      // Both branches also SET `id`, using the same value that is bound for the WHERE clause, so
      // the key is written back unchanged. OR ABORT makes a constraint failure undo only this
      // statement and report an error to the caller.
      0 -> "UPDATE OR ABORT `mounting_profiles` SET `id` = ?,`name` = ?,`baselineQx` = ?,`baselineQy` = ?,`baselineQz` = ?,`baselineQw` = ?,`capturedThresholdMedian` = ?,`capturedThresholdP90` = ?,`capturedThresholdMin` = ?,`capturedThresholdMax` = ?,`capturedThresholdSamples` = ?,`capturedThresholdTime` = ?,`createdAt` = ?,`modifiedAt` = ?,`notes` = ? WHERE `id` = ?"
      else -> "UPDATE OR ABORT `training_sessions` SET `id` = ?,`startTime` = ?,`endTime` = ?,`videoPath` = ?,`averageWobbleMoa` = ?,`maxWobbleMoa` = ?,`timeInThresholdPercent` = ?,`thresholdMoa` = ?,`notes` = ?,`tags` = ?,`isTimedSession` = ?,`timerDurationSeconds` = ?,`timerPresetName` = ?,`timerCompletedNaturally` = ?,`stressAverageWobbleMoa` = ?,`stressPeakWobbleMoa` = ?,`videoFps` = ?,`groupSessionId` = ?,`sourceDevice` = ?,`stabilityAlgorithm` = ?,`appVersion` = ?,`healthGreenPercent` = ?,`healthYellowPercent` = ?,`healthRedPercent` = ?,`healthRedReasons` = ?,`healthYellowReasons` = ?,`steadinessScore` = ? WHERE `id` = ?"
  }

  /**
   * Every index here must stay in step with the column list in createQuery(). Adding a column shifts all
   * later indices, including the trailing id.
   */
  override fun bind(
    statement: SQLiteStatement,
    entity: Any?,
  ) {
    // classId is a val that both createQuery() and this method read, so one instance always binds
    // the same table whose SQL it produced.
    when (classId) {
      0 -> {
        // The cast throws when the entity is null or of another type, because the parameter is
        // typed Any?.
        val row = entity as MountingProfileEntity
        // This is the SET `id`; placeholder 16 receives the same row.id for the WHERE clause.
        statement.bindText(1, row.id)
        statement.bindText(2, row.name)
        statement.bindFloat(3, row.baselineQx)
        statement.bindFloat(4, row.baselineQy)
        statement.bindFloat(5, row.baselineQz)
        statement.bindFloat(6, row.baselineQw)
        // Every nullable column follows the same pattern. The value is copied to a local so it is
        // read once, then NULL is bound when it is absent and the typed value otherwise. For
        // example, a null capturedThresholdMedian stores SQL NULL at placeholder 7, while 0.5f
        // stores 0.5.
        val _tmpCapturedThresholdMedian = row.capturedThresholdMedian
        if (_tmpCapturedThresholdMedian == null) {
          statement.bindNull(7)
        } else {
          statement.bindFloat(7, _tmpCapturedThresholdMedian)
        }
        val _tmpCapturedThresholdP90 = row.capturedThresholdP90
        if (_tmpCapturedThresholdP90 == null) {
          statement.bindNull(8)
        } else {
          statement.bindFloat(8, _tmpCapturedThresholdP90)
        }
        val _tmpCapturedThresholdMin = row.capturedThresholdMin
        if (_tmpCapturedThresholdMin == null) {
          statement.bindNull(9)
        } else {
          statement.bindFloat(9, _tmpCapturedThresholdMin)
        }
        val _tmpCapturedThresholdMax = row.capturedThresholdMax
        if (_tmpCapturedThresholdMax == null) {
          statement.bindNull(10)
        } else {
          statement.bindFloat(10, _tmpCapturedThresholdMax)
        }
        val _tmpCapturedThresholdSamples = row.capturedThresholdSamples
        if (_tmpCapturedThresholdSamples == null) {
          statement.bindNull(11)
        } else {
          // The Int sample count is widened to Long for binding without changing its value, so 250
          // binds as 250.
          statement.bindLong(11, _tmpCapturedThresholdSamples.toLong())
        }
        val _tmpCapturedThresholdTime = row.capturedThresholdTime
        if (_tmpCapturedThresholdTime == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpCapturedThresholdTime)
        }
        // Unlike the captured threshold fields, the two timestamps have no null branch, so both
        // are always stored as integers.
        statement.bindLong(13, row.createdAt)
        statement.bindLong(14, row.modifiedAt)
        val _tmpNotes = row.notes
        if (_tmpNotes == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpNotes)
        }
        // This reuses the row.id bound at placeholder 1, so the update never moves the key and the
        // WHERE clause finds the row by its current id.
        statement.bindText(16, row.id)
      }
      else -> {
        // Any classId other than 0 reaches this branch. An instance built with 1, or with 7,
        // therefore binds the 28-placeholder session query.
        val row = entity as TrainingSessionEntity
        statement.bindText(1, row.id)
        // startTime is non-nullable here and is always bound, unlike endTime, which may be NULL
        // for a session without an end.
        statement.bindLong(2, row.startTime)
        val _tmpEndTime = row.endTime
        if (_tmpEndTime == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpEndTime)
        }
        val _tmpVideoPath = row.videoPath
        if (_tmpVideoPath == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpVideoPath)
        }
        val _tmpAverageWobbleMoa = row.averageWobbleMoa
        if (_tmpAverageWobbleMoa == null) {
          statement.bindNull(5)
        } else {
          statement.bindFloat(5, _tmpAverageWobbleMoa)
        }
        val _tmpMaxWobbleMoa = row.maxWobbleMoa
        if (_tmpMaxWobbleMoa == null) {
          statement.bindNull(6)
        } else {
          statement.bindFloat(6, _tmpMaxWobbleMoa)
        }
        val _tmpTimeInThresholdPercent = row.timeInThresholdPercent
        if (_tmpTimeInThresholdPercent == null) {
          statement.bindNull(7)
        } else {
          statement.bindFloat(7, _tmpTimeInThresholdPercent)
        }
        // thresholdMoa has no null branch, so placeholder 8 always receives a REAL value.
        statement.bindFloat(8, row.thresholdMoa)
        val _tmpNotes = row.notes
        if (_tmpNotes == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpNotes)
        }
        val _tmpTags = row.tags
        if (_tmpTags == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpTags)
        }
        // SQLite has no boolean type, so the flag is stored as an integer: true binds 1 and false
        // binds 0. SessionQueryBlock reads any nonzero value back as true.
        val _tmp = if (row.isTimedSession) 1L else 0L
        statement.bindLong(11, _tmp)
        val _tmpTimerDurationSeconds = row.timerDurationSeconds
        if (_tmpTimerDurationSeconds == null) {
          statement.bindNull(12)
        } else {
          // The Int duration is widened to Long only for binding, so 90 seconds is stored as 90.
          statement.bindLong(12, _tmpTimerDurationSeconds.toLong())
        }
        val _tmpTimerPresetName = row.timerPresetName
        if (_tmpTimerPresetName == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpTimerPresetName)
        }
        val _tmpCompleted = row.timerCompletedNaturally
        val _tmpCompletedValue: Int?
        _tmpCompletedValue = if (_tmpCompleted == null) null else if (_tmpCompleted) 1 else 0
        if (_tmpCompletedValue == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpCompletedValue.toLong())
        }
        val _tmpStressAverageWobbleMoa = row.stressAverageWobbleMoa
        if (_tmpStressAverageWobbleMoa == null) {
          statement.bindNull(15)
        } else {
          statement.bindFloat(15, _tmpStressAverageWobbleMoa)
        }
        val _tmpStressPeakWobbleMoa = row.stressPeakWobbleMoa
        if (_tmpStressPeakWobbleMoa == null) {
          statement.bindNull(16)
        } else {
          statement.bindFloat(16, _tmpStressPeakWobbleMoa)
        }
        val _tmpVideoFps = row.videoFps
        if (_tmpVideoFps == null) {
          statement.bindNull(17)
        } else {
          // Frame rate is a nullable Float bound as REAL, so 29.97f is stored with Float
          // precision, not as an integer.
          statement.bindFloat(17, _tmpVideoFps)
        }
        val _tmpGroupSessionId = row.groupSessionId
        if (_tmpGroupSessionId == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpGroupSessionId)
        }
        val _tmpSourceDevice = row.sourceDevice
        if (_tmpSourceDevice == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpSourceDevice)
        }
        val _tmpStabilityAlgorithm = row.stabilityAlgorithm
        if (_tmpStabilityAlgorithm == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpStabilityAlgorithm)
        }
        val _tmpAppVersion = row.appVersion
        if (_tmpAppVersion == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpAppVersion)
        }
        val _tmpHealthGreenPercent = row.healthGreenPercent
        if (_tmpHealthGreenPercent == null) {
          statement.bindNull(22)
        } else {
          statement.bindFloat(22, _tmpHealthGreenPercent)
        }
        val _tmpHealthYellowPercent = row.healthYellowPercent
        if (_tmpHealthYellowPercent == null) {
          statement.bindNull(23)
        } else {
          statement.bindFloat(23, _tmpHealthYellowPercent)
        }
        val _tmpHealthRedPercent = row.healthRedPercent
        if (_tmpHealthRedPercent == null) {
          statement.bindNull(24)
        } else {
          statement.bindFloat(24, _tmpHealthRedPercent)
        }
        val _tmpHealthRedReasons = row.healthRedReasons
        if (_tmpHealthRedReasons == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpHealthRedReasons)
        }
        val _tmpHealthYellowReasons = row.healthYellowReasons
        if (_tmpHealthYellowReasons == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, _tmpHealthYellowReasons)
        }
        val _tmpSteadinessScore = row.steadinessScore
        if (_tmpSteadinessScore == null) {
          statement.bindNull(27)
        } else {
          statement.bindFloat(27, _tmpSteadinessScore)
        }
        // The WHERE id must stay the highest index. Inserting a column anywhere in the SET list
        // moves it to 29.
        statement.bindText(28, row.id)
      }
    }
  }
}
