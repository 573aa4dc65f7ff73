package app.training

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.dralavel.app.data.db.PatternEventEntity
import kotlin.reflect.KClass

/**
 * Room DAO of the pattern_events table.
 */
class PatternEventDao(val database: RoomDatabase) {
    val insertAdapter: TrainingInsertAdapter = TrainingInsertAdapter(1)

    suspend fun insertPatternEvents(events: List<PatternEventEntity>) =
        performSuspending(database, false, true) { connection -> insertAdapter.insert(connection, events) }

    // Events of one session in ascending startTimeMs.
    suspend fun getPatternEvents(sessionId: String): List<PatternEventEntity> = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * FROM pattern_events WHERE sessionId = ? ORDER BY startTimeMs ASC").use { statement ->
            statement.bindText(1, sessionId)
            buildList {
                while (statement.step()) {
                    add(
                        PatternEventEntity(
                            id = statement.getLong(statement.column("id")),
                            sessionId = statement.getText(statement.column("sessionId")),
                            patternType = statement.getText(statement.column("patternType")),
                            startTimeMs = statement.getLong(statement.column("startTimeMs")),
                            endTimeMs = statement.longOrNull("endTimeMs"),
                            durationMs = statement.longOrNull("durationMs"),
                            breathingRate = statement.floatOrNull("breathingRate"),
                            driftRateMoaPerSec = statement.floatOrNull("driftRateMoaPerSec"),
                            driftDirection = statement.textOrNull("driftDirection"),
                            averageWobbleMoa = statement.floatOrNull("averageWobbleMoa"),
                            confidence = statement.floatOrNull("confidence"),
                            sessionRelativeNs = statement.longOrNull("sessionRelativeNs"),
                        )
                    )
                }
            }
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
