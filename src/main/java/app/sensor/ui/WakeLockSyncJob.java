/*
 * A coroutine body that decides whether the tag queue should be on hold and applies the change. A
 * hold is wanted when any of eight boolean states, the recorder's running flag or the captured
 * consentGranted value is true. Work happens only when that answer differs from the queue's
 * onHold: entering the hold moves the current tag back to the front of pending and clears current,
 * and leaving it calls advance. invoke creates a copy and runs it at once.
 */
package app.sensor.ui;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.reflect.types.CoroutineUtilsKt;
import app.sensor2.TagQueue;
import app.sensor2.Tag;
import settings.SensorSettings;
import runtime.MutableState;
import runtime.RecorderState;
import runtime.PendingTagState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Holds the tag queue while any of the observed flags is set and lets it advance once all are cleared
 */
public final class WakeLockSyncJob extends SuspendLambda implements Function2 {
   public final TagQueue wakeLockController;
   public final SensorSettings sensorSettings;
   public final boolean consentGranted;
   public final MutableState sensorActive;
   public final MutableState audioActive;
   public final MutableState motionActive;
   public final MutableState proximityActive;
   public final MutableState lightActive;
   public final MutableState gyroActive;
   public final MutableState cameraActive;
   public final MutableState recordingActive;

   public WakeLockSyncJob(TagQueue wakeLockController,SensorSettings sensorSettings,boolean z,MutableState mutableState,MutableState mutableState2,MutableState mutableState3,MutableState mutableState4,MutableState mutableState5,MutableState mutableState6,MutableState mutableState7,MutableState mutableState8,Continuation continuation) {
      super(2,continuation);
      this.wakeLockController = wakeLockController;
      this.sensorSettings = sensorSettings;
      this.consentGranted = z;
      this.sensorActive = mutableState;
      this.audioActive = mutableState2;
      this.motionActive = mutableState3;
      this.proximityActive = mutableState4;
      this.lightActive = mutableState5;
      this.gyroActive = mutableState6;
      this.cameraActive = mutableState7;
      this.recordingActive = mutableState8;

   }


   @Override
   public final Continuation create(Object content, Continuation block) {
      return new WakeLockSyncJob(this.wakeLockController, this.sensorSettings, this.consentGranted, this.sensorActive, this.audioActive, this.motionActive, this.proximityActive, this.lightActive, this.gyroActive, this.cameraActive, this.recordingActive, block);
   }


   @Override
   public final Object invoke(Object scope, Object block) {

      WakeLockSyncJob job = (WakeLockSyncJob) create((CoroutineScope) scope, (Continuation) block);

      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);

      return unit;

   }

   @Override
   public final Object invokeSuspend(Object base) {
      CoroutineSingletons suspendResult = CoroutineSingletons.COROUTINE_SUSPENDED;
      CoroutineUtilsKt.throwOnFailure(base);

      // Each state is cast and unboxed, so each must hold a non-null Boolean or this throws.
      boolean sensorOn = (Boolean) this.sensorActive.getValue();
      // recorder is cast to RecorderState, so sensorSettings must hold that type here.
      RecorderState recorder = (RecorderState) this.sensorSettings.recorder;
      boolean audioOn = (Boolean) this.audioActive.getValue();
      boolean motionOn = (Boolean) this.motionActive.getValue();
      boolean proximityOn = (Boolean) this.proximityActive.getValue();
      boolean lightOn = (Boolean) this.lightActive.getValue();
      boolean gyroOn = (Boolean) this.gyroActive.getValue();
      boolean cameraOn = (Boolean) this.cameraActive.getValue();
      boolean recordingOn = (Boolean) this.recordingActive.getValue();

      // All ten inputs are ORed, so one true value is enough. For example, lightOn alone being
      // true still gives a hold, and the hold ends only when every input is false.
      boolean shouldHoldWakeLock = sensorOn
              || recorder.running
              || audioOn
              || motionOn
              || proximityOn
              || this.consentGranted
              || lightOn
              || gyroOn
              || cameraOn
              || recordingOn;


      TagQueue queue = this.wakeLockController;
      // Comparing with onHold first means repeated runs with unchanged inputs do nothing, so a tag
      // is never pushed back twice and advance is not called again while nothing has changed.
      if (queue.onHold != shouldHoldWakeLock) {
         // onHold is updated before the queue is touched, so anything reached from advance already
         // sees the new value.
         queue.onHold = shouldHoldWakeLock;
         if (shouldHoldWakeLock) {
            // put the tag being shown back in front of the queue
            PendingTagState current = queue.current;
            Tag value = (Tag) current.getValue();
            // With no tag shown, only current is cleared and pending is left as it was.
            if (value != null) {
               queue.pending.addFirst(value);
            }
            current.setValue(null);
         } else {
            // Called only on the change from held to not held.
            queue.advance();
         }
      }
      return Unit.INSTANCE;

   }
}
