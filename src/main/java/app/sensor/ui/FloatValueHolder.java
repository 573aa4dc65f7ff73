package app.sensor.ui;

/**
 * Mutable holder for a nullable float
 */
public final class FloatValueHolder {
    /**
     * Null stands for no value; the field is public and mutable, so any holder of the reference
     * can change it.
     */
    public Float value;
}
