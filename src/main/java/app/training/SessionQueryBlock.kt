/*
 * Groups three unrelated one-shot functions behind a single invoke, selected by classId, with
 * offset as the only input. Each of the two database branches prepares one statement on the
 * connection passed in, binds offset, steps through every row into a new list, and closes the
 * statement in a finally block. The repository passes an instance with classId 1 to
 * performSuspending to fetch a page of sessions. The third branch touches no database and returns
 * a Boolean. The argument must be a SQLiteConnection for classIds 0 and 1 and a Frame otherwise,
 * or the first cast throws.
 */
package app.training

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.dralavel.app.data.db.TrainingSessionEntity
import io.ktor.websocket.Frame

// classId 0 reads the latest steadiness scores, 1 reads a page of sessions,
// any other value tells whether a websocket frame is bigger than offset bytes
class SessionQueryBlock(
  val offset: Int,
  val classId: Int,
) : Function1<Any?, Any?> {
  /**
   * The meaning of `offset` depends on the branch. It is a row limit for 0, a row offset for 1,
   * and the frame size it compares against otherwise.
   */
  override fun invoke(_connection: Any?): Any? = when (classId) {
      // Returns a List<Float> of at most offset scores, newest session first. Unscored rows are
      // filtered in SQL, so the list can be shorter than the limit. With offset 3 and sessions
      // scored 80, 75, none, 90 from newest down, the result is [80, 75, 90].
      0 -> {
        val connection = _connection as SQLiteConnection
        val _stmt = connection.prepare("SELECT steadinessScore FROM training_sessions WHERE steadinessScore IS NOT NULL ORDER BY startTime DESC LIMIT ?")
        val statement = _stmt
        try {
          // SQLite treats a negative LIMIT as no limit, so offset -1 returns every scored session,
          // while 0 returns an empty list.
          statement.bindLong(1, offset.toLong())
          val _result = mutableListOf<Float>()
          while (statement.step()) {
            val item = statement
            // The REAL column is read as a Double and narrowed to Float. The WHERE clause keeps
            // NULLs out, so there is no isNull check here.
            val _tmp = item.getDouble(0).toFloat()
            _result+=_tmp
          }
          _result
        } finally {
          // Closing in finally releases the prepared statement even if a read throws partway
          // through the loop.
          statement.close()
        }
      }
      // Returns up to ten TrainingSessionEntity rows, newest first, after skipping offset rows.
      // Offsets 0, 10 and 20 walk consecutive pages. A session started between two calls shifts
      // every later page down by one row, because positions are counted when each query runs.
      1 -> {
        val connection = _connection as SQLiteConnection
        val _stmt = connection.prepare("SELECT * FROM training_sessions ORDER BY startTime DESC LIMIT ? OFFSET ?")
        val statement = _stmt
        try {
          // The page size is fixed at 10 and not taken from offset, so callers must step offset by
          // 10 to avoid gaps or repeats.
          statement.bindLong(1, 10)
          // In SQLite a negative OFFSET behaves like 0, and an offset past the last row yields an
          // empty list.
          statement.bindLong(2, offset.toLong())
          // Column positions are looked up by name once per query instead of being assumed from
          // SELECT *. This keeps the mapping correct if the table's columns are reordered, and a
          // missing column throws before any row is read.
          val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
          val _columnIndexOfStartTime = getColumnIndexOrThrow(statement, "startTime")
          val _columnIndexOfEndTime = getColumnIndexOrThrow(statement, "endTime")
          val _columnIndexOfVideoPath = getColumnIndexOrThrow(statement, "videoPath")
          val _columnIndexOfAverageWobbleMoa = getColumnIndexOrThrow(statement, "averageWobbleMoa")
          val _columnIndexOfMaxWobbleMoa = getColumnIndexOrThrow(statement, "maxWobbleMoa")
          val _columnIndexOfTimeInThresholdPercent =
              getColumnIndexOrThrow(statement, "timeInThresholdPercent")
          val _columnIndexOfThresholdMoa = getColumnIndexOrThrow(statement, "thresholdMoa")
          val _columnIndexOfNotes = getColumnIndexOrThrow(statement, "notes")
          val _columnIndexOfTags = getColumnIndexOrThrow(statement, "tags")
          val _columnIndexOfIsTimedSession = getColumnIndexOrThrow(statement, "isTimedSession")
          val _columnIndexOfTimerDurationSeconds =
              getColumnIndexOrThrow(statement, "timerDurationSeconds")
          val _columnIndexOfTimerPresetName = getColumnIndexOrThrow(statement, "timerPresetName")
          val _columnIndexOfTimerCompletedNaturally =
              getColumnIndexOrThrow(statement, "timerCompletedNaturally")
          val _columnIndexOfStressAverageWobbleMoa =
              getColumnIndexOrThrow(statement, "stressAverageWobbleMoa")
          val _columnIndexOfStressPeakWobbleMoa =
              getColumnIndexOrThrow(statement, "stressPeakWobbleMoa")
          val _columnIndexOfVideoFps = getColumnIndexOrThrow(statement, "videoFps")
          val _columnIndexOfGroupSessionId = getColumnIndexOrThrow(statement, "groupSessionId")
          val _columnIndexOfSourceDevice = getColumnIndexOrThrow(statement, "sourceDevice")
          val _columnIndexOfStabilityAlgorithm =
              getColumnIndexOrThrow(statement, "stabilityAlgorithm")
          val _columnIndexOfAppVersion = getColumnIndexOrThrow(statement, "appVersion")
          val _columnIndexOfHealthGreenPercent =
              getColumnIndexOrThrow(statement, "healthGreenPercent")
          val _columnIndexOfHealthYellowPercent =
              getColumnIndexOrThrow(statement, "healthYellowPercent")
          val _columnIndexOfHealthRedPercent = getColumnIndexOrThrow(statement, "healthRedPercent")
          val _columnIndexOfHealthRedReasons = getColumnIndexOrThrow(statement, "healthRedReasons")
          val _columnIndexOfHealthYellowReasons =
              getColumnIndexOrThrow(statement, "healthYellowReasons")
          val _columnIndexOfSteadinessScore = getColumnIndexOrThrow(statement, "steadinessScore")
          val _result = mutableListOf<TrainingSessionEntity>()
          while (statement.step()) {
            val _item: TrainingSessionEntity
            val _tmpId: String
            // id, startTime, thresholdMoa and isTimedSession are read without an isNull check
            // because the entity declares them non-null.
            _tmpId = statement.getText(_columnIndexOfId)
            val _tmpStartTime: Long
            _tmpStartTime = statement.getLong(_columnIndexOfStartTime)
            // Each nullable column calls isNull first, so SQL NULL becomes Kotlin null instead of
            // whatever the typed getter would return for it.
            val _tmpEndTime: Long?
            if (statement.isNull(_columnIndexOfEndTime)) {
              _tmpEndTime = null
            } else {
              _tmpEndTime = statement.getLong(_columnIndexOfEndTime)
            }
            val _tmpVideoPath: String?
            if (statement.isNull(_columnIndexOfVideoPath)) {
              _tmpVideoPath = null
            } else {
              _tmpVideoPath = statement.getText(_columnIndexOfVideoPath)
            }
            val _tmpAverageWobbleMoa: Float?
            if (statement.isNull(_columnIndexOfAverageWobbleMoa)) {
              _tmpAverageWobbleMoa = null
            } else {
              // REAL values come back as Double and are narrowed to Float to match the entity, so
              // a stored 1.2345678901 returns with Float precision only.
              _tmpAverageWobbleMoa = statement.getDouble(_columnIndexOfAverageWobbleMoa).toFloat()
            }
            val _tmpMaxWobbleMoa: Float?
            if (statement.isNull(_columnIndexOfMaxWobbleMoa)) {
              _tmpMaxWobbleMoa = null
            } else {
              _tmpMaxWobbleMoa = statement.getDouble(_columnIndexOfMaxWobbleMoa).toFloat()
            }
            val _tmpTimeInThresholdPercent: Float?
            if (statement.isNull(_columnIndexOfTimeInThresholdPercent)) {
              _tmpTimeInThresholdPercent = null
            } else {
              _tmpTimeInThresholdPercent =
                  statement.getDouble(_columnIndexOfTimeInThresholdPercent).toFloat()
            }
            val _tmpThresholdMoa: Float
            _tmpThresholdMoa = statement.getDouble(_columnIndexOfThresholdMoa).toFloat()
            val _tmpNotes: String?
            if (statement.isNull(_columnIndexOfNotes)) {
              _tmpNotes = null
            } else {
              _tmpNotes = statement.getText(_columnIndexOfNotes)
            }
            val _tmpTags: String?
            if (statement.isNull(_columnIndexOfTags)) {
              _tmpTags = null
            } else {
              _tmpTags = statement.getText(_columnIndexOfTags)
            }
            val _tmpIsTimedSession: Boolean
            val _tmp: Int
            // Any nonzero integer reads as true and only 0 reads as false. This mirrors the 1/0
            // binding in EntityUpdateAdapter, and a stored 2 would also read as true.
            _tmp = statement.getLong(_columnIndexOfIsTimedSession).toInt()
            _tmpIsTimedSession = _tmp != 0
            val _tmpTimerDurationSeconds: Int?
            if (statement.isNull(_columnIndexOfTimerDurationSeconds)) {
              _tmpTimerDurationSeconds = null
            } else {
              // The duration is stored as a 64-bit integer and narrowed with toInt(), so 90 reads
              // back as 90.
              _tmpTimerDurationSeconds = statement.getLong(_columnIndexOfTimerDurationSeconds).toInt()
            }
            val _tmpTimerPresetName: String?
            if (statement.isNull(_columnIndexOfTimerPresetName)) {
              _tmpTimerPresetName = null
            } else {
              _tmpTimerPresetName = statement.getText(_columnIndexOfTimerPresetName)
            }
            val _tmpTimerCompletedNaturally: Boolean?
            val _tmpCompletedValue: Int?
            if (statement.isNull(_columnIndexOfTimerCompletedNaturally)) {
              _tmpCompletedValue = null
            } else {
              _tmpCompletedValue = statement.getLong(_columnIndexOfTimerCompletedNaturally).toInt()
            }
            // This is a three-way decode: NULL stays null, 0 becomes false, and any other integer
            // becomes true.
            _tmpTimerCompletedNaturally = if (_tmpCompletedValue == null)
                null
                else if (_tmpCompletedValue != 0) true else false
            val _tmpStressAverageWobbleMoa: Float?
            if (statement.isNull(_columnIndexOfStressAverageWobbleMoa)) {
              _tmpStressAverageWobbleMoa = null
            } else {
              _tmpStressAverageWobbleMoa =
                  statement.getDouble(_columnIndexOfStressAverageWobbleMoa).toFloat()
            }
            val _tmpStressPeakWobbleMoa: Float?
            if (statement.isNull(_columnIndexOfStressPeakWobbleMoa)) {
              _tmpStressPeakWobbleMoa = null
            } else {
              _tmpStressPeakWobbleMoa =
                  statement.getDouble(_columnIndexOfStressPeakWobbleMoa).toFloat()
            }
            val _tmpVideoFps: Float?
            if (statement.isNull(_columnIndexOfVideoFps)) {
              _tmpVideoFps = null
            } else {
              _tmpVideoFps = statement.getDouble(_columnIndexOfVideoFps).toFloat()
            }
            val _tmpGroupSessionId: String?
            if (statement.isNull(_columnIndexOfGroupSessionId)) {
              _tmpGroupSessionId = null
            } else {
              _tmpGroupSessionId = statement.getText(_columnIndexOfGroupSessionId)
            }
            val _tmpSourceDevice: String?
            if (statement.isNull(_columnIndexOfSourceDevice)) {
              _tmpSourceDevice = null
            } else {
              _tmpSourceDevice = statement.getText(_columnIndexOfSourceDevice)
            }
            val _tmpStabilityAlgorithm: String?
            if (statement.isNull(_columnIndexOfStabilityAlgorithm)) {
              _tmpStabilityAlgorithm = null
            } else {
              _tmpStabilityAlgorithm = statement.getText(_columnIndexOfStabilityAlgorithm)
            }
            val _tmpAppVersion: String?
            if (statement.isNull(_columnIndexOfAppVersion)) {
              _tmpAppVersion = null
            } else {
              _tmpAppVersion = statement.getText(_columnIndexOfAppVersion)
            }
            val _tmpHealthGreenPercent: Float?
            if (statement.isNull(_columnIndexOfHealthGreenPercent)) {
              _tmpHealthGreenPercent = null
            } else {
              _tmpHealthGreenPercent =
                  statement.getDouble(_columnIndexOfHealthGreenPercent).toFloat()
            }
            val _tmpHealthYellowPercent: Float?
            if (statement.isNull(_columnIndexOfHealthYellowPercent)) {
              _tmpHealthYellowPercent = null
            } else {
              _tmpHealthYellowPercent =
                  statement.getDouble(_columnIndexOfHealthYellowPercent).toFloat()
            }
            val _tmpHealthRedPercent: Float?
            if (statement.isNull(_columnIndexOfHealthRedPercent)) {
              _tmpHealthRedPercent = null
            } else {
              _tmpHealthRedPercent = statement.getDouble(_columnIndexOfHealthRedPercent).toFloat()
            }
            val _tmpHealthRedReasons: String?
            if (statement.isNull(_columnIndexOfHealthRedReasons)) {
              _tmpHealthRedReasons = null
            } else {
              _tmpHealthRedReasons = statement.getText(_columnIndexOfHealthRedReasons)
            }
            val _tmpHealthYellowReasons: String?
            if (statement.isNull(_columnIndexOfHealthYellowReasons)) {
              _tmpHealthYellowReasons = null
            } else {
              _tmpHealthYellowReasons = statement.getText(_columnIndexOfHealthYellowReasons)
            }
            val _tmpSteadinessScore: Float?
            if (statement.isNull(_columnIndexOfSteadinessScore)) {
              _tmpSteadinessScore = null
            } else {
              _tmpSteadinessScore = statement.getDouble(_columnIndexOfSteadinessScore).toFloat()
            }
            // Named arguments tie each local to its constructor parameter, so the mapping does not
            // depend on the parameter order of TrainingSessionEntity.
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
            // Rows are appended in the order the query returns them, so the list keeps the
            // newest-first order.
            _result.add(_item)
          }
          // An empty table, or an offset past the end, produces an empty list rather than null.
          _result
        } finally {
          statement.close()
        }
      }
      else -> {
        // This branch needs no database connection. It yields true only when the payload's byte
        // count exceeds offset. With offset 1024, a 1024-byte frame gives false and a 1025-byte
        // frame gives true.
        val frame = _connection as Frame
        frame.data.size > offset
      }
    }
}
