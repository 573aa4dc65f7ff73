/*
 * Captures the full argument list of MotionStatusDisplays.showStatusDisplays together with a flag
 * word, so the call can be replayed later with a Composer. The constructor copies each argument
 * into a final field in order, and invoke passes the fields back in that same order, followed by
 * the composer and the adjusted flags. No field changes after construction, so replaying twice
 * passes identical values.
 */
package app.sensor.ui;

import com.galvotix.sensorkit.analysis.StabilityState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import theme.ThemeConfig;
import config.SensorConfig;
import crosshair.VisualFeedbackSettings;
import app.camera.session.RecordingState;
import app.sensor2.TagQueue;
import runtime.Composer;
import runtime.ComposerUtils;
import kotlin.Unit;

/**
 * Re-invokes the status displays composable with the captured arguments
 */
public final class ControlPanelComposeWrapper implements Function2 {
   public final ThemeConfig theme;
   public final SensorConfig sensorConfig;
   public final boolean isActive;
   public final float topPadding;
   public final float bottomPadding;
   public final float sideInset;
   public final boolean isExpanded;
   public final boolean isEnabled;
   public final boolean isBusy;
   public final Function0 onAction;
   public final float gaugeTop;
   public final float gaugeMid;
   public final float gaugeBottom;
   public final String label;
   public final float labelSize;
   public final boolean isHighlighted;
   public final boolean showHint;
   public final float hintAlpha;
   /**
    * Filled from the stableTiltSessionFeedback parameter.
    */
   public final StabilityState stability;
   public final VisualFeedbackSettings feedback;
   public final boolean isRecording;
   /**
    * Filled from the constructor's elapsedTime parameter. elapsedFraction takes timeWindow, and
    * shotOffset and countdownOffset take timeAnimatable and offsetAnimatable.
    */
   public final long elapsedMillis;
   public final float elapsedFraction;
   public final int shotCount;
   public final boolean isShotDetected;
   public final float shotOffset;
   public final boolean showCountdown;
   public final float countdownOffset;
   public final boolean showBanner;
   public final String bannerTitle;
   public final String bannerText;
   public final Function0 onBannerClick;
   public final String dialogTitle;
   public final Function0 onDialogConfirm;
   public final String dialogMessage;
   public final Function0 onDialogCancel;
   public final String permissionText;
   public final Function0 onPermissionGrant;
   /**
    * Passed together with onRecordingChange and the two booleans after it, in the order captured.
    */
   public final RecordingState recordingState;
   public final Function0 onRecordingChange;
   public final boolean isRecordingEnabled;
   public final boolean isReady;
   public final Function0 onReset;
   public final String resetLabel;
   public final Function0 onResetClick;
   public final TagQueue tagQueue;
   public final float tagOffset;
   /**
    * Flag word captured from the original call. invoke sets its lowest bit before handing it to
    * ComposerUtils.updateChangedFlags.
    */
   public final int changedFlags;

   /**
    * Parameters map to fields purely by position, and the z, f, str and function names carry no
    * meaning of their own, so check the assignment list below whenever the signature changes.
    */
   public ControlPanelComposeWrapper(ThemeConfig themeConfig, SensorConfig sensorConfig, boolean z, float f, float f2, float f3, boolean z2, boolean z3, boolean z4, Function0 function0, float f4, float f5, float f6, String str, float f7, boolean z5, boolean z6, float f8, StabilityState  stableTiltSessionFeedback, VisualFeedbackSettings visualFeedbackSettings, boolean z7, long elapsedTime, float timeWindow, int shotCount, boolean z8, float timeAnimatable, boolean z9, float offsetAnimatable,
                                     boolean z10, String str2, String str3, Function0 function02, String str4, Function0 function03, String str5, Function0 function04,
                                     String str6, Function0 function05, RecordingState recordingState,Function0 function06,
                                     boolean z11, boolean z12, Function0 function07, String str7, Function0 function08,
                                     TagQueue tagQueue, float f9, int i){
      this.theme = themeConfig;
      this.sensorConfig = sensorConfig;
      this.isActive = z;
      this.topPadding = f;
      this.bottomPadding = f2;
      this.sideInset = f3;
      this.isExpanded = z2;
      this.isEnabled = z3;
      this.isBusy = z4;
      this.onAction = function0;
      this.gaugeTop = f4;
      this.gaugeMid = f5;
      this.gaugeBottom = f6;
      this.label = str;
      this.labelSize = f7;
      this.isHighlighted = z5;
      this.showHint = z6;
      this.hintAlpha = f8;
      this.stability = stableTiltSessionFeedback;
      this.feedback = visualFeedbackSettings;
      this.isRecording = z7;
      this.elapsedMillis = elapsedTime;
      this.elapsedFraction = timeWindow;
      this.shotCount = shotCount;
      this.isShotDetected = z8;
      this.shotOffset = timeAnimatable;
      this.showCountdown = z9;
      this.countdownOffset = offsetAnimatable;
      this.showBanner = z10;
      this.bannerTitle = str2;
      this.bannerText = str3;
      this.onBannerClick = function02;
      this.dialogTitle = str4;
      this.onDialogConfirm = function03;
      this.dialogMessage = str5;
      this.onDialogCancel = function04;
      this.permissionText = str6;
      this.onPermissionGrant = function05;
      this.recordingState = recordingState;
      this.onRecordingChange = function06;
      this.isRecordingEnabled = z11;
      this.isReady = z12;
      this.onReset = function07;
      this.resetLabel = str7;
      this.onResetClick = function08;
      this.tagQueue = tagQueue;
      this.tagOffset = f9;
      // Stored as given. The OR with 1 happens only in invoke, so the stored word never changes.
      this.changedFlags = i;
   }

   /**
    * Each call re-runs showStatusDisplays with the same captured arguments and always returns
    * Unit.
    */
   @Override
   public final Object invoke(Object content, Object block){
      // The first argument must be a Composer and the second a non-null Number, or the casts here
      // fail.
      Composer key = (Composer)content;
      ((Number)block).intValue();
      // Example: flags 4 become 5 before updateChangedFlags, and flags that are already odd are
      // unchanged by the OR.
      int findFormatStart = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
      // These four locals hold the same values as their fields and are passed in the same slots.
      String str = this.label;
      VisualFeedbackSettings feedback2 = this.feedback;
      TagQueue tagQueue = this.tagQueue;
      float f = this.tagOffset;
      // Many neighbouring parameters share a type, such as the runs of booleans, floats, strings
      // and Function0 callbacks. A reordering here or in showStatusDisplays still compiles but
      // passes values into the wrong slots, so keep this list aligned with the field order.
      MotionStatusDisplays.showStatusDisplays(this.theme, this.sensorConfig, this.isActive, this.topPadding, this.bottomPadding, this.sideInset, this.isExpanded, this.isEnabled, this.isBusy, this.onAction, this.gaugeTop, this.gaugeMid, this.gaugeBottom, str, this.labelSize, this.isHighlighted, this.showHint, this.hintAlpha, this.stability, feedback2, this.isRecording, this.elapsedMillis, this.elapsedFraction, this.shotCount, this.isShotDetected, this.shotOffset, this.showCountdown, this.countdownOffset, this.showBanner, this.bannerTitle, this.bannerText, this.onBannerClick, this.dialogTitle, this.onDialogConfirm, this.dialogMessage, this.onDialogCancel, this.permissionText, this.onPermissionGrant, this.recordingState, this.onRecordingChange, this.isRecordingEnabled, this.isReady, this.onReset, this.resetLabel, this.onResetClick, tagQueue, f, key, findFormatStart);
      return Unit.INSTANCE;
   }
}
