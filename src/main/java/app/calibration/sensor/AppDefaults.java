/*
 * Creates three shared static values once, when the class is initialized: the results of wrapping
 * indexed providers 4 and 5, and a default-constructed SensorSettings.
 */
package app.calibration.sensor;

import app.ui.compose.IndexedProvider;

public abstract class AppDefaults
 {
    public static final K6.n_2 lazyFirst;
    public static final K6.n_2 lazySecond;
    public static final SensorSettings defaultSettings;

    static
	{
        lazyFirst = g5.a_2.B(new IndexedProvider(4));
        lazySecond = g5.a_2.B(new IndexedProvider(5));
        defaultSettings = new SensorSettings();
    }
}
