package app.training

import functions.Action1
import com.dralavel.app.data.db.MountingProfileEntity
import database.DbConnection

// kind 0 goes through the DAO's insert adapter, any other value through its update adapter
class MountingProfileWriteFunction(
    val daos: MountingProfileDao,
    val profile: MountingProfileEntity,
    val kind: Int,
) : Action1 {
    /**
     * The connection must be a DbConnection, or the cast fails before anything is written. The
     * result is always Unit, whichever adapter runs.
     */
    override fun invoke(connection: Any?): Any {
        val connection = connection as DbConnection
        when (kind) {
            0 -> daos.insertAdapter.insert(connection, profile)
            else -> daos.updateAdapter.handle(connection, profile)
        }
        return Unit
    }
}
