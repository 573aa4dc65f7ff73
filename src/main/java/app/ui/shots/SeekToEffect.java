/*
 * Coroutine body that, when a target position is set, seeks the player to it within the current
 * window and then calls onSeekDone. create copies the captured values into a fresh instance bound
 * to the given continuation, and invoke runs that copy's body once and returns Unit.
 */
package app.ui.shots;

import androidx.media3.exoplayer.ExoPlayer;

import androidx.media3.common.BasePlayer;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SeekToEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Long $positionMs;
    public final ExoPlayer $player;
    public final Function0 $onSeekDone;

    public SeekToEffect(Long positionMs, ExoPlayer player, Function0 onSeekDone, Continuation completion) {
        super(2, completion);
        this.$positionMs = positionMs;
        this.$player = player;
        this.$onSeekDone = onSeekDone;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ExoPlayer player = this.$player;
        Function0 onSeekDone = this.$onSeekDone;
        return new SeekToEffect(this.$positionMs, player, onSeekDone, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The body runs on the fresh copy from create; the scope is only cast, never read.
        SeekToEffect effect = (SeekToEffect) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Long l = this.$positionMs;
        // A null position means no seek is pending: nothing is sought and onSeekDone is not
        // called.
        if (l != null) {
            ((BasePlayer) this.$player).seekTo(((BasePlayer) this.$player).getCurrentWindowIndex(), l.longValue());
            // onSeekDone runs only after seekTo has been issued; the current window index keeps
            // the seek inside the media item already loaded.
            this.$onSeekDone.invoke();
        }
        return Unit.INSTANCE;
    }
}
