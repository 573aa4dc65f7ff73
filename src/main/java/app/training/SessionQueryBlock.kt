package app.training

import com.dralavel.app.data.db.TrainingSessionEntity
import io.ktor.websocket.Frame
import io.ktor.websocket.WebSocketDeflateExtension

// classId 0 reads the latest steadiness scores, 1 reads a page of sessions,
// any other value hands a frame to the websocket deflate extension
class SessionQueryBlock(
  val offset: Int,
  val classId: Int,
) : Function1<Any?, Any?> {
  /**
   * The meaning of `offset` depends on the branch. It is a row limit for 0, a row offset for 1,
   * and is passed along with the frame otherwise.
   */
  override fun invoke(_connection: Any?): Any? = when (classId) {
      0 -> {
        val connection = _connection as o4.a_2
        // Here `offset` fills LIMIT. For example, offset 5 returns at most the five most recent
        // non-null scores, newest first.
        val _stmt = connection.s0("SELECT steadinessScore FROM training_sessions WHERE steadinessScore IS NOT NULL ORDER BY startTime DESC LIMIT ?")
        val statement = _stmt
        // finally closes the statement whether the loop finishes or throws.
        try {
          statement.h(1, offset.toLong())
          val _result = mutableListOf<Float>()
          while (statement.m0()) {
            val item = statement
            // Column 0 is the only column selected. The WHERE clause excludes NULL scores, so no
            // null branch is needed here.
            val _tmp = item.L(0).toFloat()
            _result+=_tmp
          }
          _result
        } finally {
          statement.close()
        }
      }
      1 -> {
        val connection = _connection as o4.a_2
        // The page size is fixed at 10 and offset counts rows. Offset 0 gives the 10 newest
        // sessions; offset 20 gives the 21st to 30th newest.
        val _stmt = connection.s0("SELECT * FROM training_sessions ORDER BY startTime DESC LIMIT ? OFFSET ?")
        val statement = _stmt
        try {
          statement.h(1, 10)
          statement.h(2, offset.toLong())
          // These indices are computed once before the loop and reused for every row.
          val _columnIndexOfId = g5.a_2.u(statement, "id")
          val _columnIndexOfStartTime = g5.a_2.u(statement, "startTime")
          val _columnIndexOfEndTime = g5.a_2.u(statement, "endTime")
          val _columnIndexOfVideoPath = g5.a_2.u(statement, "videoPath")
          val _columnIndexOfAverageWobbleMoa = g5.a_2.u(statement, "averageWobbleMoa")
          val _columnIndexOfMaxWobbleMoa = g5.a_2.u(statement, "maxWobbleMoa")
          val _columnIndexOfTimeInThresholdPercent =
              g5.a_2.u(statement, "timeInThresholdPercent")
          val _columnIndexOfThresholdMoa = g5.a_2.u(statement, "thresholdMoa")
          val _columnIndexOfNotes = g5.a_2.u(statement, "notes")
          val _columnIndexOfTags = g5.a_2.u(statement, "tags")
          val _columnIndexOfIsTimedSession = g5.a_2.u(statement, "isTimedSession")
          val _columnIndexOfTimerDurationSeconds =
              g5.a_2.u(statement, "timerDurationSeconds")
          val _columnIndexOfTimerPresetName = g5.a_2.u(statement, "timerPresetName")
          val _columnIndexOfTimerCompletedNaturally =
              g5.a_2.u(statement, "timerCompletedNaturally")
          val _columnIndexOfStressAverageWobbleMoa =
              g5.a_2.u(statement, "stressAverageWobbleMoa")
          val _columnIndexOfStressPeakWobbleMoa =
              g5.a_2.u(statement, "stressPeakWobbleMoa")
          val _columnIndexOfVideoFps = g5.a_2.u(statement, "videoFps")
          val _columnIndexOfGroupSessionId = g5.a_2.u(statement, "groupSessionId")
          val _columnIndexOfSourceDevice = g5.a_2.u(statement, "sourceDevice")
          val _columnIndexOfStabilityAlgorithm =
              g5.a_2.u(statement, "stabilityAlgorithm")
          val _columnIndexOfAppVersion = g5.a_2.u(statement, "appVersion")
          val _columnIndexOfHealthGreenPercent =
              g5.a_2.u(statement, "healthGreenPercent")
          val _columnIndexOfHealthYellowPercent =
              g5.a_2.u(statement, "healthYellowPercent")
          val _columnIndexOfHealthRedPercent = g5.a_2.u(statement, "healthRedPercent")
          val _columnIndexOfHealthRedReasons = g5.a_2.u(statement, "healthRedReasons")
          val _columnIndexOfHealthYellowReasons =
              g5.a_2.u(statement, "healthYellowReasons")
          val _columnIndexOfSteadinessScore = g5.a_2.u(statement, "steadinessScore")
          val _result = mutableListOf<TrainingSessionEntity>()
          while (statement.m0()) {
            val _item: TrainingSessionEntity
            val _tmpId: String
            _tmpId = statement.r(_columnIndexOfId)
            val _tmpStartTime: Long
            // startTime, thresholdMoa and isTimedSession are read with no null branch, matching
            // their non-null entity types.
            _tmpStartTime = statement.W(_columnIndexOfStartTime)
            val _tmpEndTime: Long?
            if (statement.i0(_columnIndexOfEndTime)) {
              _tmpEndTime = null
            } else {
              _tmpEndTime = statement.W(_columnIndexOfEndTime)
            }
            val _tmpVideoPath: String?
            if (statement.i0(_columnIndexOfVideoPath)) {
              _tmpVideoPath = null
            } else {
              _tmpVideoPath = statement.r(_columnIndexOfVideoPath)
            }
            val _tmpAverageWobbleMoa: Float?
            if (statement.i0(_columnIndexOfAverageWobbleMoa)) {
              _tmpAverageWobbleMoa = null
            } else {
              // Values are converted with toFloat() to match the Float entity fields.
              _tmpAverageWobbleMoa = statement.L(_columnIndexOfAverageWobbleMoa).toFloat()
            }
            val _tmpMaxWobbleMoa: Float?
            if (statement.i0(_columnIndexOfMaxWobbleMoa)) {
              _tmpMaxWobbleMoa = null
            } else {
              _tmpMaxWobbleMoa = statement.L(_columnIndexOfMaxWobbleMoa).toFloat()
            }
            val _tmpTimeInThresholdPercent: Float?
            if (statement.i0(_columnIndexOfTimeInThresholdPercent)) {
              _tmpTimeInThresholdPercent = null
            } else {
              _tmpTimeInThresholdPercent =
                  statement.L(_columnIndexOfTimeInThresholdPercent).toFloat()
            }
            val _tmpThresholdMoa: Float
            _tmpThresholdMoa = statement.L(_columnIndexOfThresholdMoa).toFloat()
            val _tmpNotes: String?
            if (statement.i0(_columnIndexOfNotes)) {
              _tmpNotes = null
            } else {
              _tmpNotes = statement.r(_columnIndexOfNotes)
            }
            val _tmpTags: String?
            if (statement.i0(_columnIndexOfTags)) {
              _tmpTags = null
            } else {
              _tmpTags = statement.r(_columnIndexOfTags)
            }
            val _tmpIsTimedSession: Boolean
            val _tmp: Int
            _tmp = statement.W(_columnIndexOfIsTimedSession).toInt()
            // Any nonzero value reads as true, not only 1.
            _tmpIsTimedSession = _tmp != 0
            val _tmpTimerDurationSeconds: Int?
            if (statement.i0(_columnIndexOfTimerDurationSeconds)) {
              _tmpTimerDurationSeconds = null
            } else {
              _tmpTimerDurationSeconds = statement.W(_columnIndexOfTimerDurationSeconds).toInt()
            }
            val _tmpTimerPresetName: String?
            if (statement.i0(_columnIndexOfTimerPresetName)) {
              _tmpTimerPresetName = null
            } else {
              _tmpTimerPresetName = statement.r(_columnIndexOfTimerPresetName)
            }
            val _tmpTimerCompletedNaturally: Boolean?
            val _tmpCompletedValue: Int?
            if (statement.i0(_columnIndexOfTimerCompletedNaturally)) {
              _tmpCompletedValue = null
            } else {
              _tmpCompletedValue = statement.W(_columnIndexOfTimerCompletedNaturally).toInt()
            }
            // Three states are kept: a null column stays null, 0 is false, and any other value is
            // true.
            _tmpTimerCompletedNaturally = if (_tmpCompletedValue == null)
                null
                else if (_tmpCompletedValue != 0) true else false
            val _tmpStressAverageWobbleMoa: Float?
            if (statement.i0(_columnIndexOfStressAverageWobbleMoa)) {
              _tmpStressAverageWobbleMoa = null
            } else {
              _tmpStressAverageWobbleMoa =
                  statement.L(_columnIndexOfStressAverageWobbleMoa).toFloat()
            }
            val _tmpStressPeakWobbleMoa: Float?
            if (statement.i0(_columnIndexOfStressPeakWobbleMoa)) {
              _tmpStressPeakWobbleMoa = null
            } else {
              _tmpStressPeakWobbleMoa =
                  statement.L(_columnIndexOfStressPeakWobbleMoa).toFloat()
            }
            val _tmpVideoFps: Float?
            if (statement.i0(_columnIndexOfVideoFps)) {
              _tmpVideoFps = null
            } else {
              _tmpVideoFps = statement.L(_columnIndexOfVideoFps).toFloat()
            }
            val _tmpGroupSessionId: String?
            if (statement.i0(_columnIndexOfGroupSessionId)) {
              _tmpGroupSessionId = null
            } else {
              _tmpGroupSessionId = statement.r(_columnIndexOfGroupSessionId)
            }
            val _tmpSourceDevice: String?
            if (statement.i0(_columnIndexOfSourceDevice)) {
              _tmpSourceDevice = null
            } else {
              _tmpSourceDevice = statement.r(_columnIndexOfSourceDevice)
            }
            val _tmpStabilityAlgorithm: String?
            if (statement.i0(_columnIndexOfStabilityAlgorithm)) {
              _tmpStabilityAlgorithm = null
            } else {
              _tmpStabilityAlgorithm = statement.r(_columnIndexOfStabilityAlgorithm)
            }
            val _tmpAppVersion: String?
            if (statement.i0(_columnIndexOfAppVersion)) {
              _tmpAppVersion = null
            } else {
              _tmpAppVersion = statement.r(_columnIndexOfAppVersion)
            }
            val _tmpHealthGreenPercent: Float?
            if (statement.i0(_columnIndexOfHealthGreenPercent)) {
              _tmpHealthGreenPercent = null
            } else {
              _tmpHealthGreenPercent =
                  statement.L(_columnIndexOfHealthGreenPercent).toFloat()
            }
            val _tmpHealthYellowPercent: Float?
            if (statement.i0(_columnIndexOfHealthYellowPercent)) {
              _tmpHealthYellowPercent = null
            } else {
              _tmpHealthYellowPercent =
                  statement.L(_columnIndexOfHealthYellowPercent).toFloat()
            }
            val _tmpHealthRedPercent: Float?
            if (statement.i0(_columnIndexOfHealthRedPercent)) {
              _tmpHealthRedPercent = null
            } else {
              _tmpHealthRedPercent = statement.L(_columnIndexOfHealthRedPercent).toFloat()
            }
            val _tmpHealthRedReasons: String?
            if (statement.i0(_columnIndexOfHealthRedReasons)) {
              _tmpHealthRedReasons = null
            } else {
              _tmpHealthRedReasons = statement.r(_columnIndexOfHealthRedReasons)
            }
            val _tmpHealthYellowReasons: String?
            if (statement.i0(_columnIndexOfHealthYellowReasons)) {
              _tmpHealthYellowReasons = null
            } else {
              _tmpHealthYellowReasons = statement.r(_columnIndexOfHealthYellowReasons)
            }
            val _tmpSteadinessScore: Float?
            if (statement.i0(_columnIndexOfSteadinessScore)) {
              _tmpSteadinessScore = null
            } else {
              _tmpSteadinessScore = statement.L(_columnIndexOfSteadinessScore).toFloat()
            }
            // Named arguments keep each value on its field even if the constructor order changes.
            _item = TrainingSessionEntity(
                id = _tmpId,
                startTime = _tmpStartTime,
                endTime = _tmpEndTime,
                videoPath = _tmpVideoPath,
                averageWobbleMoa = _tmpAverageWobbleMoa,
                maxWobbleMoa = _tmpMaxWobbleMoa,
                timeInThresholdPercent = _tmpTimeInThresholdPercent,
                thresholdMoa = _tmpThresholdMoa,
                notes = _tmpNotes,
                tags = _tmpTags,
                isTimedSession = _tmpIsTimedSession,
                timerDurationSeconds = _tmpTimerDurationSeconds,
                timerPresetName = _tmpTimerPresetName,
                timerCompletedNaturally = _tmpTimerCompletedNaturally,
                stressAverageWobbleMoa = _tmpStressAverageWobbleMoa,
                stressPeakWobbleMoa = _tmpStressPeakWobbleMoa,
                videoFps = _tmpVideoFps,
                groupSessionId = _tmpGroupSessionId,
                sourceDevice = _tmpSourceDevice,
                stabilityAlgorithm = _tmpStabilityAlgorithm,
                appVersion = _tmpAppVersion,
                healthGreenPercent = _tmpHealthGreenPercent,
                healthYellowPercent = _tmpHealthYellowPercent,
                healthRedPercent = _tmpHealthRedPercent,
                healthRedReasons = _tmpHealthRedReasons,
                healthYellowReasons = _tmpHealthYellowReasons,
                steadinessScore = _tmpSteadinessScore,
            )
            _result.add(_item)
          }
          // When offset is at or past the row count, the loop never runs and an empty list is
          // returned.
          _result
        } finally {
          statement.close()
        }
      }
      else -> {
        // This branch requires a Frame; passing a connection throws ClassCastException.
        val frame = _connection as Frame
        WebSocketDeflateExtension.Config.b(offset, frame)
      }
    }
}
