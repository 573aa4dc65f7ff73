package app.ui.shots

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.export.session.SessionDetailViewModel
import java.io.File
import kotlinx.coroutines.delay

/**
 * Plays the session's video with Media3 and keeps it in step with the view model: seeks to each
 * seekTarget, plays at playbackSpeed while isPlaying, and reports duration and position back.
 */
@Composable
fun VideoPlayer(videoPath: String, viewModel: SessionDetailViewModel, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val player = remember(videoPath) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(Uri.fromFile(File(videoPath))))
            prepare()
        }
    }
    val playback by viewModel.playbackState.collectAsState()
    val seekTarget by viewModel.seekTarget.collectAsState()

    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_READY) viewModel.setDurationMs(player.duration)
                // The end of the video stops playback in the view model too.
                if (playbackState == Player.STATE_ENDED) viewModel.setPlaying(false)
            }
        }
        player.addListener(listener)
        onDispose {
            player.removeListener(listener)
            player.release()
        }
    }
    LaunchedEffect(player, seekTarget) { seekTarget?.let { player.seekTo(it) } }
    LaunchedEffect(player, playback.playbackSpeed) { player.setPlaybackSpeed(playback.playbackSpeed) }
    LaunchedEffect(player, playback.isPlaying) {
        player.playWhenReady = playback.isPlaying
        // While playing, the position drives the sensor readout without issuing new seeks.
        while (playback.isPlaying) {
            viewModel.seekAndRefresh(player.currentPosition)
            delay(100)
        }
    }
    AndroidView(
        factory = { PlayerView(it).apply { this.player = player; useController = false } },
        modifier = modifier,
    )
}
