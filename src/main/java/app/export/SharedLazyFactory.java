/*
 * Builds values on demand, selected by an integer id fixed at construction. Case 0 synthesizes a
 * chime waveform. Cases 4 to 11 return serializers and a grouped tag list for shared session
 * types. Case 12 and the default build case-insensitive date-time formatters. Each invoke call
 * constructs a new value, so any caching is left to the caller.
 */
package app.export;

import N7.b0_2;

import com.dralavel.shared.HeartRateSampleData;
import com.dralavel.shared.SessionData;
import com.dralavel.shared.ShotData;
import com.dralavel.shared.TimerConfig;

import java.time.format.SignStyle;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.koin.viewmodel.BundleExtKt;

import app.session.SessionKind;
import app.shared.SessionTag;
import app.shared.TagCategory;
import app.shared.TimerPreset;
import app.sorting.SortComparator;

public final class SharedLazyFactory implements a7.a_2 {
    public final int factoryId;

    public SharedLazyFactory(int factoryId) {
        this.factoryId = factoryId;
    }

    @Override
    public final Object invoke() {
        switch (this.factoryId) {
            case 0:
                {
                    ToneGenerator companion = TimerAudioPlayer.Companion;
                    // Half a second at 44.1 kHz: 22050 samples mixing a 400 Hz and a 500 Hz sine
                    // wave.
                    short[] samples = new short[22050];
                    double sampleRate = 44100;
                    // Phase advance per sample. For 400 Hz this is 2π·400/44100 ≈ 0.0570 rad; for
                    // 500 Hz it is ≈ 0.0712 rad.
                    double lowStep = 400.0f * 6.283185307179586d / sampleRate;
                    double highStep = 500.0f * 6.283185307179586d / sampleRate;
                    double lowPhase = 0.0d;
                    double highPhase = 0.0d;
                    for (int i = 0; i < 22050; i++) {
                        double envelope = ToneGenerator.envelope(i, 22050);
                        double sin = Math.sin(lowPhase);
                        // The mean of the two sines stays within ±1. Scaled to half of full 16-bit
                        // range and by the 10 ms fade envelope, peaks stay within ±16383, well
                        // inside short range.
                        samples[i] = (short) ((Math.sin(highPhase) + sin) / 2.0d * 32767 * 0.5f * envelope);
                        lowPhase += lowStep;
                        highPhase += highStep;
                        // Wrapping each phase back below 2π keeps the argument small, so sin stays
                        // accurate over all samples.
                        if (lowPhase > 6.283185307179586d) {
                            lowPhase -= 6.283185307179586d;
                        }
                        if (highPhase > 6.283185307179586d) {
                            highPhase -= 6.283185307179586d;
                        }
                    }
                    return samples;
                }
            case 1:
                return k7.f_2.a.h().b();
            case 2:
                return new v0.t_2(0, 0);
            case 3:
                return BundleExtKt.a();
            case 4:
                {
                    SessionData.Companion companion = SessionData.Companion;
                    return SessionKind.Companion.serializer();
                }
            case 5:
                {
                    SessionData.Companion companion = SessionData.Companion;
                    return new N7.d_2(ShotData.$serializer.INSTANCE, 0);
                }
            case 6:
                {
                    SessionData.Companion companion = SessionData.Companion;
                    return new N7.d_2(HeartRateSampleData.$serializer.INSTANCE, 0);
                }
            case 7:
                {
                    L6.d_2 tags = SessionTag.ENTRIES;
                    // LinkedHashMap keeps each group's tags in ENTRIES order. The groups
                    // themselves are then sorted by SortComparator(18), and only the tag lists are
                    // returned, without their group keys.
                    LinkedHashMap groups = new LinkedHashMap<>();
                    for (Object tag : tags) {
                        Integer groupKey = ((SessionTag) tag).groupId;
                        Object group = groups.get(groupKey);
                        if (group == null) {
                            group = new ArrayList<>();
                            groups.put(groupKey, group);
                        }
                        ((List) group).add(tag);
                    }
                    Iterable sortedGroups = L6.m_2.D1((Iterable) groups.entrySet(), new SortComparator(18));
                    ArrayList result = new ArrayList<>(L6.n_2.M0(sortedGroups, 10));
                    for (Map.Entry entry : (Iterable<Map.Entry>) sortedGroups) {
                        result.add((List) entry.getValue());
                    }
                    return result;
                }
            case 8:
                return b0_2.e("com.dralavel.shared.SessionTag", SessionTag.values());
            case 9:
                return b0_2.e("com.dralavel.shared.TagCategory", TagCategory.values());
            case 10:
                {
                    TimerConfig.Companion companion = TimerConfig.Companion;
                    return TimerPreset.Companion.serializer();
                }
            case 11:
                return b0_2.e("com.dralavel.shared.TimerPreset", TimerPreset.values());
            case 12:
                // Each formatter case starts from a builder set to accept any letter case when
                // parsing.
                return z7.A_2.t(z7.A_2.j().parseCaseInsensitive()).toFormatter();
            case 13:
                return z7.A_2.j().parseCaseInsensitive().appendOffsetId().toFormatter();
            case 14:
                return z7.A_2.w(z7.A_2.j().parseCaseInsensitive()).toFormatter();
            default:
                // Passes ChronoField.YEAR with SignStyle.EXCEEDS_PAD and then MONTH_OF_YEAR to the
                // builder helpers. EXCEEDS_PAD prints a sign only when the year is wider than its
                // pad width.
                return z7.A_2.l(z7.A_2.x(z7.A_2.m(z7.A_2.j().parseCaseInsensitive(), ChronoField.YEAR,
                        SignStyle.EXCEEDS_PAD)), ChronoField.MONTH_OF_YEAR).toFormatter();
        }
    }
}
