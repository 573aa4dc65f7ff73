/*
 * A coroutine step that runs entirely inside invoke. create binds the captured threshold and
 * shared states to a new continuation, and invokeSuspend, which never suspends, writes them and
 * returns Unit.
 */
package app.levelbar;

/* Stores the new value and, while enabled, appends it to the samples and publishes their count. */
public final class ThresholdUpdateJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	public final float threshold;
	public final androidx.compose.runtime.snapshots.SnapshotStateList samples;
	public final androidx.compose.runtime.MutableFloatState history;
	public final androidx.compose.runtime.MutableState enabledState;
	public final androidx.compose.runtime.MutableState thresholdState;

	public ThresholdUpdateJob(float threshold, androidx.compose.runtime.snapshots.SnapshotStateList samples, androidx.compose.runtime.MutableFloatState history, androidx.compose.runtime.MutableState enabledState, androidx.compose.runtime.MutableState thresholdState, kotlin.coroutines.Continuation continuation) {
		super(2, continuation);
		this.threshold = threshold;
		this.samples = samples;
		this.history = history;
		this.enabledState = enabledState;
		this.thresholdState = thresholdState;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object p0, kotlin.coroutines.Continuation continuation) {
		return new ThresholdUpdateJob(this.threshold, this.samples, this.history, this.enabledState, this.thresholdState, continuation);
	}

	@Override
	public final Object invoke(Object p0, Object p1) {
		return ((ThresholdUpdateJob) create((kotlinx.coroutines.CoroutineScope) p0, (kotlin.coroutines.Continuation) p1)).invokeSuspend(kotlin.Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object p0) {
		kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(p0);
		// The float state gets the new value on every run, whether or not collection is enabled.
		this.history.setFloatValue(this.threshold);
		// enabledState is unboxed here, so it must hold a non-null Boolean.
		if ((Boolean) this.enabledState.getValue()) {
			// The value is boxed into a Float because the snapshot list holds objects.
			Float value = new Float(this.threshold);
			this.samples.add(value);
			// The count is read after the add, so a list of 4 samples publishes 5. thresholdState
			// must be a MutableIntState, or the cast throws ClassCastException.
			int size = this.samples.size();
			((androidx.compose.runtime.MutableIntState) this.thresholdState).setIntValue(size);
		}
		return kotlin.Unit.INSTANCE;
	}
}
