package app.calibration

/**
 * One state type for a calibration run: the status the calibrator publishes (IdleState,
 * SamplingState, CollectingState, AnalyzingState, CompletedState, FailedState, DoneState) and the
 * collection phase SampleCollector tracks (StabilizingState, Collecting, then IdleState once
 * collection is done). Open to the Java states, so it is abstract rather than sealed.
 */
abstract class CalibrationState

/** Published when a run starts, before the device has settled. */
object SamplingState : CalibrationState()

/** Published once collection is done, while the samples are analysed. */
object AnalyzingState : CalibrationState()

/** Published when a run is stopped on request. */
object DoneState : CalibrationState()
