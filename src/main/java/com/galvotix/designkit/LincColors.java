/*
 * Defines a fixed color palette as Compose colors. Each private static field is built once at
 * class load by ColorKt.Color from a long literal, and a matching getter on the shared INSTANCE
 * returns the stored value. The main palette covers background and surface layers, a divider, four
 * text levels, an OledBlack value, four status colors and a scrim. The nested Seeds object holds
 * eight further named colors built the same way. Nothing here is reassigned, so every getter
 * returns the same value for the life of the process.
 */
package com.galvotix.designkit;

import androidx.compose.ui.graphics.ColorKt;

public final class LincColors {
    public static final int $stable = 0;
    /**
     * Single shared instance; the constructor is private, so callers reach the getters only
     * through INSTANCE.
     */
    public static final LincColors INSTANCE = new LincColors();
    /**
     * ColorKt.Color takes the color as a long literal and returns Compose's packed Color
     * representation, also a long, and that packed value is what the field stores and the getters
     * hand back unchanged.
     */
    private static final long Background = ColorKt.Color(4278848010L);
    private static final long Surface = ColorKt.Color(4279505940L);
    private static final long SurfaceContainer = ColorKt.Color(4280163870L);
    private static final long SurfaceHigh = ColorKt.Color(4280624421L);
    private static final long SurfaceModal = ColorKt.Color(4281150765L);
    private static final long Divider = ColorKt.Color(4281545523L);
    private static final long TextPrimary = ColorKt.Color(4294967295L);
    private static final long TextSecondary = ColorKt.Color(4289967027L);
    private static final long TextTertiary = ColorKt.Color(4286611584L);
    private static final long TextDisabled = ColorKt.Color(4283256141L);
    private static final long OledBlack = ColorKt.Color(4278190080L);
    /**
     * Success, Warning, Error and Info form the status group, each read through its own getter
     * below.
     */
    private static final long Success = ColorKt.Color(4281652121L);
    private static final long Warning = ColorKt.Color(4294688548L);
    private static final long Error = ColorKt.Color(4293870660L);
    private static final long Info = ColorKt.Color(4284524026L);
    private static final long Scrim = ColorKt.Color(2566914048L);

    private LincColors() {
    }

    /**
     * Returns the stored packed value as is, so callers receive the long Compose uses for a Color,
     * not the literal that was passed to ColorKt.Color.
     */
    public final long getBackground_0d7_KjU() {
        return Background;
    }

    public final long getSurface_0d7_KjU() {
        return Surface;
    }

    public final long getSurfaceContainer_0d7_KjU() {
        return SurfaceContainer;
    }

    public final long getSurfaceHigh_0d7_KjU() {
        return SurfaceHigh;
    }

    public final long getSurfaceModal_0d7_KjU() {
        return SurfaceModal;
    }

    public final long getDivider_0d7_KjU() {
        return Divider;
    }

    public final long getTextPrimary_0d7_KjU() {
        return TextPrimary;
    }

    public final long getTextSecondary_0d7_KjU() {
        return TextSecondary;
    }

    public final long getTextTertiary_0d7_KjU() {
        return TextTertiary;
    }

    public final long getTextDisabled_0d7_KjU() {
        return TextDisabled;
    }

    public final long getOledBlack_0d7_KjU() {
        return OledBlack;
    }

    public final long getSuccess_0d7_KjU() {
        return Success;
    }

    public final long getWarning_0d7_KjU() {
        return Warning;
    }

    public final long getError_0d7_KjU() {
        return Error;
    }

    public final long getInfo_0d7_KjU() {
        return Info;
    }

    public final long getScrim_0d7_KjU() {
        return Scrim;
    }

    /**
     * Seeds is a second singleton beside LincColors.INSTANCE; its colors are reached through
     * Seeds.INSTANCE and are kept apart from the main palette getters.
     */
    public static final class Seeds {
        public static final int $stable = 0;
        public static final Seeds INSTANCE = new Seeds();
        /**
         * Values pass through the same Color conversion as the main palette.
         */
        private static final long PrecisionLevel = ColorKt.Color(4280172719L);
        private static final long DralaVel = ColorKt.Color(4278255487L);
        private static final long ZenBalance = ColorKt.Color(4286331629L);
        private static final long TremorTrack = ColorKt.Color(4283385573L);
        private static final long BierMeister = ColorKt.Color(4294286859L);
        private static final long StrikeSpeed = ColorKt.Color(4292617766L);
        private static final long WatchGuard = ColorKt.Color(4279080072L);
        private static final long TrailSense = ColorKt.Color(4279673674L);

        private Seeds() {
        }

        public final long getPrecisionLevel_0d7_KjU() {
            return PrecisionLevel;
        }

        public final long getDralaVel_0d7_KjU() {
            return DralaVel;
        }

        public final long getZenBalance_0d7_KjU() {
            return ZenBalance;
        }

        public final long getTremorTrack_0d7_KjU() {
            return TremorTrack;
        }

        public final long getBierMeister_0d7_KjU() {
            return BierMeister;
        }

        public final long getStrikeSpeed_0d7_KjU() {
            return StrikeSpeed;
        }

        public final long getWatchGuard_0d7_KjU() {
            return WatchGuard;
        }

        public final long getTrailSense_0d7_KjU() {
            return TrailSense;
        }
    }
}
