/*
 * Captures the arguments of SensorUiKt.CalibrationFlow so the composable can be invoked again with
 * a Composer. The constructor stores fourteen of its values in final fields, and invoke passes
 * them back in declaration order, followed by the composer and a flag word. The flag word comes
 * from a fixed constant run through ComposerUtils.updateChangedFlags, so it is the same on every
 * call.
 */
package app.sensor.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.export.HapticFeedback;
import app.export.session.RecordingViewModel;
import ui.Modifier2;
import runtime.Composer;
import runtime.ComposerUtils;
import kotlin.Unit;

/**
 * Re-invokes the calibration composable with the captured arguments
 */
public final class ControlPanelInvoker implements Function2 {
   public final boolean isExpanded;
   public final boolean isEnabled;
   public final Function0 onToggle;
   public final Function0 onAction;
   public final float progress;
   public final HapticFeedback style;
   public final boolean isBusy;
   public final Function1 onChange;
   public final Function0 onDismiss;
   public final boolean isHighlighted;
   public final RecordingViewModel deviceSettings;
   public final boolean isLocked;
   public final Function0 onLongPress;
   public final Modifier2 modifier;

   /**
    * Parameters map to fields by position. style receives the HapticFeedback and deviceSettings
    * receives the RecordingViewModel.
    */
   public ControlPanelInvoker(boolean z, boolean z2, Function0 function0, Function0 function02, float f, HapticFeedback hapticFeedback, boolean z3, Function1 function1, Function0 function03, boolean z4, RecordingViewModel recordingViewModel, boolean z5, Function0 function04, Modifier2 modifier, int i){
      this.isExpanded = z;
      this.isEnabled = z2;
      this.onToggle = function0;
      this.onAction = function02;
      this.progress = f;
      this.style = hapticFeedback;
      this.isBusy = z3;
      this.onChange = function1;
      this.onDismiss = function03;
      this.isHighlighted = z4;
      this.deviceSettings = recordingViewModel;
      this.isLocked = z5;
      this.onLongPress = function04;
      this.modifier = modifier;

   }

   @Override
   public final Object invoke(Object content, Object block){
      Composer key = (Composer)content;
      ((Number)block).intValue();
      int findFormatStart = ComposerUtils.updateChangedFlags(100666369);
      // Several adjacent parameters share a type, such as isExpanded and isEnabled or onToggle and
      // onAction, so swapped arguments would still compile. Keep this order matched to
      // CalibrationFlow.
      SensorUiKt.CalibrationFlow(this.isExpanded, this.isEnabled, this.onToggle, this.onAction, this.progress, this.style, this.isBusy, this.onChange, this.onDismiss, this.isHighlighted, this.deviceSettings, this.isLocked, this.onLongPress, this.modifier, key, findFormatStart);
      return Unit.INSTANCE;
   }

}
