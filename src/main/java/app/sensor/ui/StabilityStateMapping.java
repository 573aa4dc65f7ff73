/*
 * Builds a table from StabilityState ordinals to small case numbers once at class load and keeps
 * it in $EnumSwitchMapping$0. Each entry is set inside its own try, so a missing enum constant
 * raises a NoSuchFieldError that is caught. That entry then stays at 0 instead of failing class
 * initialisation.
 */
package app.sensor.ui;

import com.galvotix.sensorkit.analysis.StabilityState;

import feedback.FeedbackKind;

/**
 * Switch mapping for StabilityState ordinals
 */
public abstract class StabilityStateMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      // this table is filled but not kept
      int[] kinds = new int[FeedbackKind.values().length];
      try {
         kinds[1] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         FeedbackKind kind = FeedbackKind.NONE;
         kinds[2] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         FeedbackKind kind = FeedbackKind.NONE;
         kinds[3] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         FeedbackKind kind = FeedbackKind.NONE;
         kinds[4] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         FeedbackKind kind = FeedbackKind.NONE;
         kinds[5] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         FeedbackKind kind = FeedbackKind.NONE;
         kinds[0] = 6;
      } catch (NoSuchFieldError e) {}
      // Sized by the enum's value count: MOVING gets 1, SETTLING 2 and STABLE 3, and any other
      // ordinal stays 0.
      int[] iArr = new int[StabilityState.values().length];
      try {
         iArr[StabilityState.MOVING.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         iArr[StabilityState.SETTLING.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         iArr[StabilityState.STABLE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = iArr;
   }
}
