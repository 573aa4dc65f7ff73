package app.training

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.di.ModuleLambda
import com.dralavel.app.data.db.TrainingSessionEntity
import app.xray.ui.QueryDispatcher

class TrainingRepository(
    val database: RoomDatabase,
) {
  val sessionInsertAdapter: TrainingInsertAdapter = TrainingInsertAdapter(4)

  val shotInsertAdapter: TrainingInsertAdapter = TrainingInsertAdapter(5)

  val shotWriteAdapter: TrainingInsertAdapter = TrainingInsertAdapter(6)

  /**
   * classId 1 selects the training_sessions UPDATE in EntityUpdateAdapter.
   */
  val sessionUpdateAdapter: EntityUpdateAdapter = EntityUpdateAdapter(1)

  // Inserts the session, then each non-empty list in its own write
  suspend fun saveSession(
    session: TrainingSessionEntity,
    pendingShots: ArrayList<*>,
    pendingSeries: ArrayList<*>,
  ) {
    // The session write always runs first. Each list write runs after it, and an empty list skips
    // its write entirely.
    performSuspending(this.database, false, true, TrainingSessionWriter(this, session, 0))
    if (pendingShots.isNotEmpty()) {
      performSuspending(this.database, false, true, SessionListWriter(this, pendingShots, 0))
    }
    if (pendingSeries.isNotEmpty()) {
      performSuspending(this.database, false, true, SessionListWriter(this, pendingSeries, 1))
    }
  }

  /**
   * Sessions sharing this groupSessionId, oldest first.
   */
  @Suppress("UNCHECKED_CAST")
  suspend fun getSessionsByGroupId(groupSessionId: String): List<TrainingSessionEntity> = performSuspending(
      this.database, true, false, QueryDispatcher(groupSessionId, 13)) as List<TrainingSessionEntity>

  suspend fun getSession(id: String): TrainingSessionEntity? = performSuspending(
      this.database, true, false, QueryDispatcher(id, 14)) as TrainingSessionEntity?

  suspend fun getRecentSessions(limit: Int): List<TrainingSessionEntity> = performSuspending(
      this.database, true, false, SessionRowsQuery("SELECT * FROM training_sessions ORDER BY startTime DESC LIMIT ?", limit.toLong()))

  /**
   * One page of ten sessions, newest first, starting [offset] rows in.
   */
  @Suppress("UNCHECKED_CAST")
  suspend fun getSessions(offset: Int): List<TrainingSessionEntity> = performSuspending(
      this.database, true, false, SessionQueryBlock(offset, 1)) as List<TrainingSessionEntity>

  // Every session, oldest first.
  suspend fun getAllSessions(): List<TrainingSessionEntity> = performSuspending(
      this.database, true, false, SessionRowsQuery("SELECT * FROM training_sessions ORDER BY startTime ASC"))

  suspend fun getSessionCount(): Int = performSuspending(this.database, true, false, ModuleLambda(2)) as Int

  /**
   * Best steadiness score among sessions started at or after [since], leaving out
   * [excludeSessionId]; null when none has a score.
   */
  suspend fun getBestSteadinessSince(since: Long, excludeSessionId: String): Float? = performSuspending(this.database, true, false) { connection ->
    connection.prepare("SELECT MAX(steadinessScore) FROM training_sessions WHERE startTime >= ? AND id != ? AND steadinessScore IS NOT NULL").use { statement ->
      statement.bindLong(1, since)
      statement.bindText(2, excludeSessionId)
      statement.step()
      if (statement.isNull(0)) null else statement.getDouble(0).toFloat()
    }
  }

  // Deleting the session row cascades to its samples, shots, pattern events and heart rate samples.
  suspend fun delete(sessionId: String) {
    performSuspending(this.database, false, true, QueryDispatcher(sessionId, 12))
  }

  companion object {
    fun getRequiredConverters(): List<kotlin.reflect.KClass<*>> = emptyList()
  }
}
