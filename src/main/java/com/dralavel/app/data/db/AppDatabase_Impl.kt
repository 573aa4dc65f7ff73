/*
 * Implements the abstract AppDatabase on top of Room. It supplies the open delegate and an
 * invalidation tracker over the six tables, and it hands out one DAO object per type. Each DAO is
 * built lazily on first request, with this database passed in. The type converters each DAO needs
 * are gathered from its getRequiredConverters. No auto migrations or migration specs are declared.
 */
package com.dralavel.app.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import app.training.AppDatabaseOpenDelegate
import app.training.HeartRateSampleDao
import app.training.MountingProfileDao
import app.training.PatternEventDao
import app.training.SensorSampleDao
import app.training.ShotDao
import app.training.TrainingRepository

internal class AppDatabase_Impl : AppDatabase() {
  /**
   * lazy uses synchronized mode by default, so concurrent first calls to sessionDao still produce
   * one TrainingRepository. The same holds for the five DAO fields below.
   */
  private val _sessionDao: Lazy<TrainingRepository> = lazy {
    TrainingRepository(this)
  }

  private val _sensorSampleDao: Lazy<SensorSampleDao> = lazy {
    SensorSampleDao(this)
  }

  private val _shotDao: Lazy<ShotDao> = lazy {
    ShotDao(this)
  }

  private val _mountingProfileDao: Lazy<MountingProfileDao> = lazy {
    MountingProfileDao(this)
  }

  private val _patternEventDao: Lazy<PatternEventDao> = lazy {
    PatternEventDao(this)
  }

  private val _heartRateSampleDao: Lazy<HeartRateSampleDao> = lazy {
    HeartRateSampleDao(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // A new AppDatabaseOpenDelegate is created on each call, bound to this database instance.
    val _openDelegate: RoomOpenDelegate = AppDatabaseOpenDelegate(this)
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty because no table has a shadow table and no view is tracked. Only the
    // six named tables are watched for changes.
    val _shadowTablesMap: LinkedHashMap<String, String> = LinkedHashMap()
    val _viewTables: LinkedHashMap<String, MutableSet<String>> = LinkedHashMap()
    // The tracked names match the tableName values on the entities, such as heart_rate_samples and
    // shots.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "training_sessions", "sensor_samples", "shots", "mounting_profiles", "pattern_events", "heart_rate_samples")
  }

  /**
   * Returns a fresh empty list and ignores the supplied specs, so no automatic migration exists
   * for this schema.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  protected override fun getRequiredTypeConverterClasses(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    // Each DAO class is the key, and the converter classes it reports are the value, so Room can
    // check them against the converters it was given.
    _typeConvertersMap.put(TrainingRepository::class, TrainingRepository.getRequiredConverters())
    _typeConvertersMap.put(SensorSampleDao::class, SensorSampleDao.getRequiredConverters())
    _typeConvertersMap.put(ShotDao::class, ShotDao.getRequiredConverters())
    _typeConvertersMap.put(MountingProfileDao::class, MountingProfileDao.getRequiredConverters())
    _typeConvertersMap.put(PatternEventDao::class, PatternEventDao.getRequiredConverters())
    _typeConvertersMap.put(HeartRateSampleDao::class, HeartRateSampleDao.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun clearAllTables() {
    // The true flag marks the schema as having foreign keys, matching the CASCADE links that the
    // sample, shot and pattern tables declare.
    super.performClear(true, "training_sessions", "sensor_samples", "shots", "mounting_profiles", "pattern_events", "heart_rate_samples")
  }

  /**
   * Lets the open delegate start the invalidation tracker on each opened connection.
   */
  fun initInvalidationTracker(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Empty because createAutoMigrations defines no migrations that would need spec classes.
    val _autoMigrationSpecs: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecs
  }

  /**
   * Returns the shared lazily built instance, so repeated calls give the same object.
   */
  public override fun heartRateSampleDao(): HeartRateSampleDao = _heartRateSampleDao.value

  public override fun mountingProfileDao(): MountingProfileDao = _mountingProfileDao.value

  public override fun patternEventDao(): PatternEventDao = _patternEventDao.value

  public override fun sensorSampleDao(): SensorSampleDao = _sensorSampleDao.value

  public override fun shotDao(): ShotDao = _shotDao.value

  public override fun sessionDao(): TrainingRepository = _sessionDao.value
}
