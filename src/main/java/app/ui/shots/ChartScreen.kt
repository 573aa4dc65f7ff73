package app.ui.shots

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.export.session.Error
import app.export.session.ErrorResult
import app.export.session.ExportState
import app.export.session.SessionDetailUiState
import app.export.session.SessionDetailViewModel
import app.export.session.SuccessResult
import app.export.session.VideoState

/**
 * Session detail / replay: the video in step with the wobble timeline, the reading at the
 * playback time, shots, notes and tags (saved to every session of the group) and the exports.
 */
@Composable
fun ChartScreen(viewModel: SessionDetailViewModel, onBack: () -> Unit) {
    val uiState by viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        TextButton(onClick = onBack) { Text("Back") }
        when (val state = uiState) {
            SessionDetailUiState.Loading -> CircularProgressIndicator()
            is SessionDetailUiState.Error -> Text(state.message)
            is SessionDetailUiState.Success -> SessionDetail(viewModel, state)
        }
    }
}

@Composable
private fun SessionDetail(viewModel: SessionDetailViewModel, state: SessionDetailUiState.Success) {
    val playback by viewModel.playbackState.collectAsState()
    val reading by viewModel.currentSensorData.collectAsState()
    val samples by viewModel.sensorSamples.collectAsState()
    val shots by viewModel.shots.collectAsState()
    val exportState by viewModel.exportState.collectAsState()
    val videoState by viewModel.videoState.collectAsState()
    val patternEvents by viewModel.patternEvents.collectAsState()
    val session = state.session

    val videoPath = session.videoPath
    if (!videoPath.isNullOrEmpty()) {
        VideoPlayer(videoPath, viewModel, Modifier.fillMaxWidth().aspectRatio(16f / 9f))
    }
    // Wobble over the session with the threshold, peaks, shot times and the playhead; a drag
    // along it scrubs the playback. The chart runs to the video's end, else to the last sample.
    val timeline = viewModel.sampleTimeline
    val mode by viewModel.sessionStatus.collectAsState()
    // Built once per loaded session, not on each playback position change.
    val points = remember(samples, timeline, session.thresholdMoa) {
        samples.map { WobbleDataPoint(it.wobbleMoa, timeline.timestampNs(it) / 1_000_000L, it.wobbleMoa <= session.thresholdMoa) }
    }
    val chartTop = remember(points, session.thresholdMoa) { maxOf(points.maxOfOrNull { it.wobbleMoa } ?: 0f, session.thresholdMoa, 1f) }
    ChartSections.SampleChart(
        shots, timeline, playback.currentTime, maxOf(playback.duration, points.lastOrNull()?.timestampMs ?: 0L),
        chartTop, points, 3, mode, session.thresholdMoa,
        viewModel::seekAndRefresh, viewModel::seekTo, Modifier.fillMaxWidth().height(120.dp).testTag("wobble_timeline"),
    )
    // The view model applies a chosen speed at once, so no speed is pending; the screen has no
    // full-screen mode (the full-screen player's system-bars effect is left out of the build).
    ChartSections.GraphCard(
        playback.isPlaying, playback.currentTime, playback.duration, playback.playbackSpeed, null, shots, timeline,
        viewModel::togglePlayback, viewModel::seekBack, viewModel::seekForward, viewModel::setPlaybackSpeed, null, viewModel::seekTo,
    )
    Text(
        "Wobble ${reading.wobbleMoa} MOA" + if (reading.isWithinThreshold) " (within threshold)" else "",
        style = MaterialTheme.typography.titleMedium,
    )
    Text("Shots: ${shots.size} · Breathing: ${state.summary.counts.breathingCount}")
    // The drift list counts the drifts; their times are epoch milliseconds, so the session's start
    // time makes them session-relative.
    DriftList(patternEvents.filter { it.patternType == "DRIFT" }, session.startTime, viewModel::seekTo, Modifier.fillMaxWidth())
    shots.forEach { shot ->
        val shotMs = timeline.shotTimeMillis(shot)
        ChartSections.ShotRow(shot, shotMs, { viewModel.seekTo(shotMs) }, Modifier)
    }

    // Notes and tags are saved each from its own section.
    ChartSections.NotesSection(session.notes.orEmpty(), viewModel::updateNotes, Modifier.fillMaxWidth())
    ChartSections.TagsSection(
        session.tags.orEmpty(),
        { tags -> viewModel.updateTags(tags.split(",").map { it.trim() }.filter { it.isNotBlank() }.toSet()) },
        Modifier.fillMaxWidth(),
    )

    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Button(onClick = viewModel::exportSessionData, enabled = exportState != ExportState.Exporting) { Text("Export CSV") }
        if (!videoPath.isNullOrEmpty()) {
            Button(onClick = { viewModel.exportVideo(withData = false) }, enabled = videoState != VideoState.Exporting) { Text("Export video") }
            Button(onClick = { viewModel.exportVideo(withData = true) }, enabled = videoState != VideoState.Exporting) { Text("Video + data") }
        }
    }
    when (val e = exportState) {
        ExportState.Success -> Text("CSV shared")
        is Error -> Text("CSV export failed: ${e.message}")
        else -> {}
    }
    when (val v = videoState) {
        is SuccessResult -> Text("Saved to ${v.path}")
        is ErrorResult -> Text("Video export failed: ${v.message}")
        else -> {}
    }
}
