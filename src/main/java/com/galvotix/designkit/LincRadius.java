/*
 * Defines a radius scale as static floats and, from each one, a RoundedCornerShape built once
 * through DpUnits.roundedCorners, so both the number and a ready shape are available from
 * INSTANCE. LincPersonality reads SM, MD, LG and Full from here for its card and button radii.
 */
package com.galvotix.designkit;

import androidx.compose.foundation.shape.RoundedCornerShape;

public final class LincRadius {
    public static final int $stable = 0;
    public static final LincRadius INSTANCE = new LincRadius();
    private static final float None;
    private static final float XS;
    private static final float SM;
    private static final float MD;
    private static final float LG;
    private static final float XL;
    private static final float Full;
    private static final RoundedCornerShape ShapeNone;
    private static final RoundedCornerShape ShapeXS;
    private static final RoundedCornerShape ShapeSM;
    private static final RoundedCornerShape ShapeMD;
    private static final RoundedCornerShape ShapeLG;
    private static final RoundedCornerShape ShapeXL;
    private static final RoundedCornerShape ShapeFull;

    static {
        // Radii are assigned before the shapes that read them. The steps run 0, 4, 8, 12, 16, 20,
        // and then Full jumps to 999.
        None = 0;
        XS = 4;
        SM = 8;
        MD = 12;
        LG = 16;
        XL = 20;
        Full = 999;
        // Shapes are created once here, so each shape getter returns the same instance on every
        // call rather than a new one.
        ShapeNone = DpUnits.roundedCorners(None);
        ShapeXS = DpUnits.roundedCorners(XS);
        ShapeSM = DpUnits.roundedCorners(SM);
        ShapeMD = DpUnits.roundedCorners(MD);
        ShapeLG = DpUnits.roundedCorners(LG);
        ShapeXL = DpUnits.roundedCorners(XL);
        ShapeFull = DpUnits.roundedCorners(Full);
    }

    private LincRadius() {
    }

    /**
     * Raw float radius; LincPersonality.getCardShape and getButtonShape pass such values through
     * DpUnits.roundedCorners themselves.
     */
    public final float getNone_D9Ej5fM() {
        return None;
    }

    public final float getXS_D9Ej5fM() {
        return XS;
    }

    public final float getSM_D9Ej5fM() {
        return SM;
    }

    public final float getMD_D9Ej5fM() {
        return MD;
    }

    public final float getLG_D9Ej5fM() {
        return LG;
    }

    public final float getXL_D9Ej5fM() {
        return XL;
    }

    public final float getFull_D9Ej5fM() {
        return Full;
    }

    public final RoundedCornerShape getShapeNone() {
        return ShapeNone;
    }

    public final RoundedCornerShape getShapeXS() {
        return ShapeXS;
    }

    public final RoundedCornerShape getShapeSM() {
        return ShapeSM;
    }

    public final RoundedCornerShape getShapeMD() {
        return ShapeMD;
    }

    public final RoundedCornerShape getShapeLG() {
        return ShapeLG;
    }

    public final RoundedCornerShape getShapeXL() {
        return ShapeXL;
    }

    public final RoundedCornerShape getShapeFull() {
        return ShapeFull;
    }
}
