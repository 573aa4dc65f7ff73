/*
 * Media3 player listener that mirrors play/pause into a Compose MutableState and relays position
 * jumps and the duration at ready time to three callbacks.
 */
package app.ui.shots;

import androidx.media3.exoplayer.ExoPlayer;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.Player.Listener;
import androidx.media3.common.Player.PositionInfo;
import kotlin.jvm.functions.Function1;

public final class PlayerStateListener implements Listener {
    public final Function1 $onDurationKnown;
    public final ExoPlayer $player;
    public final Function1 $onPlayingChanged;
    public final MutableState $isPlaying;
    public final Function1 $onPositionChanged;

    public PlayerStateListener(Function1 onDurationKnown, ExoPlayer player, Function1 onPlayingChanged, MutableState isPlaying, Function1 onPositionChanged) {
        this.$onDurationKnown = onDurationKnown;
        this.$player = player;
        this.$onPlayingChanged = onPlayingChanged;
        this.$isPlaying = isPlaying;
        this.$onPositionChanged = onPositionChanged;
    }

    @Override
    public final void onIsPlayingChanged(boolean playing) {
        // The state is written before onPlayingChanged runs, so the callback and readers of
        // isPlaying see the same value.
        this.$isPlaying.setValue(Boolean.valueOf(playing));
        this.$onPlayingChanged.invoke(Boolean.valueOf(playing));
    }

    @Override
    public final void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
        // Only position discontinuities reach onPositionChanged through this listener; steady
        // playback progress is not reported here.
        this.$onPositionChanged.invoke(newPosition.positionMs);
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // 3: player is ready
        if (state == 3) {
            // Runs on every entry into this state, so the callback can fire more than once, for
            // example after buffering ends; getDuration returns C.TIME_UNSET when the duration is
            // unknown.
            this.$onDurationKnown.invoke(this.$player.getDuration());
        }
    }
}
