/*
 * Defines a fixed set of twelve text styles, each built once in a static field from a size in sp,
 * a weight and a font family, and exposes them through getters on one shared instance. Each getter
 * returns the same TextStyle object on every call, so all callers share the styles.
 */
package com.galvotix.designkit;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.FontFamily;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * App type scale: display, headline, title, body, label, caption and data styles.
 */
public final class LincTypography {
    /**
     * INSTANCE is initialized before the style fields below it, so the constructor must not read
     * them; the getters are unaffected because they read the fields only when called.
     */
    public static final LincTypography INSTANCE = new LincTypography();

    private LincTypography() {}

    /**
     * Every style leaves the rest at the defaults. Only the size, the weight and the font token
     * vary between styles.
     */
    private static final TextStyle Display = LincInterop.textStyle(
            TextUnitKt.getSp(32),
            FontWeight.Companion.getBold(),
            FontFamily.Companion.getDefault()
    );

    /**
     * Headline through TitleSmall step down through 24, 20 and 16 sp at the same SemiBold weight.
     */
    private static final TextStyle Headline = LincInterop.textStyle(
            TextUnitKt.getSp(24),
            FontWeight.Companion.getSemiBold(),
            FontFamily.Companion.getDefault()
    );

    private static final TextStyle Title = LincInterop.textStyle(
            TextUnitKt.getSp(20),
            FontWeight.Companion.getSemiBold(),
            FontFamily.Companion.getDefault()
    );

    private static final TextStyle TitleSmall = LincInterop.textStyle(
            TextUnitKt.getSp(16),
            FontWeight.Companion.getSemiBold(),
            FontFamily.Companion.getDefault()
    );

    /**
     * Body and Label share 14 sp and differ only in weight, Normal against SemiBold.
     */
    private static final TextStyle Body = LincInterop.textStyle(
            TextUnitKt.getSp(14),
            FontWeight.Companion.getNormal(),
            FontFamily.Companion.getDefault()
    );

    private static final TextStyle BodySmall = LincInterop.textStyle(
            TextUnitKt.getSp(12),
            FontWeight.Companion.getNormal(),
            FontFamily.Companion.getDefault()
    );

    private static final TextStyle Label = LincInterop.textStyle(
            TextUnitKt.getSp(14),
            FontWeight.Companion.getSemiBold(),
            FontFamily.Companion.getDefault()
    );

    /**
     * LabelSmall matches BodySmall at 12 sp but uses Medium weight instead of Normal.
     */
    private static final TextStyle LabelSmall = LincInterop.textStyle(
            TextUnitKt.getSp(12),
            FontWeight.Companion.getMedium(),
            FontFamily.Companion.getDefault()
    );

    /**
     * Caption is the smallest style at 10 sp.
     */
    private static final TextStyle Caption = LincInterop.textStyle(
            TextUnitKt.getSp(10),
            FontWeight.Companion.getNormal(),
            FontFamily.Companion.getDefault()
    );

    /**
     * The Data* styles use FontFamily.Monospace where every other style uses FontFamily.Default.
     * DataMedium matches Display in size and weight (32sp Bold) and differs only in font.
     */
    private static final TextStyle DataLarge = LincInterop.textStyle(
            TextUnitKt.getSp(48),
            FontWeight.Companion.getBold(),
            FontFamily.Companion.getMonospace()
    );

    /**
     * DataLarge, declared just above, is the largest style at 48 sp, half again DataMedium's 32
     * sp.
     */
    private static final TextStyle DataMedium = LincInterop.textStyle(
            TextUnitKt.getSp(32),
            FontWeight.Companion.getBold(),
            FontFamily.Companion.getMonospace()
    );

    /**
     * DataSmall at 18 sp Medium sits between TitleSmall and Title in size.
     */
    private static final TextStyle DataSmall = LincInterop.textStyle(
            TextUnitKt.getSp(18),
            FontWeight.Companion.getMedium(),
            FontFamily.Companion.getMonospace()
    );

    /**
     * Each getter returns its static field directly, and the names map one to one onto the styles
     * above.
     */
    public final TextStyle getBody() { return Body; }
    public final TextStyle getBodySmall() { return BodySmall; }
    public final TextStyle getCaption() { return Caption; }
    public final TextStyle getDataLarge() { return DataLarge; }
    public final TextStyle getDataMedium() { return DataMedium; }
    public final TextStyle getDataSmall() { return DataSmall; }
    public final TextStyle getDisplay() { return Display; }
    public final TextStyle getHeadline() { return Headline; }
    public final TextStyle getLabel() { return Label; }
    public final TextStyle getLabelSmall() { return LabelSmall; }
    public final TextStyle getTitle() { return Title; }
    public final TextStyle getTitleSmall() { return TitleSmall; }
}
