/*
 * Wraps one FilterConfig2 and passes listener registration straight through to it; createFresh
 * ignores the wrapped sensor and returns a new holder around a new FilterConfig2(0, false).
 */
package app.calibration.sensor;

import app.sensor.FilterConfig2;
import app.sensor.SensorListener;

public final class SensorHolder implements SensorControl, SensorReader
 {
    public final FilterConfig2 sensor;

    public SensorHolder(FilterConfig2 sensor)
	{
        this.sensor = sensor;
    }

    @Override
    public final FilterConfig2 getSensor()
	{
        return this.sensor;
    }

    @Override
    public final SensorControl createFresh()
	{
        return new SensorHolder(new FilterConfig2(0, false));
    }

    @Override
    public final void addListener(SensorListener listener)
	{
        this.sensor.addListener(listener);
    }
}
