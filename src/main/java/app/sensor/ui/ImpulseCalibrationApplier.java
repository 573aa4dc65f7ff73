/*
 * Coroutine body that keeps the session scheduler's sensor processor in step with a Compose
 * toggle. When calibrationEnabled is true, it builds an ImpulseCalibration from the device view
 * model's latest CalibrationResult and installs it; otherwise it clears the processor's
 * calibration. It does not suspend, and it reads both the toggle and the result at the moment it
 * runs.
 */
package app.sensor.ui;

import androidx.compose.runtime.MutableState;
import app.calibration.CalibrationResult;
import app.sensor.SessionScheduler;
import com.galvotix.sensorkit.analysis.ImpulseCalibration;
import com.dralavel.app.device.CalibrationViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.reflect.types.CoroutineUtilsKt;

public final class ImpulseCalibrationApplier extends SuspendLambda implements Function2 {
    public final CalibrationViewModel device;
    public final SessionScheduler sensor;
    public final MutableState calibrationEnabled;

    public ImpulseCalibrationApplier(CalibrationViewModel calibrationViewModel, SessionScheduler sessionScheduler, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.device = calibrationViewModel;
        this.sensor = sessionScheduler;
        this.calibrationEnabled = mutableState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new ImpulseCalibrationApplier(device, sensor, calibrationEnabled, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ImpulseCalibrationApplier) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ImpulseCalibration calibration;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtilsKt.throwOnFailure(obj);
        // The toggle chooses between setCalibration and clearCalibration. A true toggle with no
        // usable result still calls setCalibration, passing null, rather than clearCalibration.
        if (((Boolean) calibrationEnabled.getValue()).booleanValue()) {
            SessionScheduler sessionScheduler = sensor;
            CalibrationResult calibrationResult = (CalibrationResult) device.getResult().getValue();
            // A result counts as usable only with a positive accelerometer noise floor, so null, 0
            // or a negative floor all give null. For example, a floor of 0.02 is copied over
            // together with its standard deviation, sample count and timestamp.
            if (calibrationResult == null || calibrationResult.accelNoiseFloorMps2 <= 0.0f) {
                calibration = null;
            } else {
                calibration = new ImpulseCalibration(calibrationResult.accelNoiseFloorMps2, calibrationResult.accelNoiseStdDevMps2, calibrationResult.totalSamples, calibrationResult.timestamp);
            }
            sessionScheduler.sensorProcessor.setCalibration(calibration);
        } else {
            sensor.sensorProcessor.clearCalibration();
        }
        return Unit.INSTANCE;
    }
}
