/*
 * Holds a Compose Density with density 1 and font scale 1, so one unit equals one pixel.
 */
package drawing;

public abstract class DrawDefaults {
    public static final androidx.compose.ui.unit.Density UnitScale = androidx.compose.ui.unit.DensityKt.Density(1.0f, 1.0f);
}
