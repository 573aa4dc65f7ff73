package app.ui.shots;

import androidx.media3.exoplayer.ExoPlayer;

import app.player.PlayerBase;
import app.reflect.types.CoroutineUtilsKt;
import app.video.ExoVideoPlayer;
import continuations.Continuation;
import core.Unit;
import functions.ComposableFunction;
import functions.ValueProvider;
import intrinsics.CoroutineSingletons;
import scope.CoroutineScope;
import suspend.SuspendLambda;

/**
 * Effect body that performs a pending seek.
 */
public final class SeekToEffect extends SuspendLambda implements ComposableFunction {
    public final Long $positionMs;
    public final ExoPlayer $player;
    public final ValueProvider $onSeekDone;

    public SeekToEffect(Long positionMs, ExoPlayer player, ValueProvider onSeekDone, Continuation completion) {
        super(2, completion);
        this.$positionMs = positionMs;
        this.$player = player;
        this.$onSeekDone = onSeekDone;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ExoPlayer player = this.$player;
        ValueProvider onSeekDone = this.$onSeekDone;
        return new SeekToEffect(this.$positionMs, player, onSeekDone, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SeekToEffect effect = (SeekToEffect) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtilsKt.throwOnFailure(result);
        Long l = this.$positionMs;
        // A null position means no seek is pending: nothing happens and onSeekDone is not called.
        // Otherwise the seek stays in the current window.
        if (l != null) {
            ((PlayerBase) this.$player).seekTo(((ExoVideoPlayer) ((PlayerBase) this.$player)).getCurrentWindowIndex(), l.longValue(), false);
            // onSeekDone runs only after the seek request has been issued.
            this.$onSeekDone.invoke();
        }
        return Unit.INSTANCE;
    }
}
