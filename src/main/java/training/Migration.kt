package training

import androidx.sqlite.SQLiteConnection

/**
 * One schema step of the training database, from [startVersion] to [endVersion]; [kind] names
 * the step. The first commit holds no step's SQL, so no step changes a table here: a file at an
 * older version fails Room's schema check after the step instead of opening with wrong tables.
 */
class Migration(startVersion: Int, endVersion: Int, val kind: Int) :
    androidx.room.migration.Migration(startVersion, endVersion) {

    override fun migrate(connection: SQLiteConnection) {
    }
}
