package app.levelbar;

/* When reset is set, clears the value, the sample flag and restores the default label. */
public final class ResetStateJob extends Q6.SuspendLambda implements a7.ComposableFunction {
	public final boolean reset;
	public final String defaultLabel;
	public final String label;
	public final S0.FloatState history;
	public final S0.BooleanState sampleState;
	public final S0.BooleanState labelState;

	public ResetStateJob(boolean reset, String defaultLabel, String label, S0.FloatState history, S0.BooleanState sampleState, S0.BooleanState labelState,
			O6.Continuation continuation) {
		super(2, continuation);
		this.reset = reset;
		this.defaultLabel = defaultLabel;
		this.label = label;
		this.history = history;
		this.sampleState = sampleState;
		this.labelState = labelState;
	}

	@Override
	public final O6.Continuation create(Object p0, O6.Continuation continuation) {
		return new ResetStateJob(this.reset, this.defaultLabel, this.label, this.history, this.sampleState, this.labelState, continuation);
	}

	@Override
	public final Object invoke(Object p0, Object p1) {
		// Each call makes a fresh job through create, so no state carries over between runs.
		return ((ResetStateJob) create((n7.CoroutineScope) p0, (O6.Continuation) p1)).invokeSuspend(K6.Unit.a);
	}

	@Override
	public final Object invokeSuspend(Object p0) {
		P6.CoroutineSingletons coroutineSingletons = P6.CoroutineSingletons.COROUTINE_SUSPENDED;
		app.reflect.types.CoroutineUtilsKt.R(p0);
		// When reset is false the job does nothing; label is never read here.
		if (this.reset) {
			// The value goes back to zero before the sample flag is cleared and the default label
			// is written.
			this.history.j(0.0f);
			Boolean value = Boolean.FALSE;
			this.sampleState.setValue(value);
			this.labelState.setValue(this.defaultLabel);
		}
		return K6.Unit.a;
	}
}
