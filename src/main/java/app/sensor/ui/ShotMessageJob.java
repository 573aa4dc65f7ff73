/*
 * A coroutine body that writes a shot message into a compose state when a shot is detected with a
 * positive count. invoke creates a copy for the continuation and runs it at once, returning Unit.
 */
package app.sensor.ui;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;
import util.HashUtil;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Sets a message when a shot is detected
 */
public final class ShotMessageJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final boolean isShotDetected;
   public final int shotCount;
   public final MutableState messageState;

   public ShotMessageJob(boolean z, int i, MutableState mutableState, Continuation continuation){
      super(2, continuation);
      this.isShotDetected = z;
      this.shotCount = i;
      this.messageState = mutableState;
   }


   @Override
   public final Continuation create(Object content, Continuation block) {
      return new ShotMessageJob(this.isShotDetected, this.shotCount, this.messageState, block);
   }

   @Override
   public final Object invoke(Object scope, Object block) {
      ShotMessageJob job = (ShotMessageJob) create((CoroutineScope) scope, (Continuation) block);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object base) {
      CoroutineSingletons suspendResult = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(base);

      String format ;
      // Examples: detected with count 3 builds a message from "Shot #", 3 and " detected!", while
      // not detected, or a count of 0 or below, yields null.
      if (!this.isShotDetected || this.shotCount <= 0) {
         format = null;
      } else {
         // HashUtil.format receives the prefix, the count and the suffix, in that order.
         format = HashUtil.format("Shot #", this.shotCount, " detected!");
      }
      // A null message skips the write, so the state keeps whatever message it held before instead
      // of being cleared.
      if (format != null) {
         this.messageState.setValue(format);
      }
      return Unit.INSTANCE;
   }
}
