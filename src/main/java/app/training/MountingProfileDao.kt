package app.training

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.dralavel.app.data.db.MountingProfileEntity
import kotlin.reflect.KClass

/**
 * Room DAO of the mounting_profiles table. Writes go through [MountingProfileWriteFunction].
 */
class MountingProfileDao(val database: RoomDatabase) {
    val insertAdapter: TrainingInsertAdapter = TrainingInsertAdapter(0)

    // Deletes the row whose id matches the profile's.
    val deleteAdapter = object : EntityDeleteOrUpdateAdapter<MountingProfileEntity>() {
        override fun createQuery(): String = "DELETE FROM `mounting_profiles` WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: MountingProfileEntity) {
            statement.bindText(1, entity.id)
        }
    }

    suspend fun getById(id: String): MountingProfileEntity? = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * FROM mounting_profiles WHERE id = ?").use { statement ->
            statement.bindText(1, id)
            if (!statement.step()) {
                null
            } else {
                MountingProfileEntity(
                    id = statement.getText(statement.column("id")),
                    name = statement.getText(statement.column("name")),
                    baselineQx = statement.getDouble(statement.column("baselineQx")).toFloat(),
                    baselineQy = statement.getDouble(statement.column("baselineQy")).toFloat(),
                    baselineQz = statement.getDouble(statement.column("baselineQz")).toFloat(),
                    baselineQw = statement.getDouble(statement.column("baselineQw")).toFloat(),
                    capturedThresholdMedian = statement.floatOrNull("capturedThresholdMedian"),
                    capturedThresholdP90 = statement.floatOrNull("capturedThresholdP90"),
                    capturedThresholdMin = statement.floatOrNull("capturedThresholdMin"),
                    capturedThresholdMax = statement.floatOrNull("capturedThresholdMax"),
                    capturedThresholdSamples = statement.longOrNull("capturedThresholdSamples")?.toInt(),
                    capturedThresholdTime = statement.longOrNull("capturedThresholdTime"),
                    createdAt = statement.getLong(statement.column("createdAt")),
                    modifiedAt = statement.getLong(statement.column("modifiedAt")),
                    notes = statement.textOrNull("notes"),
                )
            }
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
