/*
 * Checks the stored consent preferences through getConsentStore when the view model's motionReady
 * flow holds true, unless ConsentManager.consentChecked is set. If the prompt has not been shown
 * or the stored version is below 3, it flips motionReady to false and sets _analyticsEnabled to
 * true; otherwise neither flow changes. invoke creates a copy and runs the body at once without
 * suspending.
 */
package app.sensor.ui;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import app.sensor.SensorViewModel;
import app.sensor2.ConsentManager;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Once motion is ready, checks whether consent was recorded for the current version and updates the flags otherwise
 */
public final class ConsentPromptCheckJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SensorViewModel settingsHolder;

   public ConsentPromptCheckJob(SensorViewModel sensorViewModel,Continuation continuation){
      super(2, continuation);
      this.settingsHolder = sensorViewModel;
   }

   @Override
   public final Continuation create(Object content, Continuation block) {
      return new ConsentPromptCheckJob(this.settingsHolder, block);
   }

   @Override
   public final Object invoke(Object scope, Object block) {
      ConsentPromptCheckJob job = (ConsentPromptCheckJob) create((CoroutineScope) scope, (Continuation) block);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object base) {
      CoroutineSingletons suspendResult = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(base);
      SensorViewModel sensorViewModel = this.settingsHolder;
      MutableStateFlow flow = sensorViewModel.motionReady;
      // The cast assumes motionReady holds a non-null Boolean. When it is false the whole check is
      // skipped.
      if (((Boolean) flow.getValue()).booleanValue()) {

         // When ConsentManager.consentChecked is set, the stored preferences are not consulted at all.
         if (!ConsentManager.consentChecked) {
            // Missing keys read as false and 0, so a store with neither key also takes this
            // branch. For example, consent_shown true with consent_version 2 still takes it, while
            // version 3 or higher skips it.
            if (!sensorViewModel.getConsentStore().getSettings().getPrefs().getBoolean("consent_shown", false)
                    || sensorViewModel.getConsentStore().getSettings().getPrefs().getInt("consent_version", 0) < 3) {
               flow.setValue(Boolean.FALSE);
               Boolean bool = Boolean.TRUE;
               MutableStateFlow flow2 = sensorViewModel._analyticsEnabled;
               flow2.setValue(bool);
            }
         }
      }
      return Unit.INSTANCE;
   }
}
