package app.strings;

import K6.n_2;
import singleton.a_2;
import l8.v_2;

/**
 * Holds one n_2 per string, all assigned once during class initialization. The class is abstract
 * and only its static members are used.
 */
public abstract class StringResources2 {
    /**
     * Each field name follows the factory and index it is built from, e.g. statString13 is
     * StatStringFactory(13). The key it resolves to is whatever that factory's switch returns for
     * the index.
     */
    public static final n_2 statString13;
    public static final n_2 statString15;
    public static final n_2 statString27;
    public static final n_2 entryString9;
    public static final n_2 entryString21;
    public static final n_2 timerString3;
    public static final n_2 timerString15;
    public static final n_2 timerString27;
    /**
     * These names are tied to ResourceStringFactory cases 9 and 21. Nothing checks that a name
     * matches its case, so a renumbered case leaves the name pointing at other text.
     */
    public static final n_2 settingsAdvancedDesc;
    public static final n_2 settingsDisplay;
    public static final n_2 statString24;
    public static final n_2 entryString5;
    public static final n_2 entryString16;
    public static final n_2 entryString27;
    public static final n_2 timerString8;
    public static final n_2 timerString19;
    public static final n_2 signalFilterNoneDesc;
    public static final n_2 statString23;
    public static final n_2 statString25;
    public static final n_2 statString26;
    public static final n_2 statString28;
    public static final n_2 statString29;
    public static final n_2 entryString0;
    public static final n_2 entryString1;
    public static final n_2 entryString2;
    public static final n_2 entryString3;
    public static final n_2 entryString4;
    public static final n_2 entryString6;
    public static final n_2 entryString7;
    public static final n_2 entryString8;
    public static final n_2 entryString10;
    public static final n_2 entryString11;
    public static final n_2 entryString12;
    public static final n_2 entryString13;
    public static final n_2 entryString20;
    public static final n_2 entryString22;
    public static final n_2 entryString23;
    public static final n_2 entryString24;
    public static final n_2 entryString25;
    public static final n_2 entryString26;
    public static final n_2 entryString28;
    public static final n_2 entryString29;
    public static final n_2 timerString0;
    public static final n_2 timerString1;
    public static final n_2 timerString2;
    public static final n_2 timerString4;
    public static final n_2 timerString5;
    public static final n_2 timerString6;
    public static final n_2 timerString10;
    public static final n_2 timerString11;
    public static final n_2 timerString12;
    public static final n_2 timerString13;
    public static final n_2 timerString14;
    public static final n_2 timerString16;
    public static final n_2 timerString17;
    public static final n_2 timerString18;
    public static final n_2 timerString20;
    public static final n_2 timerString21;
    public static final n_2 timerString22;
    public static final n_2 timerString23;
    public static final n_2 timerString24;
    public static final n_2 timerString25;
    public static final n_2 timerString26;
    public static final n_2 timerString28;
    public static final n_2 timerString29;
    public static final n_2 tooltipBadgeAvgWobbleTitle;
    public static final n_2 tooltipBadgeBreathsDesc;
    public static final n_2 tooltipBadgeBreathsTitle;
    public static final n_2 tooltipBadgeDriftsDesc;
    public static final n_2 tooltipBadgeDriftsTitle;
    public static final n_2 tooltipBadgePercentageDesc;
    public static final n_2 tooltipBadgePercentageTitle;
    public static final n_2 tooltipBadgeShotsDesc;
    public static final n_2 tooltipBadgeShotsTitle;
    public static final n_2 tooltipCantDegreesDesc;
    public static final n_2 tooltipCantDegreesTitle;
    public static final n_2 tooltipCantIndicatorDesc;
    public static final n_2 tooltipCantIndicatorTitle;
    public static final n_2 tooltipDriftDirectionDesc;
    public static final n_2 tooltipDriftDirectionTitle;
    public static final n_2 tooltipDriftRateDesc;
    public static final n_2 tooltipDriftRateTitle;
    public static final n_2 tooltipGraphPeaksDesc;

    public static final v_2 getTimerString8() {
        // If the stored value is not a v_2, this cast throws ClassCastException here rather than
        // at the caller.
        return (v_2) timerString8.getValue();
    }

    public static final v_2 getTimerString19() {
        return (v_2) timerString19.getValue();
    }

    /**
     * Case 0 of ResourceStringFactory returns a v_2, so this cast holds for
     * signal_filter_none_desc.
     */
    public static final v_2 getSignalFilterNoneDesc() {
        return (v_2) signalFilterNoneDesc.getValue();
    }

    public static final v_2 getEntryString23() {
        return (v_2) entryString23.getValue();
    }

    static {
        // Every final field must be assigned exactly once in this block, or the class does not
        // compile. The calls run top to bottom when the class is first initialized.
        statString13 = a_2.B(new StatStringFactory(13));
        statString15 = a_2.B(new StatStringFactory(15));
        statString27 = a_2.B(new StatStringFactory(27));
        entryString9 = a_2.B(new EntryStringFactory(9));
        entryString21 = a_2.B(new EntryStringFactory(21));
        timerString3 = a_2.B(new TimerStringFactory(3));
        timerString15 = a_2.B(new TimerStringFactory(15));
        timerString27 = a_2.B(new TimerStringFactory(27));
        // Index 9 is settings_advanced_desc and 21 is settings_display in ResourceStringFactory.
        settingsAdvancedDesc = a_2.B(new ResourceStringFactory(9));
        settingsDisplay = a_2.B(new ResourceStringFactory(21));
        statString24 = a_2.B(new StatStringFactory(24));
        entryString5 = a_2.B(new EntryStringFactory(5));
        entryString16 = a_2.B(new EntryStringFactory(16));
        entryString27 = a_2.B(new EntryStringFactory(27));
        timerString8 = a_2.B(new TimerStringFactory(8));
        timerString19 = a_2.B(new TimerStringFactory(19));
        signalFilterNoneDesc = a_2.B(new ResourceStringFactory(0));
        // these entries are created without being stored
        a_2.B(new ResourceStringFactory(11));
        a_2.B(new ResourceStringFactory(22));
        // StatStringFactory 14 and 16 to 22 are likewise not kept, so only 13, 15, 24 and 23
        // onward have fields.
        a_2.B(new StatStringFactory(14));
        a_2.B(new StatStringFactory(16));
        a_2.B(new StatStringFactory(17));
        a_2.B(new StatStringFactory(18));
        a_2.B(new StatStringFactory(19));
        a_2.B(new StatStringFactory(20));
        a_2.B(new StatStringFactory(21));
        a_2.B(new StatStringFactory(22));
        statString23 = a_2.B(new StatStringFactory(23));
        statString25 = a_2.B(new StatStringFactory(25));
        statString26 = a_2.B(new StatStringFactory(26));
        statString28 = a_2.B(new StatStringFactory(28));
        statString29 = a_2.B(new StatStringFactory(29));
        entryString0 = a_2.B(new EntryStringFactory(0));
        entryString1 = a_2.B(new EntryStringFactory(1));
        entryString2 = a_2.B(new EntryStringFactory(2));
        entryString3 = a_2.B(new EntryStringFactory(3));
        entryString4 = a_2.B(new EntryStringFactory(4));
        entryString6 = a_2.B(new EntryStringFactory(6));
        entryString7 = a_2.B(new EntryStringFactory(7));
        entryString8 = a_2.B(new EntryStringFactory(8));
        entryString10 = a_2.B(new EntryStringFactory(10));
        entryString11 = a_2.B(new EntryStringFactory(11));
        entryString12 = a_2.B(new EntryStringFactory(12));
        entryString13 = a_2.B(new EntryStringFactory(13));
        // EntryStringFactory 14, 15 and 17 to 19 are discarded. entryString16 and entryString21
        // were already assigned earlier in the block.
        a_2.B(new EntryStringFactory(14));
        a_2.B(new EntryStringFactory(15));
        a_2.B(new EntryStringFactory(17));
        a_2.B(new EntryStringFactory(18));
        a_2.B(new EntryStringFactory(19));
        entryString20 = a_2.B(new EntryStringFactory(20));
        entryString22 = a_2.B(new EntryStringFactory(22));
        entryString23 = a_2.B(new EntryStringFactory(23));
        entryString24 = a_2.B(new EntryStringFactory(24));
        entryString25 = a_2.B(new EntryStringFactory(25));
        entryString26 = a_2.B(new EntryStringFactory(26));
        entryString28 = a_2.B(new EntryStringFactory(28));
        entryString29 = a_2.B(new EntryStringFactory(29));
        timerString0 = a_2.B(new TimerStringFactory(0));
        timerString1 = a_2.B(new TimerStringFactory(1));
        timerString2 = a_2.B(new TimerStringFactory(2));
        timerString4 = a_2.B(new TimerStringFactory(4));
        timerString5 = a_2.B(new TimerStringFactory(5));
        timerString6 = a_2.B(new TimerStringFactory(6));
        // TimerStringFactory 7 and 9 are discarded, while 8 is kept above as timerString8.
        a_2.B(new TimerStringFactory(7));
        a_2.B(new TimerStringFactory(9));
        timerString10 = a_2.B(new TimerStringFactory(10));
        timerString11 = a_2.B(new TimerStringFactory(11));
        timerString12 = a_2.B(new TimerStringFactory(12));
        timerString13 = a_2.B(new TimerStringFactory(13));
        timerString14 = a_2.B(new TimerStringFactory(14));
        timerString16 = a_2.B(new TimerStringFactory(16));
        timerString17 = a_2.B(new TimerStringFactory(17));
        timerString18 = a_2.B(new TimerStringFactory(18));
        timerString20 = a_2.B(new TimerStringFactory(20));
        timerString21 = a_2.B(new TimerStringFactory(21));
        timerString22 = a_2.B(new TimerStringFactory(22));
        timerString23 = a_2.B(new TimerStringFactory(23));
        timerString24 = a_2.B(new TimerStringFactory(24));
        timerString25 = a_2.B(new TimerStringFactory(25));
        timerString26 = a_2.B(new TimerStringFactory(26));
        timerString28 = a_2.B(new TimerStringFactory(28));
        timerString29 = a_2.B(new TimerStringFactory(29));
        tooltipBadgeAvgWobbleTitle = a_2.B(new ResourceStringFactory(1));
        tooltipBadgeBreathsDesc = a_2.B(new ResourceStringFactory(2));
        tooltipBadgeBreathsTitle = a_2.B(new ResourceStringFactory(3));
        tooltipBadgeDriftsDesc = a_2.B(new ResourceStringFactory(4));
        tooltipBadgeDriftsTitle = a_2.B(new ResourceStringFactory(5));
        tooltipBadgePercentageDesc = a_2.B(new ResourceStringFactory(6));
        tooltipBadgePercentageTitle = a_2.B(new ResourceStringFactory(7));
        tooltipBadgeShotsDesc = a_2.B(new ResourceStringFactory(8));
        // This uses index 10, not 9, because case 9 is settings_advanced_desc, already stored in
        // settingsAdvancedDesc.
        tooltipBadgeShotsTitle = a_2.B(new ResourceStringFactory(10));
        tooltipCantDegreesDesc = a_2.B(new ResourceStringFactory(12));
        tooltipCantDegreesTitle = a_2.B(new ResourceStringFactory(13));
        tooltipCantIndicatorDesc = a_2.B(new ResourceStringFactory(14));
        tooltipCantIndicatorTitle = a_2.B(new ResourceStringFactory(15));
        tooltipDriftDirectionDesc = a_2.B(new ResourceStringFactory(16));
        tooltipDriftDirectionTitle = a_2.B(new ResourceStringFactory(17));
        tooltipDriftRateDesc = a_2.B(new ResourceStringFactory(18));
        tooltipDriftRateTitle = a_2.B(new ResourceStringFactory(19));
        // ResourceStringFactory cases 23 to 28 and its default branch are not referenced anywhere
        // in this block.
        tooltipGraphPeaksDesc = a_2.B(new ResourceStringFactory(20));
    }
}
