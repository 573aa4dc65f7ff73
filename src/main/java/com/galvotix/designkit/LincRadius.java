package com.galvotix.designkit;

import shapes.CornerShape;
import shapes.DpUnits;

/**
 * Corner radius tokens. A second scale whose names overlap LincSpacing but whose values differ.
 */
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
    private static final CornerShape ShapeNone;
    private static final CornerShape ShapeXS;
    private static final CornerShape ShapeSM;
    private static final CornerShape ShapeMD;
    private static final CornerShape ShapeLG;
    private static final CornerShape ShapeXL;
    private static final CornerShape ShapeFull;

    static {
        // The scale is 0, 4, 8, 12, 16, 20, then Full at 999, far above the rest.
        None = 0;
        XS = 4;
        SM = 8;
        MD = 12;
        LG = 16;
        XL = 20;
        Full = 999;
        // Each shape is built once from the radius assigned above it. Moving these lines before
        // the assignments would not compile.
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

    /**
     * Every shape getter returns the same cached instance each call.
     */
    public final CornerShape getShapeNone() {
        return ShapeNone;
    }

    public final CornerShape getShapeXS() {
        return ShapeXS;
    }

    public final CornerShape getShapeSM() {
        return ShapeSM;
    }

    public final CornerShape getShapeMD() {
        return ShapeMD;
    }

    public final CornerShape getShapeLG() {
        return ShapeLG;
    }

    public final CornerShape getShapeXL() {
        return ShapeXL;
    }

    public final CornerShape getShapeFull() {
        return ShapeFull;
    }
}
