/*
 * Acts as many different single-argument lambdas, with the behaviour chosen by a caseId fixed at
 * construction. The cases cover no-op handlers, a runner for a passed function, converters between
 * Compose value types and animation vectors, and a factory built from composition-local lookups.
 * Each case casts param1 to the type it needs, so a mismatched argument throws rather than being
 * ignored. Cases 7 to 24 pair up so that each value type maps to an animation vector and back,
 * with 7 and 24 forming the Float pair.
 */
package app.filter.ui

import android.content.Context

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * Callbacks selected by [caseId]: value/animation-vector converters, no-op handlers
 * and a factory read from composition locals.
 */
class ComposeCallbacks(private val caseId: Int) : (Any?) -> Any? {
    override fun invoke(param1: Any?): Any? {
        // Cases 0, 1, 4, 27 and 28 ignore param1 and return Unit.
        return when (caseId) {
            0 -> Unit
            1 -> Unit
            2 -> {
                O1.v_2.g(param1 as SemanticsPropertyReceiver, 0)
                Unit
            }
            3 -> (param1 as l8.o_2).a
            4 -> Unit
            5 -> {
                val state = param1 as m0.g0_2
                val before = state.f
                ((m0.C0_2.b as Lazy<*>).value as e1.v_2).d(state, m0.C0_2.a, state.g)
                val after = state.f
                // Nothing after the call runs when the value read before it equals the value read
                // after it.
                if (before != after) {
                    val animation = state.n
                    if (animation != null) {
                        if (animation.a > after) {
                            state.N()
                        } else {
                            animation.g = after
                            if (animation.b == null) {
                                animation.h = c7.a_2.e0((1.0 - animation.e.a(0)) * state.f)
                            }
                        }
                    } else if (after != 0L) {
                        state.Q()
                    }
                }
                Unit
            }
            // param1 must be a no-argument function. The case returns Unit whatever that function
            // does.
            6 -> {
                (param1 as () -> Unit).invoke()
                Unit
            }
            7 -> AnimationVector1D(param1 as Float)
            8 -> AnimationVector1D((param1 as Int).toFloat())
            // toInt truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
            9 -> (param1 as AnimationVector1D).value.toInt()
            10 -> AnimationVector1D((param1 as Dp).value)
            11 -> Dp((param1 as AnimationVector1D).value)
            12 -> {
                val offset = param1 as DpOffset
                AnimationVector2D(offset.x.value, offset.y.value)
            }
            13 -> {
                val vector = param1 as AnimationVector2D
                DpOffset(Dp(vector.v1), Dp(vector.v2))
            }
            14 -> {
                val size = param1 as Size
                AnimationVector2D(size.width, size.height)
            }
            15 -> {
                val vector = param1 as AnimationVector2D
                Size(vector.v1, vector.v2)
            }
            16 -> {
                val offset = param1 as Offset
                AnimationVector2D(offset.x, offset.y)
            }
            17 -> {
                val vector = param1 as AnimationVector2D
                Offset(vector.v1, vector.v2)
            }
            18 -> {
                val offset = param1 as IntOffset
                AnimationVector2D(offset.x.toFloat(), offset.y.toFloat())
            }
            19 -> {
                val vector = param1 as AnimationVector2D
                // Math.round rounds halves upward, so 2.5 becomes 3 and -2.5 becomes -2.
                IntOffset(Math.round(vector.v1), Math.round(vector.v2))
            }
            20 -> {
                val size = param1 as IntSize
                AnimationVector2D(size.width.toFloat(), size.height.toFloat())
            }
            21 -> {
                val vector = param1 as AnimationVector2D
                // Negative sizes are clamped to zero
                IntSize(Math.round(vector.v1).coerceAtLeast(0), Math.round(vector.v2).coerceAtLeast(0))
            }
            // The components go into v1 to v4 in left, top, right, bottom order, and case 23 reads
            // them back in the same order.
            22 -> {
                val rect = param1 as Rect
                AnimationVector4D(rect.left, rect.top, rect.right, rect.bottom)
            }
            23 -> {
                val vector = param1 as AnimationVector4D
                Rect(vector.v1, vector.v2, vector.v3, vector.v4)
            }
            24 -> (param1 as AnimationVector1D).value
            // This is a safe cast, so null or an argument of any other type yields null instead of
            // throwing.
            25 -> param1 as? n7.w_2
            26 -> {
                (param1 as G1.J_2).a()
                Unit
            }
            27 -> Unit
            28 -> Unit
            else -> {
                // Any caseId above 28, or a negative one, ends here. It returns null when the
                // third lookup gives null, and otherwise builds its result from the context, the
                // density and two fields of that value.
                val scope = param1 as S0.o0_2
                o0.w_2.a
                val context = S0.s_2.z(scope, AndroidCompositionLocals_androidKt.b) as Context
                val density = S0.s_2.z(scope, H1.s0_2.h) as Density
                val configuration = S0.s_2.z(scope, o0.E0_2.a) as o0.D0_2?
                if (configuration != null) {
                    o0.v_2(context, density, configuration.a, configuration.b)
                } else {
                    null
                }
            }
        }
    }
}
