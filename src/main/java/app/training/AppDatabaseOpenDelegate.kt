/*
 * Builds, removes and checks the SQLite schema of six tables for a training database, and prepares
 * each connection as it opens, through the callbacks of Room's RoomOpenDelegate. createAllTables
 * writes the tables, their indexes and a room_master_table row that holds the same identity hash
 * passed first to the constructor. dropAllTables removes the six data tables. onValidateSchema
 * builds its own description of every table and compares it with what TableInfo.read finds, so the
 * DDL strings and those descriptions must be changed together. onOpen enables foreign keys, which
 * the cascading links from the four child tables to training_sessions depend on, and onPreMigrate
 * drops triggers with one name prefix.
 */
package app.training

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.dralavel.app.data.db.AppDatabase_Impl

/**
 * Open delegate of the training database: creates, drops and validates its tables
 * and prepares each opened connection.
 */
internal class AppDatabaseOpenDelegate(
  @JvmField val database: AppDatabase_Impl,
) : RoomOpenDelegate(21, "599131e6bc7cb0a9ec3d815f2873c29c", "2b1d586bce923b426fc7cbd654133c5f") {

  /**
   * Runs plain DDL in a fixed order: the parent table, then each child table followed by its
   * indexes, then the master row; every statement uses IF NOT EXISTS, so running it against a
   * database that already has a table leaves that table untouched rather than failing.
   */
  override fun createAllTables(connection: SQLiteConnection) {
    // The primary key is a TEXT id with no autoincrement, so callers must supply ids, and a second
    // row with an existing id breaks the key. Only id, startTime, thresholdMoa and isTimedSession
    // are NOT NULL; an insert that omits isTimedSession stores 0, and onValidateSchema expects
    // that exact default.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `training_sessions` (`id` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER, `videoPath` TEXT, `averageWobbleMoa` REAL, `maxWobbleMoa` REAL, `timeInThresholdPercent` REAL, `thresholdMoa` REAL NOT NULL, `notes` TEXT, `tags` TEXT, `isTimedSession` INTEGER NOT NULL DEFAULT 0, `timerDurationSeconds` INTEGER, `timerPresetName` TEXT, `timerCompletedNaturally` INTEGER, `stressAverageWobbleMoa` REAL, `stressPeakWobbleMoa` REAL, `videoFps` REAL, `groupSessionId` TEXT, `sourceDevice` TEXT, `stabilityAlgorithm` TEXT, `appVersion` TEXT, `healthGreenPercent` REAL, `healthYellowPercent` REAL, `healthRedPercent` REAL, `healthRedReasons` TEXT, `healthYellowReasons` TEXT, `steadinessScore` REAL, PRIMARY KEY(`id`))")
    // Each sample gets an autoincrement integer id, and its sessionId must name a
    // training_sessions id once onOpen has enabled foreign keys; deleting that session then
    // deletes its samples through ON DELETE CASCADE.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `sensor_samples` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT NOT NULL, `timestampNs` INTEGER NOT NULL, `pitch` REAL NOT NULL, `yaw` REAL NOT NULL, `roll` REAL NOT NULL, `linearX` REAL NOT NULL, `linearY` REAL NOT NULL, `linearZ` REAL NOT NULL, `wobbleMoa` REAL NOT NULL, `sessionRelativeNs` INTEGER, `cantRad` REAL, FOREIGN KEY(`sessionId`) REFERENCES `training_sessions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // Besides the plain sessionId index, the composite index on (sessionId, timestampNs) lets a
    // query for one session filter by its id and read or range over rows in timestamp order.
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sensor_samples_sessionId` ON `sensor_samples` (`sessionId`)")
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sensor_samples_sessionId_timestampNs` ON `sensor_samples` (`sessionId`, `timestampNs`)")
    // Same parent link and cascade as sensor_samples. shotNumber is NOT NULL, but no constraint
    // here keeps it distinct within a session.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `shots` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT NOT NULL, `timestampNs` INTEGER NOT NULL, `peakAcceleration` REAL NOT NULL, `preWobbleMoa` REAL NOT NULL, `shotNumber` INTEGER NOT NULL, `wobbleAtShotMoa` REAL, `recoveryTimeMs` INTEGER, `dataConfidence` TEXT, `sessionRelativeNs` INTEGER, `settleOffsetMil` REAL, `followThroughMs` INTEGER, `cantAtShotRad` REAL, `restPitchRad` REAL, FOREIGN KEY(`sessionId`) REFERENCES `training_sessions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_shots_sessionId` ON `shots` (`sessionId`)")
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_shots_sessionId_timestampNs` ON `shots` (`sessionId`, `timestampNs`)")
    // The only table besides training_sessions with neither foreign keys nor indexes; the four
    // baselineQ columns are required, while all six capturedThreshold columns are nullable, so a
    // row can be stored with none of them set.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `mounting_profiles` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `baselineQx` REAL NOT NULL, `baselineQy` REAL NOT NULL, `baselineQz` REAL NOT NULL, `baselineQw` REAL NOT NULL, `capturedThresholdMedian` REAL, `capturedThresholdP90` REAL, `capturedThresholdMin` REAL, `capturedThresholdMax` REAL, `capturedThresholdSamples` INTEGER, `capturedThresholdTime` INTEGER, `createdAt` INTEGER NOT NULL, `modifiedAt` INTEGER NOT NULL, `notes` TEXT, PRIMARY KEY(`id`))")
    // Unlike the other child tables, its composite index orders by startTimeMs rather than
    // timestampNs, and onValidateSchema checks for that exact column pair.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `pattern_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT NOT NULL, `patternType` TEXT NOT NULL, `startTimeMs` INTEGER NOT NULL, `endTimeMs` INTEGER, `durationMs` INTEGER, `breathingRate` REAL, `driftRateMoaPerSec` REAL, `driftDirection` TEXT, `averageWobbleMoa` REAL, `confidence` REAL, `sessionRelativeNs` INTEGER, FOREIGN KEY(`sessionId`) REFERENCES `training_sessions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_pattern_events_sessionId` ON `pattern_events` (`sessionId`)")
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_pattern_events_sessionId_startTimeMs` ON `pattern_events` (`sessionId`, `startTimeMs`)")
    // The smallest child table: bpm is a required INTEGER, and rows cascade away with their
    // session like the other three child tables.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `heart_rate_samples` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT NOT NULL, `timestampNs` INTEGER NOT NULL, `bpm` INTEGER NOT NULL, `sessionRelativeNs` INTEGER, FOREIGN KEY(`sessionId`) REFERENCES `training_sessions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_heart_rate_samples_sessionId` ON `heart_rate_samples` (`sessionId`)")
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_heart_rate_samples_sessionId_timestampNs` ON `heart_rate_samples` (`sessionId`, `timestampNs`)")
    // A single-row table that records which schema this database was built with.
    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // INSERT OR REPLACE on the fixed id keeps one row, so rerunning createAllTables overwrites the
    // hash instead of adding a row; the string must stay equal to the constructor's first hash
    // argument, and both change whenever the schema changes.
    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '599131e6bc7cb0a9ec3d815f2873c29c')")
  }

  /**
   * Drops exactly the six data tables; SQLite removes each table's indexes along with it, while
   * room_master_table and its hash row are left in place.
   */
  override fun dropAllTables(connection: SQLiteConnection) {
    connection.execSQL("DROP TABLE IF EXISTS `training_sessions`")
    connection.execSQL("DROP TABLE IF EXISTS `sensor_samples`")
    connection.execSQL("DROP TABLE IF EXISTS `shots`")
    connection.execSQL("DROP TABLE IF EXISTS `mounting_profiles`")
    connection.execSQL("DROP TABLE IF EXISTS `pattern_events`")
    connection.execSQL("DROP TABLE IF EXISTS `heart_rate_samples`")
  }

  /**
   * Takes no action, so a newly created database holds only what createAllTables wrote.
   */
  override fun onCreate(connection: SQLiteConnection) {
  }

  override fun onOpen(connection: SQLiteConnection) {
    // SQLite keeps this setting per connection and starts with it off, so it is set on every open;
    // without it the REFERENCES clauses are not enforced, sessionId values need not match a
    // session, and deleting a session leaves its samples, shots, pattern events and heart rate
    // rows behind.
    connection.execSQL("PRAGMA foreign_keys = ON")
    // The invalidation tracker sets up its modification log on the connection.
    database.initInvalidationTracker(connection)
  }

  /**
   * Takes no action after a migration; schema checking happens in onValidateSchema.
   */
  override fun onPostMigrate(connection: SQLiteConnection) {
  }

  /**
   * Lists every trigger in sqlite_master and drops those whose name starts with
   * room_fts_content_sync_; triggers with any other name are kept, and with no triggers the loop
   * does nothing.
   */
  override fun onPreMigrate(connection: SQLiteConnection) {
    // All names are collected and the statement is closed by use before any DROP runs, so
    // sqlite_master is not altered while the SELECT is still being stepped.
    val triggerNames = buildList {
      connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
        while (statement.step()) {
          // Column 0 is the only column selected, the trigger name.
          add(statement.getText(0))
        }
      }
    }
    for (triggerName in triggerNames) {
      // The false argument is ignoreCase, so the match is case-sensitive:
      // room_fts_content_sync_x_BEFORE_UPDATE is dropped, while ROOM_FTS_CONTENT_SYNC_x is kept.
      if (triggerName.startsWith("room_fts_content_sync_", false)) {
        // IF EXISTS makes the statement do nothing if that trigger is already gone.
        connection.execSQL("DROP TRIGGER IF EXISTS " + triggerName)
      }
    }
  }

  /**
   * Checks the six tables in the same order that createAllTables makes them. For each table it
   * builds the expected TableInfo by hand, reads the live one with TableInfo.read and compares
   * them with equals. The first mismatch returns a failing result with both descriptions, so later
   * tables are not checked and only one table is reported per call.
   */
  override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
    // Column arguments are name, SQL type, NOT NULL flag, place in the primary key (1 for id, 0
    // for the rest) and default value, followed by a last argument that stays the same across all
    // columns here; each must mirror the CREATE TABLE text above.
    val _columnsTrainingSessions: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
    _columnsTrainingSessions.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
    _columnsTrainingSessions.put("startTime", TableInfo.Column("startTime", "INTEGER", true, 0, null, 1))
    _columnsTrainingSessions.put("endTime", TableInfo.Column("endTime", "INTEGER", false, 0, null, 1))
    _columnsTrainingSessions.put("videoPath", TableInfo.Column("videoPath", "TEXT", false, 0, null, 1))
    _columnsTrainingSessions.put("averageWobbleMoa", TableInfo.Column("averageWobbleMoa", "REAL", false, 0, null, 1))
    _columnsTrainingSessions.put("maxWobbleMoa", TableInfo.Column("maxWobbleMoa", "REAL", false, 0, null, 1))
    _columnsTrainingSessions.put("timeInThresholdPercent", TableInfo.Column("timeInThresholdPercent", "REAL", false, 0, null, 1))
    _columnsTrainingSessions.put("thresholdMoa", TableInfo.Column("thresholdMoa", "REAL", true, 0, null, 1))
    _columnsTrainingSessions.put("notes", TableInfo.Column("notes", "TEXT", false, 0, null, 1))
    _columnsTrainingSessions.put("tags", TableInfo.Column("tags", "TEXT", false, 0, null, 1))
    // The default is compared as the string "0", matching DEFAULT 0 in the DDL; changing one
    // without the other makes validation fail.
    _columnsTrainingSessions.put("isTimedSession", TableInfo.Column("isTimedSession", "INTEGER", true, 0, "0", 1))
    _columnsTrainingSessions.put("timerDurationSeconds", TableInfo.Column("timerDurationSeconds", "INTEGER", false, 0, null, 1))
    _columnsTrainingSessions.put("timerPresetName", TableInfo.Column("timerPresetName", "TEXT", false, 0, null, 1))
    _columnsTrainingSessions.put("timerCompletedNaturally", TableInfo.Column("timerCompletedNaturally", "INTEGER", false, 0, null, 1))
    _columnsTrainingSessions.put("stressAverageWobbleMoa", TableInfo.Column("stressAverageWobbleMoa", "REAL", false, 0, null, 1))
    _columnsTrainingSessions.put("stressPeakWobbleMoa", TableInfo.Column("stressPeakWobbleMoa", "REAL", false, 0, null, 1))
    _columnsTrainingSessions.put("videoFps", TableInfo.Column("videoFps", "REAL", false, 0, null, 1))
    _columnsTrainingSessions.put("groupSessionId", TableInfo.Column("groupSessionId", "TEXT", false, 0, null, 1))
    _columnsTrainingSessions.put("sourceDevice", TableInfo.Column("sourceDevice", "TEXT", false, 0, null, 1))
    _columnsTrainingSessions.put("stabilityAlgorithm", TableInfo.Column("stabilityAlgorithm", "TEXT", false, 0, null, 1))
    _columnsTrainingSessions.put("appVersion", TableInfo.Column("appVersion", "TEXT", false, 0, null, 1))
    _columnsTrainingSessions.put("healthGreenPercent", TableInfo.Column("healthGreenPercent", "REAL", false, 0, null, 1))
    _columnsTrainingSessions.put("healthYellowPercent", TableInfo.Column("healthYellowPercent", "REAL", false, 0, null, 1))
    _columnsTrainingSessions.put("healthRedPercent", TableInfo.Column("healthRedPercent", "REAL", false, 0, null, 1))
    _columnsTrainingSessions.put("healthRedReasons", TableInfo.Column("healthRedReasons", "TEXT", false, 0, null, 1))
    _columnsTrainingSessions.put("healthYellowReasons", TableInfo.Column("healthYellowReasons", "TEXT", false, 0, null, 1))
    _columnsTrainingSessions.put("steadinessScore", TableInfo.Column("steadinessScore", "REAL", false, 0, null, 1))
    // Both sets stay empty because training_sessions declares no foreign key or index; adding
    // either to createAllTables means adding it here too.
    val _foreignKeysTrainingSessions: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
    val _indicesTrainingSessions: LinkedHashSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
    // The expected description combines the column map with the foreign key and index sets, which
    // is what gets compared against the live table.
    val _infoTrainingSessions: TableInfo = TableInfo("training_sessions", _columnsTrainingSessions, _foreignKeysTrainingSessions, _indicesTrainingSessions)
    // Reads the table's current columns, foreign keys and indexes through the same connection that
    // onOpen prepared.
    val _existingTrainingSessions: TableInfo = TableInfo.read(connection, "training_sessions")
    // A difference in any column attribute, foreign key or index makes this branch return before
    // the next table is examined.
    if (!_infoTrainingSessions.equals(_existingTrainingSessions)) {
      // trimMargin strips everything up to each leading pipe, so the message reads as the table
      // and entity class on one line, then " Expected:" with the built description, a blank line,
      // and " Found:" with the live one.
      return RoomOpenDelegate.ValidationResult(
          false,
          ("""
          |training_sessions(com.dralavel.app.data.db.TrainingSessionEntity).
          | Expected:
          |""".trimMargin() + _infoTrainingSessions + """
          |
          | Found:
          |""".trimMargin() + _existingTrainingSessions),
      )
    }
    // Same pattern as training_sessions, with twelve columns, one foreign key and two indexes to
    // match the sensor_samples DDL.
    val _columnsSensorSamples: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
    _columnsSensorSamples.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
    _columnsSensorSamples.put("sessionId", TableInfo.Column("sessionId", "TEXT", true, 0, null, 1))
    _columnsSensorSamples.put("timestampNs", TableInfo.Column("timestampNs", "INTEGER", true, 0, null, 1))
    _columnsSensorSamples.put("pitch", TableInfo.Column("pitch", "REAL", true, 0, null, 1))
    _columnsSensorSamples.put("yaw", TableInfo.Column("yaw", "REAL", true, 0, null, 1))
    _columnsSensorSamples.put("roll", TableInfo.Column("roll", "REAL", true, 0, null, 1))
    _columnsSensorSamples.put("linearX", TableInfo.Column("linearX", "REAL", true, 0, null, 1))
    _columnsSensorSamples.put("linearY", TableInfo.Column("linearY", "REAL", true, 0, null, 1))
    _columnsSensorSamples.put("linearZ", TableInfo.Column("linearZ", "REAL", true, 0, null, 1))
    _columnsSensorSamples.put("wobbleMoa", TableInfo.Column("wobbleMoa", "REAL", true, 0, null, 1))
    _columnsSensorSamples.put("sessionRelativeNs", TableInfo.Column("sessionRelativeNs", "INTEGER", false, 0, null, 1))
    _columnsSensorSamples.put("cantRad", TableInfo.Column("cantRad", "REAL", false, 0, null, 1))
    val _foreignKeysSensorSamples: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
    // ForeignKey arguments are the parent table, the ON DELETE action, the ON UPDATE action, then
    // child and parent columns; the order of the two actions is the reverse of the DDL, which
    // writes ON UPDATE first.
    _foreignKeysSensorSamples.add(TableInfo.ForeignKey("training_sessions", "CASCADE", "NO ACTION", listOf("sessionId"), listOf("id")))
    val _indicesSensorSamples: LinkedHashSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
    // The false argument marks the index as not unique, and ASC is expected because the DDL gives
    // no direction.
    _indicesSensorSamples.add(TableInfo.Index("index_sensor_samples_sessionId", false, listOf("sessionId"), listOf("ASC")))
    _indicesSensorSamples.add(TableInfo.Index("index_sensor_samples_sessionId_timestampNs", false, listOf("sessionId", "timestampNs"), listOf("ASC", "ASC")))
    val _infoSensorSamples: TableInfo = TableInfo("sensor_samples", _columnsSensorSamples, _foreignKeysSensorSamples, _indicesSensorSamples)
    val _existingSensorSamples: TableInfo = TableInfo.read(connection, "sensor_samples")
    if (!_infoSensorSamples.equals(_existingSensorSamples)) {
      return RoomOpenDelegate.ValidationResult(
          false,
          ("""
          |sensor_samples(com.dralavel.app.data.db.SensorSampleEntity).
          | Expected:
          |""".trimMargin() + _infoSensorSamples + """
          |
          | Found:
          |""".trimMargin() + _existingSensorSamples),
      )
    }
    // Fourteen columns, each written in the same order as the shots DDL.
    val _columnsShots: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
    _columnsShots.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
    _columnsShots.put("sessionId", TableInfo.Column("sessionId", "TEXT", true, 0, null, 1))
    _columnsShots.put("timestampNs", TableInfo.Column("timestampNs", "INTEGER", true, 0, null, 1))
    _columnsShots.put("peakAcceleration", TableInfo.Column("peakAcceleration", "REAL", true, 0, null, 1))
    _columnsShots.put("preWobbleMoa", TableInfo.Column("preWobbleMoa", "REAL", true, 0, null, 1))
    _columnsShots.put("shotNumber", TableInfo.Column("shotNumber", "INTEGER", true, 0, null, 1))
    _columnsShots.put("wobbleAtShotMoa", TableInfo.Column("wobbleAtShotMoa", "REAL", false, 0, null, 1))
    _columnsShots.put("recoveryTimeMs", TableInfo.Column("recoveryTimeMs", "INTEGER", false, 0, null, 1))
    _columnsShots.put("dataConfidence", TableInfo.Column("dataConfidence", "TEXT", false, 0, null, 1))
    _columnsShots.put("sessionRelativeNs", TableInfo.Column("sessionRelativeNs", "INTEGER", false, 0, null, 1))
    _columnsShots.put("settleOffsetMil", TableInfo.Column("settleOffsetMil", "REAL", false, 0, null, 1))
    _columnsShots.put("followThroughMs", TableInfo.Column("followThroughMs", "INTEGER", false, 0, null, 1))
    _columnsShots.put("cantAtShotRad", TableInfo.Column("cantAtShotRad", "REAL", false, 0, null, 1))
    _columnsShots.put("restPitchRad", TableInfo.Column("restPitchRad", "REAL", false, 0, null, 1))
    val _foreignKeysShots: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
    // Same cascade link as sensor_samples, read as the parent table, then the delete action, then
    // the update action.
    _foreignKeysShots.add(TableInfo.ForeignKey("training_sessions", "CASCADE", "NO ACTION", listOf("sessionId"), listOf("id")))
    val _indicesShots: LinkedHashSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
    // Index names must match the CREATE INDEX names exactly, since the names are part of the
    // comparison.
    _indicesShots.add(TableInfo.Index("index_shots_sessionId", false, listOf("sessionId"), listOf("ASC")))
    _indicesShots.add(TableInfo.Index("index_shots_sessionId_timestampNs", false, listOf("sessionId", "timestampNs"), listOf("ASC", "ASC")))
    val _infoShots: TableInfo = TableInfo("shots", _columnsShots, _foreignKeysShots, _indicesShots)
    val _existingShots: TableInfo = TableInfo.read(connection, "shots")
    if (!_infoShots.equals(_existingShots)) {
      return RoomOpenDelegate.ValidationResult(
          false,
          ("""
          |shots(com.dralavel.app.data.db.ShotEntity).
          | Expected:
          |""".trimMargin() + _infoShots + """
          |
          | Found:
          |""".trimMargin() + _existingShots),
      )
    }
    // Fifteen columns with empty foreign key and index sets, matching the standalone
    // mounting_profiles DDL.
    val _columnsMountingProfiles: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
    _columnsMountingProfiles.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
    _columnsMountingProfiles.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
    _columnsMountingProfiles.put("baselineQx", TableInfo.Column("baselineQx", "REAL", true, 0, null, 1))
    _columnsMountingProfiles.put("baselineQy", TableInfo.Column("baselineQy", "REAL", true, 0, null, 1))
    _columnsMountingProfiles.put("baselineQz", TableInfo.Column("baselineQz", "REAL", true, 0, null, 1))
    _columnsMountingProfiles.put("baselineQw", TableInfo.Column("baselineQw", "REAL", true, 0, null, 1))
    _columnsMountingProfiles.put("capturedThresholdMedian", TableInfo.Column("capturedThresholdMedian", "REAL", false, 0, null, 1))
    _columnsMountingProfiles.put("capturedThresholdP90", TableInfo.Column("capturedThresholdP90", "REAL", false, 0, null, 1))
    _columnsMountingProfiles.put("capturedThresholdMin", TableInfo.Column("capturedThresholdMin", "REAL", false, 0, null, 1))
    _columnsMountingProfiles.put("capturedThresholdMax", TableInfo.Column("capturedThresholdMax", "REAL", false, 0, null, 1))
    _columnsMountingProfiles.put("capturedThresholdSamples", TableInfo.Column("capturedThresholdSamples", "INTEGER", false, 0, null, 1))
    _columnsMountingProfiles.put("capturedThresholdTime", TableInfo.Column("capturedThresholdTime", "INTEGER", false, 0, null, 1))
    _columnsMountingProfiles.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
    _columnsMountingProfiles.put("modifiedAt", TableInfo.Column("modifiedAt", "INTEGER", true, 0, null, 1))
    _columnsMountingProfiles.put("notes", TableInfo.Column("notes", "TEXT", false, 0, null, 1))
    val _foreignKeysMountingProfiles: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
    val _indicesMountingProfiles: LinkedHashSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
    val _infoMountingProfiles: TableInfo = TableInfo("mounting_profiles", _columnsMountingProfiles, _foreignKeysMountingProfiles, _indicesMountingProfiles)
    val _existingMountingProfiles: TableInfo = TableInfo.read(connection, "mounting_profiles")
    if (!_infoMountingProfiles.equals(_existingMountingProfiles)) {
      return RoomOpenDelegate.ValidationResult(
          false,
          ("""
          |mounting_profiles(com.dralavel.app.data.db.MountingProfileEntity).
          | Expected:
          |""".trimMargin() + _infoMountingProfiles + """
          |
          | Found:
          |""".trimMargin() + _existingMountingProfiles),
      )
    }
    // Twelve columns for pattern_events, where startTimeMs is required and endTimeMs and
    // durationMs may be null.
    val _columnsPatternEvents: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
    _columnsPatternEvents.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
    _columnsPatternEvents.put("sessionId", TableInfo.Column("sessionId", "TEXT", true, 0, null, 1))
    _columnsPatternEvents.put("patternType", TableInfo.Column("patternType", "TEXT", true, 0, null, 1))
    _columnsPatternEvents.put("startTimeMs", TableInfo.Column("startTimeMs", "INTEGER", true, 0, null, 1))
    _columnsPatternEvents.put("endTimeMs", TableInfo.Column("endTimeMs", "INTEGER", false, 0, null, 1))
    _columnsPatternEvents.put("durationMs", TableInfo.Column("durationMs", "INTEGER", false, 0, null, 1))
    _columnsPatternEvents.put("breathingRate", TableInfo.Column("breathingRate", "REAL", false, 0, null, 1))
    _columnsPatternEvents.put("driftRateMoaPerSec", TableInfo.Column("driftRateMoaPerSec", "REAL", false, 0, null, 1))
    _columnsPatternEvents.put("driftDirection", TableInfo.Column("driftDirection", "TEXT", false, 0, null, 1))
    _columnsPatternEvents.put("averageWobbleMoa", TableInfo.Column("averageWobbleMoa", "REAL", false, 0, null, 1))
    _columnsPatternEvents.put("confidence", TableInfo.Column("confidence", "REAL", false, 0, null, 1))
    _columnsPatternEvents.put("sessionRelativeNs", TableInfo.Column("sessionRelativeNs", "INTEGER", false, 0, null, 1))
    val _foreignKeysPatternEvents: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
    _foreignKeysPatternEvents.add(TableInfo.ForeignKey("training_sessions", "CASCADE", "NO ACTION", listOf("sessionId"), listOf("id")))
    val _indicesPatternEvents: LinkedHashSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
    _indicesPatternEvents.add(TableInfo.Index("index_pattern_events_sessionId", false, listOf("sessionId"), listOf("ASC")))
    // The second index column is startTimeMs, matching index_pattern_events_sessionId_startTimeMs
    // in createAllTables.
    _indicesPatternEvents.add(TableInfo.Index("index_pattern_events_sessionId_startTimeMs", false, listOf("sessionId", "startTimeMs"), listOf("ASC", "ASC")))
    val _infoPatternEvents: TableInfo = TableInfo("pattern_events", _columnsPatternEvents, _foreignKeysPatternEvents, _indicesPatternEvents)
    val _existingPatternEvents: TableInfo = TableInfo.read(connection, "pattern_events")
    if (!_infoPatternEvents.equals(_existingPatternEvents)) {
      return RoomOpenDelegate.ValidationResult(
          false,
          ("""
          |pattern_events(com.dralavel.app.data.db.PatternEventEntity).
          | Expected:
          |""".trimMargin() + _infoPatternEvents + """
          |
          | Found:
          |""".trimMargin() + _existingPatternEvents),
      )
    }
    // Five columns, the last table checked, so a mismatch here is reported only when all five
    // earlier tables passed.
    val _columnsHeartRateSamples: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
    _columnsHeartRateSamples.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
    _columnsHeartRateSamples.put("sessionId", TableInfo.Column("sessionId", "TEXT", true, 0, null, 1))
    _columnsHeartRateSamples.put("timestampNs", TableInfo.Column("timestampNs", "INTEGER", true, 0, null, 1))
    _columnsHeartRateSamples.put("bpm", TableInfo.Column("bpm", "INTEGER", true, 0, null, 1))
    _columnsHeartRateSamples.put("sessionRelativeNs", TableInfo.Column("sessionRelativeNs", "INTEGER", false, 0, null, 1))
    val _foreignKeysHeartRateSamples: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
    // Same cascade link to training_sessions as the other three child tables.
    _foreignKeysHeartRateSamples.add(TableInfo.ForeignKey("training_sessions", "CASCADE", "NO ACTION", listOf("sessionId"), listOf("id")))
    val _indicesHeartRateSamples: LinkedHashSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
    _indicesHeartRateSamples.add(TableInfo.Index("index_heart_rate_samples_sessionId", false, listOf("sessionId"), listOf("ASC")))
    _indicesHeartRateSamples.add(TableInfo.Index("index_heart_rate_samples_sessionId_timestampNs", false, listOf("sessionId", "timestampNs"), listOf("ASC", "ASC")))
    val _infoHeartRateSamples: TableInfo = TableInfo("heart_rate_samples", _columnsHeartRateSamples, _foreignKeysHeartRateSamples, _indicesHeartRateSamples)
    val _existingHeartRateSamples: TableInfo = TableInfo.read(connection, "heart_rate_samples")
    // Returns the last possible failure, naming heart_rate_samples and HeartRateSampleEntity.
    if (!_infoHeartRateSamples.equals(_existingHeartRateSamples)) {
      return RoomOpenDelegate.ValidationResult(
          false,
          ("""
          |heart_rate_samples(com.dralavel.app.data.db.HeartRateSampleEntity).
          | Expected:
          |""".trimMargin() + _infoHeartRateSamples + """
          |
          | Found:
          |""".trimMargin() + _existingHeartRateSamples),
      )
    }
    // Reached only when all six tables matched, so there is no message to pass.
    return RoomOpenDelegate.ValidationResult(true, null)
  }
}
