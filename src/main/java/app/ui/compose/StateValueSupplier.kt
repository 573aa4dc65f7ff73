/*
 * Zero-argument callback that reads, converts or sets a state holder's value, with the action
 * chosen by kind. Reading kinds return the value cast to the expected type, in some cases after a
 * null check or filtering, and a few delegate to UI helpers. Setting kinds write true, false or
 * null and return Unit. Any kind above 28 or below 0 sets a flag through StateFlags.
 */
package app.ui.compose

import app.motion.QuaternionMath
import app.state.StateFlags
import com.galvotix.sensorkit.core.Quaternion
import com.galvotix.sensorkit.motion.FusedMotionData
import com.galvotix.xraykit.ui.ReportSheetKt
import com.galvotix.xraykit.ui.XrayScaffoldKt

class StateValueSupplier(
    val state: S0.a0_2<Any?>,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val current: S0.c1_2<*>? = state
                // A null value gives null; a value that is not a List throws ClassCastException.
                return current?.value as List<*>?
            }
            1 -> {
                val booleanState = state.value as Boolean
                return booleanState
            }
            2 -> {
                val stateVal = state.value as E1.u_2?
                if (stateVal == null) {
                    // Kinds 2 to 4 call s0.b_2.d with the message and then throw, so a caller
                    // never receives null from them; kind 5 returns null as is.
                    s0.b_2.d("Required value was null.")
                    throw E5.u_2(0)
                }
                return stateVal
            }
            3 -> {
                val stateVal = state.value as E1.u_2?
                if (stateVal == null) {
                    s0.b_2.d("Required value was null.")
                    throw E5.u_2(0)
                }
                return stateVal
            }
            4 -> {
                val stateVal = state.value as E1.u_2?
                if (stateVal == null) {
                    s0.b_2.d("Required value was null.")
                    throw E5.u_2(0)
                }
                return stateVal
            }
            5 -> return state.value as E1.u_2?
            6 -> {
                val msgs = state.value as List<*>
                val composables = mutableListOf<Any?>()
                for (msg in msgs) {
                    // Each element must be a V3.j, or the cast throws. Only elements whose B.A
                    // equals "composable" are kept, in their original order, and an empty list
                    // gives an empty result.
                    if ((msg as V3.j).B.A == "composable") composables.add(msg)
                }
                return composables
            }
            7 -> return ReportSheetKt.readSheetState(state)
            8 -> return ReportSheetKt.readSelectedState(state)
            9 -> return ReportSheetKt.readInputState(state)
            10 -> return XrayScaffoldKt.readScaffoldState(state)
            11 -> return XrayScaffoldKt.readScaffoldFlag(state)
            12 -> {
                // Kinds 12, 14, 19, 26 and 27 write false; kinds 13, 17, 20 to 22, 25 and 28 write
                // true; kinds 15, 16, 18 and 23 write null.
                state.value = false
                return Unit
            }
            13 -> {
                state.value = true
                return Unit
            }
            14 -> {
                state.value = false
                return Unit
            }
            15 -> {
                state.value = null
                return Unit
            }
            16 -> {
                state.value = null
                return Unit
            }
            17 -> {
                state.value = true
                return Unit
            }
            18 -> {
                state.value = null
                return Unit
            }
            19 -> {
                state.value = false
                return Unit
            }
            20 -> {
                state.value = true
                return Unit
            }
            21 -> {
                state.value = true
                return Unit
            }
            22 -> {
                state.value = true
                return Unit
            }
            23 -> {
                state.value = null
                return Unit
            }
            // A null FusedMotionData is passed through to QuaternionMath.fromMotionData rather
            // than rejected here.
            24 -> return QuaternionMath.fromMotionData(Quaternion.Companion, state.value as FusedMotionData?)
            25 -> {
                state.value = true
                return Unit
            }
            26 -> {
                state.value = false
                return Unit
            }
            27 -> {
                state.value = false
                return Unit
            }
            28 -> {
                state.value = true
                return Unit
            }
            else -> {
                StateFlags.setFlag(state, true)
                return Unit
            }
        }
    }
}
