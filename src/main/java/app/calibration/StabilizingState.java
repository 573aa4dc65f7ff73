package app.calibration;

import app.calibration.CalibrationState;

public final class StabilizingState extends CalibrationState {

    /**
     * The single shared instance; while this is the state, each sample is checked for stillness.
     */
    public static final StabilizingState INSTANCE = new StabilizingState();
}
