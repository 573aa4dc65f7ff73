/*
 * A coroutine step that runs to completion inside invoke, since invokeSuspend has no suspension
 * point. create binds the same captured value and states to a new continuation.
 */
package app.levelbar;

/* Copies the value into the source state and raises the target flag when it changed. */
public final class StateSyncJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	public final boolean value;
	public final androidx.compose.runtime.MutableState source;
	public final androidx.compose.runtime.MutableState target;

	public StateSyncJob(boolean value, androidx.compose.runtime.MutableState source, androidx.compose.runtime.MutableState target, kotlin.coroutines.Continuation continuation) {
		super(2, continuation);
		this.value = value;
		this.source = source;
		this.target = target;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object p0, kotlin.coroutines.Continuation continuation) {
		return new StateSyncJob(this.value, this.source, this.target, continuation);
	}

	@Override
	public final Object invoke(Object p0, Object p1) {
		return ((StateSyncJob) create((kotlinx.coroutines.CoroutineScope) p0, (kotlin.coroutines.Continuation) p1)).invokeSuspend(kotlin.Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object p0) {
		kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(p0);
		// source must hold a non-null Boolean because it is unboxed for this comparison; a null
		// there throws NullPointerException.
		if (this.value != (Boolean) this.source.getValue()) {
			Boolean value = Boolean.TRUE;
			// target is raised before source is overwritten, and this job only ever sets it to
			// true, never back to false. When value already equals the source, neither state is
			// written.
			this.target.setValue(value);
			this.source.setValue(this.value);
		}
		return kotlin.Unit.INSTANCE;
	}
}
