package app.ui.shots;

import androidx.media3.exoplayer.ExoPlayer;

import app.video.ExoVideoPlayer;
import functions.Action1;
import platform.InsertSessionContinuation;
import platform.PositionInfo;
import runtime.BooleanState;

/**
 * Forwards player events to the captured callbacks.
 */
public final class PlayerStateListener implements InsertSessionContinuation {
    public final Action1 $onDurationKnown;
    public final ExoPlayer $player;
    public final Action1 $onPlayingChanged;
    public final BooleanState $isPlaying;
    public final Action1 $onPositionChanged;

    public PlayerStateListener(Action1 onDurationKnown, ExoPlayer player, Action1 onPlayingChanged, BooleanState isPlaying, Action1 onPositionChanged) {
        this.$onDurationKnown = onDurationKnown;
        this.$player = player;
        this.$onPlayingChanged = onPlayingChanged;
        this.$isPlaying = isPlaying;
        this.$onPositionChanged = onPositionChanged;
    }

    @Override
    public final void onIsPlayingChanged(boolean playing) {
        // Local state is updated before the callback runs, so the callback sees the new value.
        this.$isPlaying.setValue(Boolean.valueOf(playing));
        this.$onPlayingChanged.invoke(Boolean.valueOf(playing));
    }

    @Override
    public final void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition) {
        // Only the new position is reported; reason and oldPosition are ignored.
        this.$onPositionChanged.invoke(newPosition.positionMs);
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // 3: player is ready
        if (state == 3) {
            // This fires on every transition into state 3, so it can run more than once.
            this.$onDurationKnown.invoke(((ExoVideoPlayer) this.$player).getCurrentPosition());
        }
    }
}
