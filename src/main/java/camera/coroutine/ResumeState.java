/*
 * Continuation holding a stepped routine's state; on resume it stores the value, sets the sign bit
 * of labelBits while keeping the lower bits, and re-enters StepRunner.run with itself.
 */
package camera.coroutine;

import pipeline.PendingValue;

import stepping.StepRunner;

import coroutines.Continuation;

import continuations.Completion;

public final class ResumeState extends Continuation {
   public PendingValue initialState;
   public Object result;
   public int labelBits;

   @Override
   public final java.lang.Object invokeSuspend(java.lang.Object value) {
      result = value;
      labelBits |= Integer.MIN_VALUE;
      return StepRunner.run(null, this);
   }

   public ResumeState(Completion completion) {
      super(completion);
   }
}
