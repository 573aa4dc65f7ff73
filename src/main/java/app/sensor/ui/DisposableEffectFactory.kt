/*
 * Each invocation builds an AudioFeedbackDisposable for the captured owner with a tag chosen from
 * kind; 0 and 1 pass through, and any other value, including negatives, becomes 2.
 */
package app.sensor.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.export.AudioFeedback

internal class DisposableEffectFactory(
    private val kind: Int,
    private val owner: AudioFeedback,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult =
        when (kind) {
            0 -> AudioFeedbackDisposable(owner, 0)
            1 -> AudioFeedbackDisposable(owner, 1)
            else -> AudioFeedbackDisposable(owner, 2)
        }
}
