package app.training

import com.dralavel.app.data.db.TrainingSessionEntity

// classId 0 inserts the session, any other value updates it
class TrainingSessionWriter(
  val repository: TrainingRepository,
  val session: TrainingSessionEntity,
  val classId: Int,
) : Function1<o4.a_2, Unit> {
  override fun invoke(_connection: o4.a_2) {
    when (classId) {
      0 -> {
        val connection = _connection
        // saveSession passes classId 0. sessionUpdateAdapter is built with classId 1, so the else
        // branch runs the training_sessions UPDATE.
        this.repository.sessionInsertAdapter.W(connection, session)
      }
      else -> {
        val connection = _connection
        this.repository.sessionUpdateAdapter.q0(connection, session)
      }
    }
  }
}
