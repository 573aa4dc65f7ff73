package com.galvotix.sensorkit.motion

import androidx.compose.runtime.MutableFloatState

/**
 * One-argument callbacks merged into one class; [kind] selects the body [invoke] runs on
 * [captured].
 *
 * - 27: slider onValueChange, writes the new value into the captured [MutableFloatState].
 */
class LambdaDispatcher(@JvmField val kind: Int, @JvmField val captured: Any?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            27 -> (captured as MutableFloatState).floatValue = p1 as Float
        }
    }
}
