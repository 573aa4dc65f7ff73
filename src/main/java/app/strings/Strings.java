package app.strings;

import lazy.Lazy;
import text.StringResource;
import util.Registrar;

/**
 * Every member is static, so the class is never instantiated. Its static block runs once, when the
 * class is first initialized (for example on the first getter call), and performs every
 * registration at that moment in the written order.
 */
public abstract class Strings {
    /**
     * Each field holds what Registrar.register returned for one provider. Names match keys only by
     * convention: coachingRatingExcellent is StringResourcesOne(19), which builds
     * "string:coaching_rating_excellent".
     */
    public static final Lazy coachingRatingExcellent;
    public static final Lazy coachingRatingGood;
    public static final Lazy coachingTrendDeclining;
    public static final Lazy coachingTrendImproving;
    public static final Lazy coachingTrendSteady;
    /**
     * The number in names like coachingValue29 or profileValue4 is the provider id, not a position
     * in this list. coachingValue29 is GeneralStrings(29), and profileValue4 is
     * FirstStringResourceFactory(4).
     */
    public static final Lazy coachingValue29;
    public static final Lazy jitTooltipCant;
    public static final Lazy jitTooltipDismissCd;
    public static final Lazy jitTooltipGauge;
    public static final Lazy jitTooltipRecord;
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
    public static final Lazy onboardingGetStarted;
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
    /**
     * settingsValue27 is declared last, but it is assigned among the other
     * SecondStringResourceFactory fields.
     */
    public static final Lazy settingsValue27;

    // Every resource gets a lazy holder; only some of them are kept in fields.
    static {
        // Every field is static final, so each must be assigned exactly once in this block or the
        // class will not compile. Calls whose result is discarded still call register.
        Registrar.register(new GeneralStrings(23));
        Registrar.register(new GeneralStrings(25));
        Registrar.register(new FirstStringResourceFactory(7));
        Registrar.register(new FirstStringResourceFactory(19));
        settingsValue1 = Registrar.register(new SecondStringResourceFactory(1));
        settingsValue13 = Registrar.register(new SecondStringResourceFactory(13));
        settingsValue25 = Registrar.register(new SecondStringResourceFactory(25));
        // StringResourcesOne ids 7 and 19, and below them 10 and 21, are registered early. The
        // later run from 0 to 29 skips exactly those four, so each id of that class is registered
        // once.
        Registrar.register(new StringResourcesOne(7));
        coachingRatingExcellent = Registrar.register(new StringResourcesOne(19));
        // StringResourcesTwo(1) builds coaching_rating_good, so the coaching fields mix both
        // StringResources classes.
        coachingRatingGood = Registrar.register(new StringResourcesTwo(1));
        profileValue4 = Registrar.register(new FirstStringResourceFactory(4));
        profileValue15 = Registrar.register(new FirstStringResourceFactory(15));
        profileValue26 = Registrar.register(new FirstStringResourceFactory(26));
        Registrar.register(new SecondStringResourceFactory(7));
        Registrar.register(new SecondStringResourceFactory(18));
        settingsValue29 = Registrar.register(new SecondStringResourceFactory(29));
        coachingTrendDeclining = Registrar.register(new StringResourcesOne(10));
        coachingTrendImproving = Registrar.register(new StringResourcesOne(21));
        coachingTrendSteady = Registrar.register(new StringResourcesTwo(2));
        Registrar.register(new GeneralStrings(24));
        Registrar.register(new GeneralStrings(26));
        Registrar.register(new GeneralStrings(27));
        Registrar.register(new GeneralStrings(28));
        // coachingValue29 is the only GeneralStrings result kept. Ids 23 to 28 are registered and
        // dropped.
        coachingValue29 = Registrar.register(new GeneralStrings(29));
        Registrar.register(new FirstStringResourceFactory(0));
        Registrar.register(new FirstStringResourceFactory(1));
        profileValue2 = Registrar.register(new FirstStringResourceFactory(2));
        profileValue3 = Registrar.register(new FirstStringResourceFactory(3));
        profileValue5 = Registrar.register(new FirstStringResourceFactory(5));
        profileValue6 = Registrar.register(new FirstStringResourceFactory(6));
        profileValue8 = Registrar.register(new FirstStringResourceFactory(8));
        profileValue9 = Registrar.register(new FirstStringResourceFactory(9));
        profileValue10 = Registrar.register(new FirstStringResourceFactory(10));
        profileValue11 = Registrar.register(new FirstStringResourceFactory(11));
        profileValue12 = Registrar.register(new FirstStringResourceFactory(12));
        profileValue13 = Registrar.register(new FirstStringResourceFactory(13));
        Registrar.register(new FirstStringResourceFactory(14));
        Registrar.register(new FirstStringResourceFactory(16));
        Registrar.register(new FirstStringResourceFactory(17));
        Registrar.register(new FirstStringResourceFactory(18));
        Registrar.register(new FirstStringResourceFactory(20));
        Registrar.register(new FirstStringResourceFactory(21));
        profileValue22 = Registrar.register(new FirstStringResourceFactory(22));
        Registrar.register(new FirstStringResourceFactory(23));
        profileValue24 = Registrar.register(new FirstStringResourceFactory(24));
        profileValue25 = Registrar.register(new FirstStringResourceFactory(25));
        profileValue27 = Registrar.register(new FirstStringResourceFactory(27));
        profileValue28 = Registrar.register(new FirstStringResourceFactory(28));
        profileValue29 = Registrar.register(new FirstStringResourceFactory(29));
        settingsValue0 = Registrar.register(new SecondStringResourceFactory(0));
        settingsValue2 = Registrar.register(new SecondStringResourceFactory(2));
        settingsValue3 = Registrar.register(new SecondStringResourceFactory(3));
        settingsValue4 = Registrar.register(new SecondStringResourceFactory(4));
        Registrar.register(new SecondStringResourceFactory(5));
        Registrar.register(new SecondStringResourceFactory(6));
        Registrar.register(new SecondStringResourceFactory(8));
        settingsValue9 = Registrar.register(new SecondStringResourceFactory(9));
        settingsValue10 = Registrar.register(new SecondStringResourceFactory(10));
        settingsValue11 = Registrar.register(new SecondStringResourceFactory(11));
        settingsValue12 = Registrar.register(new SecondStringResourceFactory(12));
        settingsValue14 = Registrar.register(new SecondStringResourceFactory(14));
        settingsValue15 = Registrar.register(new SecondStringResourceFactory(15));
        Registrar.register(new SecondStringResourceFactory(16));
        Registrar.register(new SecondStringResourceFactory(17));
        Registrar.register(new SecondStringResourceFactory(19));
        settingsValue20 = Registrar.register(new SecondStringResourceFactory(20));
        settingsValue21 = Registrar.register(new SecondStringResourceFactory(21));
        settingsValue22 = Registrar.register(new SecondStringResourceFactory(22));
        settingsValue23 = Registrar.register(new SecondStringResourceFactory(23));
        Registrar.register(new SecondStringResourceFactory(24));
        Registrar.register(new SecondStringResourceFactory(26));
        settingsValue27 = Registrar.register(new SecondStringResourceFactory(27));
        Registrar.register(new SecondStringResourceFactory(28));
        // This covers StringResourcesOne ids 0 to 29 minus the four registered earlier. Adding a
        // case to that class means adding its registration here too.
        Registrar.register(new StringResourcesOne(0));
        Registrar.register(new StringResourcesOne(1));
        Registrar.register(new StringResourcesOne(2));
        jitTooltipCant = Registrar.register(new StringResourcesOne(3));
        jitTooltipDismissCd = Registrar.register(new StringResourcesOne(4));
        jitTooltipGauge = Registrar.register(new StringResourcesOne(5));
        jitTooltipRecord = Registrar.register(new StringResourcesOne(6));
        keepScreenOn = Registrar.register(new StringResourcesOne(8));
        keepScreenOnDescription = Registrar.register(new StringResourcesOne(9));
        Registrar.register(new StringResourcesOne(11));
        Registrar.register(new StringResourcesOne(12));
        lineThicknessLabel = Registrar.register(new StringResourcesOne(13));
        Registrar.register(new StringResourcesOne(14));
        Registrar.register(new StringResourcesOne(15));
        Registrar.register(new StringResourcesOne(16));
        Registrar.register(new StringResourcesOne(17));
        loadMoreSessions = Registrar.register(new StringResourcesOne(18));
        loading = Registrar.register(new StringResourcesOne(20));
        lowFidelityBannerBody = Registrar.register(new StringResourcesOne(22));
        lowFidelityBannerDismissCd = Registrar.register(new StringResourcesOne(23));
        lowFidelityBannerTitle = Registrar.register(new StringResourcesOne(24));
        lowFidelityStatusDotCd = Registrar.register(new StringResourcesOne(25));
        navigateBack = Registrar.register(new StringResourcesOne(26));
        noSessionsMessage = Registrar.register(new StringResourcesOne(27));
        noSessionsTitle = Registrar.register(new StringResourcesOne(28));
        // Id 29 has no case of its own in StringResourcesOne. The default branch supplies
        // onboarding_get_started.
        onboardingGetStarted = Registrar.register(new StringResourcesOne(29));
        // This is the last registration. The result for onboarding_next is not kept in a field.
        Registrar.register(new StringResourcesTwo(0));
    }

    /**
     * The cast holds only if FirstStringResourceFactory(24) supplies a StringResource. Any other
     * type fails here with ClassCastException at the call, not during registration.
     */
    public static final StringResource getProfileValue24() {
        return (StringResource) profileValue24.getValue();
    }

    public static final StringResource getProfileValue25() {
        return (StringResource) profileValue25.getValue();
    }

    public static final StringResource getProfileValue27() {
        return (StringResource) profileValue27.getValue();
    }

    public static final StringResource getProfileValue28() {
        return (StringResource) profileValue28.getValue();
    }

    /**
     * settingsValue20 comes from SecondStringResourceFactory(20), and the cast depends on that
     * provider's result type.
     */
    public static final StringResource getSettingsValue20() {
        return (StringResource) settingsValue20.getValue();
    }

    public static final StringResource getSettingsValue22() {
        return (StringResource) settingsValue22.getValue();
    }

    /**
     * Every branch of StringResourcesOne.invoke builds a StringResource, and id 8 is
     * keep_screen_on.
     */
    public static final StringResource getKeepScreenOn() {
        return (StringResource) keepScreenOn.getValue();
    }

    /**
     * This is backed by StringResourcesOne(9), key keep_screen_on_description, which also always
     * builds a StringResource.
     */
    public static final StringResource getKeepScreenOnDescription() {
        return (StringResource) keepScreenOnDescription.getValue();
    }
}
