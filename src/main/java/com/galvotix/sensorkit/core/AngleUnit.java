/*
 * Lists four angle display units, each with a label, a short symbol and a spelled-out name exposed
 * through getters.
 */
package com.galvotix.sensorkit.core;

/**
 * AngleUnit - Display units for angle measurements.
 */
public enum AngleUnit {
    /**
     * The degree unit's symbol is the single degree sign character.
     */
    DEGREES("Degrees", "\u00B0", "degrees"),
    PERCENT_GRADE("Percent Grade", "%", "percent grade"),
    /**
     * mm/m uses the same text for its label and its symbol.
     */
    MM_PER_M("mm/m", "mm/m", "millimeters per meter"),
    IN_PER_FT("in/ft", "in/ft", "inches per foot");

    private final String displayName;
    private final String symbol;
    private final String spokenName;

    AngleUnit(String displayName, String symbol, String spokenName) {
        this.displayName = displayName;
        this.symbol = symbol;
        this.spokenName = spokenName;
    }

    public String getDisplayName() { return displayName; }
    public String getSymbol() { return symbol; }
    public String getSpokenName() { return spokenName; }
}
