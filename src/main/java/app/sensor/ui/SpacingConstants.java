/*
 * Holds two fixed spacing values: 8 for smallSpacing and 16 for largeSpacing.
 */
package app.sensor.ui;

/**
 * Spacing values
 */
public abstract class SpacingConstants {
   public static final float largeSpacing;
   public static final float smallSpacing;

   static {
      float f = 8;
      smallSpacing = f;

      float f2 = 16;
      largeSpacing = f2;
   }
}
