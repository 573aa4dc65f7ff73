package app.levelbar;

/* Stores the new value and, while enabled, appends it to the samples and publishes their count. */
public final class ThresholdUpdateJob extends Q6.SuspendLambda implements a7.ComposableFunction {
	public final float threshold;
	public final e1.SnapshotStateList samples;
	public final S0.FloatState history;
	public final S0.BooleanState enabledState;
	public final S0.MutableState thresholdState;

	public ThresholdUpdateJob(float threshold, e1.SnapshotStateList samples, S0.FloatState history, S0.BooleanState enabledState, S0.MutableState thresholdState, O6.Continuation continuation) {
		super(2, continuation);
		this.threshold = threshold;
		this.samples = samples;
		this.history = history;
		this.enabledState = enabledState;
		this.thresholdState = thresholdState;
	}

	@Override
	public final O6.Continuation create(Object p0, O6.Continuation continuation) {
		return new ThresholdUpdateJob(this.threshold, this.samples, this.history, this.enabledState, this.thresholdState, continuation);
	}

	@Override
	public final Object invoke(Object p0, Object p1) {
		// Each call makes a fresh job through create, so reruns never share state.
		return ((ThresholdUpdateJob) create((n7.CoroutineScope) p0, (O6.Continuation) p1)).invokeSuspend(K6.Unit.a);
	}

	@Override
	public final Object invokeSuspend(Object p0) {
		P6.CoroutineSingletons coroutineSingletons = P6.CoroutineSingletons.COROUTINE_SUSPENDED;
		app.reflect.types.CoroutineUtilsKt.R(p0);
		// The value is always written, even while sampling is disabled.
		this.history.j(this.threshold);
		// If sampling is off, the list and the count stay as they were.
		if ((Boolean) this.enabledState.getValue()) {
			Float value = new Float(this.threshold);
			this.samples.add(value);
			int size = this.samples.size();
			((S0.IntStateInt) this.thresholdState).j(size);
		}
		return K6.Unit.a;
	}
}
