/*
 * Presents one SensorSettings and one FilterSettings as a single flat set of settings, where every
 * getter and setter forwards to whichever holder owns that value, and sensor X and Y go one level
 * deeper into the sensor's offsets object. Both holders are kept by reference, so writes made here
 * are visible to any other code holding the same objects. copy builds independent holders field by
 * field. The change listener is stored on the filter settings, not on this class.
 */
package app.calibration.sensor;

import app.settings.SettingsListener;
import app.settings.source.SettingsSource;

public final class BubbleContent implements SettingsAccess, ProfileAccess, SettingsSource
 {
    public final SensorSettings sensorSettings;
    public final FilterSettings filterSettings;

    public BubbleContent(SensorSettings sensorSettings, FilterSettings filterSettings)
	{
        this.sensorSettings = sensorSettings;
        this.filterSettings = filterSettings;
    }

    // Copies both settings holders so the result shares no state with this instance
    @Override
    public final Object copy()
	{
        SensorSettings sensorSettings = this.sensorSettings;
        // A new SensorOffsets is built from the current X and Y instead of reusing getOffsets(),
        // because setSensorX and setSensorY write into that nested object. The constructor order
        // is offsets, sensor offset, window size, sample rate.
        SensorSettings copiedSensor = new SensorSettings(new SensorOffsets(sensorSettings.getOffsets().getSensorX(), sensorSettings.getOffsets().getSensorY()), sensorSettings.getSensorOffset(), sensorSettings.getWindowSize(), sensorSettings.getSampleRate());

        FilterSettings filterSettings = this.filterSettings;
        // The filter copy receives six values in constructor order: center, spread, mode, order,
        // smoothing and threshold.
        return new BubbleContent(copiedSensor, new FilterSettings(filterSettings.getCenter(), filterSettings.getSpread(), filterSettings.getFilterMode(), filterSettings.getFilterOrder(), filterSettings.getSmoothing(), filterSettings.getThreshold()));
    }

    @Override
    public final void setFilterMode(FilterMode mode)
	{
        this.filterSettings.setFilterMode(mode);
    }

    @Override
    public final Integer getSampleRate()
	{
        return this.sensorSettings.getSampleRate();
    }

    @Override
    public final FilterMode getFilterMode()
	{
        return this.filterSettings.getFilterMode();
    }

    @Override
    public final void setSensorX(Integer sensorX)
	{
        // Writes into the SensorOffsets instance held by sensorSettings, so the change shows
        // through getSensorX here and through the shared sensor settings alike.
        this.sensorSettings.getOffsets().setSensorX(sensorX);
    }

    @Override
    public final Integer getSensorY()
	{
        return this.sensorSettings.getOffsets().getSensorY();
    }

    @Override
    public final void setWindowSize(Integer windowSize)
	{
        this.sensorSettings.setWindowSize(windowSize);
    }

    @Override
    public final void setCenter(Integer center)
	{
        this.filterSettings.setCenter(center);
    }

    @Override
    public final void setSpread(Integer spread)
	{
        this.filterSettings.setSpread(spread);
    }

    @Override
    public final void setListener(SettingsListener listener)
	{
        // Stored on filterSettings, so getListener returns the last listener set here or set
        // directly on that shared FilterSettings.
        this.filterSettings.setListener(listener);
    }

    @Override
    public final void setThreshold(Integer threshold)
	{
        this.filterSettings.setThreshold(threshold);
    }

    @Override
    public final void setSensorY(Integer sensorY)
	{
        this.sensorSettings.getOffsets().setSensorY(sensorY);
    }

    @Override
    public final Integer getCenter()
	{
        return this.filterSettings.getCenter();
    }

    @Override
    public final Integer getFilterOrder()
	{
        return this.filterSettings.getFilterOrder();
    }

    @Override
    public final Integer getSmoothing()
	{
        return this.filterSettings.getSmoothing();
    }

    @Override
    public final void setFilterOrder(Integer filterOrder)
	{
        this.filterSettings.setFilterOrder(filterOrder);
    }

    @Override
    public final Integer getSensorX()
	{
        return this.sensorSettings.getOffsets().getSensorX();
    }

    @Override
    public final Integer getWindowSize()
	{
        return this.sensorSettings.getWindowSize();
    }

    @Override
    public final void setSmoothing(Integer smoothing)
	{
        this.filterSettings.setSmoothing(smoothing);
    }

    @Override
    public final void setSampleRate(Integer sampleRate)
	{
        this.sensorSettings.setSampleRate(sampleRate);
    }

    @Override
    public final SettingsListener getListener()
	{
        return this.filterSettings.getListener();
    }

    @Override
    public final Integer getThreshold()
	{
        return this.filterSettings.getThreshold();
    }

    @Override
    public final Integer getSpread()
	{
        return this.filterSettings.getSpread();
    }

    @Override
    public final Integer getSensorOffset()
	{
        // A single value on the sensor settings, separate from the X and Y pair kept in its
        // offsets.
        return this.sensorSettings.getSensorOffset();
    }

    @Override
    public final void setSensorOffset(Integer sensorOffset)
	{
        this.sensorSettings.setSensorOffset(sensorOffset);
    }
}
