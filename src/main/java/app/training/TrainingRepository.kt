package app.training

import com.dralavel.app.data.db.TrainingSessionEntity
import d4.A_2
import app.xray.ui.QueryDispatcher

class TrainingRepository(
    val database: A_2,
) {
  val sessionInsertAdapter: EntityInsertAdapter = EntityInsertAdapter(4)

  val shotInsertAdapter: EntityInsertAdapter = EntityInsertAdapter(5)

  val shotWriteAdapter: EntityInsertAdapter = EntityInsertAdapter(6)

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
    b8.d_2.y0(TrainingSessionWriter(this, session, 0), this.database,
        false, true)
    if (pendingShots.isNotEmpty()) {
      b8.d_2.y0(SessionListWriter(this, pendingShots, 0), this.database, false,
          true)
    }
    if (pendingSeries.isNotEmpty()) {
      b8.d_2.y0(SessionListWriter(this, pendingSeries, 1), this.database, false,
          true)
    }
  }

  /**
   * The result is returned untyped as Any?, so callers must cast it.
   */
  suspend fun queryShotCount(sessionId: String): Any? = b8.d_2.y0(
      QueryDispatcher(sessionId, 13), this.database, true, false)

  companion object
}
