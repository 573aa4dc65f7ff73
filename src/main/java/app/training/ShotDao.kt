package app.training

import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.xray.ui.QueryDispatcher
import com.dralavel.app.data.db.ShotEntity
import kotlin.reflect.KClass

/**
 * Room DAO of the shots table.
 */
class ShotDao(val database: RoomDatabase) {
    val insertAdapter: TrainingInsertAdapter = TrainingInsertAdapter(3)


    // Shots of all the given sessions, in ascending timestampNs.
    @Suppress("UNCHECKED_CAST")
    suspend fun getShotsForSessions(sessionIds: List<String>): List<ShotEntity> = performSuspending(
        database, true, false,
        SampleQueryFunction("SELECT * FROM shots WHERE sessionId IN (${placeholders(sessionIds.size)}) ORDER BY timestampNs ASC", ArrayList(sessionIds), 2),
    ) as List<ShotEntity>

    // Shots of one session in ascending timestampNs, emitted again on each change to the table.
    @Suppress("UNCHECKED_CAST")
    fun observeShots(sessionId: String): Flow<List<ShotEntity>> = createFlow(
        database, false, arrayOf("shots"),
        QueryDispatcher(sessionId, 11),
    ) as Flow<List<ShotEntity>>

    // One row per session that has shots: its id first, its shot count second.
    @Suppress("UNCHECKED_CAST")
    suspend fun countShotsBySession(sessionIds: List<String>): List<SessionShotCount> = performSuspending(
        database, true, false,
        SampleQueryFunction("SELECT sessionId, COUNT(*) FROM shots WHERE sessionId IN (${placeholders(sessionIds.size)}) GROUP BY sessionId", ArrayList(sessionIds), 3),
    ) as List<SessionShotCount>

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * "?,?,?" for three bound values, as an IN list takes them.
         */
        fun placeholders(count: Int): String = List(count) { "?" }.joinToString(",")
    }
}
