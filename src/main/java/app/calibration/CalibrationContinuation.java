/*
 * Holds the resume state for Calibrator.runCalibration. invokeSuspend stores the resumed value in
 * result, sets the sign bit of label and calls runCalibration again with this same object, so
 * label survives each re-entry.
 */
package app.calibration;

import app.continuation.ContinuationImpl;

import app.session.CalibrationContext;

public final class CalibrationContinuation extends ContinuationImpl {

    public int savedInt;

    public CalibrationContext context;

    public Object result;

    public int label;

    public final Calibrator calibrator;

    public CalibrationContinuation(Calibrator calibrator, ContinuationImpl continuation) {
        super(continuation);
        this.calibrator = calibrator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the call as resumed before re-entering it.
        this.label |= Integer.MIN_VALUE;

        return this.calibrator.runCalibration(0, this);
    }
}
