/*
 * Runs one caller-supplied SELECT on a SQLite connection and turns each result row into a typed
 * object chosen by kind. Every branch follows the same order: prepare the statement, bind each
 * argument as text, step through the rows while building a list, and close the statement in
 * finally whether the read returns or throws. The first three branches look up column positions by
 * name before stepping, while the last reads by fixed position. The SQL must return the columns
 * these branches expect, and args must match its placeholders one for one. Instances are invoked
 * as a plain function, so the caller supplies the connection and receives the list typed as Any.
 */
package app.training

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.dralavel.app.data.db.HeartRateSampleEntity
import com.dralavel.app.data.db.SensorSampleEntity
import com.dralavel.app.data.db.ShotEntity

// kind picks the result row type: 0 heart rate samples, 1 sensor samples, 2 shots, else per-session shot counts
class SampleQueryFunction(
    val sql: String,
    val args: ArrayList<*>,
    val kind: Int,
) : (Any?) -> Any {
    /**
     * The caller must pass a SQLiteConnection, or the cast throws ClassCastException before any
     * statement is prepared. Each branch returns every matching row as a list, and the list is
     * empty when nothing matches.
     */
    override fun invoke(connection: Any?): Any {
        val connection = connection as SQLiteConnection
        // Each branch returns from inside its own try, so no code runs after the when; the finally
        // block still closes the statement before the list reaches the caller.
        when (kind) {
            0 -> {
                // The statement is prepared fresh on each invoke and never leaves this call, so
                // nothing outlives the returned list.
                val _stmt = connection.prepare(sql)
                try {
                    // forEachIndexed counts from 0 while SQLite parameters count from 1, hence _iv
                    // + 1. For example, args of ["s1", "s2"] bind "s1" to ?1 and "s2" to ?2. An
                    // argument that is not a String throws ClassCastException during binding.
                    args.forEachIndexed { _iv, _iValue ->
                        _stmt.bindText(_iv + 1, _iValue as String)
                    }
                    // Positions are resolved by name once, before any row is read, so the SELECT
                    // may list its columns in any order. A column missing from the result makes
                    // getColumnIndexOrThrow throw before any entity is built.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSessionId = getColumnIndexOrThrow(_stmt, "sessionId")
                    val _columnIndexOfTimestampNs = getColumnIndexOrThrow(_stmt, "timestampNs")
                    val _columnIndexOfBpm = getColumnIndexOrThrow(_stmt, "bpm")
                    val _columnIndexOfSessionRelativeNs = getColumnIndexOrThrow(_stmt, "sessionRelativeNs")
                    // step advances one row per call and returns false after the last row, which
                    // ends the loop.
                    val _result = buildList {
                        while (_stmt.step()) {
                            // bpm is read as Long and narrowed with toInt. sessionRelativeNs is
                            // tested with isNull first, so a NULL column becomes a null field
                            // rather than a number.
                            add(
                                HeartRateSampleEntity(
                                    id = _stmt.getLong(_columnIndexOfId),
                                    sessionId = _stmt.getText(_columnIndexOfSessionId),
                                    timestampNs = _stmt.getLong(_columnIndexOfTimestampNs),
                                    bpm = _stmt.getLong(_columnIndexOfBpm).toInt(),
                                    sessionRelativeNs = if (_stmt.isNull(_columnIndexOfSessionRelativeNs)) null else _stmt.getLong(_columnIndexOfSessionRelativeNs),
                                )
                            )
                        }
                    }
                    return _result
                } finally {
                    // Closing in finally releases the statement on both the return path and the
                    // exception path.
                    _stmt.close()
                }
            }
            1 -> {
                val _stmt = connection.prepare(sql)
                try {
                    args.forEachIndexed { _iv, _iValue ->
                        _stmt.bindText(_iv + 1, _iValue as String)
                    }
                    // Of these twelve columns, the eight motion and wobble values are required,
                    // while sessionRelativeNs and cantRad are read through isNull checks.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSessionId = getColumnIndexOrThrow(_stmt, "sessionId")
                    val _columnIndexOfTimestampNs = getColumnIndexOrThrow(_stmt, "timestampNs")
                    val _columnIndexOfPitch = getColumnIndexOrThrow(_stmt, "pitch")
                    val _columnIndexOfYaw = getColumnIndexOrThrow(_stmt, "yaw")
                    val _columnIndexOfRoll = getColumnIndexOrThrow(_stmt, "roll")
                    val _columnIndexOfLinearX = getColumnIndexOrThrow(_stmt, "linearX")
                    val _columnIndexOfLinearY = getColumnIndexOrThrow(_stmt, "linearY")
                    val _columnIndexOfLinearZ = getColumnIndexOrThrow(_stmt, "linearZ")
                    val _columnIndexOfWobbleMoa = getColumnIndexOrThrow(_stmt, "wobbleMoa")
                    val _columnIndexOfSessionRelativeNs = getColumnIndexOrThrow(_stmt, "sessionRelativeNs")
                    val _columnIndexOfCantRad = getColumnIndexOrThrow(_stmt, "cantRad")
                    val _result = buildList {
                        while (_stmt.step()) {
                            // REAL columns come back as Double and are narrowed to Float. A value
                            // that TrainingInsertAdapter widened from a Float therefore reads back
                            // unchanged.
                            add(
                                SensorSampleEntity(
                                    id = _stmt.getLong(_columnIndexOfId),
                                    sessionId = _stmt.getText(_columnIndexOfSessionId),
                                    timestampNs = _stmt.getLong(_columnIndexOfTimestampNs),
                                    pitch = _stmt.getDouble(_columnIndexOfPitch).toFloat(),
                                    yaw = _stmt.getDouble(_columnIndexOfYaw).toFloat(),
                                    roll = _stmt.getDouble(_columnIndexOfRoll).toFloat(),
                                    linearX = _stmt.getDouble(_columnIndexOfLinearX).toFloat(),
                                    linearY = _stmt.getDouble(_columnIndexOfLinearY).toFloat(),
                                    linearZ = _stmt.getDouble(_columnIndexOfLinearZ).toFloat(),
                                    wobbleMoa = _stmt.getDouble(_columnIndexOfWobbleMoa).toFloat(),
                                    sessionRelativeNs = if (_stmt.isNull(_columnIndexOfSessionRelativeNs)) null else _stmt.getLong(_columnIndexOfSessionRelativeNs),
                                    cantRad = if (_stmt.isNull(_columnIndexOfCantRad)) null else _stmt.getDouble(_columnIndexOfCantRad).toFloat(),
                                )
                            )
                        }
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            2 -> {
                val _stmt = connection.prepare(sql)
                try {
                    args.forEachIndexed { _iv, _iValue ->
                        _stmt.bindText(_iv + 1, _iValue as String)
                    }
                    // Of these fourteen shot columns, the first six are read directly and the last
                    // eight only after an isNull check.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSessionId = getColumnIndexOrThrow(_stmt, "sessionId")
                    val _columnIndexOfTimestampNs = getColumnIndexOrThrow(_stmt, "timestampNs")
                    val _columnIndexOfPeakAcceleration = getColumnIndexOrThrow(_stmt, "peakAcceleration")
                    val _columnIndexOfPreWobbleMoa = getColumnIndexOrThrow(_stmt, "preWobbleMoa")
                    val _columnIndexOfShotNumber = getColumnIndexOrThrow(_stmt, "shotNumber")
                    val _columnIndexOfWobbleAtShotMoa = getColumnIndexOrThrow(_stmt, "wobbleAtShotMoa")
                    val _columnIndexOfRecoveryTimeMs = getColumnIndexOrThrow(_stmt, "recoveryTimeMs")
                    val _columnIndexOfDataConfidence = getColumnIndexOrThrow(_stmt, "dataConfidence")
                    val _columnIndexOfSessionRelativeNs = getColumnIndexOrThrow(_stmt, "sessionRelativeNs")
                    val _columnIndexOfSettleOffsetMil = getColumnIndexOrThrow(_stmt, "settleOffsetMil")
                    val _columnIndexOfFollowThroughMs = getColumnIndexOrThrow(_stmt, "followThroughMs")
                    val _columnIndexOfCantAtShotRad = getColumnIndexOrThrow(_stmt, "cantAtShotRad")
                    val _columnIndexOfRestPitchRad = getColumnIndexOrThrow(_stmt, "restPitchRad")
                    val _result = buildList {
                        while (_stmt.step()) {
                            // shotNumber narrows from Long to Int, and dataConfidence is the one
                            // nullable text field in the row.
                            add(
                                ShotEntity(
                                    id = _stmt.getLong(_columnIndexOfId),
                                    sessionId = _stmt.getText(_columnIndexOfSessionId),
                                    timestampNs = _stmt.getLong(_columnIndexOfTimestampNs),
                                    peakAcceleration = _stmt.getDouble(_columnIndexOfPeakAcceleration).toFloat(),
                                    preWobbleMoa = _stmt.getDouble(_columnIndexOfPreWobbleMoa).toFloat(),
                                    shotNumber = _stmt.getLong(_columnIndexOfShotNumber).toInt(),
                                    wobbleAtShotMoa = if (_stmt.isNull(_columnIndexOfWobbleAtShotMoa)) null else _stmt.getDouble(_columnIndexOfWobbleAtShotMoa).toFloat(),
                                    recoveryTimeMs = if (_stmt.isNull(_columnIndexOfRecoveryTimeMs)) null else _stmt.getLong(_columnIndexOfRecoveryTimeMs),
                                    dataConfidence = if (_stmt.isNull(_columnIndexOfDataConfidence)) null else _stmt.getText(_columnIndexOfDataConfidence),
                                    sessionRelativeNs = if (_stmt.isNull(_columnIndexOfSessionRelativeNs)) null else _stmt.getLong(_columnIndexOfSessionRelativeNs),
                                    settleOffsetMil = if (_stmt.isNull(_columnIndexOfSettleOffsetMil)) null else _stmt.getDouble(_columnIndexOfSettleOffsetMil).toFloat(),
                                    followThroughMs = if (_stmt.isNull(_columnIndexOfFollowThroughMs)) null else _stmt.getLong(_columnIndexOfFollowThroughMs),
                                    cantAtShotRad = if (_stmt.isNull(_columnIndexOfCantAtShotRad)) null else _stmt.getDouble(_columnIndexOfCantAtShotRad).toFloat(),
                                    restPitchRad = if (_stmt.isNull(_columnIndexOfRestPitchRad)) null else _stmt.getDouble(_columnIndexOfRestPitchRad).toFloat(),
                                )
                            )
                        }
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // This branch has no name lookup, so the SELECT must return the session id first
                // and the count second; any further columns are ignored.
                val _stmt = connection.prepare(sql)
                try {
                    args.forEachIndexed { _iv, _iValue ->
                        _stmt.bindText(_iv + 1, _iValue as String)
                    }
                    // The count arrives as Long and is narrowed to Int for SessionShotCount.
                    val _result = buildList {
                        while (_stmt.step()) {
                            add(
                                SessionShotCount(
                                    sessionId = _stmt.getText(0),
                                    shotCount = _stmt.getLong(1).toInt(),
                                )
                            )
                        }
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
