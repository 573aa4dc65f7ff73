package app.training

import D2.g_2
import E.h_2
import S0.T_2
import android.content.Intent
import com.dralavel.app.data.db.AppDatabase_Impl
import d4.W_2
import app.reflect.types.A_2
import app.coroutine.l_2
import app.coroutine.m_2
import app.coroutine.n_2
import app.coroutine.o_2
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import o4.a_2

/**
 * Open delegate of the training database: creates, drops and validates its tables
 * and prepares each opened connection.
 */
class AppDatabaseOpenDelegate(
  @JvmField val database: AppDatabase_Impl,
) : g_2("599131e6bc7cb0a9ec3d815f2873c29c", 21, "2bd234e2052cc261a892fbb0a547ec50") {

  /**
   * Creates the six tables with their indices and records the schema identity. IF NOT EXISTS makes
   * a rerun on an existing file a no-op, so these statements never change the columns of a table
   * that already exists. Every column, default and index here must stay in step with the expected
   * descriptions in w, or validation fails on a freshly created database.
   */
  override fun a(connection: a_2) {
    A_2.q(connection, "CREATE TABLE IF NOT EXISTS `training_sessions` (`id` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER, `videoPath` TEXT, `averageWobbleMoa` REAL, `maxWobbleMoa` REAL, `timeInThresholdPercent` REAL, `thresholdMoa` REAL NOT NULL, `notes` TEXT, `tags` TEXT, `isTimedSession` INTEGER NOT NULL DEFAULT 0, `timerDurationSeconds` INTEGER, `timerPresetName` TEXT, `timerCompletedNaturally` INTEGER, `stressAverageWobbleMoa` REAL, `stressPeakWobbleMoa` REAL, `videoFps` REAL, `groupSessionId` TEXT, `sourceDevice` TEXT, `stabilityAlgorithm` TEXT, `appVersion` TEXT, `healthGreenPercent` REAL, `healthYellowPercent` REAL, `healthRedPercent` REAL, `healthRedReasons` TEXT, `healthYellowReasons` TEXT, `steadinessScore` REAL, PRIMARY KEY(`id`))")
    A_2.q(connection, "CREATE TABLE IF NOT EXISTS `sensor_samples` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT NOT NULL, `timestampNs` INTEGER NOT NULL, `pitch` REAL NOT NULL, `yaw` REAL NOT NULL, `roll` REAL NOT NULL, `linearX` REAL NOT NULL, `linearY` REAL NOT NULL, `linearZ` REAL NOT NULL, `wobbleMoa` REAL NOT NULL, `sessionRelativeNs` INTEGER, `cantRad` REAL, FOREIGN KEY(`sessionId`) REFERENCES `training_sessions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    A_2.q(connection, "CREATE INDEX IF NOT EXISTS `index_sensor_samples_sessionId` ON `sensor_samples` (`sessionId`)")
    // The composite index leads with sessionId, the same leading column as the single-column index
    // above it. Both are kept because w expects exactly these two names.
    A_2.q(connection, "CREATE INDEX IF NOT EXISTS `index_sensor_samples_sessionId_timestampNs` ON `sensor_samples` (`sessionId`, `timestampNs`)")
    A_2.q(connection, "CREATE TABLE IF NOT EXISTS `shots` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT NOT NULL, `timestampNs` INTEGER NOT NULL, `peakAcceleration` REAL NOT NULL, `preWobbleMoa` REAL NOT NULL, `shotNumber` INTEGER NOT NULL, `wobbleAtShotMoa` REAL, `recoveryTimeMs` INTEGER, `dataConfidence` TEXT, `sessionRelativeNs` INTEGER, `settleOffsetMil` REAL, `followThroughMs` INTEGER, `cantAtShotRad` REAL, `restPitchRad` REAL, FOREIGN KEY(`sessionId`) REFERENCES `training_sessions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    A_2.q(connection, "CREATE INDEX IF NOT EXISTS `index_shots_sessionId` ON `shots` (`sessionId`)")
    A_2.q(connection, "CREATE INDEX IF NOT EXISTS `index_shots_sessionId_timestampNs` ON `shots` (`sessionId`, `timestampNs`)")
    A_2.q(connection, "CREATE TABLE IF NOT EXISTS `mounting_profiles` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `baselineQx` REAL NOT NULL, `baselineQy` REAL NOT NULL, `baselineQz` REAL NOT NULL, `baselineQw` REAL NOT NULL, `capturedThresholdMedian` REAL, `capturedThresholdP90` REAL, `capturedThresholdMin` REAL, `capturedThresholdMax` REAL, `capturedThresholdSamples` INTEGER, `capturedThresholdTime` INTEGER, `createdAt` INTEGER NOT NULL, `modifiedAt` INTEGER NOT NULL, `notes` TEXT, PRIMARY KEY(`id`))")
    A_2.q(connection, "CREATE TABLE IF NOT EXISTS `pattern_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT NOT NULL, `patternType` TEXT NOT NULL, `startTimeMs` INTEGER NOT NULL, `endTimeMs` INTEGER, `durationMs` INTEGER, `breathingRate` REAL, `driftRateMoaPerSec` REAL, `driftDirection` TEXT, `averageWobbleMoa` REAL, `confidence` REAL, `sessionRelativeNs` INTEGER, FOREIGN KEY(`sessionId`) REFERENCES `training_sessions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    A_2.q(connection, "CREATE INDEX IF NOT EXISTS `index_pattern_events_sessionId` ON `pattern_events` (`sessionId`)")
    A_2.q(connection, "CREATE INDEX IF NOT EXISTS `index_pattern_events_sessionId_startTimeMs` ON `pattern_events` (`sessionId`, `startTimeMs`)")
    A_2.q(connection, "CREATE TABLE IF NOT EXISTS `heart_rate_samples` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT NOT NULL, `timestampNs` INTEGER NOT NULL, `bpm` INTEGER NOT NULL, `sessionRelativeNs` INTEGER, FOREIGN KEY(`sessionId`) REFERENCES `training_sessions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    A_2.q(connection, "CREATE INDEX IF NOT EXISTS `index_heart_rate_samples_sessionId` ON `heart_rate_samples` (`sessionId`)")
    A_2.q(connection, "CREATE INDEX IF NOT EXISTS `index_heart_rate_samples_sessionId_timestampNs` ON `heart_rate_samples` (`sessionId`, `timestampNs`)")
    A_2.q(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // INSERT OR REPLACE keeps a single row under id 42, so a rerun overwrites the hash instead of
    // adding a row. The hash literal is the same string as the first superclass constructor
    // argument, and the two must change together.
    A_2.q(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '599131e6bc7cb0a9ec3d815f2873c29c')")
  }

  /**
   * If foreign keys are enforced on this connection, dropping training_sessions first runs an
   * implicit delete that cascades into the child tables before they are dropped themselves.
   */
  override fun c(connection: a_2) {
    A_2.q(connection, "DROP TABLE IF EXISTS `training_sessions`")
    A_2.q(connection, "DROP TABLE IF EXISTS `sensor_samples`")
    A_2.q(connection, "DROP TABLE IF EXISTS `shots`")
    A_2.q(connection, "DROP TABLE IF EXISTS `mounting_profiles`")
    A_2.q(connection, "DROP TABLE IF EXISTS `pattern_events`")
    A_2.q(connection, "DROP TABLE IF EXISTS `heart_rate_samples`")
  }

  override fun s(connection: a_2) {
  }

  /**
   * Runs for every opened connection. Foreign-key enforcement is per connection in SQLite and off
   * by default, so it is switched on here each time.
   */
  override fun t(connection: a_2) {
    A_2.q(connection, "PRAGMA foreign_keys = ON")
    val invalidationTracker: d4.i_2 = database.d()
    val trackerImpl: W_2 = invalidationTracker.c
    // The modification log is only set up on writable connections
    val queryOnly = connection.s0("PRAGMA query_only").use { statement ->
      statement.m0()
      statement.W(0) != 0L
    }
    if (!queryOnly) {
      A_2.q(connection, "PRAGMA temp_store = MEMORY")
      // With recursive triggers on, a trigger's own writes can fire further triggers instead of
      // being skipped.
      A_2.q(connection, "PRAGMA recursive_triggers = 1")
      // Dropping first means every open starts with an empty log. Without this, the non-TEMP
      // variant below would keep rows from an earlier open in the database file.
      A_2.q(connection, "DROP TABLE IF EXISTS room_table_modification_log")
      // When the flag is set, the log lives in the per-connection temp schema. Otherwise the same
      // statement is used with TEMP removed, e.g. "CREATE TEMP TABLE" becomes "CREATE  TABLE", so
      // the table is placed in the main schema.
      if (trackerImpl.d) {
        A_2.q(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
      } else {
        A_2.q(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)".replace("TEMP", ""))
      }
      val lockHolder: T_2 = trackerImpl.h
      val lock = lockHolder.b as ReentrantLock
      // The flag is written while holding the lock, so code taking the same lock sees it. It is
      // only set once the log table exists on a writable connection.
      lock.withLock {
        lockHolder.a = true
      }
    }
    // The client is read and used under the same monitor. If a client is present but h is null,
    // checkNotNull throws IllegalStateException.
    synchronized(invalidationTracker.j) {
      val client: d4.o_2? = invalidationTracker.i
      if (client != null) {
        val intent: Intent = checkNotNull(invalidationTracker.h)
        client.a(intent)
      }
    }
  }

  override fun u(connection: a_2) {
  }

  /**
   * Collects trigger names first and drops them afterwards. This way the statement reading
   * sqlite_master is closed before any DROP changes that table.
   */
  override fun v(connection: a_2) {
    val triggerNames = buildList {
      connection.s0("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
        while (statement.m0()) {
          add(statement.r(0))
        }
      }
    }
    for (triggerName in triggerNames) {
      // The prefix match is case-sensitive, and only triggers with this exact prefix are dropped.
      // Any other trigger in the file is left in place.
      if (triggerName.startsWith("room_fts_content_sync_", false)) {
        A_2.q(connection, "DROP TRIGGER IF EXISTS " + triggerName)
      }
    }
  }

  /**
   * Compares each table as it exists on the connection against the expected description built
   * here, in a fixed order. The first mismatch returns false with an expected/found message naming
   * the table and its entity class, and later tables are not checked.
   */
  override fun w(connection: a_2): h_2 {
    val _columnsTrainingSessions: LinkedHashMap<String, l_2> = LinkedHashMap<String, l_2>()
    // The first argument is 1 only for the id column, the PRIMARY KEY in the CREATE statement. The
    // last argument is true exactly for the columns declared NOT NULL.
    _columnsTrainingSessions.put("id", l_2(1, 1, "id", "TEXT", null, true))
    _columnsTrainingSessions.put("startTime", l_2(0, 1, "startTime", "INTEGER", null, true))
    _columnsTrainingSessions.put("endTime", l_2(0, 1, "endTime", "INTEGER", null, false))
    _columnsTrainingSessions.put("videoPath", l_2(0, 1, "videoPath", "TEXT", null, false))
    _columnsTrainingSessions.put("averageWobbleMoa", l_2(0, 1, "averageWobbleMoa", "REAL", null, false))
    _columnsTrainingSessions.put("maxWobbleMoa", l_2(0, 1, "maxWobbleMoa", "REAL", null, false))
    _columnsTrainingSessions.put("timeInThresholdPercent", l_2(0, 1, "timeInThresholdPercent", "REAL", null, false))
    _columnsTrainingSessions.put("thresholdMoa", l_2(0, 1, "thresholdMoa", "REAL", null, true))
    _columnsTrainingSessions.put("notes", l_2(0, 1, "notes", "TEXT", null, false))
    _columnsTrainingSessions.put("tags", l_2(0, 1, "tags", "TEXT", null, false))
    // The default "0" matches DEFAULT 0 in the CREATE statement. A table created without that
    // default would fail this check.
    _columnsTrainingSessions.put("isTimedSession", l_2(0, 1, "isTimedSession", "INTEGER", "0", true))
    _columnsTrainingSessions.put("timerDurationSeconds", l_2(0, 1, "timerDurationSeconds", "INTEGER", null, false))
    _columnsTrainingSessions.put("timerPresetName", l_2(0, 1, "timerPresetName", "TEXT", null, false))
    _columnsTrainingSessions.put("timerCompletedNaturally", l_2(0, 1, "timerCompletedNaturally", "INTEGER", null, false))
    _columnsTrainingSessions.put("stressAverageWobbleMoa", l_2(0, 1, "stressAverageWobbleMoa", "REAL", null, false))
    _columnsTrainingSessions.put("stressPeakWobbleMoa", l_2(0, 1, "stressPeakWobbleMoa", "REAL", null, false))
    _columnsTrainingSessions.put("videoFps", l_2(0, 1, "videoFps", "REAL", null, false))
    _columnsTrainingSessions.put("groupSessionId", l_2(0, 1, "groupSessionId", "TEXT", null, false))
    _columnsTrainingSessions.put("sourceDevice", l_2(0, 1, "sourceDevice", "TEXT", null, false))
    _columnsTrainingSessions.put("stabilityAlgorithm", l_2(0, 1, "stabilityAlgorithm", "TEXT", null, false))
    _columnsTrainingSessions.put("appVersion", l_2(0, 1, "appVersion", "TEXT", null, false))
    _columnsTrainingSessions.put("healthGreenPercent", l_2(0, 1, "healthGreenPercent", "REAL", null, false))
    _columnsTrainingSessions.put("healthYellowPercent", l_2(0, 1, "healthYellowPercent", "REAL", null, false))
    _columnsTrainingSessions.put("healthRedPercent", l_2(0, 1, "healthRedPercent", "REAL", null, false))
    _columnsTrainingSessions.put("healthRedReasons", l_2(0, 1, "healthRedReasons", "TEXT", null, false))
    _columnsTrainingSessions.put("healthYellowReasons", l_2(0, 1, "healthYellowReasons", "TEXT", null, false))
    _columnsTrainingSessions.put("steadinessScore", l_2(0, 1, "steadinessScore", "REAL", null, false))
    // training_sessions has no foreign keys and no indices, so both sets stay empty. An empty set
    // is expected to match a table that has none.
    val _foreignKeysTrainingSessions: LinkedHashSet<m_2> = LinkedHashSet<m_2>()
    val _indicesTrainingSessions: LinkedHashSet<n_2> = LinkedHashSet<n_2>()
    val _infoTrainingSessions: o_2 = o_2("training_sessions", _columnsTrainingSessions, _foreignKeysTrainingSessions, _indicesTrainingSessions)
    val _existingTrainingSessions: o_2 = H.g_2.N(connection, "training_sessions")
    if (!_infoTrainingSessions.equals(_existingTrainingSessions)) {
      return h_2(
          ("""
          |training_sessions(com.dralavel.app.data.db.TrainingSessionEntity).
          | Expected:
          |""".trimMargin() + _infoTrainingSessions + """
          |
          | Found:
          |""".trimMargin() + _existingTrainingSessions),
          false,
      )
    }
    val _columnsSensorSamples: LinkedHashMap<String, l_2> = LinkedHashMap<String, l_2>()
    _columnsSensorSamples.put("id", l_2(1, 1, "id", "INTEGER", null, true))
    _columnsSensorSamples.put("sessionId", l_2(0, 1, "sessionId", "TEXT", null, true))
    _columnsSensorSamples.put("timestampNs", l_2(0, 1, "timestampNs", "INTEGER", null, true))
    _columnsSensorSamples.put("pitch", l_2(0, 1, "pitch", "REAL", null, true))
    _columnsSensorSamples.put("yaw", l_2(0, 1, "yaw", "REAL", null, true))
    _columnsSensorSamples.put("roll", l_2(0, 1, "roll", "REAL", null, true))
    _columnsSensorSamples.put("linearX", l_2(0, 1, "linearX", "REAL", null, true))
    _columnsSensorSamples.put("linearY", l_2(0, 1, "linearY", "REAL", null, true))
    _columnsSensorSamples.put("linearZ", l_2(0, 1, "linearZ", "REAL", null, true))
    _columnsSensorSamples.put("wobbleMoa", l_2(0, 1, "wobbleMoa", "REAL", null, true))
    _columnsSensorSamples.put("sessionRelativeNs", l_2(0, 1, "sessionRelativeNs", "INTEGER", null, false))
    _columnsSensorSamples.put("cantRad", l_2(0, 1, "cantRad", "REAL", null, false))
    val _foreignKeysSensorSamples: LinkedHashSet<m_2> = LinkedHashSet<m_2>()
    // Arguments follow the DDL: the delete rule (CASCADE) comes before the update rule (NO
    // ACTION), then the child and parent column lists.
    _foreignKeysSensorSamples.add(m_2("training_sessions", "CASCADE", "NO ACTION", listOf("sessionId"), listOf("id")))
    val _indicesSensorSamples: LinkedHashSet<n_2> = LinkedHashSet<n_2>()
    // Index entries give the name, false for not unique, the columns and one sort order per
    // column. Here both are ascending, as the CREATE INDEX statements declare no order.
    _indicesSensorSamples.add(n_2("index_sensor_samples_sessionId", false, listOf("sessionId"), listOf("ASC")))
    _indicesSensorSamples.add(n_2("index_sensor_samples_sessionId_timestampNs", false, listOf("sessionId", "timestampNs"), listOf("ASC", "ASC")))
    val _infoSensorSamples: o_2 = o_2("sensor_samples", _columnsSensorSamples, _foreignKeysSensorSamples, _indicesSensorSamples)
    val _existingSensorSamples: o_2 = H.g_2.N(connection, "sensor_samples")
    if (!_infoSensorSamples.equals(_existingSensorSamples)) {
      return h_2(
          ("""
          |sensor_samples(com.dralavel.app.data.db.SensorSampleEntity).
          | Expected:
          |""".trimMargin() + _infoSensorSamples + """
          |
          | Found:
          |""".trimMargin() + _existingSensorSamples),
          false,
      )
    }
    val _columnsShots: LinkedHashMap<String, l_2> = LinkedHashMap<String, l_2>()
    _columnsShots.put("id", l_2(1, 1, "id", "INTEGER", null, true))
    _columnsShots.put("sessionId", l_2(0, 1, "sessionId", "TEXT", null, true))
    _columnsShots.put("timestampNs", l_2(0, 1, "timestampNs", "INTEGER", null, true))
    _columnsShots.put("peakAcceleration", l_2(0, 1, "peakAcceleration", "REAL", null, true))
    _columnsShots.put("preWobbleMoa", l_2(0, 1, "preWobbleMoa", "REAL", null, true))
    _columnsShots.put("shotNumber", l_2(0, 1, "shotNumber", "INTEGER", null, true))
    _columnsShots.put("wobbleAtShotMoa", l_2(0, 1, "wobbleAtShotMoa", "REAL", null, false))
    _columnsShots.put("recoveryTimeMs", l_2(0, 1, "recoveryTimeMs", "INTEGER", null, false))
    _columnsShots.put("dataConfidence", l_2(0, 1, "dataConfidence", "TEXT", null, false))
    _columnsShots.put("sessionRelativeNs", l_2(0, 1, "sessionRelativeNs", "INTEGER", null, false))
    _columnsShots.put("settleOffsetMil", l_2(0, 1, "settleOffsetMil", "REAL", null, false))
    _columnsShots.put("followThroughMs", l_2(0, 1, "followThroughMs", "INTEGER", null, false))
    _columnsShots.put("cantAtShotRad", l_2(0, 1, "cantAtShotRad", "REAL", null, false))
    _columnsShots.put("restPitchRad", l_2(0, 1, "restPitchRad", "REAL", null, false))
    val _foreignKeysShots: LinkedHashSet<m_2> = LinkedHashSet<m_2>()
    _foreignKeysShots.add(m_2("training_sessions", "CASCADE", "NO ACTION", listOf("sessionId"), listOf("id")))
    val _indicesShots: LinkedHashSet<n_2> = LinkedHashSet<n_2>()
    _indicesShots.add(n_2("index_shots_sessionId", false, listOf("sessionId"), listOf("ASC")))
    _indicesShots.add(n_2("index_shots_sessionId_timestampNs", false, listOf("sessionId", "timestampNs"), listOf("ASC", "ASC")))
    val _infoShots: o_2 = o_2("shots", _columnsShots, _foreignKeysShots, _indicesShots)
    val _existingShots: o_2 = H.g_2.N(connection, "shots")
    if (!_infoShots.equals(_existingShots)) {
      return h_2(
          ("""
          |shots(com.dralavel.app.data.db.ShotEntity).
          | Expected:
          |""".trimMargin() + _infoShots + """
          |
          | Found:
          |""".trimMargin() + _existingShots),
          false,
      )
    }
    val _columnsMountingProfiles: LinkedHashMap<String, l_2> = LinkedHashMap<String, l_2>()
    _columnsMountingProfiles.put("id", l_2(1, 1, "id", "TEXT", null, true))
    _columnsMountingProfiles.put("name", l_2(0, 1, "name", "TEXT", null, true))
    _columnsMountingProfiles.put("baselineQx", l_2(0, 1, "baselineQx", "REAL", null, true))
    _columnsMountingProfiles.put("baselineQy", l_2(0, 1, "baselineQy", "REAL", null, true))
    _columnsMountingProfiles.put("baselineQz", l_2(0, 1, "baselineQz", "REAL", null, true))
    _columnsMountingProfiles.put("baselineQw", l_2(0, 1, "baselineQw", "REAL", null, true))
    _columnsMountingProfiles.put("capturedThresholdMedian", l_2(0, 1, "capturedThresholdMedian", "REAL", null, false))
    _columnsMountingProfiles.put("capturedThresholdP90", l_2(0, 1, "capturedThresholdP90", "REAL", null, false))
    _columnsMountingProfiles.put("capturedThresholdMin", l_2(0, 1, "capturedThresholdMin", "REAL", null, false))
    _columnsMountingProfiles.put("capturedThresholdMax", l_2(0, 1, "capturedThresholdMax", "REAL", null, false))
    _columnsMountingProfiles.put("capturedThresholdSamples", l_2(0, 1, "capturedThresholdSamples", "INTEGER", null, false))
    _columnsMountingProfiles.put("capturedThresholdTime", l_2(0, 1, "capturedThresholdTime", "INTEGER", null, false))
    _columnsMountingProfiles.put("createdAt", l_2(0, 1, "createdAt", "INTEGER", null, true))
    _columnsMountingProfiles.put("modifiedAt", l_2(0, 1, "modifiedAt", "INTEGER", null, true))
    _columnsMountingProfiles.put("notes", l_2(0, 1, "notes", "TEXT", null, false))
    val _foreignKeysMountingProfiles: LinkedHashSet<m_2> = LinkedHashSet<m_2>()
    val _indicesMountingProfiles: LinkedHashSet<n_2> = LinkedHashSet<n_2>()
    val _infoMountingProfiles: o_2 = o_2("mounting_profiles", _columnsMountingProfiles, _foreignKeysMountingProfiles, _indicesMountingProfiles)
    val _existingMountingProfiles: o_2 = H.g_2.N(connection, "mounting_profiles")
    if (!_infoMountingProfiles.equals(_existingMountingProfiles)) {
      return h_2(
          ("""
          |mounting_profiles(com.dralavel.app.data.db.MountingProfileEntity).
          | Expected:
          |""".trimMargin() + _infoMountingProfiles + """
          |
          | Found:
          |""".trimMargin() + _existingMountingProfiles),
          false,
      )
    }
    val _columnsPatternEvents: LinkedHashMap<String, l_2> = LinkedHashMap<String, l_2>()
    _columnsPatternEvents.put("id", l_2(1, 1, "id", "INTEGER", null, true))
    _columnsPatternEvents.put("sessionId", l_2(0, 1, "sessionId", "TEXT", null, true))
    _columnsPatternEvents.put("patternType", l_2(0, 1, "patternType", "TEXT", null, true))
    _columnsPatternEvents.put("startTimeMs", l_2(0, 1, "startTimeMs", "INTEGER", null, true))
    _columnsPatternEvents.put("endTimeMs", l_2(0, 1, "endTimeMs", "INTEGER", null, false))
    _columnsPatternEvents.put("durationMs", l_2(0, 1, "durationMs", "INTEGER", null, false))
    _columnsPatternEvents.put("breathingRate", l_2(0, 1, "breathingRate", "REAL", null, false))
    _columnsPatternEvents.put("driftRateMoaPerSec", l_2(0, 1, "driftRateMoaPerSec", "REAL", null, false))
    _columnsPatternEvents.put("driftDirection", l_2(0, 1, "driftDirection", "TEXT", null, false))
    _columnsPatternEvents.put("averageWobbleMoa", l_2(0, 1, "averageWobbleMoa", "REAL", null, false))
    _columnsPatternEvents.put("confidence", l_2(0, 1, "confidence", "REAL", null, false))
    _columnsPatternEvents.put("sessionRelativeNs", l_2(0, 1, "sessionRelativeNs", "INTEGER", null, false))
    val _foreignKeysPatternEvents: LinkedHashSet<m_2> = LinkedHashSet<m_2>()
    _foreignKeysPatternEvents.add(m_2("training_sessions", "CASCADE", "NO ACTION", listOf("sessionId"), listOf("id")))
    val _indicesPatternEvents: LinkedHashSet<n_2> = LinkedHashSet<n_2>()
    _indicesPatternEvents.add(n_2("index_pattern_events_sessionId", false, listOf("sessionId"), listOf("ASC")))
    _indicesPatternEvents.add(n_2("index_pattern_events_sessionId_startTimeMs", false, listOf("sessionId", "startTimeMs"), listOf("ASC", "ASC")))
    val _infoPatternEvents: o_2 = o_2("pattern_events", _columnsPatternEvents, _foreignKeysPatternEvents, _indicesPatternEvents)
    val _existingPatternEvents: o_2 = H.g_2.N(connection, "pattern_events")
    if (!_infoPatternEvents.equals(_existingPatternEvents)) {
      return h_2(
          ("""
          |pattern_events(com.dralavel.app.data.db.PatternEventEntity).
          | Expected:
          |""".trimMargin() + _infoPatternEvents + """
          |
          | Found:
          |""".trimMargin() + _existingPatternEvents),
          false,
      )
    }
    val _columnsHeartRateSamples: LinkedHashMap<String, l_2> = LinkedHashMap<String, l_2>()
    _columnsHeartRateSamples.put("id", l_2(1, 1, "id", "INTEGER", null, true))
    _columnsHeartRateSamples.put("sessionId", l_2(0, 1, "sessionId", "TEXT", null, true))
    _columnsHeartRateSamples.put("timestampNs", l_2(0, 1, "timestampNs", "INTEGER", null, true))
    _columnsHeartRateSamples.put("bpm", l_2(0, 1, "bpm", "INTEGER", null, true))
    _columnsHeartRateSamples.put("sessionRelativeNs", l_2(0, 1, "sessionRelativeNs", "INTEGER", null, false))
    val _foreignKeysHeartRateSamples: LinkedHashSet<m_2> = LinkedHashSet<m_2>()
    _foreignKeysHeartRateSamples.add(m_2("training_sessions", "CASCADE", "NO ACTION", listOf("sessionId"), listOf("id")))
    val _indicesHeartRateSamples: LinkedHashSet<n_2> = LinkedHashSet<n_2>()
    _indicesHeartRateSamples.add(n_2("index_heart_rate_samples_sessionId", false, listOf("sessionId"), listOf("ASC")))
    _indicesHeartRateSamples.add(n_2("index_heart_rate_samples_sessionId_timestampNs", false, listOf("sessionId", "timestampNs"), listOf("ASC", "ASC")))
    val _infoHeartRateSamples: o_2 = o_2("heart_rate_samples", _columnsHeartRateSamples, _foreignKeysHeartRateSamples, _indicesHeartRateSamples)
    val _existingHeartRateSamples: o_2 = H.g_2.N(connection, "heart_rate_samples")
    if (!_infoHeartRateSamples.equals(_existingHeartRateSamples)) {
      return h_2(
          ("""
          |heart_rate_samples(com.dralavel.app.data.db.HeartRateSampleEntity).
          | Expected:
          |""".trimMargin() + _infoHeartRateSamples + """
          |
          | Found:
          |""".trimMargin() + _existingHeartRateSamples),
          false,
      )
    }
    // Reached only when all six tables matched their expected descriptions.
    return h_2(null, true)
  }
}
