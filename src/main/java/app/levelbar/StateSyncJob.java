package app.levelbar;

/* Copies the value into the source state and raises the target flag when it changed. */
public final class StateSyncJob extends Q6.SuspendLambda implements a7.ComposableFunction {
	public final boolean value;
	public final S0.BooleanState source;
	public final S0.BooleanState target;

	public StateSyncJob(boolean value, S0.BooleanState source, S0.BooleanState target, O6.Continuation continuation) {
		super(2, continuation);
		this.value = value;
		this.source = source;
		this.target = target;
	}

	@Override
	public final O6.Continuation create(Object p0, O6.Continuation continuation) {
		return new StateSyncJob(this.value, this.source, this.target, continuation);
	}

	@Override
	public final Object invoke(Object p0, Object p1) {
		return ((StateSyncJob) create((n7.CoroutineScope) p0, (O6.Continuation) p1)).invokeSuspend(K6.Unit.a);
	}

	@Override
	public final Object invokeSuspend(Object p0) {
		P6.CoroutineSingletons coroutineSingletons = P6.CoroutineSingletons.COROUTINE_SUSPENDED;
		app.reflect.types.CoroutineUtilsKt.R(p0);
		// A null source value fails on unboxing. When the value matches, neither state is touched.
		if (this.value != (Boolean) this.source.getValue()) {
			Boolean value = Boolean.TRUE;
			// The target is raised before the source is updated and is never cleared by this job.
			this.target.setValue(value);
			this.source.setValue(this.value);
		}
		return K6.Unit.a;
	}
}
