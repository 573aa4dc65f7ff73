/*
 * Composable-lambda adapter that renders SensorUiKt.CalibrationPanel with six captured Compose
 * states and the SensorViewModel whenever Compose calls it with a Composer. The Integer argument
 * is only type-checked, and a fixed changed-flags value is passed in its place. stepIndex picks
 * the case 0 or default branch of invoke.
 */
package app.sensor.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import compose.ComposerUtils;
import app.sensor.SensorViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MultiStateCollector implements Function2 {
    public final int stepIndex;
    public final MutableState stateOne;
    public final MutableState stateTwo;
    public final MutableState stateThree;
    public final MutableState stateFour;
    public final MutableState stateFive;
    public final MutableState stateSix;
    public final SensorViewModel store;

    /**
     * The six states are stored as stateOne to stateSix and passed to CalibrationPanel in that
     * same order. Reordering the arguments here changes which panel input each state feeds. i2
     * becomes stepIndex.
     */
    public MultiStateCollector(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, SensorViewModel sensorViewModel, int i, int i2) {
        this.stepIndex = i2;
        this.stateOne = mutableState;
        this.stateTwo = mutableState2;
        this.stateThree = mutableState3;
        this.stateFour = mutableState4;
        this.stateFive = mutableState5;
        this.stateSix = mutableState6;
        this.store = sensorViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.stepIndex;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                SensorUiKt.CalibrationPanel(this.stateOne, this.stateTwo, this.stateThree, this.stateFour, this.stateFive, this.stateSix, this.store, composer, ComposerUtils.changedFlags(7));
                return Unit.INSTANCE;
            default:
                SensorUiKt.CalibrationPanel(this.stateOne, this.stateTwo, this.stateThree, this.stateFour, this.stateFive, this.stateSix, this.store, composer, ComposerUtils.changedFlags(7));
                return Unit.INSTANCE;
        }
    }
}
