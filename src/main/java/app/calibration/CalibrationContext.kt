package app.calibration

import com.galvotix.sensorkit.core.Quaternion

/**
 * Mutable state of one calibration run, shared by Calibrator's monitor loop and SampleCollector.
 */
class CalibrationContext {
    /** Collection phase: StabilizingState, Collecting, or IdleState once collection is done. */
    @JvmField var state: CalibrationState = IdleState.INSTANCE

    /** Consecutive still samples seen while stabilizing. */
    @JvmField var stableCount: Int = 0

    /** Samples snapshotted when collection ends; analysed afterwards. */
    @JvmField var samples: List<CalibrationSample>? = null

    /** First collected orientation; each sample's wobble is measured against it. */
    @JvmField var referenceQuaternion: Quaternion? = null
}
