/*
 * Gathers the app's shared string resources as lazily built singletons. Class initialization runs
 * the static block once, wrapping factory instances such as StringResourcesOne and
 * StringResourcesTwo in Kotlin Lazy holders without calling them. Some of those holders are
 * assigned to public static final fields. A StringResource is only built the first time a holder's
 * getValue runs, after which the Lazy returns the cached object; the getters do exactly that and
 * cast the untyped result. Which resource a field holds depends on both the factory class and the
 * integer id passed to it.
 */
package app.strings;

import kotlin.Lazy;
import org.jetbrains.compose.resources.StringResource;
import kotlin.LazyKt;

/**
 * Declared abstract so it cannot be instantiated directly; all state and access are static.
 */
public abstract class Strings {
    /**
     * Every field is static final and assigned exactly once in the static block, as the compiler
     * demands, so the holders exist before any getter runs. Field names do not always follow the
     * ids: profileValue24 wraps FirstStringResourceFactory(24) but coachingRatingExcellent wraps
     * StringResourcesOne(19).
     */
    public static final Lazy coachingRatingExcellent;
    public static final Lazy coachingRatingGood;
    public static final Lazy coachingTrendDeclining;
    public static final Lazy coachingTrendImproving;
    public static final Lazy coachingTrendSteady;
    /**
     * Wraps GeneralStrings(29); the resource it yields is decided by that factory's own numbering.
     */
    public static final Lazy coachingValue29;
    public static final Lazy jitTooltipCant;
    public static final Lazy jitTooltipDismissCd;
    public static final Lazy jitTooltipGauge;
    public static final Lazy jitTooltipRecord;
    /**
     * Holds StringResourcesOne(8), which resolves to keep_screen_on; read through getKeepScreenOn.
     */
    public static final Lazy keepScreenOn;
    public static final Lazy keepScreenOnDescription;
    public static final Lazy lineThicknessLabel;
    public static final Lazy loadMoreSessions;
    public static final Lazy loading;
    public static final Lazy lowFidelityBannerBody;
    public static final Lazy lowFidelityBannerDismissCd;
    public static final Lazy lowFidelityBannerTitle;
    public static final Lazy lowFidelityStatusDotCd;
    public static final Lazy navigateBack;
    public static final Lazy noSessionsMessage;
    public static final Lazy noSessionsTitle;
    /**
     * Wraps StringResourcesOne(29), an id with no explicit case, so it resolves through that
     * class's default branch to onboarding_get_started.
     */
    public static final Lazy onboardingGetStarted;
    /**
     * Each profileValue field wraps FirstStringResourceFactory with the same number as its name,
     * e.g. profileValue22 holds FirstStringResourceFactory(22).
     */
    public static final Lazy profileValue10;
    public static final Lazy profileValue11;
    public static final Lazy profileValue12;
    public static final Lazy profileValue13;
    public static final Lazy profileValue15;
    public static final Lazy profileValue2;
    public static final Lazy profileValue22;
    public static final Lazy profileValue24;
    public static final Lazy profileValue25;
    public static final Lazy profileValue26;
    public static final Lazy profileValue27;
    public static final Lazy profileValue28;
    public static final Lazy profileValue29;
    public static final Lazy profileValue3;
    public static final Lazy profileValue4;
    public static final Lazy profileValue5;
    public static final Lazy profileValue6;
    public static final Lazy profileValue8;
    public static final Lazy profileValue9;
    /**
     * Each settingsValue field wraps SecondStringResourceFactory with the number in its name, e.g.
     * settingsValue13 holds SecondStringResourceFactory(13).
     */
    public static final Lazy settingsValue0;
    public static final Lazy settingsValue1;
    public static final Lazy settingsValue10;
    public static final Lazy settingsValue11;
    public static final Lazy settingsValue12;
    public static final Lazy settingsValue13;
    public static final Lazy settingsValue14;
    public static final Lazy settingsValue15;
    public static final Lazy settingsValue2;
    public static final Lazy settingsValue20;
    public static final Lazy settingsValue21;
    public static final Lazy settingsValue22;
    public static final Lazy settingsValue23;
    public static final Lazy settingsValue25;
    public static final Lazy settingsValue29;
    public static final Lazy settingsValue3;
    public static final Lazy settingsValue4;
    public static final Lazy settingsValue9;
    public static final Lazy settingsValue27;

    // Every resource gets a lazy holder; only some of them are kept in fields.
    static {
        // LazyKt.lazy only captures the factory and runs no factory's invoke here, so this block
        // builds no StringResource. The JVM runs it once, on first use of Strings, and any failure
        // inside a factory's invoke surfaces at the first getValue instead.
        LazyKt.lazy(new GeneralStrings(23));
        LazyKt.lazy(new GeneralStrings(25));
        LazyKt.lazy(new FirstStringResourceFactory(7));
        LazyKt.lazy(new FirstStringResourceFactory(19));
        settingsValue1 = LazyKt.lazy(new SecondStringResourceFactory(1));
        settingsValue13 = LazyKt.lazy(new SecondStringResourceFactory(13));
        settingsValue25 = LazyKt.lazy(new SecondStringResourceFactory(25));
        LazyKt.lazy(new StringResourcesOne(7));
        // Trace: StringResourcesOne(19) matches case 19, so the first read of
        // coachingRatingExcellent builds coaching_rating_excellent and later reads return that
        // same object.
        coachingRatingExcellent = LazyKt.lazy(new StringResourcesOne(19));
        // Same id, different class: StringResourcesTwo(1) gives coaching_rating_good, while
        // StringResourcesOne(1) would give indicator_size_standard.
        coachingRatingGood = LazyKt.lazy(new StringResourcesTwo(1));
        profileValue4 = LazyKt.lazy(new FirstStringResourceFactory(4));
        profileValue15 = LazyKt.lazy(new FirstStringResourceFactory(15));
        profileValue26 = LazyKt.lazy(new FirstStringResourceFactory(26));
        LazyKt.lazy(new SecondStringResourceFactory(7));
        LazyKt.lazy(new SecondStringResourceFactory(18));
        settingsValue29 = LazyKt.lazy(new SecondStringResourceFactory(29));
        // The three trend fields mix factories: declining and improving come from
        // StringResourcesOne ids 10 and 21, steady from StringResourcesTwo id 2.
        coachingTrendDeclining = LazyKt.lazy(new StringResourcesOne(10));
        coachingTrendImproving = LazyKt.lazy(new StringResourcesOne(21));
        coachingTrendSteady = LazyKt.lazy(new StringResourcesTwo(2));
        LazyKt.lazy(new GeneralStrings(24));
        LazyKt.lazy(new GeneralStrings(26));
        LazyKt.lazy(new GeneralStrings(27));
        LazyKt.lazy(new GeneralStrings(28));
        coachingValue29 = LazyKt.lazy(new GeneralStrings(29));
        LazyKt.lazy(new FirstStringResourceFactory(0));
        LazyKt.lazy(new FirstStringResourceFactory(1));
        profileValue2 = LazyKt.lazy(new FirstStringResourceFactory(2));
        profileValue3 = LazyKt.lazy(new FirstStringResourceFactory(3));
        profileValue5 = LazyKt.lazy(new FirstStringResourceFactory(5));
        profileValue6 = LazyKt.lazy(new FirstStringResourceFactory(6));
        profileValue8 = LazyKt.lazy(new FirstStringResourceFactory(8));
        profileValue9 = LazyKt.lazy(new FirstStringResourceFactory(9));
        profileValue10 = LazyKt.lazy(new FirstStringResourceFactory(10));
        profileValue11 = LazyKt.lazy(new FirstStringResourceFactory(11));
        profileValue12 = LazyKt.lazy(new FirstStringResourceFactory(12));
        profileValue13 = LazyKt.lazy(new FirstStringResourceFactory(13));
        LazyKt.lazy(new FirstStringResourceFactory(14));
        LazyKt.lazy(new FirstStringResourceFactory(16));
        LazyKt.lazy(new FirstStringResourceFactory(17));
        LazyKt.lazy(new FirstStringResourceFactory(18));
        LazyKt.lazy(new FirstStringResourceFactory(20));
        LazyKt.lazy(new FirstStringResourceFactory(21));
        profileValue22 = LazyKt.lazy(new FirstStringResourceFactory(22));
        LazyKt.lazy(new FirstStringResourceFactory(23));
        profileValue24 = LazyKt.lazy(new FirstStringResourceFactory(24));
        profileValue25 = LazyKt.lazy(new FirstStringResourceFactory(25));
        profileValue27 = LazyKt.lazy(new FirstStringResourceFactory(27));
        profileValue28 = LazyKt.lazy(new FirstStringResourceFactory(28));
        profileValue29 = LazyKt.lazy(new FirstStringResourceFactory(29));
        settingsValue0 = LazyKt.lazy(new SecondStringResourceFactory(0));
        settingsValue2 = LazyKt.lazy(new SecondStringResourceFactory(2));
        settingsValue3 = LazyKt.lazy(new SecondStringResourceFactory(3));
        settingsValue4 = LazyKt.lazy(new SecondStringResourceFactory(4));
        LazyKt.lazy(new SecondStringResourceFactory(5));
        LazyKt.lazy(new SecondStringResourceFactory(6));
        LazyKt.lazy(new SecondStringResourceFactory(8));
        settingsValue9 = LazyKt.lazy(new SecondStringResourceFactory(9));
        settingsValue10 = LazyKt.lazy(new SecondStringResourceFactory(10));
        settingsValue11 = LazyKt.lazy(new SecondStringResourceFactory(11));
        settingsValue12 = LazyKt.lazy(new SecondStringResourceFactory(12));
        settingsValue14 = LazyKt.lazy(new SecondStringResourceFactory(14));
        settingsValue15 = LazyKt.lazy(new SecondStringResourceFactory(15));
        LazyKt.lazy(new SecondStringResourceFactory(16));
        LazyKt.lazy(new SecondStringResourceFactory(17));
        LazyKt.lazy(new SecondStringResourceFactory(19));
        settingsValue20 = LazyKt.lazy(new SecondStringResourceFactory(20));
        settingsValue21 = LazyKt.lazy(new SecondStringResourceFactory(21));
        settingsValue22 = LazyKt.lazy(new SecondStringResourceFactory(22));
        settingsValue23 = LazyKt.lazy(new SecondStringResourceFactory(23));
        LazyKt.lazy(new SecondStringResourceFactory(24));
        LazyKt.lazy(new SecondStringResourceFactory(26));
        settingsValue27 = LazyKt.lazy(new SecondStringResourceFactory(27));
        LazyKt.lazy(new SecondStringResourceFactory(28));
        LazyKt.lazy(new StringResourcesOne(0));
        LazyKt.lazy(new StringResourcesOne(1));
        LazyKt.lazy(new StringResourcesOne(2));
        jitTooltipCant = LazyKt.lazy(new StringResourcesOne(3));
        jitTooltipDismissCd = LazyKt.lazy(new StringResourcesOne(4));
        jitTooltipGauge = LazyKt.lazy(new StringResourcesOne(5));
        jitTooltipRecord = LazyKt.lazy(new StringResourcesOne(6));
        keepScreenOn = LazyKt.lazy(new StringResourcesOne(8));
        keepScreenOnDescription = LazyKt.lazy(new StringResourcesOne(9));
        LazyKt.lazy(new StringResourcesOne(11));
        LazyKt.lazy(new StringResourcesOne(12));
        lineThicknessLabel = LazyKt.lazy(new StringResourcesOne(13));
        LazyKt.lazy(new StringResourcesOne(14));
        LazyKt.lazy(new StringResourcesOne(15));
        LazyKt.lazy(new StringResourcesOne(16));
        LazyKt.lazy(new StringResourcesOne(17));
        loadMoreSessions = LazyKt.lazy(new StringResourcesOne(18));
        loading = LazyKt.lazy(new StringResourcesOne(20));
        lowFidelityBannerBody = LazyKt.lazy(new StringResourcesOne(22));
        lowFidelityBannerDismissCd = LazyKt.lazy(new StringResourcesOne(23));
        lowFidelityBannerTitle = LazyKt.lazy(new StringResourcesOne(24));
        lowFidelityStatusDotCd = LazyKt.lazy(new StringResourcesOne(25));
        navigateBack = LazyKt.lazy(new StringResourcesOne(26));
        noSessionsMessage = LazyKt.lazy(new StringResourcesOne(27));
        noSessionsTitle = LazyKt.lazy(new StringResourcesOne(28));
        // Id 29 has no case in StringResourcesOne, so this relies on its default branch; adding a
        // case 29 there would change what onboardingGetStarted yields.
        onboardingGetStarted = LazyKt.lazy(new StringResourcesOne(29));
        LazyKt.lazy(new StringResourcesTwo(0));
    }

    public static final StringResource getProfileValue24() {
        // The first call runs the wrapped factory under the Lazy's default synchronized mode and
        // caches the result. The cast throws ClassCastException if the factory returned anything
        // other than a StringResource.
        return (StringResource) profileValue24.getValue();
    }

    public static final StringResource getProfileValue25() {
        // Same pattern: returns the cached result of FirstStringResourceFactory(25), building it
        // on first use.
        return (StringResource) profileValue25.getValue();
    }

    public static final StringResource getProfileValue27() {
        // Returns the cached result of FirstStringResourceFactory(27), building it on first use.
        return (StringResource) profileValue27.getValue();
    }

    public static final StringResource getProfileValue28() {
        // Returns the cached result of FirstStringResourceFactory(28), building it on first use.
        return (StringResource) profileValue28.getValue();
    }

    public static final StringResource getSettingsValue20() {
        // Reads settingsValue20, the cached result of SecondStringResourceFactory(20), building it
        // on first use.
        return (StringResource) settingsValue20.getValue();
    }

    public static final StringResource getSettingsValue22() {
        // Reads settingsValue22, backed by SecondStringResourceFactory(22).
        return (StringResource) settingsValue22.getValue();
    }

    public static final StringResource getKeepScreenOn() {
        // Trace: keepScreenOn wraps StringResourcesOne(8), whose case 8 builds keep_screen_on, so
        // this returns that resource and the same instance on each later call.
        return (StringResource) keepScreenOn.getValue();
    }

    public static final StringResource getKeepScreenOnDescription() {
        // Backed by StringResourcesOne(9), which builds keep_screen_on_description once and then
        // returns it from the cache.
        return (StringResource) keepScreenOnDescription.getValue();
    }
}
