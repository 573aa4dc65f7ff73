package app.training

// classId 0 writes through the shot insert adapter, any other value through the second list adapter
class SessionListWriter(
  val repository: TrainingRepository,
  val shots: List<*>,
  val classId: Int,
) : Function1<o4.a_2, Unit> {
  override fun invoke(_connection: o4.a_2) {
    when (classId) {
      0 -> {
        val connection = _connection
        // saveSession sends pendingShots here with classId 0 and pendingSeries to shotWriteAdapter
        // with classId 1.
        this.repository.shotInsertAdapter.V(connection, shots)
      }
      else -> {
        val connection = _connection
        this.repository.shotWriteAdapter.V(connection, shots)
      }
    }
  }
}
