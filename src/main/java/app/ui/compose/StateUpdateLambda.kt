/*
 * Callback that feeds an incoming value into a state holder, with the conversion chosen by kind.
 * Most kinds cast the argument and store it unchanged. Others derive the stored value, pass the
 * work to a UI helper, or read the state instead of writing it.
 */
package app.ui.compose

import app.camera.state.CameraPermissionState
import com.galvotix.sensorkit.filter.FilterType
import com.galvotix.xraykit.ui.DefaultParentGate
import com.galvotix.xraykit.ui.ReportSheetKt

class StateUpdateLambda(
    val state: S0.a0_2<Any?>,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val choice = p1 as K0.h_2
                state.value = if (choice.c) choice.b else choice.a
                return Unit
            }
            1 -> {
                val list = p1 as List<*>
                if (state != null) state.value = list
                return Unit
            }
            2 -> {
                val bounds = p1 as m1.b_2
                @Suppress("UNCHECKED_CAST")
                val callback = state.value as (Any?) -> Any?
                callback.invoke(bounds)
                return Unit
            }
            3 -> {
                // Kinds 3 to 6 all do the same thing: they store the argument as E1.u_2.
                state.value = p1 as E1.u_2
                return Unit
            }
            4 -> {
                state.value = p1 as E1.u_2
                return Unit
            }
            5 -> {
                state.value = p1 as E1.u_2
                return Unit
            }
            6 -> {
                state.value = p1 as E1.u_2
                return Unit
            }
            7 -> {
                val map = p1 as Map<*, *>
                // A missing key or a null value counts as not granted, so the state always ends up
                // holding a CameraPermissionState.
                val granted = map["android.permission.CAMERA"] as Boolean? ?: false
                state.value = CameraPermissionState(granted)
                return Unit
            }
            // Unlike the other kinds, 8 and 9 return whatever the helper returns.
            8 -> return DefaultParentGate.updateInput(state, p1 as String)
            9 -> return ReportSheetKt.updateReportText(state, p1 as String)
            10 -> {
                val value = (p1 as d2.f_2).A
                // Stores a fresh d2.f_2 built from the incoming one's A, rather than the incoming
                // instance.
                state.value = d2.f_2(value)
                return Unit
            }
            11 -> {
                val value = p1 as Boolean
                state.value = value
                return Unit
            }
            12 -> {
                val p = p1 as String
                // Kinds 12 and 14 pass 50 with the text, and kinds 13 and 15 pass 200; the result
                // of O0 is what gets stored.
                state.value = j7.l_2.O0(50, p)
                return Unit
            }
            13 -> {
                val p = p1 as String
                state.value = j7.l_2.O0(200, p)
                return Unit
            }
            14 -> {
                val p = p1 as String
                state.value = j7.l_2.O0(50, p)
                return Unit
            }
            15 -> {
                val p = p1 as String
                state.value = j7.l_2.O0(200, p)
                return Unit
            }
            16 -> {
                val receiver = p1 as O1.y_2
                val isExpanded = state.value as Boolean
                // This local shadows the state property for the rest of the branch. The state must
                // hold a Boolean, which picks the string written under O1.t_2.b.
                val state = if (isExpanded) "expanded" else "collapsed"
                receiver.a(O1.t_2.b, state)
                return Unit
            }
            17 -> {
                val value = p1 as String
                state.value = value
                return Unit
            }
            18 -> {
                val value = p1 as Float
                state.value = value
                return Unit
            }
            19 -> {
                val value = p1 as FilterType
                state.value = value
                return Unit
            }
            20 -> {
                val value = p1 as Float
                state.value = value
                return Unit
            }
            21 -> {
                val value = p1 as Float
                state.value = value
                return Unit
            }
            22 -> {
                val value = p1 as Boolean
                state.value = value
                return Unit
            }
            23 -> {
                val value = p1 as Boolean
                state.value = value
                return Unit
            }
            else -> {
                // Every kind above 23, and any negative kind, lands here: the stored function's
                // result is converted with toFloat and returned.
                val value = p1 as Float
                @Suppress("UNCHECKED_CAST")
                return (state.value as Function1<Float, Number>).invoke(value).toFloat()
            }
        }
    }
}
