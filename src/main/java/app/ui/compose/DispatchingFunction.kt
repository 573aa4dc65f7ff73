/*
 * Packs eight unrelated one-argument callbacks into one class. The constructor captures up to four
 * untyped values, and caseIndex picks which body invoke runs, casting those captures and arg to
 * the types that case expects. The cases cover building and storing a session object, forwarding a
 * child callback after setting a flag, registering the six navigation screens, TLS setup, and
 * frame-by-frame animation and scroll steps. A mismatched caseIndex or capture order shows up only
 * as a ClassCastException at invoke time. Case 0 returns the result of A0.a0_2(), case 3 returns
 * the TLSKt.a result, and the rest return Unit.
 */
package app.ui.compose

import analysis.AnalysisRepository
import android.os.Bundle
import com.dralavel.app.presentation.navigation.Home
import com.dralavel.app.presentation.navigation.SessionDetail
import com.dralavel.app.presentation.navigation.SessionList
import com.dralavel.app.presentation.navigation.SessionReport
import com.dralavel.app.presentation.navigation.Settings
import com.dralavel.app.presentation.navigation.Trend
import io.ktor.network.tls.TLSConfigBuilder
import io.ktor.network.tls.TLSKt
import javax.net.ssl.X509TrustManager
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import routes.HomeScreenContent
import routes.RouteScreenContent
import routes.SettingsScreenContent
import sessions.SessionRepository
import settings.SettingsRepository

/**
 * Any caseIndex outside 0 to 6, negatives included, runs the last branch.
 */
class DispatchingFunction(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (caseIndex) {
    0 -> {
        // arg is ignored here, and work happens only when it.b() is true; the one W1.C_2 then ends
        // up in state.b, ref2 and it.e alike.
        val it: A0.y0_2 = first as A0.y0_2
        if (it.b()) {
            // ref2 is handed to A0.r_2 while still empty and is filled only at the end of the
            // block, so later reads through it see the session built below.
            val ref2: Ref.ObjectRef<Any?> = Ref.ObjectRef()
            val effect = A0.r_2(it.d, it.v, ref2, 3)
            val state: W1.x_2 = second as W1.x_2
            val states: W1.r_2 = state.a
            states.a(third as W1.w_2, fourth as W1.j, effect, it.w)
            val session = W1.C_2(state, states)
            state.b.set(session)
            ref2.element = session
            it.e = session
        }
        A0.a0_2()
    }
    1 -> {
        // The flag is set before forwarding, so it is already true even if the forwarded call
        // throws.
        val child: V3.j = arg as V3.j
        (first as Ref.BooleanRef).element = true
        (second as Y3.f_2).a(third as V3.v_2, fourth as Bundle, child, L6.u_2.A)
        Unit
    }
    2 -> {
        val navGraph: V3.z_2 = arg as V3.z_2
        val settingsRepository: SettingsRepository = first as SettingsRepository
        val sessionRepository: SessionRepository = second as SessionRepository
        val analysisRepository: AnalysisRepository = third as AnalysisRepository
        val navController: V3.C_2 = fourth as V3.C_2
        // Home and Settings also receive repositories, while all six entries share the one
        // navController.
        val homeContent = HomeScreenContent(settingsRepository, sessionRepository, analysisRepository, navController, 0)
        g5.a_2.l(navGraph, Home::class, a1.d_2(true, 1801941896, homeContent))
        // Each of the four routes passes a distinct index 0 to 3 to RouteScreenContent, so
        // swapping two of these lines swaps the indices their routes get.
        val sessionListContent = RouteScreenContent(navController, 0)
        g5.a_2.l(navGraph, SessionList::class, a1.d_2(true, 237852785, sessionListContent))
        val trendContent = RouteScreenContent(navController, 1)
        g5.a_2.l(navGraph, Trend::class, a1.d_2(true, 67013328, trendContent))
        val sessionDetailContent = RouteScreenContent(navController, 2)
        g5.a_2.l(navGraph, SessionDetail::class, a1.d_2(true, -103826129, sessionDetailContent))
        val sessionReportContent = RouteScreenContent(navController, 3)
        g5.a_2.l(navGraph, SessionReport::class, a1.d_2(true, -274665586, sessionReportContent))
        val settingsContent = SettingsScreenContent(settingsRepository, navController)
        g5.a_2.l(navGraph, Settings::class, a1.d_2(true, -445505043, settingsContent))
        Unit
    }
    3 -> {
        val builder: TLSConfigBuilder = arg as TLSConfigBuilder
        val sni: String = second as String
        val clientCerts: List<*> = third as List<*>
        // The builder from arg is passed last, and the fourth capture is a second string next to
        // the SNI name.
        TLSKt.a(first as X509TrustManager, sni, clientCerts, fourth as String, builder)
    }
    4 -> {
        val launched: m0.k_2 = arg as m0.k_2
        val animatable: m0.c_2 = first as m0.c_2
        m0.d_2.p(launched, animatable.c)
        val current: S0.j0_2 = launched.e
        val left: Any? = m0.c_2.a(animatable, current.value)
        // When m0.c_2.a returns a value not equal to the current one, it is written into both
        // holders, the callback runs, launched.i is cleared, launched.d is invoked and the fourth
        // flag is set; otherwise only the callback runs.
        val callback = third as ((Any?) -> Any?)?
        if (left != current.value) {
            animatable.c.B.value = left
            (second as m0.m_2).B.value = left
            callback?.invoke(animatable)
            launched.i.value = false
            launched.d.invoke()
            (fourth as Ref.BooleanRef).element = true
        } else callback?.invoke(animatable)
        Unit
    }
    5 -> {
        val frameTimeMillis: Long = arg as Long
        val infiniteAnimationPolicy = (first as S0.a0_2).value as S0.c1_2?
        val adjustedTime: Long = if (infiniteAnimationPolicy != null) (infiniteAnimationPolicy.value as Number).toLong() else frameTimeMillis
        val transition: m0.I_2 = second as m0.I_2
        val startTime: Long = transition.c
        val animations: U0.e_2 = transition.a
        val durationScaleRef: Ref.FloatRef = third as Ref.FloatRef
        val scope: n7.A_2 = fourth as n7.A_2
        // Long.MIN_VALUE means there is no start yet. The block also reruns when the scale read
        // from the coroutine context differs from the cached one, and it sets Z on every animation
        // so each one rebases on its next frame.
        if (startTime == Long.MIN_VALUE || durationScaleRef.element != m0.d_2.j(scope.coroutineContext)) {
            transition.c = frameTimeMillis
            val content = animations.A
            val size: Int = animations.C
            for (i: Int in 0 until size) (content[i] as m0.F_2).Z = true
            durationScaleRef.element = m0.d_2.j(scope.coroutineContext)
        }
        val durationScale: Float = durationScaleRef.element
        // playTime divides by the scale, so a scale of zero takes this path instead: each
        // animation is set straight to X.c and flagged, and transition.d is left unchanged.
        if (durationScale == 0F) {
            val content = animations.A
            val size: Int = animations.C
            for (i: Int in 0 until size) {
                val animation: m0.F_2 = content[i] as m0.F_2
                animation.C.value = animation.X.c
                animation.Z = true
            }
        } else {
            // Elapsed time is divided by the scale; for example, adjustedTime 1000, start 400 and
            // scale 2 give playTime 300.
            val playTime: Long = ((adjustedTime - transition.c) / durationScale).toLong()
            val content = animations.A
            val size: Int = animations.C
            var allFinished: Boolean = true
            for (i: Int in 0 until size) {
                val animation: m0.F_2 = content[i] as m0.F_2
                if (!animation.Y) {
                    animation.k0.b.value = false
                    // A flagged animation takes the current playTime as its offset j0, so
                    // playTime2 starts at 0 on that frame.
                    if (animation.Z) {
                        animation.Z = false
                        animation.j0 = playTime
                    }
                    val playTime2: Long = playTime - animation.j0
                    animation.C.value = animation.X.b(playTime2)
                    // Once Y is true the animation is no longer advanced on later frames, and only
                    // animations with Y false keep allFinished false.
                    animation.Y = animation.X.g(playTime2)
                }
                if (!animation.Y) allFinished = false
            }
            // d stays true while at least one animation is unfinished.
            transition.d.value = !allFinished
        }
        Unit
    }
    6 -> {
        val state: m0.k_2 = arg as m0.k_2
        val value: Float = (state.e.value as Number).toFloat()
        val previous: Ref.FloatRef = first as Ref.FloatRef
        // offset is the change of state.e since the previous call; previous is then reset from
        // state.e rather than advanced by the consumed part.
        val offset: Float = value - previous.element
        val consumed: Float = (second as q0.b1_2).a(offset)
        previous.element = (state.e.value as Number).toFloat()
        // third receives state.a.b applied to state.f on every call, whether or not the run stops.
        val invoke: Float = (state.a.b.invoke(state.f) as Number).toFloat()
        (third as Ref.FloatRef).element = invoke
        // More than 0.5 left unconsumed stops the run, clearing state.i and invoking state.d; for
        // example, offset 10 with 9 consumed leaves 1.
        if (abs(offset - consumed) > 0.5F) {
            state.i.value = false
            state.d.invoke()
        }
        Unit
    }
    else -> {
        val state: m0.k_2 = arg as m0.k_2
        val value: Float = (state.e.value as Number).toFloat()
        val previous: Ref.FloatRef = first as Ref.FloatRef
        val offset: Float = value - previous.element
        // When q0.o0_2.a returns true for the offset, the scroll call is skipped and only the
        // fourth test runs.
        val isNegligible: Boolean = q0.o0_2.a(offset)
        val cancel = state.d
        val running: S0.j0_2 = state.i
        if (!isNegligible) {
            val scrollScope: q0.d1_2 = third as q0.d1_2
            // Stops the animation when the scroll could not take the whole offset
            if (!q0.o0_2.a(offset - (second as a4.a_2).c(scrollScope, offset))) {
                running.value = false
                cancel.invoke()
                return Unit
            }
            // previous moves by the whole offset, not by what was consumed, and the early return
            // above leaves it unchanged and skips the fourth test.
            previous.element += offset
        }
        val targetSnappingCondition: Float = previous.element
        // fourth is tested with the accumulated position, and a true result stops the run the same
        // way as above.
        if ((fourth as A0.N0).invoke(targetSnappingCondition) as Boolean) {
            running.value = false
            cancel.invoke()
        }
        Unit
    }
        }
    }
}
