/*
 * Dispatches one call to one of twenty-eight branches, casting the argument and the captured pair
 * to the types that branch expects, so values that do not fit the kind throw ClassCastException.
 * Branches rescale and clamp a normalised offset, start or fail a camera preview for a lifecycle
 * owner, persist and log the cloud sync switch, draw paths with a brush, place a child at node
 * offsets, add values to owned collections, and release a stored handle and continuation. Many
 * branches return Unit, but others return whatever their delegate call or constructor yields.
 */
package app.ui.shots

import A0.a1_2
import A0.r0_2

import P0.t3_2
import P0.u3_2

import android.view.View

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.lifecycle.LifecycleOwner

import app.camera.session.CameraPreviewController
import app.camera.session.PreviewFailed
import app.sync.CloudSyncController
import app.sync.CloudSyncManager

import io.ktor.network.sockets.CIOReaderKt
import io.ktor.network.tls.TLSClientHandshake
import io.ktor.utils.io.ByteWriteChannel

import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel

import m0.s0_2
import m0.v0_2
import m0.x0_2
import m0.y0_2

import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.mp.KoinPlatform

import q0.A0_2
import q0.I1
import q0.d1_2
import q0.g1_2

import t0.K0_2
import t0.j0_2
import t0.l0_2
import t0.n0_2

/**
 * Single-argument callback shared by several call sites; [kind] selects the behaviour
 * and [first] / [second] hold the values it captured.
 */
internal class ActionLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {
    /**
     * Kinds 0 to 26 each have their own branch; any other kind goes to the last branch.
     */
    override fun invoke(p0: Any?): Any? = when (kind) {

        0 -> {
            val scale = p0 as Float
            val scaleState = first as S0.f0_2
            // Read before the new scale is stored, because the offset formula needs both scales.
            val oldScale = scaleState.h()
            scaleState.j(scale)
            val offsetState = second as S0.f0_2
            // A scale of 1 or less means the window covers the whole range, so the offset goes
            // back to 0.
            if (scale > 1.0f) {
                // Keeps the window centre fixed: a window of width 1/oldScale starting at offset
                // has its centre at offset + 0.5/oldScale, and the new start is that centre minus
                // 0.5/scale, clamped to [0, 1 - 1/scale]. Example: oldScale 1, offset 0, scale 2
                // gives 0.5 - 0.25 = 0.25, which lies inside [0, 0.5].
                offsetState.j((0.5f / oldScale + offsetState.h() - 0.5f / scale).coerceIn(0.0f, 1.0f - 1.0f / scale))
            } else {
                offsetState.j(0.0f)
            }
            Unit
        }

        1 -> {
            val controller = first as CameraPreviewController
            val lifecycleOwner = second as LifecycleOwner?
            controller.lifecycleOwner = lifecycleOwner
            // Without an owner the branch starts nothing: it logs an error if the logger's level
            // allows it and stores a PreviewFailed in the preview state.
            if (lifecycleOwner == null) {
                val logger = controller.logger
                val tag = logger.b
                val severity = B4.j.Error
                if ((logger.a as B4.e_2).a.compareTo(severity) <= 0) {
                    logger.z(severity, tag, "LifecycleOwner not set, cannot start preview", null)
                }
                val state = controller.previewState
                val failed = PreviewFailed()
                state.j(null, failed)
            } else {
                controller.previewState.i(null)
                val context = controller.context
                // Obtain the camera provider future once, then bind the preview when it is ready
                val providerHolder = U.g_2.b.a
                // Runs under the lock on providerHolder.a, so only the first caller builds the
                // initialization chain and stores it in providerHolder.b; later callers get the
                // stored value.
                val cameraXFuture = synchronized(providerHolder.a) {
                    var future = providerHolder.b
                    if (future == null) {
                        val cameraX = z.s_2(context, null)
                        val initChain = J.d_2.b(providerHolder.c)
                        val initFunction = A0.e_2(27, cameraX)
                        val asyncInit = E.f_2(8, initFunction)
                        val initExecutor = H.g_2.w()
                        val initFuture = J.i_2.j(initChain, asyncInit, initExecutor)
                        providerHolder.b = initFuture
                        J.i_2.a(initFuture, C2.b_2(providerHolder, cameraX, context, 19, false), H.g_2.w())
                        future = J.i_2.f(initFuture)
                    }
                    future
                }
                R1.z_2(24)
                val providerFunction = z3.g_2()
                val callbackExecutor = H.g_2.w()
                val providerFuture = J.i_2.j(cameraXFuture, r0_2(17, providerFunction), callbackExecutor)
                providerFuture.a(
                    D2.m_2(controller, providerFuture, lifecycleOwner, 21),
                    android.support.v4.media.session.b_2.x(controller.context),
                )
            }
            // Both branches end here, so kind 1 returns this value whether or not a preview was
            // started.
            A0.Z(13, controller)
        }

        2 -> {
            val buffer = p0 as ByteBuffer
            CIOReaderKt.a(first as kotlin.jvm.internal.w_2, second as ReadableByteChannel, buffer)
        }

        3 -> {
            val channel = second as ByteWriteChannel
            val cause = p0 as Throwable?
            TLSClientHandshake.h(first as TLSClientHandshake, channel, cause)
        }

        4 -> {
            val syncController = first as CloudSyncController?
            val enabledState = second as S0.a0_2
            val enabled = p0 as Boolean
            // Without a controller nothing is saved or logged, yet the state below is still
            // updated.
            if (syncController != null) {
                // A non-null controller must be a CloudSyncManager or this cast throws.
                val syncManager = syncController as CloudSyncManager
                (syncManager.settings as S5.j).a.a("cloud_sync_enabled", enabled)
                val logger = syncManager.logger
                val tag = logger.b
                val severity = B4.j.Info
                // Logs only when the logger's configured level compares at or below Info in the
                // enum order.
                if ((logger.a as B4.e_2).a.compareTo(severity) <= 0) {
                    logger.z(severity, tag, "Cloud sync " + (if (enabled) "enabled" else "disabled"), null)
                }
            }
            enabledState.setValue(enabled)
            Unit
        }

        5 -> {
            val holder = first as m0.I_2
            val entries = holder.a
            val entry = second as m0.F_2
            // Kinds 5, 7, 9, 22 and 25 share one pattern: change the holder with the captured
            // value, then return what a1_2 builds from a fixed kind number and the same pair.
            entries.b(entry)
            holder.b.setValue(true)
            a1_2(7, holder, entry)
        }

        6 -> {
            val start = n7.B_2.UNDISPATCHED
            val block = x0_2(second as y0_2, null)
            n7.C_2.A(first as n7.A_2, null, start, block, 1)
            // The result is c6.d_2(1), not the value of the start call above.
            c6.d_2(1)
        }

        7 -> {
            val owner = first as y0_2
            val children = owner.j
            val child = second as y0_2
            children.add(child)
            a1_2(8, owner, child)
        }

        8 -> a1_2(9, first as y0_2, second as s0_2)

        9 -> {
            val owner = first as y0_2
            val items = owner.i
            val item = second as v0_2
            items.add(item)
            a1_2(10, owner, item)
        }

        10 -> {
            val interaction = second as r0.l_2
            (first as r0.k_2).b(interaction)
            Unit
        }

        11 -> {
            val scope = p0 as G1.J_2
            scope.a()
            scope.drawPath(first as Path, second as Brush)
            Unit
        }

        12 -> {
            val scope = p0 as G1.J_2
            scope.a()
            scope.drawPath((first as n1.H_2).f, second as Brush)
            Unit
        }

        13 -> {
            val interaction = second as r0.j
            (first as r0.k_2).b(interaction)
            Unit
        }

        14 -> {
            (first as o7.d_2).B.removeCallbacks(second as c.m_2)
            Unit
        }

        15 -> {
            (first as q0.b_2).a.j(second as q0.h_2)
            Unit
        }

        16 -> {
            val velocity = (p0 as q0.x_2).a
            val node = second as q0.Z
            val adjusted = if (node.Q0) {
                m1.b_2.f(-1.0f, velocity)
            } else {
                m1.b_2.f(1.0f, velocity)
            }
            val orientation = node.M0
            // adjusted packs two 32-bit floats in one Long: Vertical takes the low 32 bits and
            // other orientations the high 32, reinterpreted as a Float. Example:
            // 0x3F800000_40000000 yields 1.0 from the high half and 2.0 from the low half.
            val delta = Float.fromBits(
                (if (orientation == A0_2.Vertical) adjusted and 0xffffffffL else adjusted shr 32).toInt()
            )
            val callback = first as t3_2
            // A callback.a of 0 sends the delta to u3_2.a; any other value treats callback.b as
            // Q0.u_2.
            when (callback.a) {
                0 -> (callback.b as u3_2).a(delta)
                else -> {
                    val state = callback.b as Q0.u_2
                    Q0.s_2.a(state.m, state.e(delta))
                }
            }
            Unit
        }

        17 -> {
            val drag = p0 as q0.x_2
            // The sign is 1 unless drag.b is set; the axis selector passed to m1.b_2.a is 1 for
            // Horizontal and 2 otherwise.
            val sign = if (!drag.b) 1.0f else -1.0f
            val orientation = (second as g1_2).d
            val position = drag.a
            val delta = m1.b_2.f(
                sign,
                if (orientation == A0_2.Horizontal) m1.b_2.a(0.0f, 1, position) else m1.b_2.a(0.0f, 2, position),
            )
            (first as d1_2).a(1, delta)
            Unit
        }

        18 -> {
            val holder = first as I1
            val pending = holder.e
            // Cleared before the callback runs, so the callback receives the pending amount once
            // and a second call with nothing added passes 0.
            holder.e = 0.0f
            (second as (Any?) -> Any?).invoke(pending)
            Unit
        }

        19 -> {
            val placementScope = p0 as E1.h0_2
            val node = first as j0_2
            val relative = node.t0
            val placeable = second as E1.i0_2
            // node.t0 chooses between E1.h0_2.m and h, both given r0 and s0 through
            // placementScope.T; kind 21 repeats this with node.v0 as the flag.
            if (relative) {
                E1.h0_2.m(placementScope, placeable, placementScope.T(node.r0), placementScope.T(node.s0))
            } else {
                E1.h0_2.h(placementScope, placeable, placementScope.T(node.r0), placementScope.T(node.s0))
            }
            Unit
        }

        20 -> {
            val placementScope = p0 as E1.h0_2
            val node = first as l0_2
            val offset = (node.r0.invoke(placementScope) as d2.j).a
            val relative = node.s0
            val placeable = second as E1.i0_2
            if (relative) {
                // The offset Long holds x in its high 32 bits and y in its low 32 bits; for
                // example 0x0000000A_00000014 places at x 10, y 20.
                E1.h0_2.p(placementScope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt())
            } else {
                E1.h0_2.q(placementScope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt(), null, 12)
            }
            Unit
        }

        21 -> {
            val placementScope = p0 as E1.h0_2
            val node = first as n0_2
            val relative = node.v0
            val placeable = second as E1.i0_2
            if (relative) {
                E1.h0_2.m(placementScope, placeable, placementScope.T(node.r0), placementScope.T(node.s0))
            } else {
                E1.h0_2.h(placementScope, placeable, placementScope.T(node.r0), placementScope.T(node.s0))
            }
            Unit
        }

        22 -> {
            val insetsHolder = first as K0_2
            val view = second as View
            insetsHolder.a(view)
            a1_2(11, insetsHolder, view)
        }

        23 -> {
            val modules = second as List<*>
            val application = p0 as KoinApplication
            KoinPlatform.a(first as Level, modules, application)
        }

        24 -> {
            val node = first as w0.c_2
            val pendingHandle = node.r0
            // Handle and continuation are each used at most once: both fields are set to null
            // afterwards, so a repeat call finds them null.
            if (pendingHandle != null) {
                pendingHandle.b()
            }
            node.r0 = null
            val request = second as w0.d_2
            val continuation = request.b
            if (continuation != null) {
                continuation.G(Unit)
            }
            request.b = null
            Unit
        }

        25 -> {
            val holder = first as w0.M_2
            val keys = holder.C
            val key = second
            keys.i(key)
            a1_2(12, holder, key)
        }

        26 -> {
            val restored = p0 as Map<*, *>
            // Kind 26 returns a new w0.M_2 built from the restored map and the captured pair.
            w0.M_2(first as d1.f_2, restored, second as d1.d_2)
        }

        else -> {
            (first as x7.c_2).b(null)
            Unit
        }
    }
}
