package app.training

import com.dralavel.app.data.db.MountingProfileEntity
import androidx.sqlite.SQLiteConnection

// kind 0 goes through the DAO's insert adapter, any other value through its delete adapter
class MountingProfileWriteFunction(
    val daos: MountingProfileDao,
    val profile: MountingProfileEntity,
    val kind: Int,
) : (Any?) -> Any {
    /**
     * The connection must be a SQLiteConnection, or the cast fails before anything is written. The
     * result is always Unit, whichever adapter runs.
     */
    override fun invoke(connection: Any?): Any {
        val connection = connection as SQLiteConnection
        when (kind) {
            0 -> daos.insertAdapter.insert(connection, profile)
            else -> daos.deleteAdapter.handle(connection, profile)
        }
        return Unit
    }
}
