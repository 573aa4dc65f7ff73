package app.training

import androidx.sqlite.SQLiteConnection
// classId 0 writes through the shot insert adapter, any other value through the second list adapter
class SessionListWriter(
  val repository: TrainingRepository,
  val shots: List<*>,
  val classId: Int,
) : Function1<SQLiteConnection, Unit> {
  override fun invoke(_connection: SQLiteConnection) {
    when (classId) {
      0 -> {
        val connection = _connection
        // saveSession sends pendingShots here with classId 0 and pendingSeries to shotWriteAdapter
        // with classId 1.
        this.repository.shotInsertAdapter.insert(connection, shots)
      }
      else -> {
        val connection = _connection
        this.repository.shotWriteAdapter.insert(connection, shots)
      }
    }
  }
}
