/*
 * Feeds every event of the repository's eventFlow into a StatusCollector built around the given
 * SensorViewModel.
 */
package app.sensor

import app.export.session.RecordingViewModel

class SensorStreamCollector(
    private val repository: RecordingViewModel,
    private val viewModel: SensorViewModel
) {
    suspend fun collectStatus() {
        repository.eventFlow.collect(StatusCollector(viewModel))
    }
}
