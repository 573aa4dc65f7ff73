/*
 * Passes a hertz cutoff and notch flag to SettingsBase unchanged.
 */
package app.filter.config;

import base.SettingsBase;

public final class FilterSettings extends SettingsBase {

    public FilterSettings(int cutoffFrequencyHz, boolean notchEnabled) {
        super(cutoffFrequencyHz, notchEnabled);
    }
}
