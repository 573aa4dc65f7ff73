/*
 * Holds the built-in device quirks table as one JSON array string, with no other state or
 * behaviour. Each entry pairs a match object, keyed by hardware name or by platform, with a quirks
 * object and a description. Five entries set fusionBroken to true by hardware name, and one sets
 * pitchSign to -1.0 for a platform.
 */
package com.galvotix.sensorkit.profile;

/**
 * Built-in device quirks database as a raw JSON string.
 */
public final class QuirksData {
    /**
     * The single instance; the class holds nothing but the constant.
     */
    public static final QuirksData INSTANCE = new QuirksData();
    public static final String BUILTIN_QUIRKS_JSON = "[\n  {\n    \"match\": { \"hardware\": \"mt6769t\" },\n    \"quirks\": { \"fusionBroken\": true },\n    \"description\": \"MediaTek Helio G85 — sensor fusion HAL returns all zeros\"\n  },\n  {\n    \"match\": { \"hardware\": \"mt6769v\" },\n    \"quirks\": { \"fusionBroken\": true },\n    \"description\": \"MediaTek Helio G80 — same broken fusion as G85\"\n  },\n  {\n    \"match\": { \"hardware\": \"mt6768\" },\n    \"quirks\": { \"fusionBroken\": true },\n    \"description\": \"MediaTek Helio G85 variant — broken fusion reported\"\n  },\n  {\n    \"match\": { \"hardware\": \"mt6781\" },\n    \"quirks\": { \"fusionBroken\": true },\n    \"description\": \"MediaTek Helio G96 — broken fusion reported on some devices\"\n  },\n  {\n    \"match\": { \"hardware\": \"mt8786\" },\n    \"quirks\": { \"fusionBroken\": true },\n    \"description\": \"MediaTek Helio G99 — Lenovo Tab M11 (TB330FU) confirmed broken fusion\"\n  },\n  {\n    \"match\": { \"platform\": \"ios\" },\n    \"quirks\": { \"pitchSign\": -1.0 },\n    \"description\": \"iOS CMAttitude.pitch is positive-up; negate to match Android convention (positive = top tilts away)\"\n  }\n]";

    /**
     * The private constructor leaves INSTANCE as the only object of this class.
     */
    private QuirksData() {
    }
}
