/*
 * Gives Room access to the mounting_profiles table. It holds an insert adapter and a delete
 * adapter for writes, plus a suspending lookup by id that runs through performSuspending and casts
 * its result to a nullable profile.
 */
package app.training

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.xray.ui.QueryDispatcher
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
            // The DELETE query has a single ?, at position 1, so the profile's id is bound there.
            // No other column decides which row is removed.
            statement.bindText(1, entity.id)
        }
    }

    suspend fun getById(id: String): MountingProfileEntity? =
        performSuspending(database, true, false, QueryDispatcher(id, 7)) as MountingProfileEntity?

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
