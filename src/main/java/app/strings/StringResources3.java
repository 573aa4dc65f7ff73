/*
 * Gathers Kotlin Lazy handles for localized strings, each wrapping an index into one of five
 * initializer classes: TooltipStringSupplier and MiscStringSupplier, which build StringResource
 * objects for indices 0 to 29, plus TooltipStringFactory, ResourceStringFactory and LazyProvider.
 * Class initialization only creates the Lazy objects, in textual order, field initializers first
 * and then the static block. No supplier runs until a handle's getValue() is called, and the first
 * result is cached. Each of the 30 indices of TooltipStringSupplier, MiscStringSupplier and
 * TooltipStringFactory is wrapped exactly once in this class, and getUnitMil shows the typed read
 * path.
 */
package app.strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.StringResource;

/**
 * Declared abstract with only static members, so it cannot be instantiated directly and is used
 * through its fields.
 */
public abstract class StringResources3 {
    /**
     * ResourceStringFactory indices 23 to 29 each appear once in this class, split between these
     * two fields and the later block of five; the field type is the raw Lazy, so a reader must
     * cast the value.
     */
    public static final Lazy resourceFactoryString23 = LazyKt.lazy(new ResourceStringFactory(23));
    public static final Lazy resourceFactoryString25 = LazyKt.lazy(new ResourceStringFactory(25));
    /**
     * TooltipStringFactory takes every index from 0 to 29 across this class, one field each; these
     * handles are separate from the TooltipStringSupplier ones despite the similar names.
     */
    public static final Lazy tooltipFactoryString7 = LazyKt.lazy(new TooltipStringFactory(7));
    public static final Lazy tooltipFactoryString19 = LazyKt.lazy(new TooltipStringFactory(19));
    /**
     * Field names mirror the key each index selects, e.g. TooltipStringSupplier(25) returns
     * tooltip_graph_threshold_title for tooltipGraphThresholdTitle; the indices are not in field
     * order, so check the supplier's switch before changing a number.
     */
    public static final Lazy tooltipGraphSpikesTitle = LazyKt.lazy(new TooltipStringSupplier(1));
    public static final Lazy tooltipGraphThresholdDesc = LazyKt.lazy(new TooltipStringSupplier(13));
    public static final Lazy tooltipGraphThresholdTitle = LazyKt.lazy(new TooltipStringSupplier(25));
    /**
     * MiscStringSupplier(7) and (19) give tooltip_info_avg and tooltip_info_avg_wobble; these
     * tooltip keys live in MiscStringSupplier rather than TooltipStringSupplier.
     */
    public static final Lazy tooltipInfoAvg = LazyKt.lazy(new MiscStringSupplier(7));
    public static final Lazy tooltipInfoAvgWobble = LazyKt.lazy(new MiscStringSupplier(19));
    /**
     * LazyProvider indices 0, 1 and 2 are wrapped in this class, while 3 to 10 are wrapped in
     * InfoStringResources.
     */
    public static final Lazy providerString1 = LazyKt.lazy(new LazyProvider(1));
    public static final Lazy tooltipFactoryString4 = LazyKt.lazy(new TooltipStringFactory(4));
    public static final Lazy tooltipFactoryString15 = LazyKt.lazy(new TooltipStringFactory(15));
    public static final Lazy tooltipFactoryString26 = LazyKt.lazy(new TooltipStringFactory(26));
    public static final Lazy tooltipInfoDriftRate = LazyKt.lazy(new TooltipStringSupplier(7));
    public static final Lazy tooltipInfoDrifts = LazyKt.lazy(new TooltipStringSupplier(18));
    /**
     * Index 29 reaches TooltipStringSupplier's default branch, which returns
     * tooltip_info_duration; any other out-of-range index would silently build the same string.
     */
    public static final Lazy tooltipInfoDuration = LazyKt.lazy(new TooltipStringSupplier(29));
    public static final Lazy tooltipInfoGraphPeaks = LazyKt.lazy(new MiscStringSupplier(10));
    public static final Lazy tooltipInfoGraphShots = LazyKt.lazy(new MiscStringSupplier(21));
    public static final Lazy providerString2 = LazyKt.lazy(new LazyProvider(2));
    public static final Lazy resourceFactoryString24 = LazyKt.lazy(new ResourceStringFactory(24));
    public static final Lazy resourceFactoryString26 = LazyKt.lazy(new ResourceStringFactory(26));
    public static final Lazy resourceFactoryString27 = LazyKt.lazy(new ResourceStringFactory(27));
    public static final Lazy resourceFactoryString28 = LazyKt.lazy(new ResourceStringFactory(28));
    public static final Lazy resourceFactoryString29 = LazyKt.lazy(new ResourceStringFactory(29));
    public static final Lazy tooltipFactoryString0 = LazyKt.lazy(new TooltipStringFactory(0));
    public static final Lazy tooltipFactoryString1 = LazyKt.lazy(new TooltipStringFactory(1));
    public static final Lazy tooltipFactoryString2 = LazyKt.lazy(new TooltipStringFactory(2));
    public static final Lazy tooltipFactoryString3 = LazyKt.lazy(new TooltipStringFactory(3));
    public static final Lazy tooltipFactoryString5 = LazyKt.lazy(new TooltipStringFactory(5));
    public static final Lazy tooltipFactoryString6 = LazyKt.lazy(new TooltipStringFactory(6));
    public static final Lazy tooltipFactoryString8 = LazyKt.lazy(new TooltipStringFactory(8));
    public static final Lazy tooltipFactoryString9 = LazyKt.lazy(new TooltipStringFactory(9));
    public static final Lazy tooltipFactoryString10 = LazyKt.lazy(new TooltipStringFactory(10));
    public static final Lazy tooltipFactoryString11 = LazyKt.lazy(new TooltipStringFactory(11));
    public static final Lazy tooltipFactoryString12 = LazyKt.lazy(new TooltipStringFactory(12));
    public static final Lazy tooltipFactoryString13 = LazyKt.lazy(new TooltipStringFactory(13));
    public static final Lazy tooltipFactoryString14 = LazyKt.lazy(new TooltipStringFactory(14));
    public static final Lazy tooltipFactoryString16 = LazyKt.lazy(new TooltipStringFactory(16));
    public static final Lazy tooltipFactoryString17 = LazyKt.lazy(new TooltipStringFactory(17));
    public static final Lazy tooltipFactoryString18 = LazyKt.lazy(new TooltipStringFactory(18));
    public static final Lazy tooltipFactoryString20 = LazyKt.lazy(new TooltipStringFactory(20));
    public static final Lazy tooltipFactoryString21 = LazyKt.lazy(new TooltipStringFactory(21));
    public static final Lazy tooltipFactoryString22 = LazyKt.lazy(new TooltipStringFactory(22));
    public static final Lazy tooltipFactoryString23 = LazyKt.lazy(new TooltipStringFactory(23));
    public static final Lazy tooltipFactoryString24 = LazyKt.lazy(new TooltipStringFactory(24));
    public static final Lazy tooltipFactoryString25 = LazyKt.lazy(new TooltipStringFactory(25));
    public static final Lazy tooltipFactoryString27 = LazyKt.lazy(new TooltipStringFactory(27));
    public static final Lazy tooltipFactoryString28 = LazyKt.lazy(new TooltipStringFactory(28));
    public static final Lazy tooltipFactoryString29 = LazyKt.lazy(new TooltipStringFactory(29));
    /**
     * TooltipStringSupplier(0) builds tooltip_shot_ratio_title; from here the remaining tooltip
     * and trend fields take the supplier indices in ascending order, skipping 1, 7, 13, 18, 25 and
     * 29, which are used above.
     */
    public static final Lazy tooltipShotRatioTitle = LazyKt.lazy(new TooltipStringSupplier(0));
    public static final Lazy tooltipStatAvgDesc = LazyKt.lazy(new TooltipStringSupplier(2));
    public static final Lazy tooltipStatAvgTitle = LazyKt.lazy(new TooltipStringSupplier(3));
    public static final Lazy tooltipStatDurationDesc = LazyKt.lazy(new TooltipStringSupplier(4));
    public static final Lazy tooltipStatDurationTitle = LazyKt.lazy(new TooltipStringSupplier(5));
    public static final Lazy tooltipStatInThresholdDesc = LazyKt.lazy(new TooltipStringSupplier(6));
    public static final Lazy tooltipStatInThresholdTitle = LazyKt.lazy(new TooltipStringSupplier(8));
    public static final Lazy tooltipStatMaxDesc = LazyKt.lazy(new TooltipStringSupplier(9));
    public static final Lazy tooltipStatMaxTitle = LazyKt.lazy(new TooltipStringSupplier(10));
    public static final Lazy tooltipStatStressAvgDesc = LazyKt.lazy(new TooltipStringSupplier(11));
    public static final Lazy tooltipStatStressAvgTitle = LazyKt.lazy(new TooltipStringSupplier(12));
    public static final Lazy tooltipStatStressPeakDesc = LazyKt.lazy(new TooltipStringSupplier(14));
    public static final Lazy tooltipStatStressPeakTitle = LazyKt.lazy(new TooltipStringSupplier(15));
    public static final Lazy tooltipStatStressRatioDesc = LazyKt.lazy(new TooltipStringSupplier(16));
    public static final Lazy tooltipStatStressRatioTitle = LazyKt.lazy(new TooltipStringSupplier(17));
    public static final Lazy tooltipStatThresholdDesc = LazyKt.lazy(new TooltipStringSupplier(19));
    public static final Lazy tooltipStatThresholdTitle = LazyKt.lazy(new TooltipStringSupplier(20));
    public static final Lazy tooltipTagsDesc = LazyKt.lazy(new TooltipStringSupplier(21));
    public static final Lazy tooltipTagsTitle = LazyKt.lazy(new TooltipStringSupplier(22));
    public static final Lazy trainingSessionsTitle = LazyKt.lazy(new TooltipStringSupplier(23));
    public static final Lazy trendChartDescription = LazyKt.lazy(new TooltipStringSupplier(24));
    public static final Lazy trendEmptyBody = LazyKt.lazy(new TooltipStringSupplier(26));
    public static final Lazy trendEmptyTitle = LazyKt.lazy(new TooltipStringSupplier(27));
    public static final Lazy trendHeadline = LazyKt.lazy(new TooltipStringSupplier(28));
    /**
     * MiscStringSupplier indices 0 to 6 and 8 follow the trend_ keys in order; index 7 is taken by
     * tooltipInfoAvg above.
     */
    public static final Lazy trendHeadlineDeltaNegative = LazyKt.lazy(new MiscStringSupplier(0));
    public static final Lazy trendHeadlineDeltaPositive = LazyKt.lazy(new MiscStringSupplier(1));
    public static final Lazy trendImproving = LazyKt.lazy(new MiscStringSupplier(2));
    public static final Lazy trendNeedsWork = LazyKt.lazy(new MiscStringSupplier(3));
    public static final Lazy trendPersonalBest = LazyKt.lazy(new MiscStringSupplier(4));
    public static final Lazy trendScreenTitle = LazyKt.lazy(new MiscStringSupplier(5));
    public static final Lazy trendSteady = LazyKt.lazy(new MiscStringSupplier(6));
    public static final Lazy trendViewDetails = LazyKt.lazy(new MiscStringSupplier(8));
    /**
     * These fields are blank finals assigned in the static block below; Java requires each to be
     * assigned exactly once before class initialization ends, so removing an assignment is a
     * compile error.
     */
    public static final Lazy unitHz;
    public static final Lazy unitMil;
    public static final Lazy unitMoa;
    public static final Lazy visualFeedbackSection;
    public static final Lazy visualFeedbackSectionDesc;
    public static final Lazy visualPreviewAlert;
    public static final Lazy visualPreviewLabel;
    public static final Lazy visualPreviewStable;
    public static final Lazy visualPreviewWarning;
    public static final Lazy wobbleLegendStable;
    public static final Lazy wobbleLegendUnstable;
    public static final Lazy wobbleNoData;
    public static final Lazy wobblePeakFormat;
    public static final Lazy providerString0;

    static {
        // Some lazies are built here without being kept in a field.
        LazyKt.lazy(new MiscStringSupplier(9));
        // Indices 11, 12 and 13 build unit_hz, unit_mil and unit_moa; unitMil is the handle
        // getUnitMil reads.
        unitHz = LazyKt.lazy(new MiscStringSupplier(11));
        unitMil = LazyKt.lazy(new MiscStringSupplier(12));
        unitMoa = LazyKt.lazy(new MiscStringSupplier(13));
        LazyKt.lazy(new MiscStringSupplier(14));
        LazyKt.lazy(new MiscStringSupplier(15));
        // Index 16 gives visual_feedback_section and 17 its _desc string; indices 18, 20, 22 and
        // 23 give the visual_preview_ strings, skipping 19 and 21, which belong to the tooltip
        // fields above.
        visualFeedbackSection = LazyKt.lazy(new MiscStringSupplier(16));
        visualFeedbackSectionDesc = LazyKt.lazy(new MiscStringSupplier(17));
        visualPreviewAlert = LazyKt.lazy(new MiscStringSupplier(18));
        visualPreviewLabel = LazyKt.lazy(new MiscStringSupplier(20));
        visualPreviewStable = LazyKt.lazy(new MiscStringSupplier(22));
        visualPreviewWarning = LazyKt.lazy(new MiscStringSupplier(23));
        LazyKt.lazy(new MiscStringSupplier(24));
        // Indices 25 to 28 build the wobble_ legend, no-data and peak-format strings.
        wobbleLegendStable = LazyKt.lazy(new MiscStringSupplier(25));
        wobbleLegendUnstable = LazyKt.lazy(new MiscStringSupplier(26));
        wobbleNoData = LazyKt.lazy(new MiscStringSupplier(27));
        wobblePeakFormat = LazyKt.lazy(new MiscStringSupplier(28));
        LazyKt.lazy(new MiscStringSupplier(29));
        // providerString0 is the last static assigned; LazyProvider(0) runs only when this handle
        // is first read.
        providerString0 = LazyKt.lazy(new LazyProvider(0));
    }

    /**
     * Unwraps unitMil: the first call runs MiscStringSupplier(12) and caches the unit_mil
     * StringResource, and later calls return that same object. The cast always succeeds because
     * that supplier's case 12 returns a StringResource.
     */
    public static final StringResource getUnitMil() {
        return (StringResource) unitMil.getValue();
    }
}
