/*
 * Returns one zero-argument result chosen by the index fixed at construction. Indices 0 to 20 call
 * static serializer or value getters on other classes, 21 builds a d_2 over an empty
 * LinkedHashMap, 23 returns Boolean.TRUE, and 24 to 27 build ObjectSerializer instances for the
 * four navigation singletons. Index 22, index 28 and every other value read a static field and
 * return null. The index is the only state, so each invoke runs its branch again from scratch.
 */
package com.galvotix.sensorkit.profile;

import N7.ObjectSerializer;

import S0.d1_2;

import com.galvotix.sensorkit.recording.RecordingMetadata;
import com.galvotix.sensorkit.recording.SensorRecording;
import com.galvotix.sensorkit.recording.StabilityConfigSnapshot;
import com.galvotix.xraykit.CrashRecord;
import com.galvotix.xraykit.CrashReporter;
import com.galvotix.xraykit.LogCollector;
import com.galvotix.xraykit.LogEntry;
import com.galvotix.xraykit.LogLevel;
import com.galvotix.xraykit.ReportCategory;
import com.galvotix.xraykit.ReportPayload;
import com.galvotix.xraykit.ReportType;
import com.galvotix.xraykit.ui.ReportSheetKt;
import com.dralavel.app.presentation.navigation.Home;
import com.dralavel.app.presentation.navigation.SessionList;
import com.dralavel.app.presentation.navigation.Settings;
import com.dralavel.app.presentation.navigation.Trend;

import d1.d_2;
import d1.h_2;

import f1.e_2;
import f1.g_2;

import java.lang.annotation.Annotation;
import java.util.LinkedHashMap;

import a7.Function0;

/** Zero-argument factories, selected by index. */
public final class ServiceFactory implements Function0 {
    /**
     * Set once in the constructor. Values outside 0 to 28 fall through to the default branch.
     */
    public final int index;

    public ServiceFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // For example, new ServiceFactory(26).invoke() returns an ObjectSerializer wrapping
        // Settings.INSTANCE, while new ServiceFactory(40).invoke() reads g_2.a and returns null.
        switch (this.index) {
            case 0:
                return SensorClockAnalysis.verdictSerializer();
            case 1:
                return SensorClockAnalysis.matchedCandidatesSerializer();
            case 2:
                return SensorHardwareSpec.sensorTypeSerializer();
            case 3:
                return SensorProfile.fusionStatusSerializer();
            case 4:
                return SensorProfile.hardwareCapsSerializer();
            case 5:
                return SensorRateAnalysis.childSerializers2();
            case 6:
                return RecordingMetadata.childSerializers3();
            case 7:
                return SensorRecording.childSerializers4();
            case 8:
                return StabilityConfigSnapshot.tremorSerializer();
            case 9:
                return StabilityConfigSnapshot.childSerializers5();
            case 10:
                return CrashRecord.childSerializer();
            case 11:
                return CrashReporter.collectMetadataWithoutContext();
            case 12:
                return LogCollector.defaultClock();
            case 13:
                return LogEntry.levelSerializer();
            case 14:
                return LogLevel.createSerializer();
            case 15:
                return ReportCategory.reportTypeSerializer();
            case 16:
                return ReportPayload.firstChildSerializer();
            case 17:
                return ReportPayload.secondChildSerializer();
            case 18:
                return ReportPayload.thirdChildSerializer();
            case 19:
                return ReportType.createSerializer();
            case 20:
                return ReportSheetKt.initialValue();
            case 21:
                // A fresh map is built on every call, so results from repeated invokes share no
                // entries.
                return new d_2(new LinkedHashMap());
            case 22:
                // Reading the field only forces class initialization.
                d1_2 local = h_2.a;
                return null;
            case 23:
                return Boolean.TRUE;
            case 24:
                // The first argument spells out the fully qualified name of Home, and the empty
                // array passes no annotations. Cases 25 to 27 follow the same shape.
                return new ObjectSerializer("com.dralavel.app.presentation.navigation.Home", Home.INSTANCE, new Annotation[0]);
            case 25:
                return new ObjectSerializer("com.dralavel.app.presentation.navigation.SessionList", SessionList.INSTANCE, new Annotation[0]);
            case 26:
                return new ObjectSerializer("com.dralavel.app.presentation.navigation.Settings", Settings.INSTANCE, new Annotation[0]);
            case 27:
                return new ObjectSerializer("com.dralavel.app.presentation.navigation.Trend", Trend.INSTANCE, new Annotation[0]);
            case 28:
                // This case works like case 22: the field read is its only effect, and the caller
                // gets null.
                d1_2 otherLocal = e_2.a;
                return null;
            default:
                // Catches every index that no case names, including negative ones.
                d1_2 defaultLocal = g_2.a;
                return null;
        }
    }
}
