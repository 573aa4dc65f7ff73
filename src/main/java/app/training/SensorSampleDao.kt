package app.training

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.dralavel.app.data.db.SensorSampleEntity
import kotlin.reflect.KClass

/**
 * Room DAO of the sensor_samples table.
 */
class SensorSampleDao(val database: RoomDatabase) {
    val insertAdapter: TrainingInsertAdapter = TrainingInsertAdapter(2)

    suspend fun insertSensorSamples(samples: List<SensorSampleEntity>) =
        performSuspending(database, false, true) { connection -> insertAdapter.insert(connection, samples) }

    // Samples of all the given sessions, in ascending timestampNs.
    @Suppress("UNCHECKED_CAST")
    suspend fun getSamplesForSessions(sessionIds: List<String>): List<SensorSampleEntity> = performSuspending(
        database, true, false,
        SampleQueryFunction("SELECT * FROM sensor_samples WHERE sessionId IN (${ShotDao.placeholders(sessionIds.size)}) ORDER BY timestampNs ASC", ArrayList(sessionIds), 1),
    ) as List<SensorSampleEntity>

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
