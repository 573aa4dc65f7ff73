/*
 * A coroutine body that takes a boolean result flag and an integer state holder, captured at
 * construction. When it runs, it first rethrows any failure carried in its input. After that it
 * writes 3 into the state only if the flag is true. It finishes in one step and returns Unit.
 */
package app.recording.ui;

import K6.Unit;

import Q6.SuspendLambda;

import S0.MutableState;
import S0.IntStateInt;

import a7.ComposableFunction;

import n7.CoroutineScope;

import O6.Continuation;

import P6.CoroutineSingletons;

import app.reflect.types.CoroutineUtilsKt;

/** Sets the settings state to 3 when the success flag is set. */
public final class ReportSubmitter extends SuspendLambda implements ComposableFunction {
  public final boolean $success;
  public final MutableState $settings$delegate;

  public ReportSubmitter(boolean $success, MutableState $settings$delegate, Continuation p1) {
    super(2, p1);
    this.$success = $success;
    this.$settings$delegate = $settings$delegate;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    // Builds a fresh copy that carries the same flag and state but is bound to the new completion,
    // so one instance can be started more than once.
    return new ReportSubmitter($success, $settings$delegate, completion);
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    ReportSubmitter submitter = (ReportSubmitter) create((CoroutineScope) scope, (Continuation) completion);
    Unit unit = Unit.INSTANCE;
    // The body runs at once on the new copy, and Unit is returned no matter what invokeSuspend
    // produces.
    submitter.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed result is rethrown here, before the state is touched, so a failure never sets the
    // value to 3.
    CoroutineUtilsKt.throwOnFailure(result);
    // The state holder must be an IntStateInt, or the cast throws; with the flag false the state
    // keeps its value.
    if ($success) ((IntStateInt) $settings$delegate).setValue(3);
    return Unit.INSTANCE;
  }
}
