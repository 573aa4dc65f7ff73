/*
 * A one-shot coroutine body that hands the captured int to setRecordingTimeoutSeconds on the
 * captured view model. create copies the two captured values onto a new continuation, and invoke
 * builds that copy and runs its body at once, so the work never suspends and invoke always returns
 * Unit.
 */
package app.sensor.ui;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import app.export.session.RecordingViewModel;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Stores the given value in the view model, if there is one
 */
public final class AssignIntValueJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final int value;
   public final RecordingViewModel deviceSettings;

   public AssignIntValueJob(RecordingViewModel recordingViewModel,int i,Continuation continuation){
      super(2, continuation);
      this.deviceSettings = recordingViewModel;
      this.value = i;
   }

   @Override
   public final Continuation create(Object content, Continuation block) {
      return new AssignIntValueJob(this.deviceSettings, this.value, block);
   }

   @Override
   public final Object invoke(Object scope, Object block) {
      AssignIntValueJob job = (AssignIntValueJob) create((CoroutineScope) scope, (Continuation) block);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object base) {
      CoroutineSingletons suspendResult = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failure carried by the resume value before the view model is touched.
      ResultKt.throwOnFailure(base);
      RecordingViewModel scheduler = this.deviceSettings;
      // A null view model makes the job a no-op, and the value is then dropped.
      if (scheduler != null) {
         scheduler.setRecordingTimeoutSeconds(this.value);
      }
      return Unit.INSTANCE;
   }
}
