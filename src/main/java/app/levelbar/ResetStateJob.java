/*
 * A one-shot coroutine step over three Compose states shared with its caller. invoke makes a fresh
 * copy via create, bound to the given continuation, and runs invokeSuspend on it at once.
 * invokeSuspend has no suspension point, so the whole update finishes in that call and returns
 * Unit.
 */
package app.levelbar;

/* When reset is set, clears the value, the sample flag and restores the default label. */
public final class ResetStateJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	public final boolean reset;
	public final String defaultLabel;
	public final String label;
	public final androidx.compose.runtime.MutableFloatState history;
	public final androidx.compose.runtime.MutableState sampleState;
	public final androidx.compose.runtime.MutableState labelState;

	public ResetStateJob(boolean reset, String defaultLabel, String label, androidx.compose.runtime.MutableFloatState history, androidx.compose.runtime.MutableState sampleState, androidx.compose.runtime.MutableState labelState,
			kotlin.coroutines.Continuation continuation) {
		super(2, continuation);
		this.reset = reset;
		this.defaultLabel = defaultLabel;
		this.label = label;
		this.history = history;
		this.sampleState = sampleState;
		this.labelState = labelState;
	}

	/**
	 * Every captured value is copied into the new instance, so each launch gets its own
	 * continuation while still writing to the same shared state objects.
	 */
	@Override
	public final kotlin.coroutines.Continuation create(Object p0, kotlin.coroutines.Continuation continuation) {
		return new ResetStateJob(this.reset, this.defaultLabel, this.label, this.history, this.sampleState, this.labelState, continuation);
	}

	@Override
	public final Object invoke(Object p0, Object p1) {
		return ((ResetStateJob) create((kotlinx.coroutines.CoroutineScope) p0, (kotlin.coroutines.Continuation) p1)).invokeSuspend(kotlin.Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object p0) {
		kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows if the resumed value is a failed Result, before any state is touched.
		kotlin.ResultKt.throwOnFailure(p0);
		if (this.reset) {
			this.history.setFloatValue(0.0f);
			Boolean value = Boolean.FALSE;
			this.sampleState.setValue(value);
			this.labelState.setValue(this.defaultLabel);
		}
		return kotlin.Unit.INSTANCE;
	}
}
