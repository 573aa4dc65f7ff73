/*
 * Maps each of three personalities, Precision, Flow and Energy, to layout, shape, type and motion
 * settings. Every getter switches on the constant and returns either a literal or a step read from
 * LincSpacing or LincRadius. The two shape getters build RoundedCornerShape values through
 * DpUnits.roundedCorners from the matching radius getter, so radius and shape stay in step. Each
 * switch ends in a default that throws NoWhenBranchMatchedException, which is reached only by a
 * constant that has no case.
 */
package com.galvotix.designkit;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import kotlin.NoWhenBranchMatchedException;

import androidx.compose.foundation.shape.RoundedCornerShape;

import androidx.compose.ui.unit.TextUnitKt;

public enum LincPersonality {
    Precision,
    Flow,
    Energy;

    /**
     * Entries list built once from values(), in declaration order Precision, Flow, Energy.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns 0 for Precision, 0.08 for Flow and 0.2 for Energy, so only Flow and Energy give a
     * nonzero fraction.
     */
    public final float getOvershootFraction() {
        switch (this) {
            case Precision:
                return 0.0f;
            case Flow:
                return 0.08f;
            case Energy:
                return 0.2f;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Precision and Energy both return LincSpacing SM (8), while Flow returns MD (16).
     */
    public final float getDefaultContentPadding_D9Ej5fM() {
        switch (this) {
            case Precision:
                return LincSpacing.INSTANCE.getSM_D9Ej5fM();
            case Flow:
                return LincSpacing.INSTANCE.getMD_D9Ej5fM();
            case Energy:
                return LincSpacing.INSTANCE.getSM_D9Ej5fM();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Card radius: Precision takes LincRadius SM (8), Flow LG (16) and Energy MD (12).
     */
    public final float getDefaultCardRadius_D9Ej5fM() {
        switch (this) {
            case Precision:
                return LincRadius.INSTANCE.getSM_D9Ej5fM();
            case Flow:
                return LincRadius.INSTANCE.getLG_D9Ej5fM();
            case Energy:
                return LincRadius.INSTANCE.getMD_D9Ej5fM();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Buttons differ from cards only for Energy, which takes LincRadius Full (999) instead of MD
     * (12).
     */
    public final float getButtonRadius_D9Ej5fM() {
        switch (this) {
            case Precision:
                return LincRadius.INSTANCE.getSM_D9Ej5fM();
            case Flow:
                return LincRadius.INSTANCE.getLG_D9Ej5fM();
            case Energy:
                return LincRadius.INSTANCE.getFull_D9Ej5fM();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Flow doubles the gap to LincSpacing XL (32), while Precision and Energy use MD (16).
     */
    public final float getSectionGap_D9Ej5fM() {
        switch (this) {
            case Precision:
                return LincSpacing.INSTANCE.getMD_D9Ej5fM();
            case Flow:
                return LincSpacing.INSTANCE.getXL_D9Ej5fM();
            case Energy:
                return LincSpacing.INSTANCE.getMD_D9Ej5fM();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * DpUnits.roundedCorners is called on every call with the current card radius, so no separate
     * shape table has to be kept in step.
     */
    public final RoundedCornerShape getCardShape() {
        return DpUnits.roundedCorners(getDefaultCardRadius_D9Ej5fM());
    }

    public final RoundedCornerShape getButtonShape() {
        return DpUnits.roundedCorners(getButtonRadius_D9Ej5fM());
    }

    /**
     * Returned as a double multiplier; Flow's 1.5 is the only value above 1.3.
     */
    public final double getBodyLineHeight() {
        switch (this) {
            case Precision:
                return 1.3d;
            case Flow:
                return 1.5d;
            case Energy:
                return 1.3d;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * These damping ratios and the stiffness values below repeat LincMotion's PrecisionSpring,
     * FlowSpring and EnergySpring constants as literals rather than reading them.
     */
    public final float getSpringDampingRatio() {
        switch (this) {
            case Precision:
                return 1.0f;
            case Flow:
                return 0.7f;
            case Energy:
                return 0.4f;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final float getSpringStiffness() {
        switch (this) {
            case Precision:
                return 1500.0f;
            case Flow:
                return 300.0f;
            case Energy:
                return 500.0f;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Flow alone returns false, and it is also the personality given zero label letter spacing
     * below.
     */
    public final boolean getLabelUppercase() {
        switch (this) {
            case Precision:
                return true;
            case Flow:
                return false;
            case Energy:
                return true;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final long getLabelLetterSpacing_XSAIIZE() {
        switch (this) {
            case Precision:
                // Spacing is Precision 1.5, Flow 0, Energy 2, each returned as the long
                // TextUnitKt.getSp produces.
                return TextUnitKt.getSp(1.5d);
            case Flow:
                return TextUnitKt.getSp(0);
            case Energy:
                return TextUnitKt.getSp(2);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
