package app.training

import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.xray.ui.QueryDispatcher
import com.dralavel.app.data.db.HeartRateSampleEntity
import kotlin.reflect.KClass

/**
 * Room DAO of the heart_rate_samples table.
 */
class HeartRateSampleDao(val database: RoomDatabase) {
    val insertAdapter: TrainingInsertAdapter = TrainingInsertAdapter(6)

    // Heart rate samples of all the given sessions, in ascending timestampNs.
    @Suppress("UNCHECKED_CAST")
    suspend fun getSamplesForSessions(sessionIds: List<String>): List<HeartRateSampleEntity> = performSuspending(
        database, true, false,
        SampleQueryFunction("SELECT * FROM heart_rate_samples WHERE sessionId IN (${ShotDao.placeholders(sessionIds.size)}) ORDER BY timestampNs ASC", ArrayList(sessionIds), 0),
    ) as List<HeartRateSampleEntity>

    // Heart rate samples of one session in ascending timestampNs, emitted again on each change.
    @Suppress("UNCHECKED_CAST")
    fun observeSamples(sessionId: String): Flow<List<HeartRateSampleEntity>> = createFlow(
        database, false, arrayOf("heart_rate_samples"),
        QueryDispatcher(sessionId, 5),
    ) as Flow<List<HeartRateSampleEntity>>

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
