package drawing;

public abstract class DrawDefaults {
    /**
     * Shared instance built with both factors set to 1.0.
     */
    public static final density.SimpleDensity UnitScale = new density.SimpleDensity(1.0f, 1.0f);
}
