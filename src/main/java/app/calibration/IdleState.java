/*
 * A single shared idle calibration state, during which SampleCollector drops samples.
 */
package app.calibration;

import app.calibration.CalibrationState;

public final class IdleState extends CalibrationState {

    public static final IdleState INSTANCE = new IdleState();
}
