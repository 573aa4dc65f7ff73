package app.training

import com.dralavel.app.data.db.MountingProfileEntity
import com.dralavel.app.data.db.TrainingSessionEntity
import o4.c_2

// classId 0 updates a mounting profile, any other value a training session
class EntityUpdateAdapter(val classId: Int) : I.i_2() {
  /**
   * The column order in each SET list fixes the placeholder indices used in N. The last
   * placeholder is the WHERE `id`: index 16 for mounting_profiles and 28 for training_sessions.
   */
  override fun Y(): String = when (classId) {
      // UPDATE OR ABORT stops only this statement on a constraint conflict and reverts its own
      // changes. Earlier statements in the same transaction are kept.
      0 -> "UPDATE OR ABORT `mounting_profiles` SET `id` = ?,`name` = ?,`baselineQx` = ?,`baselineQy` = ?,`baselineQz` = ?,`baselineQw` = ?,`capturedThresholdMedian` = ?,`capturedThresholdP90` = ?,`capturedThresholdMin` = ?,`capturedThresholdMax` = ?,`capturedThresholdSamples` = ?,`capturedThresholdTime` = ?,`createdAt` = ?,`modifiedAt` = ?,`notes` = ? WHERE `id` = ?"
      else -> "UPDATE OR ABORT `training_sessions` SET `id` = ?,`startTime` = ?,`endTime` = ?,`videoPath` = ?,`averageWobbleMoa` = ?,`maxWobbleMoa` = ?,`timeInThresholdPercent` = ?,`thresholdMoa` = ?,`notes` = ?,`tags` = ?,`isTimedSession` = ?,`timerDurationSeconds` = ?,`timerPresetName` = ?,`timerCompletedNaturally` = ?,`stressAverageWobbleMoa` = ?,`stressPeakWobbleMoa` = ?,`videoFps` = ?,`groupSessionId` = ?,`sourceDevice` = ?,`stabilityAlgorithm` = ?,`appVersion` = ?,`healthGreenPercent` = ?,`healthYellowPercent` = ?,`healthRedPercent` = ?,`healthRedReasons` = ?,`healthYellowReasons` = ?,`steadinessScore` = ? WHERE `id` = ?"
  }

  /**
   * Every index here must stay in step with the column list in Y(). Adding a column shifts all
   * later indices, including the trailing id.
   */
  override fun N(
    statement: c_2,
    entity: Any?,
  ) {
    when (classId) {
      0 -> {
        // The cast throws ClassCastException if classId and the entity type disagree, so classId 0
        // must only ever receive a MountingProfileEntity.
        val row = entity as MountingProfileEntity
        // The same id fills index 1 in SET and index 16 in WHERE. This update therefore never
        // changes a row's id.
        statement.Y(1, row.id)
        statement.Y(2, row.name)
        // baselineQx to baselineQw, createdAt and modifiedAt take no null branch, matching
        // non-null fields.
        statement.d(row.baselineQx, 3)
        statement.d(row.baselineQy, 4)
        statement.d(row.baselineQz, 5)
        statement.d(row.baselineQw, 6)
        // Each nullable field below is copied to a local and takes its own branch for null, keyed
        // by the same index as the value.
        val _tmpCapturedThresholdMedian = row.capturedThresholdMedian
        if (_tmpCapturedThresholdMedian == null) {
          statement.e(7)
        } else {
          statement.d(_tmpCapturedThresholdMedian, 7)
        }
        val _tmpCapturedThresholdP90 = row.capturedThresholdP90
        if (_tmpCapturedThresholdP90 == null) {
          statement.e(8)
        } else {
          statement.d(_tmpCapturedThresholdP90, 8)
        }
        val _tmpCapturedThresholdMin = row.capturedThresholdMin
        if (_tmpCapturedThresholdMin == null) {
          statement.e(9)
        } else {
          statement.d(_tmpCapturedThresholdMin, 9)
        }
        val _tmpCapturedThresholdMax = row.capturedThresholdMax
        if (_tmpCapturedThresholdMax == null) {
          statement.e(10)
        } else {
          statement.d(_tmpCapturedThresholdMax, 10)
        }
        val _tmpCapturedThresholdSamples = row.capturedThresholdSamples
        if (_tmpCapturedThresholdSamples == null) {
          statement.e(11)
        } else {
          // capturedThresholdSamples is widened from Int to Long. capturedThresholdTime below is
          // passed without conversion.
          statement.h(11, _tmpCapturedThresholdSamples.toLong())
        }
        val _tmpCapturedThresholdTime = row.capturedThresholdTime
        if (_tmpCapturedThresholdTime == null) {
          statement.e(12)
        } else {
          statement.h(12, _tmpCapturedThresholdTime)
        }
        statement.h(13, row.createdAt)
        statement.h(14, row.modifiedAt)
        val _tmpNotes = row.notes
        if (_tmpNotes == null) {
          statement.e(15)
        } else {
          statement.Y(15, _tmpNotes)
        }
        // Index 16 is the WHERE key, not a column value.
        statement.Y(16, row.id)
      }
      else -> {
        // Every classId other than 0 lands here, so the entity must be a TrainingSessionEntity or
        // the cast throws.
        val row = entity as TrainingSessionEntity
        statement.Y(1, row.id)
        statement.h(2, row.startTime)
        val _tmpEndTime = row.endTime
        if (_tmpEndTime == null) {
          statement.e(3)
        } else {
          statement.h(3, _tmpEndTime)
        }
        val _tmpVideoPath = row.videoPath
        if (_tmpVideoPath == null) {
          statement.e(4)
        } else {
          statement.Y(4, _tmpVideoPath)
        }
        val _tmpAverageWobbleMoa = row.averageWobbleMoa
        if (_tmpAverageWobbleMoa == null) {
          statement.e(5)
        } else {
          statement.d(_tmpAverageWobbleMoa, 5)
        }
        val _tmpMaxWobbleMoa = row.maxWobbleMoa
        if (_tmpMaxWobbleMoa == null) {
          statement.e(6)
        } else {
          statement.d(_tmpMaxWobbleMoa, 6)
        }
        val _tmpTimeInThresholdPercent = row.timeInThresholdPercent
        if (_tmpTimeInThresholdPercent == null) {
          statement.e(7)
        } else {
          statement.d(_tmpTimeInThresholdPercent, 7)
        }
        // thresholdMoa is non-null in the entity and, unlike its neighbours, has no null branch.
        statement.d(row.thresholdMoa, 8)
        val _tmpNotes = row.notes
        if (_tmpNotes == null) {
          statement.e(9)
        } else {
          statement.Y(9, _tmpNotes)
        }
        val _tmpTags = row.tags
        if (_tmpTags == null) {
          statement.e(10)
        } else {
          statement.Y(10, _tmpTags)
        }
        // The non-null Boolean is stored as a number: true becomes 1L and false becomes 0L.
        val _tmp = if (row.isTimedSession) 1L else 0L
        statement.h(11, _tmp)
        val _tmpTimerDurationSeconds = row.timerDurationSeconds
        if (_tmpTimerDurationSeconds == null) {
          statement.e(12)
        } else {
          statement.h(12, _tmpTimerDurationSeconds.toLong())
        }
        val _tmpTimerPresetName = row.timerPresetName
        if (_tmpTimerPresetName == null) {
          statement.e(13)
        } else {
          statement.Y(13, _tmpTimerPresetName)
        }
        // Three states are kept apart: null takes the null branch at index 14, true becomes 1,
        // false becomes 0.
        val _tmpCompleted = row.timerCompletedNaturally
        val _tmpCompletedValue: Int?
        _tmpCompletedValue = if (_tmpCompleted == null) null else if (_tmpCompleted) 1 else 0
        if (_tmpCompletedValue == null) {
          statement.e(14)
        } else {
          statement.h(14, _tmpCompletedValue.toLong())
        }
        val _tmpStressAverageWobbleMoa = row.stressAverageWobbleMoa
        if (_tmpStressAverageWobbleMoa == null) {
          statement.e(15)
        } else {
          statement.d(_tmpStressAverageWobbleMoa, 15)
        }
        val _tmpStressPeakWobbleMoa = row.stressPeakWobbleMoa
        if (_tmpStressPeakWobbleMoa == null) {
          statement.e(16)
        } else {
          statement.d(_tmpStressPeakWobbleMoa, 16)
        }
        val _tmpVideoFps = row.videoFps
        if (_tmpVideoFps == null) {
          statement.e(17)
        } else {
          statement.d(_tmpVideoFps, 17)
        }
        val _tmpGroupSessionId = row.groupSessionId
        if (_tmpGroupSessionId == null) {
          statement.e(18)
        } else {
          statement.Y(18, _tmpGroupSessionId)
        }
        val _tmpSourceDevice = row.sourceDevice
        if (_tmpSourceDevice == null) {
          statement.e(19)
        } else {
          statement.Y(19, _tmpSourceDevice)
        }
        val _tmpStabilityAlgorithm = row.stabilityAlgorithm
        if (_tmpStabilityAlgorithm == null) {
          statement.e(20)
        } else {
          statement.Y(20, _tmpStabilityAlgorithm)
        }
        val _tmpAppVersion = row.appVersion
        if (_tmpAppVersion == null) {
          statement.e(21)
        } else {
          statement.Y(21, _tmpAppVersion)
        }
        val _tmpHealthGreenPercent = row.healthGreenPercent
        if (_tmpHealthGreenPercent == null) {
          statement.e(22)
        } else {
          statement.d(_tmpHealthGreenPercent, 22)
        }
        val _tmpHealthYellowPercent = row.healthYellowPercent
        if (_tmpHealthYellowPercent == null) {
          statement.e(23)
        } else {
          statement.d(_tmpHealthYellowPercent, 23)
        }
        val _tmpHealthRedPercent = row.healthRedPercent
        if (_tmpHealthRedPercent == null) {
          statement.e(24)
        } else {
          statement.d(_tmpHealthRedPercent, 24)
        }
        val _tmpHealthRedReasons = row.healthRedReasons
        if (_tmpHealthRedReasons == null) {
          statement.e(25)
        } else {
          statement.Y(25, _tmpHealthRedReasons)
        }
        val _tmpHealthYellowReasons = row.healthYellowReasons
        if (_tmpHealthYellowReasons == null) {
          statement.e(26)
        } else {
          statement.Y(26, _tmpHealthYellowReasons)
        }
        val _tmpSteadinessScore = row.steadinessScore
        if (_tmpSteadinessScore == null) {
          statement.e(27)
        } else {
          statement.d(_tmpSteadinessScore, 27)
        }
        // Index 28 is the WHERE `id` and repeats the value at index 1.
        statement.Y(28, row.id)
      }
    }
  }
}
