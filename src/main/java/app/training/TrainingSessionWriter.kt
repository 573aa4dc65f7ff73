/*
 * Hands one session to one of the repository's shared adapters on the connection performSuspending
 * supplies; saveSession passes 0.
 */
package app.training

import androidx.sqlite.SQLiteConnection
import com.dralavel.app.data.db.TrainingSessionEntity

// classId 0 inserts the session, any other value updates it
class TrainingSessionWriter(
  val repository: TrainingRepository,
  val session: TrainingSessionEntity,
  val classId: Int,
) : Function1<SQLiteConnection, Unit> {
  override fun invoke(_connection: SQLiteConnection) {
    when (classId) {
      0 -> {
        val connection = _connection
        this.repository.sessionInsertAdapter.insert(connection, session)
      }
      else -> {
        val connection = _connection
        // The update matches on id, so an unsaved session changes no rows.
        this.repository.sessionUpdateAdapter.handle(connection, session)
      }
    }
  }
}
