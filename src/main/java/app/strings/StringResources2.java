/*
 * Builds, once at class initialization, a set of kotlin Lazy holders whose initializers are the
 * index-based factories, so each StringResource is created only when its field is first read. The
 * static block runs when the class is first used: it wraps each factory instance in LazyKt.lazy
 * and stores most of them in public static final fields. Nothing in that block calls getValue, so
 * no factory's invoke runs during it. Four static getters read a stored Lazy and cast its value to
 * StringResource, which is where a factory returning another type would fail. Reads after the
 * first return the same cached StringResource.
 */
package app.strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.StringResource;

/**
 * Holds one Lazy per string, all assigned once during class initialization. The class is abstract
 * and only its static members are used.
 */
public abstract class StringResources2 {
    /**
     * Each field name follows the factory and index it is built from, e.g. statString13 is
     * SessionSortStringLoader(13). The key it resolves to is whatever that factory's switch returns for
     * the index.
     */
    public static final Lazy statString13;
    public static final Lazy statString15;
    public static final Lazy statString27;
    public static final Lazy entryString9;
    public static final Lazy entryString21;
    public static final Lazy timerString3;
    public static final Lazy timerString15;
    public static final Lazy timerString27;
    /**
     * Named after its key rather than an index. ResourceStringFactory(9) reaches case 9,
     * settings_advanced_desc, even though the tooltip fields around it use indices 8 and 10.
     */
    public static final Lazy settingsAdvancedDesc;
    /**
     * ResourceStringFactory(21) gives settings_display. Like settingsAdvancedDesc, its index falls
     * inside the range otherwise taken by the tooltip fields.
     */
    public static final Lazy settingsDisplay;
    public static final Lazy statString24;
    public static final Lazy entryString5;
    public static final Lazy entryString16;
    public static final Lazy entryString27;
    public static final Lazy timerString8;
    public static final Lazy timerString19;
    public static final Lazy signalFilterNoneDesc;
    public static final Lazy statString23;
    public static final Lazy statString25;
    public static final Lazy statString26;
    public static final Lazy statString28;
    public static final Lazy statString29;
    /**
     * Entry fields are built from StatStringFactory and stat fields from SessionSortStringLoader,
     * so the prefix does not name the factory. Check the static block before relying on one.
     */
    public static final Lazy entryString0;
    public static final Lazy entryString1;
    public static final Lazy entryString2;
    public static final Lazy entryString3;
    public static final Lazy entryString4;
    public static final Lazy entryString6;
    public static final Lazy entryString7;
    public static final Lazy entryString8;
    public static final Lazy entryString10;
    public static final Lazy entryString11;
    public static final Lazy entryString12;
    public static final Lazy entryString13;
    public static final Lazy entryString20;
    public static final Lazy entryString22;
    public static final Lazy entryString23;
    public static final Lazy entryString24;
    public static final Lazy entryString25;
    public static final Lazy entryString26;
    public static final Lazy entryString28;
    public static final Lazy entryString29;
    /**
     * The timer group comes from TimerStringFactory. Which key each index yields is decided by
     * that factory's switch, so the field name alone says nothing about the text.
     */
    public static final Lazy timerString0;
    public static final Lazy timerString1;
    public static final Lazy timerString2;
    public static final Lazy timerString4;
    public static final Lazy timerString5;
    public static final Lazy timerString6;
    public static final Lazy timerString10;
    public static final Lazy timerString11;
    public static final Lazy timerString12;
    public static final Lazy timerString13;
    public static final Lazy timerString14;
    public static final Lazy timerString16;
    public static final Lazy timerString17;
    public static final Lazy timerString18;
    public static final Lazy timerString20;
    public static final Lazy timerString21;
    public static final Lazy timerString22;
    public static final Lazy timerString23;
    public static final Lazy timerString24;
    public static final Lazy timerString25;
    public static final Lazy timerString26;
    public static final Lazy timerString28;
    public static final Lazy timerString29;
    /**
     * These tooltip fields take ResourceStringFactory indices 1 to 8, then 10, then 12 to 20, in
     * declaration order. Indices 9 and 21 went to the settings fields, so the field names, not
     * consecutive numbers, show which case each one uses.
     */
    public static final Lazy tooltipBadgeAvgWobbleTitle;
    public static final Lazy tooltipBadgeBreathsDesc;
    public static final Lazy tooltipBadgeBreathsTitle;
    public static final Lazy tooltipBadgeDriftsDesc;
    public static final Lazy tooltipBadgeDriftsTitle;
    public static final Lazy tooltipBadgePercentageDesc;
    public static final Lazy tooltipBadgePercentageTitle;
    public static final Lazy tooltipBadgeShotsDesc;
    public static final Lazy tooltipBadgeShotsTitle;
    public static final Lazy tooltipCantDegreesDesc;
    public static final Lazy tooltipCantDegreesTitle;
    public static final Lazy tooltipCantIndicatorDesc;
    public static final Lazy tooltipCantIndicatorTitle;
    public static final Lazy tooltipDriftDirectionDesc;
    public static final Lazy tooltipDriftDirectionTitle;
    public static final Lazy tooltipDriftRateDesc;
    public static final Lazy tooltipDriftRateTitle;
    /**
     * ResourceStringFactory(20), tooltip_graph_peaks_desc, is the highest index of that factory
     * stored in a field here.
     */
    public static final Lazy tooltipGraphPeaksDesc;

    /**
     * Each getValue call goes through the Lazy. The first one runs TimerStringFactory(8).invoke
     * and caches the result; later ones return that same object.
     */
    public static final StringResource getTimerString8() {
        // If the stored value is not a StringResource, this cast throws ClassCastException here rather than
        // at the caller.
        return (StringResource) timerString8.getValue();
    }

    /**
     * Works like getTimerString8 but for TimerStringFactory(19). Whether the cast holds depends on
     * that factory's case 19.
     */
    public static final StringResource getTimerString19() {
        return (StringResource) timerString19.getValue();
    }

    /**
     * Case 0 of ResourceStringFactory returns a StringResource, so this cast holds for
     * signal_filter_none_desc.
     */
    public static final StringResource getSignalFilterNoneDesc() {
        return (StringResource) signalFilterNoneDesc.getValue();
    }

    /**
     * Reads the Lazy built from StatStringFactory(23), which is assigned in the second
     * StatStringFactory run of the static block.
     */
    public static final StringResource getEntryString23() {
        return (StringResource) entryString23.getValue();
    }

    static {
        // Each final field must be assigned exactly once in this block, and the compiler rejects a
        // missing or repeated assignment, so adding a field means adding exactly one line here.
        // Building a Lazy only stores the factory; its invoke waits for the first getValue.
        statString13 = LazyKt.lazy(new SessionSortStringLoader(13));
        statString15 = LazyKt.lazy(new SessionSortStringLoader(15));
        statString27 = LazyKt.lazy(new SessionSortStringLoader(27));
        entryString9 = LazyKt.lazy(new StatStringFactory(9));
        entryString21 = LazyKt.lazy(new StatStringFactory(21));
        timerString3 = LazyKt.lazy(new TimerStringFactory(3));
        timerString15 = LazyKt.lazy(new TimerStringFactory(15));
        timerString27 = LazyKt.lazy(new TimerStringFactory(27));
        // Index 9 maps to settings_advanced_desc in ResourceStringFactory's switch. An index of 30
        // or more, or a negative one, would silently fall to that switch's default key,
        // tooltip_info_percentage.
        settingsAdvancedDesc = LazyKt.lazy(new ResourceStringFactory(9));
        settingsDisplay = LazyKt.lazy(new ResourceStringFactory(21));
        statString24 = LazyKt.lazy(new SessionSortStringLoader(24));
        entryString5 = LazyKt.lazy(new StatStringFactory(5));
        entryString16 = LazyKt.lazy(new StatStringFactory(16));
        entryString27 = LazyKt.lazy(new StatStringFactory(27));
        timerString8 = LazyKt.lazy(new TimerStringFactory(8));
        timerString19 = LazyKt.lazy(new TimerStringFactory(19));
        // The single-argument LazyKt.lazy uses synchronized mode. If two threads read this field
        // for the first time at once, ResourceStringFactory(0).invoke still runs only once.
        signalFilterNoneDesc = LazyKt.lazy(new ResourceStringFactory(0));
        // these entries are created without being stored
        LazyKt.lazy(new ResourceStringFactory(11));
        LazyKt.lazy(new ResourceStringFactory(22));
        // SessionSortStringLoader 14 and 16 to 22 are likewise not kept, so only 13, 15, 24 and 23
        // onward have fields.
        LazyKt.lazy(new SessionSortStringLoader(14));
        LazyKt.lazy(new SessionSortStringLoader(16));
        LazyKt.lazy(new SessionSortStringLoader(17));
        LazyKt.lazy(new SessionSortStringLoader(18));
        LazyKt.lazy(new SessionSortStringLoader(19));
        LazyKt.lazy(new SessionSortStringLoader(20));
        LazyKt.lazy(new SessionSortStringLoader(21));
        LazyKt.lazy(new SessionSortStringLoader(22));
        statString23 = LazyKt.lazy(new SessionSortStringLoader(23));
        statString25 = LazyKt.lazy(new SessionSortStringLoader(25));
        statString26 = LazyKt.lazy(new SessionSortStringLoader(26));
        statString28 = LazyKt.lazy(new SessionSortStringLoader(28));
        statString29 = LazyKt.lazy(new SessionSortStringLoader(29));
        // This StatStringFactory run fills 0 to 4 and 6 to 13. Indices 5 and 9 were assigned near
        // the top of the block, so they are not repeated.
        entryString0 = LazyKt.lazy(new StatStringFactory(0));
        entryString1 = LazyKt.lazy(new StatStringFactory(1));
        entryString2 = LazyKt.lazy(new StatStringFactory(2));
        entryString3 = LazyKt.lazy(new StatStringFactory(3));
        entryString4 = LazyKt.lazy(new StatStringFactory(4));
        entryString6 = LazyKt.lazy(new StatStringFactory(6));
        entryString7 = LazyKt.lazy(new StatStringFactory(7));
        entryString8 = LazyKt.lazy(new StatStringFactory(8));
        entryString10 = LazyKt.lazy(new StatStringFactory(10));
        entryString11 = LazyKt.lazy(new StatStringFactory(11));
        entryString12 = LazyKt.lazy(new StatStringFactory(12));
        entryString13 = LazyKt.lazy(new StatStringFactory(13));
        // StatStringFactory 14, 15 and 17 to 19 are discarded. entryString16 and entryString21
        // were already assigned earlier in the block.
        LazyKt.lazy(new StatStringFactory(14));
        LazyKt.lazy(new StatStringFactory(15));
        LazyKt.lazy(new StatStringFactory(17));
        LazyKt.lazy(new StatStringFactory(18));
        LazyKt.lazy(new StatStringFactory(19));
        entryString20 = LazyKt.lazy(new StatStringFactory(20));
        entryString22 = LazyKt.lazy(new StatStringFactory(22));
        entryString23 = LazyKt.lazy(new StatStringFactory(23));
        entryString24 = LazyKt.lazy(new StatStringFactory(24));
        entryString25 = LazyKt.lazy(new StatStringFactory(25));
        entryString26 = LazyKt.lazy(new StatStringFactory(26));
        entryString28 = LazyKt.lazy(new StatStringFactory(28));
        entryString29 = LazyKt.lazy(new StatStringFactory(29));
        // TimerStringFactory indices from 0 to 29 are stored in ascending order from here, except
        // 3, 8, 15, 19 and 27, which were assigned near the top.
        timerString0 = LazyKt.lazy(new TimerStringFactory(0));
        timerString1 = LazyKt.lazy(new TimerStringFactory(1));
        timerString2 = LazyKt.lazy(new TimerStringFactory(2));
        timerString4 = LazyKt.lazy(new TimerStringFactory(4));
        timerString5 = LazyKt.lazy(new TimerStringFactory(5));
        timerString6 = LazyKt.lazy(new TimerStringFactory(6));
        LazyKt.lazy(new TimerStringFactory(7));
        LazyKt.lazy(new TimerStringFactory(9));
        timerString10 = LazyKt.lazy(new TimerStringFactory(10));
        timerString11 = LazyKt.lazy(new TimerStringFactory(11));
        timerString12 = LazyKt.lazy(new TimerStringFactory(12));
        timerString13 = LazyKt.lazy(new TimerStringFactory(13));
        timerString14 = LazyKt.lazy(new TimerStringFactory(14));
        timerString16 = LazyKt.lazy(new TimerStringFactory(16));
        timerString17 = LazyKt.lazy(new TimerStringFactory(17));
        timerString18 = LazyKt.lazy(new TimerStringFactory(18));
        timerString20 = LazyKt.lazy(new TimerStringFactory(20));
        timerString21 = LazyKt.lazy(new TimerStringFactory(21));
        timerString22 = LazyKt.lazy(new TimerStringFactory(22));
        timerString23 = LazyKt.lazy(new TimerStringFactory(23));
        timerString24 = LazyKt.lazy(new TimerStringFactory(24));
        timerString25 = LazyKt.lazy(new TimerStringFactory(25));
        timerString26 = LazyKt.lazy(new TimerStringFactory(26));
        timerString28 = LazyKt.lazy(new TimerStringFactory(28));
        timerString29 = LazyKt.lazy(new TimerStringFactory(29));
        // Worked case: the first tooltipBadgeAvgWobbleTitle.getValue() runs
        // ResourceStringFactory(1).invoke. That builds the StringResource for
        // tooltip_badge_avg_wobble_title from the numbers 21847 and 58.
        tooltipBadgeAvgWobbleTitle = LazyKt.lazy(new ResourceStringFactory(1));
        tooltipBadgeBreathsDesc = LazyKt.lazy(new ResourceStringFactory(2));
        tooltipBadgeBreathsTitle = LazyKt.lazy(new ResourceStringFactory(3));
        tooltipBadgeDriftsDesc = LazyKt.lazy(new ResourceStringFactory(4));
        tooltipBadgeDriftsTitle = LazyKt.lazy(new ResourceStringFactory(5));
        tooltipBadgePercentageDesc = LazyKt.lazy(new ResourceStringFactory(6));
        tooltipBadgePercentageTitle = LazyKt.lazy(new ResourceStringFactory(7));
        tooltipBadgeShotsDesc = LazyKt.lazy(new ResourceStringFactory(8));
        // Uses index 10, tooltip_badge_shots_title. Index 9 is skipped here because
        // settingsAdvancedDesc holds it.
        tooltipBadgeShotsTitle = LazyKt.lazy(new ResourceStringFactory(10));
        tooltipCantDegreesDesc = LazyKt.lazy(new ResourceStringFactory(12));
        tooltipCantDegreesTitle = LazyKt.lazy(new ResourceStringFactory(13));
        tooltipCantIndicatorDesc = LazyKt.lazy(new ResourceStringFactory(14));
        tooltipCantIndicatorTitle = LazyKt.lazy(new ResourceStringFactory(15));
        tooltipDriftDirectionDesc = LazyKt.lazy(new ResourceStringFactory(16));
        tooltipDriftDirectionTitle = LazyKt.lazy(new ResourceStringFactory(17));
        tooltipDriftRateDesc = LazyKt.lazy(new ResourceStringFactory(18));
        tooltipDriftRateTitle = LazyKt.lazy(new ResourceStringFactory(19));
        // This is the last assignment. After it the class is initialized and every stored Lazy is
        // ready, though no StringResource exists until a getValue call.
        tooltipGraphPeaksDesc = LazyKt.lazy(new ResourceStringFactory(20));
    }
}
