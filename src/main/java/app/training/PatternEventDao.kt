/*
 * Gives Room access to stored pattern events. It holds an insert adapter and a suspending read of
 * one session's events, which runs through performSuspending with its result cast unchecked to a
 * list of entities.
 */
package app.training

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.xray.ui.QueryDispatcher
import com.dralavel.app.data.db.PatternEventEntity
import kotlin.reflect.KClass

/**
 * Room DAO of the pattern_events table.
 */
class PatternEventDao(val database: RoomDatabase) {
    val insertAdapter: TrainingInsertAdapter = TrainingInsertAdapter(1)


    // Events of one session in ascending startTimeMs.
    @Suppress("UNCHECKED_CAST")
    suspend fun getPatternEvents(sessionId: String): List<PatternEventEntity> =
        performSuspending(database, true, false, QueryDispatcher(sessionId, 8)) as List<PatternEventEntity>

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
