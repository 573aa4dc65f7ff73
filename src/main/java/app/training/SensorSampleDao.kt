package app.training

import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.xray.ui.QueryDispatcher
import com.dralavel.app.data.db.SensorSampleEntity
import kotlin.reflect.KClass

/**
 * Room DAO of the sensor_samples table.
 */
class SensorSampleDao(val database: RoomDatabase) {
    val insertAdapter: TrainingInsertAdapter = TrainingInsertAdapter(2)


    // Samples of all the given sessions, in ascending timestampNs.
    @Suppress("UNCHECKED_CAST")
    suspend fun getSamplesForSessions(sessionIds: List<String>): List<SensorSampleEntity> = performSuspending(
        database, true, false,
        SampleQueryFunction("SELECT * FROM sensor_samples WHERE sessionId IN (${ShotDao.placeholders(sessionIds.size)}) ORDER BY timestampNs ASC", ArrayList(sessionIds), 1),
    ) as List<SensorSampleEntity>

    // Samples of one session in ascending timestampNs, emitted again on each change to the table.
    @Suppress("UNCHECKED_CAST")
    fun observeSamples(sessionId: String): Flow<List<SensorSampleEntity>> = createFlow(
        database, false, arrayOf("sensor_samples"),
        QueryDispatcher(sessionId, 9),
    ) as Flow<List<SensorSampleEntity>>

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
