/*
 * Consumes fused motion samples from a flow and drives the calibration state kept in a
 * CalibrationContext, from stabilising to collecting and back to idle. It also posts Failed,
 * Collecting or Analyzing status to the calibrator's status flow. Each time is read from the
 * calibrator's time source. While collecting, every sample is stored with its linear magnitude and
 * its wobble measured against the first orientation recorded.
 */
package app.calibration;

import kotlin.Unit;

import com.galvotix.sensorkit.core.Quaternion;
import com.galvotix.sensorkit.core.QuaternionMath;
import com.galvotix.sensorkit.motion.FusedMotionData;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import app.calibration.FilterConfig2;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import app.calibration.CalibrationContext;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.calibration.CalibrationState;

public final class SampleCollector implements FlowCollector {
    public final Calibrator calibrator;

    public final CalibrationContext context;

    /**
     * This is the time-source reading when stabilising began, and the stability timeout counts
     * from it.
     */
    public final long stabilizeStartMs;

    /**
     * This is the length of the collecting phase, measured from Collecting.startMs in time-source
     * units.
     */
    public final long collectDurationMs;

    public SampleCollector(Calibrator calibrator, CalibrationContext calibrationContext, long stabilizeStartMs, long collectDurationMs) {
        this.calibrator = calibrator;
        this.context = calibrationContext;
        this.stabilizeStartMs = stabilizeStartMs;
        this.collectDurationMs = collectDurationMs;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        FusedMotionData fusedMotionData = (FusedMotionData) obj;
        Calibrator calibrator = this.calibrator;
        Unit unit = Unit.INSTANCE;
        // When the calibrator is not running or a stop was requested, samples are dropped and the
        // context state is left as it is.
        if (calibrator.isRunning && !calibrator.stopRequested) {
            CalibrationContext calibrationContext = this.context;
            CalibrationState calibrationState = (CalibrationState) calibrationContext.state;
            boolean isStabilizing = calibrationState instanceof StabilizingState;
            IdleState idleState = IdleState.INSTANCE;
            Function0 valueProvider = calibrator.timeSource;
            MutableStateFlow mutableStateFlow = calibrator._status;
            if (isStabilizing) {
                // For example, with stabilizeStartMs 1000, a reading of 6001 gives 5001 > 5000 and
                // fails, while 6000 still keeps waiting.
                if (((Number) valueProvider.invoke()).longValue() - this.stabilizeStartMs > 5000) {
                    // Going back to idle makes the branch below ignore later samples, so the
                    // failure is posted once.
                    calibrationContext.state = idleState;
                    FailedState failed = new FailedState("Device not stable. Place on a flat, stable surface.");
                    mutableStateFlow.setValue(failed);
                } else if (Calibrator.computeLinearMagnitude(fusedMotionData) < 0.3f) {
                    // Start collecting after ten consecutive still samples.
                    int i = calibrationContext.stableCount + 1;
                    calibrationContext.stableCount = i;
                    // For example, nine still samples followed by a tenth with magnitude 0.2
                    // switch the state on that tenth sample.
                    if (i >= 10) {
                        FilterConfig2 filterConfig = new FilterConfig2(3, false);
                        // The start time comes from the same time source, so the elapsed check in
                        // the Collecting branch compares like with like.
                        calibrationContext.state = new Collecting(filterConfig, ((Number) valueProvider.invoke()).longValue());
                        CollectingState collectingState = new CollectingState(0.0f, 0, 0, 0.0f);
                        mutableStateFlow.setValue(collectingState);
                    }
                } else {
                    // A magnitude of 0.3 or more restarts the count from zero.
                    calibrationContext.stableCount = 0;
                }
            } else {
                boolean isCollecting = calibrationState instanceof Collecting;
                if (isCollecting) {
                    Collecting collecting = (Collecting) calibrationState;
                    long elapsed = ((Number) valueProvider.invoke()).longValue() - collecting.startMs;
                    long collectDuration = this.collectDurationMs;
                    ArrayList arrayList = collecting.accumulator.samples;
                    // For example, with startMs 10000 and collectDurationMs 3000, a sample read at
                    // 13000 ends collection and is not itself recorded.
                    if (elapsed >= collectDuration) {
                        // toList copies the accumulated samples into the context before the state
                        // moves on and posts Analyzing.
                        calibrationContext.samples = CollectionsKt.toList(arrayList);
                        calibrationContext.state = idleState;
                        AnalyzingState analyzing = AnalyzingState.INSTANCE;
                        mutableStateFlow.setValue(analyzing);
                    } else {
                        // The fused data is reordered into the Quaternion constructor as x, y, z,
                        // w.
                        Quaternion quaternion = new Quaternion(fusedMotionData.getQx(), fusedMotionData.getQy(), fusedMotionData.getQz(), fusedMotionData.getQw());
                        if (((Quaternion) calibrationContext.referenceQuaternion) == null) {
                            // The first sample collected becomes the reference, so its own wobble
                            // is measured against itself.
                            calibrationContext.referenceQuaternion = quaternion;
                        }
                        Quaternion quaternion2 = (Quaternion) calibrationContext.referenceQuaternion;
                        arrayList.add(new CalibrationSample(fusedMotionData.getTimestamp(), quaternion, Calibrator.computeLinearMagnitude(fusedMotionData), quaternion2 != null ? QuaternionMath.INSTANCE.wobbleMoa(quaternion2, quaternion) : 0.0f));
                    }
                } else {
                    // In the idle state samples are dropped, and any other state type throws.
                    if (!(calibrationState instanceof IdleState)) {
                        throw new NoWhenBranchMatchedException();
                    }
                }
            }
            return unit;
        }
        return Unit.INSTANCE;
    }
}
