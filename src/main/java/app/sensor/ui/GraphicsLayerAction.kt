package app.sensor.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Graphics layer block that applies [value] to the layer; [variant] tells its call sites apart.
 */
class GraphicsLayerAction(
    val value: Float,
    val variant: Int,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        // Every branch makes the same call with value. Variants outside 0–3 fall to else with the
        // same effect.
        when (variant) {
            0 -> {
                layer.d(value)
            }

            1 -> {
                layer.d(value)
            }

            2 -> {
                layer.d(value)
            }

            3 -> {
                layer.d(value)
            }

            else -> {
                layer.d(value)
            }
        }
    }
}
