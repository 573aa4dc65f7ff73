/*
 * A zero-argument callback whose behaviour is chosen by kind: the constructors store up to three
 * plain arguments and two mutable states, and invoke casts them to fit that kind. Kind 0 hands
 * them to XrayScaffoldKt.onTriggerAction, kind 1 runs or defers a camera action based on
 * permission, kind 2 submits trimmed text with a flag and a note, and any other kind launches at
 * most one background job at a time.
 */
package com.galvotix.xraykit.ui;

import app.sensor.ui.CameraActionRunner;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.camera.state.CameraPermissionState;

import com.galvotix.xraykit.ParentGate;
import com.galvotix.xraykit.XrayReporter;

import handlers.ActionHandler;

import jobs.ActionHandlerJob;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import logging.Logger;

import app.export.session.RecordingViewModel;

import selection.Selection;

public final class XrayScaffoldAction implements Function0 {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final MutableState firstState;
    public final MutableState secondState;
    public final Object thirdArg;

    /**
     * Always sets kind 2; noteState goes into thirdArg, not a state field.
     */
    public XrayScaffoldAction(Function3 onSubmit, Selection selection, MutableState textState, MutableState checkedState, MutableState noteState) {
        this.kind = 2;
        this.firstArg = onSubmit;
        this.secondArg = selection;
        this.firstState = textState;
        this.secondState = checkedState;
        this.thirdArg = noteState;
    }

    /**
     * The parameter order differs from the field order: thirdArg comes before secondState, so
     * callers must pass them in this sequence.
     */
    public XrayScaffoldAction(Object firstArg, Object secondArg, MutableState firstState, Object thirdArg, MutableState secondState, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.firstState = firstState;
        this.thirdArg = thirdArg;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                XrayReporter xrayReporter = (XrayReporter) this.thirdArg;
                CoroutineScope coroutineScope = (CoroutineScope) this.secondArg;
                MutableState triggerState = this.firstState;
                // Here firstArg is a ParentGate, secondArg the scope and thirdArg the reporter;
                // whatever onTriggerAction returns is returned unchanged.
                return XrayScaffoldKt.onTriggerAction((ParentGate) this.firstArg, coroutineScope, triggerState, xrayReporter, this.secondState);
            case 1:
                final CameraPermissionState cameraPermissionState = (CameraPermissionState) this.firstArg;
                boolean stateValue = (Boolean) this.secondState.getValue();
                RecordingViewModel recordingViewModel = (RecordingViewModel) this.secondArg;
                // With a null view model nothing runs and Unit is still returned.
                if (recordingViewModel != null) {
                    CameraActionRunner cameraAction = new CameraActionRunner(recordingViewModel, 1);
                    // Without permission the action is stored and the request callback runs first
                    if (!cameraPermissionState.hasPermission && !stateValue) {
                        this.firstState.setValue(cameraAction);
                        ((Function0) this.thirdArg).invoke();
                    } else {
                        // Runs at once when permission is held or when secondState is true, even
                        // without permission.
                        cameraAction.invoke();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                final State textState = this.firstState;
                // Blank or whitespace-only text submits nothing.
                if (!StringsKt.isBlank((String) textState.getValue())) {
                    final String text = StringsKt.trim((String) textState.getValue()).toString();
                    // The flag is forced false without a selection: checked true with a null
                    // secondArg submits false.
                    final Boolean checked = (Boolean) this.secondState.getValue() && this.secondArg != null;
                    final String note = (String) ((MutableState) this.thirdArg).getValue();
                    // A blank note becomes null, but a non-blank one is passed untrimmed, so " x "
                    // stays " x " while the text "  hi " became "hi".
                    final String optionalNote = StringsKt.isBlank(note) ? null : note;
                    ((Function3) this.firstArg).invoke(text, checked, optionalNote);
                }
                return Unit.INSTANCE;
            default:
                // Any kind other than 0, 1 or 2 lands here; a null handler makes the call a no-op.
                ActionHandler actionHandler = (ActionHandler) this.firstArg;
                if (actionHandler != null) {
                    MutableState busyState = this.firstState;
                    // Only one job runs at a time
                    if (!(Boolean) busyState.getValue()) {
                        // The flag is set before launching, on the calling thread, so a second
                        // invoke that arrives before the job starts is already rejected.
                        busyState.setValue(Boolean.TRUE);
                        MutableState resultState = this.secondState;
                        Logger logger = (Logger) this.thirdArg;
                        ActionHandlerJob job = new ActionHandlerJob(actionHandler, logger, resultState, busyState, null);
                        // The context and start arguments are given their default values.
                        BuildersKt.launch((CoroutineScope) this.secondArg, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
