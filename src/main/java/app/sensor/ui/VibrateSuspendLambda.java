/*
 * Coroutine body that passes the current reading, threshold and enabled flag to
 * AudioFeedback.updateTone. The reading is converted to minutes of angle first unless isMoa says
 * it is already in that unit.
 */
package app.sensor.ui;

import app.export.AudioFeedback;
import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class VibrateSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean isMoa;
    public final float value;
    public final AudioFeedback audioFeedback;
    public final float threshold;
    public final boolean enabled;

    public VibrateSuspendLambda(boolean isMoa, float value, AudioFeedback audioFeedback, float threshold, boolean enabled, Continuation continuation) {
        super(2, continuation);
        this.isMoa = isMoa;
        this.value = value;
        this.audioFeedback = audioFeedback;
        this.threshold = threshold;
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VibrateSuspendLambda(this.isMoa, this.value, this.audioFeedback, this.threshold, this.enabled, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VibrateSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean isMoa = this.isMoa;
        float value = this.value;
        // 3.43775 minutes of angle per milliradian
        float converted = isMoa ? value : value * 3.43775f;
        this.audioFeedback.updateTone(this.threshold, converted, this.enabled);
        return Unit.INSTANCE;
    }
}
