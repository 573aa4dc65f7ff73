/*
 * A coroutine body that copies the current string of one compose state into another when it runs.
 * invoke creates a copy bound to the given continuation and runs it at once, so the copy happens
 * synchronously and Unit is returned.
 */
package app.sensor.ui;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Copies a string from one mutable state to another
 */
public final class CopyStringValueJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MutableState source;
   public final MutableState target;

   public CopyStringValueJob(MutableState mutableState,MutableState mutableState2,Continuation continuation){
      super(2, continuation);
      this.source = mutableState;
      this.target = mutableState2;
   }


   @Override
   public final Continuation create(Object content, Continuation block) {
      return new CopyStringValueJob(this.source, this.target, block);
   }

   @Override
   public final Object invoke(Object scope, Object block) {
      CopyStringValueJob job = (CopyStringValueJob) create((CoroutineScope) scope, (Continuation) block);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object base) {
      CoroutineSingletons suspendResult = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(base);
      // The source must hold a String or null; any other type makes this cast throw
      // ClassCastException.
      String str = (String) this.source.getValue();
      // A null source leaves the target as it was; for example, a target holding "abc" keeps it.
      if (str != null) {
         this.target.setValue(str);
      }
      return Unit.INSTANCE;
   }
}
