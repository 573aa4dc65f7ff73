/*
 * Coroutine body that sets the player's playback speed while keeping its current pitch. create
 * copies the player and speed into a new instance for the given continuation, and invoke runs that
 * copy's body once, without suspending, and returns Unit.
 */
package app.ui.shots;

import androidx.media3.exoplayer.ExoPlayer;

import app.player.PlayerBase;
import app.reflect.types.CoroutineUtilsKt;
import app.video.ExoVideoPlayer;
import continuations.Continuation;
import core.Unit;
import functions.ComposableFunction;
import intrinsics.CoroutineSingletons;
import platform.PlaybackParams;
import scope.CoroutineScope;
import suspend.SuspendLambda;

public final class SetSpeedEffect extends SuspendLambda implements ComposableFunction {
    public final ExoPlayer $player;
    public final float $speed;

    public SetSpeedEffect(ExoPlayer player, float speed, Continuation completion) {
        super(2, completion);
        this.$player = player;
        this.$speed = speed;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SetSpeedEffect(this.$player, this.$speed, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SetSpeedEffect effect = (SetSpeedEffect) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtilsKt.throwOnFailure(result);
        // The casts require the ExoPlayer to be an ExoVideoPlayer; any other implementation fails
        // with ClassCastException.
        ExoVideoPlayer exoPlayer = (ExoVideoPlayer) ((PlayerBase) this.$player);
        exoPlayer.checkThread();
        // Pitch is read from the live parameters just before they are replaced, so an earlier
        // pitch change survives. Example: speed 1.0 and pitch 0.8 with $speed 2.0 give new
        // parameters (2.0, 0.8).
        PlaybackParams current = exoPlayer.playbackInfo.playbackParameters;
        Object defaultParams = PlaybackParams.DEFAULT;
        float pitch = current.pitch;
        float speed = this.$speed;
        // Keep the current pitch, change only the speed.
        exoPlayer.setPlaybackParameters(new PlaybackParams(speed, pitch));
        return Unit.INSTANCE;
    }
}
