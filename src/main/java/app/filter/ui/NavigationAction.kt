/*
 * Builds back-navigation callbacks. Every case first increments the retry count on the view model,
 * and onBackAction always runs last. Case 0 also sets the accel buffer flow to true, and the
 * default case sets the gravity buffer flow to true.
 */
package app.filter.ui

import app.sensor.SensorViewModel

class NavigationAction(
    private val handler: SensorViewModel,
    private val onBackAction: () -> Unit,
    private val caseId: Int
) : () -> Unit {
    override fun invoke() {
        when (caseId) {
            0 -> {
                handler.incrementRetryCount()
                handler.accelBuffer.flow.value = true
                onBackAction()
            }
            1 -> {
                handler.incrementRetryCount()
                onBackAction()
            }
            else -> {
                handler.incrementRetryCount()
                handler.gravityBuffer.flow.value = true
                onBackAction()
            }
        }
    }

    /**
     * This constructor fixes caseId to 1, the case that only counts the retry and navigates back.
     */
    constructor(onBackAction: () -> Unit, handler: SensorViewModel) : this(handler, onBackAction, 1)
}
