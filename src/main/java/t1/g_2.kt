package t1

import android.graphics.PathMeasure
import kotlin.jvm.internal.Lambda

/**
 * Shared initializer lambdas: [B] creates a [PathMeasure] wrapper, [C] returns [Unit].
 */
class g_2(arity: Int, val A: Int) : Lambda<Any>(arity), () -> Any {
    override operator fun invoke(): Any {
        // A selects the variant: 0 builds a PathMeasure wrapper, and any other value returns Unit.
        return when (A) {
            0 -> androidx.compose.ui.graphics.PathMeasure()
            else -> Unit
        }
    }

    companion object {
        @JvmField
        val B = g_2(0, 0)

        @JvmField
        val C = g_2(0, 1)
    }
}
