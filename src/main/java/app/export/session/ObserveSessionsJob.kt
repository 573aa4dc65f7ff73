/*
 * Follows the recorder's frames flow and, on each emission, adds one to frameCount and copies the
 * recorder's current audio sample count and level.
 */
package app.export.session

class ObserveSessionsJob(private val progressViewModel: RecordingViewModel) {

    suspend fun run() {
        progressViewModel.videoRecorder.frames.collect { frames ->
            progressViewModel.frameCount.value++
            progressViewModel.audioSamples.value = progressViewModel.videoRecorder.audioSamples.value
            progressViewModel.audioLevel.value = progressViewModel.videoRecorder.audioLevel.value
        }
    }
}
