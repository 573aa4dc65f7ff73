/*
 * Defines a spacing scale of static floats exposed through INSTANCE getters. It has seven steps
 * from XXS 2 to XXL 48, plus four layout aliases that copy steps from that scale. LincPersonality
 * reads SM, MD and XL from here.
 */
package com.galvotix.designkit;

public final class LincSpacing {
    public static final int $stable = 0;
    public static final LincSpacing INSTANCE = new LincSpacing();
    private static final float XXS;
    private static final float XS;
    private static final float SM;
    private static final float MD;
    private static final float LG;
    private static final float XL;
    private static final float XXL;
    private static final float ScreenMarginPhone;
    private static final float ScreenMarginTablet;
    private static final float WatchEdge;
    private static final float WatchContent;

    static {
        XXS = 2;
        XS = 4;
        SM = 8;
        MD = 16;
        LG = 24;
        XL = 32;
        XXL = 48;
        // The aliases are assigned from steps already set above, so the phone margin is MD (16),
        // the tablet margin LG (24), the watch edge XS (4) and the watch content SM (8). Editing a
        // step in this block moves its alias too.
        ScreenMarginPhone = MD;
        ScreenMarginTablet = LG;
        WatchEdge = XS;
        WatchContent = SM;
    }

    private LincSpacing() {
    }

    public final float getXXS_D9Ej5fM() {
        return XXS;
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

    public final float getXXL_D9Ej5fM() {
        return XXL;
    }

    public final float getScreenMarginPhone_D9Ej5fM() {
        return ScreenMarginPhone;
    }

    public final float getScreenMarginTablet_D9Ej5fM() {
        return ScreenMarginTablet;
    }

    public final float getWatchEdge_D9Ej5fM() {
        return WatchEdge;
    }

    public final float getWatchContent_D9Ej5fM() {
        return WatchContent;
    }
}
