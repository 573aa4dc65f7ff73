/*
 * Watches previewReady and resets recording counters on each real state change, ignoring a state
 * equal to the previous one.
 */
package app.export.session

import app.camera.session.ActiveRecording

class ObserveStateJob(private val progressViewModel: RecordingViewModel) {

    suspend fun run() {
        var previousState: RecordingState? = null
        progressViewModel.previewReady.collect { state ->
            if (previousState == state) return@collect

            previousState = state
            // ActiveRecording clears frames, samples and level. The error, finalizing and saved
            // states clear only audioSamples, and any other state changes nothing.
            when (state) {
                is ActiveRecording -> {
                    progressViewModel.frameCount.value = 0
                    progressViewModel.audioSamples.value = 0L
                    progressViewModel.audioLevel.value = 0f
                }

                is ConfigurationError -> {
                    progressViewModel.audioSamples.value = 0L
                }

                is FinalizingRecording -> {
                    progressViewModel.audioSamples.value = 0L
                }

                is RecordError -> {
                    progressViewModel.audioSamples.value = 0L
                }

                is SavedRecording -> {
                    progressViewModel.audioSamples.value = 0L
                }

                else -> { /* no-op */
                }
            }
        }
    }
}
