/*
 * A coroutine body that, when its captured flag is false, zeroes a counter state and resets the
 * session scheduler's clock and offset. When the flag is true it does nothing. invoke creates a
 * copy for the given continuation and runs it straight away, so the reset happens synchronously.
 */
package app.sensor.ui;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.reflect.types.CoroutineUtilsKt;
import runtime.MutableState;
import scheduler.SessionScheduler;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Resets the counter state and the scheduler while the flag is not set
 */
public final class ResetSensorStateJob extends SuspendLambda implements Function2 {
   public final boolean isReset;
   public final SessionScheduler sensorHolder;
   public final MutableState valueState;

   public ResetSensorStateJob(boolean z, SessionScheduler sensorScheduler, MutableState mutableState,Continuation continuation){
      super(2, continuation);
      this.isReset = z;
      this.sensorHolder = sensorScheduler;
      this.valueState = mutableState;

   }

   @Override
   public final Continuation create(Object content, Continuation block) {
      return new ResetSensorStateJob(this.isReset, this.sensorHolder,this.valueState,block);
   }

   @Override
   public final Object invoke(Object scope, Object block) {
      ResetSensorStateJob job = (ResetSensorStateJob) create((CoroutineScope) scope, (Continuation) block);

      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);

      return unit;
   }

   @Override
   public final Object invokeSuspend(Object base){
      CoroutineSingletons suspendResult = CoroutineSingletons.COROUTINE_SUSPENDED;
      CoroutineUtilsKt.throwOnFailure(base);
      if (!this.isReset) {
         Integer zero = 0;
         this.valueState.setValue(zero);

         // Reached only when the flag is false. The scheduler is then dereferenced without a null
         // check, so it must be non-null in that case.
         SessionScheduler scheduler = this.sensorHolder;
         // The clock reset and the 0.0f offset are applied together, so the scheduler keeps no
         // leftover offset from before.
         scheduler.clock.reset();
         scheduler.offset = 0.0f;
      }

      return Unit.INSTANCE;
   }
}
