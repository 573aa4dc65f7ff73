package app.strings;

import K6.Lazy;
import singleton.a_2;

/**
 * Holds one lazy holder per string, each built from a supplier with a literal index. A field name
 * is only correct while its index still maps to the matching case. Fields are set in textual order
 * by the initializers, then by the static block.
 */
public abstract class StringResources3 {
    /**
     * The factory and provider fields are named by class and index only; nothing in this class
     * ties their numbers to a key.
     */
    public static final Lazy resourceFactoryString23 = a_2.lazy(new ResourceStringFactory(23));
    public static final Lazy resourceFactoryString25 = a_2.lazy(new ResourceStringFactory(25));
    public static final Lazy tooltipFactoryString7 = a_2.lazy(new TooltipStringFactory(7));
    public static final Lazy tooltipFactoryString19 = a_2.lazy(new TooltipStringFactory(19));
    /**
     * The Tooltip and Misc suppliers each use indexes 0 to 28 plus a default. An index passed here
     * must match the case whose key the field name spells, e.g. 25 for
     * tooltip_graph_threshold_title.
     */
    public static final Lazy tooltipGraphSpikesTitle = a_2.lazy(new TooltipStringSupplier(1));
    public static final Lazy tooltipGraphThresholdDesc = a_2.lazy(new TooltipStringSupplier(13));
    public static final Lazy tooltipGraphThresholdTitle = a_2.lazy(new TooltipStringSupplier(25));
    public static final Lazy tooltipInfoAvg = a_2.lazy(new MiscStringSupplier(7));
    public static final Lazy tooltipInfoAvgWobble = a_2.lazy(new MiscStringSupplier(19));
    public static final Lazy providerString1 = a_2.lazy(new LazyProvider(1));
    public static final Lazy tooltipFactoryString4 = a_2.lazy(new TooltipStringFactory(4));
    public static final Lazy tooltipFactoryString15 = a_2.lazy(new TooltipStringFactory(15));
    public static final Lazy tooltipFactoryString26 = a_2.lazy(new TooltipStringFactory(26));
    public static final Lazy tooltipInfoDriftRate = a_2.lazy(new TooltipStringSupplier(7));
    public static final Lazy tooltipInfoDrifts = a_2.lazy(new TooltipStringSupplier(18));
    /**
     * 29 has no case in TooltipStringSupplier, so this relies on its default branch to yield
     * tooltip_info_duration.
     */
    public static final Lazy tooltipInfoDuration = a_2.lazy(new TooltipStringSupplier(29));
    public static final Lazy tooltipInfoGraphPeaks = a_2.lazy(new MiscStringSupplier(10));
    public static final Lazy tooltipInfoGraphShots = a_2.lazy(new MiscStringSupplier(21));
    public static final Lazy providerString2 = a_2.lazy(new LazyProvider(2));
    public static final Lazy resourceFactoryString24 = a_2.lazy(new ResourceStringFactory(24));
    public static final Lazy resourceFactoryString26 = a_2.lazy(new ResourceStringFactory(26));
    public static final Lazy resourceFactoryString27 = a_2.lazy(new ResourceStringFactory(27));
    public static final Lazy resourceFactoryString28 = a_2.lazy(new ResourceStringFactory(28));
    public static final Lazy resourceFactoryString29 = a_2.lazy(new ResourceStringFactory(29));
    public static final Lazy tooltipFactoryString0 = a_2.lazy(new TooltipStringFactory(0));
    public static final Lazy tooltipFactoryString1 = a_2.lazy(new TooltipStringFactory(1));
    public static final Lazy tooltipFactoryString2 = a_2.lazy(new TooltipStringFactory(2));
    public static final Lazy tooltipFactoryString3 = a_2.lazy(new TooltipStringFactory(3));
    public static final Lazy tooltipFactoryString5 = a_2.lazy(new TooltipStringFactory(5));
    public static final Lazy tooltipFactoryString6 = a_2.lazy(new TooltipStringFactory(6));
    public static final Lazy tooltipFactoryString8 = a_2.lazy(new TooltipStringFactory(8));
    public static final Lazy tooltipFactoryString9 = a_2.lazy(new TooltipStringFactory(9));
    public static final Lazy tooltipFactoryString10 = a_2.lazy(new TooltipStringFactory(10));
    public static final Lazy tooltipFactoryString11 = a_2.lazy(new TooltipStringFactory(11));
    public static final Lazy tooltipFactoryString12 = a_2.lazy(new TooltipStringFactory(12));
    public static final Lazy tooltipFactoryString13 = a_2.lazy(new TooltipStringFactory(13));
    public static final Lazy tooltipFactoryString14 = a_2.lazy(new TooltipStringFactory(14));
    public static final Lazy tooltipFactoryString16 = a_2.lazy(new TooltipStringFactory(16));
    public static final Lazy tooltipFactoryString17 = a_2.lazy(new TooltipStringFactory(17));
    public static final Lazy tooltipFactoryString18 = a_2.lazy(new TooltipStringFactory(18));
    public static final Lazy tooltipFactoryString20 = a_2.lazy(new TooltipStringFactory(20));
    public static final Lazy tooltipFactoryString21 = a_2.lazy(new TooltipStringFactory(21));
    public static final Lazy tooltipFactoryString22 = a_2.lazy(new TooltipStringFactory(22));
    public static final Lazy tooltipFactoryString23 = a_2.lazy(new TooltipStringFactory(23));
    public static final Lazy tooltipFactoryString24 = a_2.lazy(new TooltipStringFactory(24));
    public static final Lazy tooltipFactoryString25 = a_2.lazy(new TooltipStringFactory(25));
    public static final Lazy tooltipFactoryString27 = a_2.lazy(new TooltipStringFactory(27));
    public static final Lazy tooltipFactoryString28 = a_2.lazy(new TooltipStringFactory(28));
    public static final Lazy tooltipFactoryString29 = a_2.lazy(new TooltipStringFactory(29));
    public static final Lazy tooltipShotRatioTitle = a_2.lazy(new TooltipStringSupplier(0));
    public static final Lazy tooltipStatAvgDesc = a_2.lazy(new TooltipStringSupplier(2));
    public static final Lazy tooltipStatAvgTitle = a_2.lazy(new TooltipStringSupplier(3));
    public static final Lazy tooltipStatDurationDesc = a_2.lazy(new TooltipStringSupplier(4));
    public static final Lazy tooltipStatDurationTitle = a_2.lazy(new TooltipStringSupplier(5));
    public static final Lazy tooltipStatInThresholdDesc = a_2.lazy(new TooltipStringSupplier(6));
    public static final Lazy tooltipStatInThresholdTitle = a_2.lazy(new TooltipStringSupplier(8));
    public static final Lazy tooltipStatMaxDesc = a_2.lazy(new TooltipStringSupplier(9));
    public static final Lazy tooltipStatMaxTitle = a_2.lazy(new TooltipStringSupplier(10));
    public static final Lazy tooltipStatStressAvgDesc = a_2.lazy(new TooltipStringSupplier(11));
    public static final Lazy tooltipStatStressAvgTitle = a_2.lazy(new TooltipStringSupplier(12));
    public static final Lazy tooltipStatStressPeakDesc = a_2.lazy(new TooltipStringSupplier(14));
    public static final Lazy tooltipStatStressPeakTitle = a_2.lazy(new TooltipStringSupplier(15));
    public static final Lazy tooltipStatStressRatioDesc = a_2.lazy(new TooltipStringSupplier(16));
    public static final Lazy tooltipStatStressRatioTitle = a_2.lazy(new TooltipStringSupplier(17));
    public static final Lazy tooltipStatThresholdDesc = a_2.lazy(new TooltipStringSupplier(19));
    public static final Lazy tooltipStatThresholdTitle = a_2.lazy(new TooltipStringSupplier(20));
    public static final Lazy tooltipTagsDesc = a_2.lazy(new TooltipStringSupplier(21));
    public static final Lazy tooltipTagsTitle = a_2.lazy(new TooltipStringSupplier(22));
    public static final Lazy trainingSessionsTitle = a_2.lazy(new TooltipStringSupplier(23));
    public static final Lazy trendChartDescription = a_2.lazy(new TooltipStringSupplier(24));
    public static final Lazy trendEmptyBody = a_2.lazy(new TooltipStringSupplier(26));
    public static final Lazy trendEmptyTitle = a_2.lazy(new TooltipStringSupplier(27));
    public static final Lazy trendHeadline = a_2.lazy(new TooltipStringSupplier(28));
    public static final Lazy trendHeadlineDeltaNegative = a_2.lazy(new MiscStringSupplier(0));
    public static final Lazy trendHeadlineDeltaPositive = a_2.lazy(new MiscStringSupplier(1));
    public static final Lazy trendImproving = a_2.lazy(new MiscStringSupplier(2));
    public static final Lazy trendNeedsWork = a_2.lazy(new MiscStringSupplier(3));
    public static final Lazy trendPersonalBest = a_2.lazy(new MiscStringSupplier(4));
    public static final Lazy trendScreenTitle = a_2.lazy(new MiscStringSupplier(5));
    public static final Lazy trendSteady = a_2.lazy(new MiscStringSupplier(6));
    public static final Lazy trendViewDetails = a_2.lazy(new MiscStringSupplier(8));
    /**
     * These fields are declared without initializers and assigned in the static block, which runs
     * after all the initialized fields above.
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
        a_2.lazy(new MiscStringSupplier(9));
        unitHz = a_2.lazy(new MiscStringSupplier(11));
        unitMil = a_2.lazy(new MiscStringSupplier(12));
        unitMoa = a_2.lazy(new MiscStringSupplier(13));
        a_2.lazy(new MiscStringSupplier(14));
        a_2.lazy(new MiscStringSupplier(15));
        visualFeedbackSection = a_2.lazy(new MiscStringSupplier(16));
        visualFeedbackSectionDesc = a_2.lazy(new MiscStringSupplier(17));
        visualPreviewAlert = a_2.lazy(new MiscStringSupplier(18));
        visualPreviewLabel = a_2.lazy(new MiscStringSupplier(20));
        visualPreviewStable = a_2.lazy(new MiscStringSupplier(22));
        visualPreviewWarning = a_2.lazy(new MiscStringSupplier(23));
        a_2.lazy(new MiscStringSupplier(24));
        wobbleLegendStable = a_2.lazy(new MiscStringSupplier(25));
        wobbleLegendUnstable = a_2.lazy(new MiscStringSupplier(26));
        wobbleNoData = a_2.lazy(new MiscStringSupplier(27));
        wobblePeakFormat = a_2.lazy(new MiscStringSupplier(28));
        a_2.lazy(new MiscStringSupplier(29));
        // Assigned last. LazyProvider indexes 1 and 2 are set by earlier initializers, and 3
        // onward live in InfoStringResources.
        providerString0 = a_2.lazy(new LazyProvider(0));
    }

    /**
     * The cast holds only while the lazy's value is what MiscStringSupplier(12) returns, the
     * unit_mil StringResource. Pointing unitMil at a supplier that returns another type would fail
     * here with ClassCastException.
     */
    public static final l8.StringResource getUnitMil() {
        return (l8.StringResource) unitMil.getValue();
    }
}
