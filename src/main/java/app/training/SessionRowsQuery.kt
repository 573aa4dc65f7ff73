/*
 * Runs one SQL query on a given connection and turns each result row into a training session
 * entity, in the order the statement returns them. invoke prepares the statement, binds the
 * arguments and steps through every row, handing each row to readSession. readSession looks
 * columns up by name through the statement-read helpers, so the column order of the SELECT does
 * not matter. The statement is closed whether reading finishes or throws.
 */
package app.training

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.dralavel.app.data.db.TrainingSessionEntity

/**
 * Reads every training_sessions row that [sql] selects, in the order it gives. Each argument is
 * bound at its position plus one: a Long as an integer, anything else as text.
 */
class SessionRowsQuery(
    val sql: String,
    vararg val args: Any,
) : (SQLiteConnection) -> List<TrainingSessionEntity> {

    override fun invoke(connection: SQLiteConnection): List<TrainingSessionEntity> {
        val statement = connection.prepare(sql)
        try {
            // Parameters count from 1, so the argument at index 0 fills the first ?. Only a Long
            // binds as an integer. An Int, a Float or a Boolean goes in as its toString text, so 5
            // as an Int binds as "5".
            args.forEachIndexed { index, arg ->
                if (arg is Long) statement.bindLong(index + 1, arg) else statement.bindText(index + 1, arg.toString())
            }
            val result = mutableListOf<TrainingSessionEntity>()
            while (statement.step()) {
                result.add(readSession(statement))
            }
            return result
        } finally {
            statement.close()
        }
    }

    private fun readSession(statement: SQLiteStatement): TrainingSessionEntity {
        // Required columns are read directly, and a column absent from the SELECT makes column()
        // throw. Optional columns go through the null-aware helpers. isTimedSession is true for
        // any nonzero integer. timerCompletedNaturally stays null when its column is NULL. Float
        // columns are read as doubles and narrowed.
        return TrainingSessionEntity(
            id = statement.getText(statement.column("id")),
            startTime = statement.getLong(statement.column("startTime")),
            endTime = statement.longOrNull("endTime"),
            videoPath = statement.textOrNull("videoPath"),
            averageWobbleMoa = statement.floatOrNull("averageWobbleMoa"),
            maxWobbleMoa = statement.floatOrNull("maxWobbleMoa"),
            timeInThresholdPercent = statement.floatOrNull("timeInThresholdPercent"),
            thresholdMoa = statement.getDouble(statement.column("thresholdMoa")).toFloat(),
            notes = statement.textOrNull("notes"),
            tags = statement.textOrNull("tags"),
            isTimedSession = statement.getLong(statement.column("isTimedSession")) != 0L,
            timerDurationSeconds = statement.longOrNull("timerDurationSeconds")?.toInt(),
            timerPresetName = statement.textOrNull("timerPresetName"),
            timerCompletedNaturally = statement.longOrNull("timerCompletedNaturally")?.let { it != 0L },
            stressAverageWobbleMoa = statement.floatOrNull("stressAverageWobbleMoa"),
            stressPeakWobbleMoa = statement.floatOrNull("stressPeakWobbleMoa"),
            videoFps = statement.floatOrNull("videoFps"),
            groupSessionId = statement.textOrNull("groupSessionId"),
            sourceDevice = statement.textOrNull("sourceDevice"),
            stabilityAlgorithm = statement.textOrNull("stabilityAlgorithm"),
            appVersion = statement.textOrNull("appVersion"),
            healthGreenPercent = statement.floatOrNull("healthGreenPercent"),
            healthYellowPercent = statement.floatOrNull("healthYellowPercent"),
            healthRedPercent = statement.floatOrNull("healthRedPercent"),
            healthRedReasons = statement.textOrNull("healthRedReasons"),
            healthYellowReasons = statement.textOrNull("healthYellowReasons"),
            steadinessScore = statement.floatOrNull("steadinessScore"),
        )
    }
}
