package com.galvotix.designkit;

import R1.TextStyle;

import V1.FontWeight;
import V1.TypographyTokens;

import z.UnitsKt;

/**
 * App type scale: display, headline, title, body, label, caption and data styles.
 */
public final class LincTypography {
    /**
     * Single shared instance; the private constructor below keeps it the only one.
     */
    public static final LincTypography INSTANCE = new LincTypography();

    private LincTypography() {}

    /**
     * Every style passes the same trailing arguments. Only the size, the weight and the font token
     * vary between styles.
     */
    private static final TextStyle Display = new TextStyle(
            0L,
            UnitsKt.sp(32),
            FontWeight.Bold,
            TypographyTokens.FontDefault,
            0L,
            0,
            0L,
            16777177
    );

    private static final TextStyle Headline = new TextStyle(
            0L,
            UnitsKt.sp(24),
            FontWeight.SemiBold,
            TypographyTokens.FontDefault,
            0L,
            0,
            0L,
            16777177
    );

    private static final TextStyle Title = new TextStyle(
            0L,
            UnitsKt.sp(20),
            FontWeight.SemiBold,
            TypographyTokens.FontDefault,
            0L,
            0,
            0L,
            16777177
    );

    private static final TextStyle TitleSmall = new TextStyle(
            0L,
            UnitsKt.sp(16),
            FontWeight.SemiBold,
            TypographyTokens.FontDefault,
            0L,
            0,
            0L,
            16777177
    );

    /**
     * Body and Label are both 14sp and differ only in weight (Normal vs SemiBold). BodySmall and
     * LabelSmall are both 12sp (Normal vs Medium).
     */
    private static final TextStyle Body = new TextStyle(
            0L,
            UnitsKt.sp(14),
            FontWeight.Normal,
            TypographyTokens.FontDefault,
            0L,
            0,
            0L,
            16777177
    );

    private static final TextStyle BodySmall = new TextStyle(
            0L,
            UnitsKt.sp(12),
            FontWeight.Normal,
            TypographyTokens.FontDefault,
            0L,
            0,
            0L,
            16777177
    );

    private static final TextStyle Label = new TextStyle(
            0L,
            UnitsKt.sp(14),
            FontWeight.SemiBold,
            TypographyTokens.FontDefault,
            0L,
            0,
            0L,
            16777177
    );

    private static final TextStyle LabelSmall = new TextStyle(
            0L,
            UnitsKt.sp(12),
            FontWeight.Medium,
            TypographyTokens.FontDefault,
            0L,
            0,
            0L,
            16777177
    );

    /**
     * At 10sp this is the smallest size in the scale.
     */
    private static final TextStyle Caption = new TextStyle(
            0L,
            UnitsKt.sp(10),
            FontWeight.Normal,
            TypographyTokens.FontDefault,
            0L,
            0,
            0L,
            16777177
    );

    /**
     * The Data* styles use TypographyTokens.FontMono where every other style uses FontDefault.
     * DataMedium matches Display in size and weight (32sp Bold) and differs only in font.
     */
    private static final TextStyle DataLarge = new TextStyle(
            0L,
            UnitsKt.sp(48),
            FontWeight.Bold,
            TypographyTokens.FontMono,
            0L,
            0,
            0L,
            16777177
    );

    private static final TextStyle DataMedium = new TextStyle(
            0L,
            UnitsKt.sp(32),
            FontWeight.Bold,
            TypographyTokens.FontMono,
            0L,
            0,
            0L,
            16777177
    );

    private static final TextStyle DataSmall = new TextStyle(
            0L,
            UnitsKt.sp(18),
            FontWeight.Medium,
            TypographyTokens.FontMono,
            0L,
            0,
            0L,
            16777177
    );

    /**
     * Each getter returns the same static TextStyle instance on every call.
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
