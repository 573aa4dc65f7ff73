package training

import android.content.Context
import androidx.room.Room
import com.dralavel.app.data.db.AppDatabase

/**
 * Builds the app's training database file with every schema step of [AppDatabase.migrations].
 */
class AppDatabaseCompanion {

    fun build(context: Context): AppDatabase =
        Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
            .addMigrations(*AppDatabase.migrations)
            .build()

    companion object {
        const val DATABASE_NAME = "dralavel.db"
    }
}
