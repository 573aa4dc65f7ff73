package app.sensor.ui;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.reflect.types.CoroutineUtilsKt;
import app.sensor.SensorViewModel;
import app.sensor2.ConsentManager;
import flow.StateFlowImpl;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Once motion is ready, checks whether consent was recorded for the current version and updates the flags otherwise
 */
public final class ConsentPromptCheckJob extends SuspendLambda implements Function2 {
   public final SensorViewModel settingsHolder;

   public ConsentPromptCheckJob(SensorViewModel sensorViewModel,Continuation continuation){
      this.settingsHolder = sensorViewModel;
      super(2, continuation);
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
      CoroutineUtilsKt.throwOnFailure(base);
      SensorViewModel sensorViewModel = this.settingsHolder;
      StateFlowImpl flow = sensorViewModel.motionReady;
      // Nothing is checked until motionReady is true; while it is false this job has no effect.
      if (((Boolean) flow.getValue()).booleanValue()) {

         // When ConsentManager.shown is set, the stored preferences are not consulted at all.
         if (!ConsentManager.shown) {
            // A prompt is due when consent_shown is false or absent, or the stored version is
            // below 3; an absent version reads as 0 and so counts as older.
            if (!sensorViewModel.consentStore.settings.prefs.getBoolean("consent_shown", false)
                    || sensorViewModel.consentStore.settings.prefs.getInt("consent_version", 0) < 3) {
               // Clearing motionReady means a later run does nothing until motionReady is set true
               // again.
               flow.updateState(null, Boolean.FALSE);
               Boolean bool = Boolean.TRUE;
               StateFlowImpl flow2 = sensorViewModel.analyticsEnabled;
               flow2.updateState(null, bool);
            }
         }
      }
      return Unit.INSTANCE;
   }
}
