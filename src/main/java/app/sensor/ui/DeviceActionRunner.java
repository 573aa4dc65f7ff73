/*
 * Zero-argument callback that reaches the CalibrationViewModel through owner.ref and, depending on
 * actionIndex, resets calibration (0), launches a CalibrationStartCoroutine (1), or asks a running
 * calibrator to stop (any other value). Each call looks up the view model again instead of keeping
 * a reference.
 */
package app.sensor.ui;

import app.owner.ViewModelOwner;
import app.holder.ViewModelRef;
import app.calibration.CalibrationStartCoroutine;
import app.calibration.Calibrator;
import com.dralavel.app.device.CalibrationViewModel;
import coroutines.CoroutineBuilders;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeviceActionRunner implements Function0 {
    public final int actionIndex;
    public final ViewModelOwner owner;

    public DeviceActionRunner(ViewModelOwner viewModelOwner, int i) {
        this.actionIndex = i;
        this.owner = viewModelOwner;
    }

    @Override
    public final Object invoke() {
        switch (actionIndex) {
            case 0:
                ((CalibrationViewModel) ((ViewModelRef) owner.ref).viewModel).resetCalibration();
                return Unit.INSTANCE;
            case 1:
                CalibrationViewModel calibrationViewModel = (CalibrationViewModel) ((ViewModelRef) owner.ref).viewModel;
                // launch returns immediately. Calibration runs in the view model's scope, so it
                // continues after this callback returns and is cancelled together with that scope.
                CoroutineBuilders.launch(ViewModelKt.getViewModelScope(calibrationViewModel), null, null, new CalibrationStartCoroutine(calibrationViewModel, null), 3);
                return Unit.INSTANCE;
            default:
                Calibrator calibrator = ((CalibrationViewModel) ((ViewModelRef) owner.ref).viewModel).calibrator;
                // A stop request is recorded only while the calibrator is active; an idle
                // calibrator is left untouched.
                if (calibrator.active) {
                    calibrator.stopRequested = true;
                }
                return Unit.INSTANCE;
        }
    }
}
