package app.di;

/**
 * R8-outlined hash helper of the data-class hashCode methods (not Koin).
 */
public final class KoinFactories {
    private KoinFactories() {
    }

    /** One step of a data class's hashCode: adds [f]'s hash to [acc], then multiplies by [m]. */
    public static int hashWithFloat(float f, int acc, int m) {
        return (acc + Float.hashCode(f)) * m;
    }
}
