/*
 * Declares the Room database type: Room supplies the implementation behind the six abstract
 * accessors, each handing out one DAO or the repository. A shared logger tagged AppDatabase and a
 * companion object sit alongside.
 */
package com.dralavel.app.data.db;

import androidx.room.RoomDatabase;

import co.touchlab.kermit.Logger;

import training.AppDatabaseCompanion;
import app.training.HeartRateSampleDao;
import training.Migration;
import app.training.MountingProfileDao;
import app.training.PatternEventDao;
import app.training.SensorSampleDao;
import app.training.ShotDao;
import app.training.TrainingRepository;

public abstract class AppDatabase extends RoomDatabase {
    public static final AppDatabaseCompanion Companion = new AppDatabaseCompanion();
    public static final Logger logger = new Logger(Logger.Companion.getConfig(), "AppDatabase");
    /**
     * Twenty upgrade steps, each from version n to n+1, chain every version from 1 to 21. The
     * third argument is different in every entry, using each value from 0 to 19 once, and does not
     * follow the version order.
     */
    public static final Migration[] migrations = new Migration[]{
        new Migration(1, 2, 10),  new Migration(2, 3, 12),  new Migration(3, 4, 13),
        new Migration(4, 5, 14),  new Migration(5, 6, 15),
            new Migration(6, 7, 16),
            new Migration(7, 8, 17),  new Migration(8, 9, 18),  new Migration(9, 10, 19),
            new Migration(10, 11, 0),  new Migration(11, 12, 1),  new Migration(12, 13, 2),
            new Migration(13, 14, 3),  new Migration(14, 15, 4),  new Migration(15, 16, 5),
            new Migration(16, 17, 6),  new Migration(17, 18, 7),  new Migration(18, 19, 8),
            new Migration(19, 20, 9),  new Migration(20, 21, 11)
    };

    public abstract TrainingRepository sessionDao();

    public abstract ShotDao shotDao();

    public abstract PatternEventDao patternEventDao();

    public abstract SensorSampleDao sensorSampleDao();

    public abstract HeartRateSampleDao heartRateSampleDao();

    public abstract MountingProfileDao mountingProfileDao();
}
