/*
 * Bundles up to three captured values and a case number into one zero-argument function, so that
 * many different callbacks can share one class. invoke switches on caseId, casts receiver1,
 * receiver2 and extra to the types that case expects, and runs that case's action. A captured
 * value of the wrong type fails with ClassCastException inside that case. Most cases return Unit,
 * case 1 returns true, and the rest return whatever the call they hand off to produces. The
 * secondary constructor always builds a case-3 action.
 */
package app.ui.compose

import P0.D4_2
import P0.F3_2
import P0.S1_2
import P0.V2_2
import P0.W2_2
import android.os.HandlerThread
import app.camera.session.CameraLens
import app.camera.session.VideoRecorder
import app.timer.CountdownDuration
import app.filter.FilterMode
import app.export.AudioFeedback
import app.sensor.PreferencesSettings
import app.sensor.SensorViewModel
import app.session.SessionTag
import com.galvotix.sensorkit.profile.AndroidClockCaptureSource
import com.galvotix.sensorkit.profile.`AndroidClockCaptureSource$engine$1$listener$1`
import com.galvotix.xraykit.VoiceRecorderProvider
import com.galvotix.xraykit.XrayConfig
import com.galvotix.xraykit.ui.launchXrayAction
import com.galvotix.xraykit.ui.toggleRecording
import java.util.NoSuchElementException
import java.util.concurrent.atomic.AtomicInteger
import q0.I1

/**
 * caseId picks the branch in invoke; any value outside 0 to 17 falls into the last else branch.
 * The role of each receiver field depends entirely on the case.
 */
public class DispatchingAction public constructor(
    public val receiver1: Any?,
    public val receiver2: Any?,
    public val extra: Any?,
    public val caseId: Int
) : () -> Any? {

    /**
     * Maps composer to receiver1, changes to receiver2 and slots to extra, matching the casts that
     * case 3 performs.
     */
    public constructor(
        composer: S0.r_2,
        changes: T0.a_2,
        slots: S0.K0_2,
        table: S0.Y_2
    ) : this(composer, changes, slots, 3)

    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val uriHandler = extra as H1.c0_2
                val link = (receiver2 as R1.e_2).a as R1.n_2
                // Only links of type R1.m_2 have their a value passed to uriHandler.a; any other
                // link type skips straight to returning Unit.
                if (link is R1.m_2) {
                    try {
                        uriHandler.a(link.a)
                    } catch (e: IllegalArgumentException) {
                        // Links that cannot be opened are ignored.
                    }
                }
                return Unit
            }
            1 -> {
                // n7.C_2.A is called only when receiver1's d.d returns true for W2_2.Expanded; the
                // action reports true either way.
                if ((receiver1 as V2_2).d.d.invoke(W2_2.Expanded) as Boolean) {
                    n7.C_2.A(receiver2 as n7.A_2, null, null, S1_2(extra as V2_2, null), 3)
                }
                return true
            }
            2 -> {
                val listener = receiver1 as D4_2
                // When listener.b() is false nothing happens. Otherwise n7.C_2.A is called first,
                // and only then is extra's value set to false.
                if (listener.b()) {
                    n7.C_2.A(receiver2 as n7.A_2, null, null, Q0.x_2(listener, null), 3)
                    val composerState = extra as S0.a0_2
                    composerState.value = false
                }
                return Unit
            }
            3 -> {
                val otherRef = receiver2 as T0.a_2
                val obj = extra as S0.K0_2
                val composer = receiver1 as S0.r_2
                val tracker = composer.M
                // Each field changed below is saved first and put back in a finally block,
                // innermost first. This lets tracker.b, composer.G, o, v and tracker.e return to
                // their earlier values even when the body throws.
                val prevTracker = tracker.b
                try {
                    tracker.b = otherRef
                    val prevSlots = composer.G
                    val prevForward = composer.o
                    val prevScope = composer.v
                    // o and v are cleared only for the duration of the body, and the finally block
                    // below restores them.
                    composer.o = null
                    composer.v = null
                    try {
                        composer.G = obj
                        val prevTracked = tracker.e
                        try {
                            tracker.e = false
                            throw NullPointerException()
                        } finally {
                            tracker.e = prevTracked
                        }
                    } finally {
                        composer.G = prevSlots
                        composer.o = prevForward
                        composer.v = prevScope
                    }
                } finally {
                    tracker.b = prevTracker
                }
            }
            4 -> {
                val frame = receiver2 as S0.O0_2
                // frame.a is adjusted only when an owner was captured; it is given frame.c(owner)
                // minus frame.t.
                val owner = receiver1 as S0.a_2?
                if (owner != null) {
                    frame.a(frame.c(owner) - frame.t)
                }
                val snapshot = frame.t
                val position = z.c_2.m(frame, null, snapshot, null)
                val index = (L6.m_2.p1(position) as f1.b_2?)?.b
                var stacks: List<*> = (extra as T0.K_2).h(index)
                // stacks is rebuilt only when an index was found and stacks is not empty. A new
                // f1.b_2 keeps the layer a of chunkIndex and the found index, and it is joined
                // with after.
                if (index != null && !stacks.isEmpty()) {
                    val chunkIndex = L6.m_2.g1(stacks) as f1.b_2
                    val after = L6.m_2.d1(stacks)
                    val layer = chunkIndex.a
                    stacks = L6.m_2.w1(b8.d_2.q0(f1.b_2(layer, null, index)), after)
                }
                // The result wraps position joined with the possibly rebuilt stacks.
                return f1.a_2(L6.m_2.w1(position, stacks))
            }
            5 -> {
                (receiver1 as a1.b_2).a()
                val active: AtomicInteger = (receiver2 as C4.c_2).C as a1.a_2
                val targetPass = (extra as kotlin.jvm.internal.w_2).A
                // The loop retries compareAndSet until no other thread has changed the value
                // between get and set. This way the decrement is applied at most once per call,
                // and the loop returns after the first successful write even when the value is
                // unchanged.
                while (true) {
                    val current = active.get()
                    // Takes bits 27 to 30 of the counter. For example, current = 0x18000005 gives
                    // (0x18000005 ushr 27) and 0xF = 3.
                    val pass = current ushr 27 and 0xF
                    // Only a matching pass lowers the whole value by one. With targetPass 3,
                    // 0x18000005 becomes 0x18000004; any other pass is written back unchanged.
                    val updated = if (pass == targetPass) current - 1 else current
                    if (active.compareAndSet(current, updated)) {
                        return Unit
                    }
                }
            }
            6 -> {
                val source = receiver1 as AndroidClockCaptureSource
                val consumer = receiver2 as `AndroidClockCaptureSource$engine$1$listener$1`
                val thread = extra as HandlerThread
                // Hands the source, its listener and the HandlerThread to stopCapture and returns
                // whatever that produces.
                return AndroidClockCaptureSource.stopCapture(source, consumer, thread)
            }
            7 -> {
                val response = receiver1 as VoiceRecorderProvider
                val result = receiver2 as () -> Any?
                val composerState = extra as S0.a0_2
                // Returns toggleRecording's result for the captured provider, callback and extra.
                return toggleRecording(response, result, composerState)
            }
            8 -> {
                val scope = receiver1 as n7.A_2
                val data = receiver2 as F3_2
                val state = extra as XrayConfig
                // Returns launchXrayAction's result for the captured scope, data and config.
                return launchXrayAction(scope, data, state)
            }
            9 -> {
                val recorder = receiver1 as VideoRecorder?
                val facing = receiver2 as CameraLens
                val sensorViewModel = extra as SensorViewModel
                // The camera_facing preference below is written from newLens, only after a switch. It
                // is not written when recorder is null or recording.
                if (recorder != null) {
                    // While the recorder reports recording, the lens stays as it is and only a
                    // warning is logged.
                    if (recorder.isRecording.value as Boolean) {
                        val logger = recorder.logger
                        val tag = logger.b
                        val severity = B4.j.Warn
                        // The message is written only when the level held by logger.a compares at
                        // or below Warn.
                        if ((logger.a as B4.e_2).a.compareTo(severity) <= 0) {
                            logger.z(severity, tag, "Cannot switch camera while recording", null)
                        }
                    } else {
                        val current = recorder.lensFacing.value as CameraLens
                        // BACK and FRONT swap, so two successive switches return to the starting
                        // lens.
                        val newLens = when (current) {
                            CameraLens.BACK -> CameraLens.FRONT
                            CameraLens.FRONT -> CameraLens.BACK
                        }
                        recorder.lensFacing.j(null, newLens)
                        val lifecycleOwner = recorder.lifecycleOwner
                        // The camera is rebound only when a lifecycle owner exists and the camera
                        // has already started. Otherwise only lensFacing changes here.
                        if (lifecycleOwner != null && recorder.isCameraStarted.value as Boolean) {
                            recorder.bindCamera(lifecycleOwner, recorder.previewView)
                        }
                        val logger = recorder.logger
                        val tag = logger.b
                        val severity = B4.j.Info
                        // Same level check as the warning above, this time against Info.
                        if ((logger.a as B4.e_2).a.compareTo(severity) <= 0) {
                            logger.z(severity, tag, "Switched camera to: $newLens", null)
                        }
                        (sensorViewModel.store as PreferencesSettings).putString("camera_facing", if (newLens == CameraLens.FRONT) "front" else "back")
                    }
                }
                return Unit
            }
            10 -> {
                val composerState = receiver2 as S0.a0_2
                // The callback receives extra's String only while the flag is true, and before the
                // flag flips. Starting from true, it therefore runs on every second call.
                if (composerState.value as Boolean) {
                    (receiver1 as (Any?) -> Any?).invoke((extra as S0.a0_2).value as String)
                }
                // The flag is negated after any callback, so a true flag becomes false once the
                // callback has run.
                composerState.value = !(composerState.value as Boolean)
                return Unit
            }
            11 -> {
                val currentSet = receiver2 as Set<*>
                val selected = extra as SessionTag
                // A tag already in the set takes the first branch. A new tag takes the second
                // branch, where the tags of its group are gathered first.
                val toggled = if (currentSet.contains(selected)) {
                    L6.G_2.o0(currentSet, selected)
                } else {
                    // Tags of the same group as the selected one are replaced by it.
                    val existing = ArrayList<Any?>()
                    for (item in currentSet) {
                        // Matching is by group alone. selected itself cannot be collected here,
                        // because this branch runs only when it is absent from the set.
                        if ((item as SessionTag).group == selected.group) {
                            existing.add(item)
                        }
                    }
                    L6.G_2.r0(L6.G_2.p0(currentSet, L6.m_2.P1(existing)), selected)
                }
                (receiver1 as (Any?) -> Any?).invoke(toggled)
                return Unit
            }
            12 -> {
                val callback = receiver1 as (Any?) -> Any?
                val expanded = extra as S0.a0_2
                // receiver2 itself is the value handed to the callback, and extra's value is set
                // to false only after the callback returns.
                callback.invoke(receiver2)
                expanded.value = false
                return Unit
            }
            13 -> {
                val usbMode = receiver2 as S0.a0_2
                val ready = extra as S0.a0_2
                val amplitude = (ready.value as Number).toFloat()
                // The amplitude is scaled by 3.43775 unless usbMode is true. For example, 2.0
                // becomes 6.8755, and update then gets 3.43775 as its first argument and 6.8755 as
                // its second.
                val powerAdjusted = if (usbMode.value as Boolean) amplitude else amplitude * 3.43775f
                (receiver1 as AudioFeedback).update(powerAdjusted * 0.5f, powerAdjusted, true)
                return Unit
            }
            14 -> {
                val sensorViewModel = receiver2 as SensorViewModel
                val composerState = extra as S0.a0_2
                // notifyBack runs on every call, before the mode is checked.
                sensorViewModel.notifyBack()
                // At MENU, receiver1 is invoked. Any other mode is only reset to MENU, so from a
                // submode it takes two calls to reach receiver1.
                if (composerState.value as FilterMode == FilterMode.MENU) {
                    (receiver1 as () -> Any?).invoke()
                } else {
                    composerState.value = FilterMode.MENU
                }
                return Unit
            }
            15 -> {
                val normal = receiver1 as CountdownDuration
                val composerState = receiver2 as S0.a0_2
                composerState.value = normal
                // The choice is always stored. Only durations other than CUSTOM and OFF also push
                // their seconds into extra through j.
                if (normal != CountdownDuration.CUSTOM && normal != CountdownDuration.OFF) {
                    (extra as S0.g0_2).j(normal.seconds)
                }
                return Unit
            }
            16 -> {
                val coroutine = receiver1 as q0.k_2
                val pendingTasks = coroutine.v0
                // Resume the newest requests while their bounds are already visible.
                while (true) {
                    // Tasks are read from the end of the vector at index C - 1, so the newest is
                    // examined first. The loop stops when the vector is empty, or when a task's
                    // callback is non-null and Q0 rejects it. A null callback still lets the task
                    // resume.
                    val tasks = pendingTasks.a
                    var size = tasks.C
                    if (size == 0) break
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    size--
                    val callback = (tasks.A[size] as q0.h_2).a_3.invoke() as m1.c_2?
                    if (callback != null && !q0.k_2.Q0(coroutine, callback, 0L, 0L, 3)) break
                    // The last element is taken again from the current vector, and its
                    // continuation b is resumed with success(Unit).
                    val remaining = pendingTasks.a
                    (remaining.k(remaining.C - 1) as q0.h_2).b.resumeWith(Result.success(Unit))
                }
                // w0 is cleared only when u0 yields a non-null value that Q0 accepts. Otherwise it
                // stays set for a later call.
                if (coroutine.w0) {
                    val firstTask = coroutine.u0.invoke() as m1.c_2?
                    if (firstTask != null && q0.k_2.Q0(coroutine, firstTask, 0L, 0L, 3)) {
                        coroutine.w0 = false
                    }
                }
                // The offset from P0 is stored into receiver2's e on every call, after the queue
                // has been processed.
                val offset = q0.k_2.P0(coroutine, extra as q0.e_2, 0L)
                (receiver2 as I1).e = offset
                return Unit
            }
            17 -> {
                val value = (receiver1 as S0.F_2).value as v0.h_2
                val prev = receiver2 as v0.t_2
                // The key pairs the value held by prev.e.e with the current value of receiver1,
                // and v0.j receives both along with extra.
                val key = L0.k_2((prev.e.e as w0.y_2).value as g7.g_2, value)
                return v0.j(prev, value, extra as v0.d_2, key)
            }
            else -> {
                // Any caseId not matched above lands here.
                val callback = receiver2 as G1.h0_2
                val item = extra as A1.d_2
                val popup = receiver1 as x0.j
                val k = x0.j.P0(popup, callback, item)
                // When P0 returns null, the node is not touched and the action returns null.
                val currentPopup = if (k != null) {
                    val node = popup.r0
                    // s0.b_2.c is called with this message when d2.l_2.a matches node.x0 against
                    // 0L.
                    if (d2.l_2.a(node.x0, 0L)) {
                        s0.b_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Negates both packed coordinates of the offset.
                    k.i(node.S0(k, node.x0, 0L) xor 0x8000000080000000uL.toLong())
                } else {
                    null
                }
                return currentPopup
            }
        }
    }
}
