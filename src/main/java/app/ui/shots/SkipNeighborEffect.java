/*
 * Coroutine body that calls updatePlayWhenReady with true when $forward is set and the player is
 * not playing, or with false when $forward is clear and it is playing; the other two combinations
 * do nothing. create copies both values into a fresh instance, and invoke runs its body once and
 * returns Unit.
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
import scope.CoroutineScope;
import suspend.SuspendLambda;

public final class SkipNeighborEffect extends SuspendLambda implements ComposableFunction {
    public final boolean $forward;
    public final ExoPlayer $player;

    public SkipNeighborEffect(boolean forward, ExoPlayer player, Continuation completion) {
        super(2, completion);
        this.$forward = forward;
        this.$player = player;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SkipNeighborEffect(this.$forward, this.$player, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SkipNeighborEffect effect = (SkipNeighborEffect) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtilsKt.throwOnFailure(result);
        if (this.$forward) {
            // The isPlayingNow check keeps play from being requested again on a playing player;
            // both branches cast to ExoVideoPlayer, so another player type throws
            // ClassCastException.
            if (!((PlayerBase) this.$player).isPlayingNow()) {
                ExoVideoPlayer exoPlayer = (ExoVideoPlayer) ((PlayerBase) this.$player);
                exoPlayer.checkThread();
                // updateCommand gets the playback state and the requested flag and returns a
                // command; the third argument is 1 for any command other than -1 and 2 when it is
                // -1.
                int command = exoPlayer.audioFocus.updateCommand(exoPlayer.getPlaybackState(), true);
                exoPlayer.updatePlayWhenReady(command, true, command != -1 ? 1 : 2);
            }
        } else {
            if (!this.$forward && ((PlayerBase) this.$player).isPlayingNow()) {
                ExoVideoPlayer exoPlayer = (ExoVideoPlayer) ((PlayerBase) this.$player);
                exoPlayer.checkThread();
                // Same sequence as the forward branch, with false in both calls.
                int state = exoPlayer.getPlaybackState();
                int command = exoPlayer.audioFocus.updateCommand(state, false);
                exoPlayer.updatePlayWhenReady(command, false, command != -1 ? 1 : 2);
            }
        }
        return Unit.INSTANCE;
    }
}
