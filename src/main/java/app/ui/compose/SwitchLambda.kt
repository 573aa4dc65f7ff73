/*
 * Holds one class that implements a one-argument function and picks its body from caseId, a number
 * fixed at construction. Each branch casts captured, captured2 and, where it uses it, arg to its
 * own types, so the same object can serve as a layout placement step, a draw or graphics-layer
 * step, a semantics setup, a font resolver, a database insert or a haptic handler. Most branches
 * return Unit; the delegating branches and the font, edit-command and display cases return a
 * computed value. Nothing is shared between calls except what the captured objects hold, and case
 * 13 builds a case-14 instance on each call.
 */
package app.ui.compose

import P0.C1
import P0.D4_2
import P0.V1_2
import P0.V2_2
import P0.j4_2
import P0.k4_2
import android.content.Context
import android.graphics.Typeface
import android.hardware.display.DisplayManager
import android.os.Build
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import app.export.HapticFeedback
import app.export.TimerAudioPlayer
import app.training.PatternEventDao
import app.training.SensorSampleDao
import app.training.ShotDao
import com.galvotix.sensorkit.test.MockMotionDataSource
import com.galvotix.sensorkit.test.MockRawAccelDataSource
import com.galvotix.sensorkit.test.defineTestModule
import display.monitor.DisplayHandle
import display.monitor.DisposeResult
import display.monitor.OrientationMonitor
import io.ktor.http.HeaderValueParam
import io.ktor.http.auth.HeaderValueEncoding
import io.ktor.http.auth.HttpAuthHeader
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import org.koin.core.module.Module

/** Shared body for several one-argument lambdas; [caseId] selects which one runs. */
class SwitchLambda(
    @JvmField val caseId: Int,
    @JvmField val captured: Any?,
    @JvmField val captured2: Any?
) : Function1<Any?, Any?> {

    /**
     * A caseId from 0 to 28 selects its numbered branch; any other value falls through to the
     * haptic branch at the end. Each branch casts its inputs, so a caseId paired with captured
     * values of other types fails with ClassCastException at the first cast, before any side
     * effect of that branch.
     */
    override fun invoke(arg: Any?): Any? {
        return when (caseId) {
            0 -> {
                // scope.a() runs on every call; u0 runs only when one of the two flags below
                // holds.
                val scope = arg as G1.J_2
                scope.a()
                val state = captured as y0_2
                // Either flag being true is enough to pass captured2 to u0; when both are false
                // the call does nothing more than a().
                if (state.s.value as Boolean || state.t.value as Boolean) {
                    scope.u0(captured2 as n1.o_2)
                }
                Unit
            }

            1 -> {
                val placementScope = arg as E1.h0_2
                // The b field of captured2 is used as a Function0 and handed to t0_2.l together
                // with the captured list; a null result from l means nothing is placed on this
                // pass.
                val measure = (captured2 as B0_2).b as Function0<*>
                val placeables = t0_2.l(captured as List<*>, measure)
                if (placeables != null) {
                    val size = placeables.size
                    for (i in 0 until size) {
                        // Each element pairs a placeable with an optional offset lambda. The
                        // lambda is invoked at placement time, so the position reflects its
                        // current value; a missing lambda places the item at packed offset 0L.
                        val pair = placeables[i] as Pair<*, *>
                        val placeable = pair.first as E1.i0_2
                        val offset = pair.second as Function0<*>?
                        E1.h0_2.k(placementScope, placeable, if (offset != null) (offset.invoke() as d2.j).a else 0L)
                    }
                }
                Unit
            }

            // arg is not used; the result is an a1_2 built with selector 0 from the two captured
            // values.
            2 -> a1_2(0, captured as S0.a0_2, captured2 as r0.k_2)

            3 -> {
                var shape: o1_2? = null
                val layerScope = arg as n1.O_2
                // The text in linkScope is compared with the text the current layout was built
                // for; if they differ, no path is built and the layer calls at the end are
                // skipped.
                val linkScope = captured as p1_2
                val text = linkScope.b
                val layoutState = linkScope.a
                val current = layoutState.value as R1.L_2?
                val layoutText = current?.a?.a
                var path: n1.h_2? = null
                if (text == layoutText) {
                    val latest = layoutState.value as R1.L_2?
                    if (latest != null) {
                        // p1_2.c derives a range from captured2 and the latest layout; a null
                        // range leaves path null, so no shape is set.
                        val range = p1_2.c(captured2 as R1.e_2, latest)
                        if (range != null) {
                            val start = range.b
                            val end = range.c
                            path = latest.i(start, end)
                            val startBox = latest.b(start)
                            // end is exclusive, so the last covered offset is end - 1; for start 5
                            // and end 9 the boxes of offsets 5 and 8 are read.
                            val last = end - 1
                            val lastBox = latest.b(last)
                            val paragraphs = latest.b
                            // When both offsets report the same value from paragraphs.d, the
                            // smaller a of the two boxes is used, e.g. 40 and 12 give 12; when
                            // they differ, left is 0 and only the vertical shift from startBox.b
                            // applies.
                            val left = if (paragraphs.d(start) == paragraphs.d(last)) Math.min(lastBox.a, startBox.a) else 0.0f
                            // move the path by (-left, -top): flipping both sign bits negates the packed offset
                            path.l(((left.toRawBits().toLong() shl 32) or (startBox.b.toRawBits().toLong() and 0xffffffffL)) xor -0x7fffffff80000000L)
                        }
                    }
                }
                if (path != null) {
                    shape = o1_2(path)
                }
                // A shape exists only when a path was built, and p and g(true) are applied
                // together.
                if (shape != null) {
                    layerScope.p(shape)
                    layerScope.g(true)
                }
                Unit
            }

            4 -> {
                val placementScope = arg as E1.h0_2
                // The fixed list holds offsets already resolved as d2.j values and is placed
                // first; the second list resolves offsets by invoking lambdas at placement time,
                // with 0L when the lambda is missing. Either list may be null and is then skipped.
                val fixed = captured as ArrayList<*>?
                if (fixed != null) {
                    val size = fixed.size
                    for (i in 0 until size) {
                        val pair = fixed[i] as Pair<*, *>
                        E1.h0_2.k(placementScope, pair.first as E1.i0_2, (pair.second as d2.j).a)
                    }
                }
                val lazy = captured2 as ArrayList<*>?
                if (lazy != null) {
                    val size = lazy.size
                    for (i in 0 until size) {
                        val pair = lazy[i] as Pair<*, *>
                        val placeable = pair.first as E1.i0_2
                        val offset = pair.second as Function0<*>?
                        E1.h0_2.k(placementScope, placeable, if (offset != null) (offset.invoke() as d2.j).a else 0L)
                    }
                }
                Unit
            }

            // Delegates to the static a with the header, the encoding and the parameter in arg,
            // and returns its result.
            5 -> HttpAuthHeader.Parameterized.a(
                captured as HttpAuthHeader.Parameterized,
                captured2 as HeaderValueEncoding,
                arg as HeaderValueParam
            )

            6 -> {
                // firstStart starts at the sentinel -1 and is set only by the first match; the end
                // is overwritten by every match with range.last + 1, an exclusive bound. Matches
                // at 3..5 and then 10..12 leave first 3 and end 13.
                val match = arg as MatchResult
                val firstStart = captured as Ref.IntRef
                if (firstStart.element == -1) {
                    firstStart.element = match.range.first
                }
                (captured2 as Ref.IntRef).element = match.range.last + 1
                ""
            }

            7 -> {
                // The captured action always runs first; the drawer is then closed unless
                // shouldClose exists and returns false. A null shouldClose counts as true, so the
                // drawer closes.
                val drawer = arg as D0.g_2
                (captured as Function0<*>).invoke()
                val shouldClose = captured2 as L0.o0_2?
                if (if (shouldClose != null) shouldClose.invoke() as Boolean else true) {
                    drawer.close()
                }
                Unit
            }

            8 -> {
                val semantics = arg as O1.y_2
                // Sets the value 1.0f under key O1.t_2.t, applies the captured string through
                // O1.v_2.c, and registers an action under key O1.l_2.b that wraps captured2 in a
                // C1, with null as the first argument of a_2.
                semantics.a(O1.t_2.t, 1.0f)
                O1.v_2.c(semantics, captured as String)
                val onClick = C1(0, captured2 as Function0<*>)
                semantics.a(O1.l_2.b, O1.a_2(null, onClick))
                Unit
            }

            9 -> {
                val layer = arg as n1.O_2
                val height = (captured as V2_2).d.i.h()
                // The layer height is the low 32 bits of p0 read as a float. The guard rejects NaN
                // on either side and a zero layer height, since that height is the divisor below.
                val layerHeight = Float.fromBits((layer.p0 and 0xffffffffL).toInt())
                if (!height.isNaN() && !layerHeight.isNaN() && layerHeight != 0.0f) {
                    // The fraction is read through d() on each call, so e and f from V1_2 see its
                    // current value.
                    val fraction = ((captured2 as m0.c_2).d() as Number).toFloat()
                    layer.h(V1_2.e(layer, fraction))
                    layer.k(V1_2.f(layer, fraction))
                    // With height 40 and layer height 80 the second argument is (40 + 80) / 80 =
                    // 1.5.
                    layer.r(n1.A_2.h(0.5f, (height + layerHeight) / layerHeight))
                }
                Unit
            }

            10 -> {
                val target = arg as t0.J0_2
                (captured as Q0.Z).a.value = t0.D_2(captured2 as t0.D0_2, target)
                Unit
            }

            11 -> {
                val position = arg as l1.z_2
                (captured as CoroutineScope).launch(
                    block = Q0.I_2(position, captured2 as D4_2, null) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }

            12 -> {
                val size = arg as m1.e_2
                // The scale is read from the state on each call. A 100 by 50 size with scale 2
                // gives width 200 and height 100, packed as the float bits of 200 in the high 32
                // bits and of 100 in the low 32 bits.
                val scale = ((captured as m0.v0_2).m0_3.value as Number).toFloat()
                val width = Float.fromBits((size.a shr 32).toInt()) * scale
                val height = Float.fromBits((size.a and 0xffffffffL).toInt()) * scale
                val state = captured2 as S0.a0_2
                // The state is written only when a component differs from what it already holds,
                // so an unchanged size causes no write.
                if (Float.fromBits(((state.value as m1.e_2).a shr 32).toInt()) != width
                    || Float.fromBits(((state.value as m1.e_2).a and 0xffffffffL).toInt()) != height
                ) {
                    val packed = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
                    state.value = m1.e_2(packed)
                }
                Unit
            }

            13 -> {
                val cacheScope = arg as k1.c_2
                // The outline is computed once per cache pass from the size and layout direction;
                // the case-14 draw step built below captures it, so later draws reuse it until the
                // cache scope runs this again.
                val size = cacheScope.A.c()
                val layoutDirection = cacheScope.A.layoutDirection
                val outline = (captured as n1.S_2).a(size, layoutDirection, cacheScope)
                val draw = SwitchLambda(14, outline, captured2 as j4_2)
                cacheScope.a(A1.X_2(22, draw))
            }

            14 -> {
                val drawScope = arg as p1.d_2
                // The color source is called on every draw, so a color change takes effect without
                // recomputing the outline in case 13.
                val color = (captured2 as j4_2).a()
                n1.A_2.m(drawScope, captured as n1.A_2, color)
                Unit
            }

            15 -> {
                (captured as S0.y_2).A(arg)
                (captured2 as j0.J_2?)?.a(arg)
                Unit
            }

            16 -> {
                val recomposer = captured as S0.B0_2
                val failure = captured2 as Throwable?
                val completion = arg as Throwable?
                synchronized(recomposer.c) {
                    var cause: Throwable? = null
                    if (failure != null) {
                        cause = failure
                        if (completion != null) {
                            // The completion throwable is passed to c7.a_2.c together with failure
                            // only when it is not a CancellationException; when failure is null,
                            // the recorded cause is null whatever the completion was.
                            val suppressed = if (completion is CancellationException) null else completion
                            if (suppressed != null) {
                                c7.a_2.c(failure, suppressed)
                            }
                        }
                    }
                    recomposer.e = cause
                    // State u is set to ShutDown even when there was no failure.
                    recomposer.u.j(null, S0.v0_2.ShutDown)
                }
                Unit
            }

            17 -> {
                val resolver = captured as V1.k_2
                val request = captured2 as V1.C_2
                val onAsyncCompletion = arg as Function1<*, *>
                val asyncAdapter = resolver.d
                val loader = resolver.a
                val fallback = resolver.f
                val family = request.a
                var result: Any?
                if (family !is V1.m_2) {
                    result = null
                } else {
                    var fonts: List<*> = family.X
                    val weight = request.b
                    val style = request.c
                    var matching = ArrayList<Any?>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        // First pass keeps fonts whose weight equals the requested one; V1.p_2.a
                        // is called with 0 and the style for each font.
                        if ((font as V1.a_2).b == weight && V1.p_2.a(0, style)) {
                            matching.add(font)
                        }
                    }
                    if (matching.isEmpty()) {
                        // no exact weight: narrow to the matching style, then pick the closest weight
                        val sameStyle = ArrayList<Any?>(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if (V1.p_2.a(0, style)) {
                                sameStyle.add(font)
                            }
                        }
                        if (!sameStyle.isEmpty()) {
                            fonts = sameStyle
                        }
                        // The comparison with V1.v_2.B picks the branch: below it prefers lighter
                        // fonts, above V1.v_2.C it prefers heavier ones, and in between it
                        // searches up to C first.
                        val comparison = weight.a(V1.v_2.B)
                        val target = weight.A
                        if (comparison < 0) {
                            // light request: prefer the nearest lighter weight
                            var below: V1.v_2? = null
                            var above: V1.v_2? = null
                            for (i in 0 until fonts.size) {
                                val candidate = (fonts[i] as V1.a_2).b
                                // Lighter candidates keep the heaviest seen, heavier ones keep the
                                // lightest seen, and an equal weight takes both slots and stops
                                // the scan. For target 300 with fonts 100, 200 and 500, below ends
                                // at 200 and above at 500.
                                if (candidate.A < target) {
                                    if (below == null || candidate.A > below.A) {
                                        below = candidate
                                    }
                                } else {
                                    if (candidate.A <= target) {
                                        below = candidate
                                        above = below
                                        break
                                    }
                                    if (above == null || candidate.A < above.A) {
                                        above = candidate
                                    }
                                }
                            }
                            // The lighter neighbour wins; the heavier one is used only when
                            // nothing lighter exists, so fonts 500 and 600 at target 300 give 500.
                            if (below == null) {
                                below = above
                            }
                            matching = ArrayList(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                if ((font as V1.a_2).b == below) {
                                    matching.add(font)
                                }
                            }
                        } else {
                            val upperBound = V1.v_2.C
                            if (weight.a(upperBound) > 0) {
                                // bold request: prefer the nearest heavier weight
                                var below: V1.v_2? = null
                                var above: V1.v_2? = null
                                for (i in 0 until fonts.size) {
                                    val candidate = (fonts[i] as V1.a_2).b
                                    if (candidate.A < target) {
                                        if (below == null || candidate.A > below.A) {
                                            below = candidate
                                        }
                                    } else {
                                        if (candidate.A <= target) {
                                            below = candidate
                                            above = below
                                            break
                                        }
                                        if (above == null || candidate.A < above.A) {
                                            above = candidate
                                        }
                                    }
                                }
                                // Here the heavier neighbour wins and the lighter one is the
                                // fallback: for target 700 with fonts 400 and 600 there is nothing
                                // heavier, so 600 is used.
                                if (above != null) {
                                    below = above
                                }
                                matching = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if ((font as V1.a_2).b == below) {
                                        matching.add(font)
                                    }
                                }
                            } else {
                                // regular request: search up to the upper bound first
                                var below: V1.v_2? = null
                                var above: V1.v_2? = null
                                for (i in 0 until fonts.size) {
                                    val candidate = (fonts[i] as V1.a_2).b
                                    // Candidates heavier than C are ignored in this pass; among
                                    // the rest the heavier neighbour wins, otherwise the lighter
                                    // one.
                                    if (candidate.A <= upperBound.A) {
                                        if (candidate.A < target) {
                                            if (below == null || candidate.A > below.A) {
                                                below = candidate
                                            }
                                        } else {
                                            if (candidate.A <= target) {
                                                below = candidate
                                                above = below
                                                break
                                            }
                                            if (above == null || candidate.A < above.A) {
                                                above = candidate
                                            }
                                        }
                                    }
                                }
                                if (above != null) {
                                    below = above
                                }
                                matching = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if ((font as V1.a_2).b == below) {
                                        matching.add(font)
                                    }
                                }
                                // When the first pass found nothing, a second pass keeps only
                                // candidates at or above C and again prefers the heavier
                                // neighbour.
                                if (matching.isEmpty()) {
                                    val lowerBound = V1.v_2.C
                                    var lighter: V1.v_2? = null
                                    var heavier: V1.v_2? = null
                                    for (i in 0 until fonts.size) {
                                        val candidate = (fonts[i] as V1.a_2).b
                                        if (lowerBound == null || candidate.A >= lowerBound.A) {
                                            if (candidate.A < target) {
                                                if (lighter == null || candidate.A > lighter.A) {
                                                    lighter = candidate
                                                }
                                            } else {
                                                if (candidate.A <= target) {
                                                    lighter = candidate
                                                    heavier = lighter
                                                    break
                                                }
                                                if (heavier == null || candidate.A < heavier.A) {
                                                    heavier = candidate
                                                }
                                            }
                                        }
                                    }
                                    if (heavier != null) {
                                        lighter = heavier
                                    }
                                    matching = ArrayList(fonts.size)
                                    for (i in 0 until fonts.size) {
                                        val font = fonts[i]
                                        if ((font as V1.a_2).b == lighter) {
                                            matching.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The cache holds a lock in X, a first map in B for loaded values and a second
                    // map in C that is checked and written when B has nothing.
                    val cache = asyncAdapter.a
                    val pair: Pair<*, *>
                    if (matching.size > 0) {
                        val font = matching[0] as V1.a_2
                        val lock = cache.X as P4.a_2
                        var loaded: Any? = null
                        run loading@{
                            synchronized(lock) {
                                val key = V1.f_2(font)
                                // B is looked up before C; a hit in either ends the loading block
                                // and its stored value is used as is.
                                var entry = (cache.B as c4.a0_2).f(key) as V1.e_2?
                                if (entry == null) {
                                    entry = (cache.C as j0.I_2).g(key) as V1.e_2?
                                }
                                if (entry != null) {
                                    loaded = entry.a
                                    return@loading
                                }
                            }
                            // The load runs outside the lock, so two callers can load the same
                            // font at once; each then writes the same key.
                            loaded = try {
                                if (font is V1.a_2) {
                                    val loadable = if (font is V1.a_2) font else null
                                    if (loadable != null) {
                                        // A font's d value is computed with loader.A only while c
                                        // is false and d is null, and c is then set, so later
                                        // calls reuse d.
                                        if (!loadable.c && loadable.d == null) {
                                            loadable.d = loadable.a(loader.A)
                                        }
                                        loadable.c = true
                                        loadable.d
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }
                            } catch (e: Exception) {
                                // Any exception during the load is replaced by the fallback result
                                // for the whole request.
                                fallback.invoke(request)
                            }
                            val key = V1.f_2(font)
                            synchronized(cache.X as P4.a_2) {
                                // A null load is stored in C as an entry holding null; a loaded
                                // value goes to B.
                                if (loaded == null) {
                                    (cache.C as j0.I_2).m(key, V1.e_2(null))
                                } else {
                                    (cache.B as c4.a0_2).j(key, V1.e_2(loaded))
                                }
                            }
                        }
                        // A null load still yields a typeface from fallback, so this path does not
                        // return null.
                        val typeface = if (loaded == null) fallback.invoke(request) else loaded
                        // The resolved value combines request.d, the typeface, the chosen font and
                        // the requested weight and style.
                        val resolved = app.reflect.types.A_2.Q(request.d, typeface, font, request.b, request.c)
                        pair = Pair(null, resolved)
                    } else {
                        // When no font in the family matched, the fallback result for the request
                        // is used directly.
                        val typeface = fallback.invoke(request)
                        pair = Pair(null, typeface)
                    }
                    val pending = pair.first as List<*>?
                    val value = pair.second
                    if (pending == null) {
                        result = V1.E_2(value, true)
                    } else {
                        val asyncCache = asyncAdapter.a
                        val asyncState = V1.d_2(pending, value, request, asyncCache, onAsyncCompletion, loader)
                        asyncAdapter.b.launch(
                            start = CoroutineStart.UNDISPATCHED,
                            block = V1.n_2(asyncState, null) as suspend CoroutineScope.() -> Unit
                        )
                        result = V1.D_2(asyncState)
                    }
                }
                if (result == null) {
                    // fall back to the platform typeface
                    val platformResolver = resolver.e
                    val requestFamily = request.a
                    val typefaceLoader = platformResolver.B as P4.a_2
                    val style = request.c
                    val weight = request.b
                    val platformResult: V1.E_2? =
                        if (requestFamily != null && requestFamily !is V1.g_2 && requestFamily !is V1.x_2) {
                            null
                        } else {
                            val typeface: Typeface?
                            if (requestFamily != null && requestFamily !is V1.g_2) {
                                val named = requestFamily as V1.x_2
                                // A loader A value of 10 resolves through e with the name, weight
                                // and style; otherwise a suffixed family name is tried first.
                                when (typefaceLoader.A) {
                                    10 -> typeface = P4.a_2.e(named.X, weight, style)
                                    else -> {
                                        var name = named.X
                                        // The suffix follows weight / 100: 0 or 1 adds -thin, 2 or
                                        // 3 adds -light, 5 adds -medium and 8 to 10 add -black.
                                        // Weight 300 gives -light, while 400, 600, 700 and 1100
                                        // keep the plain name.
                                        val bucket = weight.A / 100
                                        if (bucket >= 0 && bucket < 2) {
                                            name = name + "-thin"
                                        } else if (2 <= bucket && bucket < 4) {
                                            name = name + "-light"
                                        } else if (bucket != 4) {
                                            if (bucket == 5) {
                                                name = name + "-medium"
                                            } else if ((6 > bucket || bucket >= 8) && (8 <= bucket && bucket < 11)) {
                                                name = name + "-black"
                                            }
                                        }
                                        var styled: Typeface? = null
                                        if (name.length != 0) {
                                            styled = P4.a_2.f(name, weight, style)
                                            // The suffixed result is dropped when it equals the
                                            // default typeface created with c7.a_2.E of the weight
                                            // and style, or the result of f with no name; in that
                                            // case f is called again with the plain family name.
                                            if (styled == Typeface.create(Typeface.DEFAULT, c7.a_2.E(weight, style))
                                                || styled == P4.a_2.f(null, weight, style)
                                            ) {
                                                styled = null
                                            }
                                        }
                                        if (styled == null) {
                                            styled = P4.a_2.f(named.X, weight, style)
                                        }
                                        typeface = styled
                                    }
                                }
                            } else {
                                // A null family or a g_2 family resolves with no name, through e
                                // when A is 10 and f otherwise.
                                typeface = when (typefaceLoader.A) {
                                    10 -> P4.a_2.e(null, weight, style)
                                    else -> P4.a_2.f(null, weight, style)
                                }
                            }
                            V1.E_2(typeface, true)
                        }
                    if (platformResult == null) {
                        // Reached only for the unsupported family types above.
                        throw IllegalStateException("Could not load font")
                    }
                    result = platformResult
                }
                result
            }

            18 -> {
                val cache = captured as T0.L_2
                val request = captured2 as V1.C_2
                val outcome = arg as V1.F_2
                // Under the cache lock, an outcome whose b() is true is stored under the request
                // with j; any other outcome makes the cache call k with the request.
                synchronized(cache.B as P4.a_2) {
                    if (outcome.b()) {
                        (cache.C as c4.a0_2).j(request, outcome)
                    } else {
                        (cache.C as c4.a0_2).k(request)
                    }
                }
                Unit
            }

            19 -> {
                val builder = arg as V3.G_2
                val options = builder.a
                // g and h are reset to 0 on every call, whatever the destination.
                options.g = 0
                options.h = 0
                val destination = captured as V3.v_2
                if (destination is V3.y_2) {
                    // Walks the sequence that b8.d_2.j0 builds from the destination and stops at
                    // the first element equal to the C of the controller's current entry; no pop
                    // target is set in that case.
                    val iterator = b8.d_2.j0(destination).iterator()
                    while (true) {
                        val controller = captured2 as V3.C_2
                        if (!iterator.hasNext()) {
                            // not inside the current graph: pop up to the graph's start destination
                            val graph = controller.b.i()
                            builder.c = (i7.j.a0(i7.j.Y(V3.x_2(0), graph)) as V3.v_2).B.a
                            builder.d = true
                            break
                        }
                        // Each step compares with a fresh read of the controller's current entry,
                        // so a change during the walk is seen on the next step.
                        val parent = iterator.next() as V3.v_2
                        val current = controller.b.h()
                        if (parent == current?.C) {
                            break
                        }
                    }
                }
                Unit
            }

            20 -> {
                val connection = arg as o4.a_2
                (captured as PatternEventDao).insertAdapter.V(connection, captured2 as List<*>)
                Unit
            }

            21 -> {
                val connection = arg as o4.a_2
                (captured as SensorSampleDao).insertAdapter.V(connection, captured2 as List<*>)
                Unit
            }

            22 -> {
                val connection = arg as o4.a_2
                (captured as ShotDao).insertAdapter.V(connection, captured2 as List<*>)
                Unit
            }

            23 -> {
                val command = arg as W1.g_2
                // The marker compares by identity with ===, so only the captured command object
                // itself gets " > "; an equal but distinct command gets blanks.
                val marker = if (captured as W1.g_2 === command) " > " else "   "
                val line = StringBuilder().append(marker)
                val description: String
                if (command is W1.a_2) {
                    // Commit and set-composing commands print the text length and the cursor
                    // position instead of the text itself; the string is closed by a4.c_2.p with
                    // ')'.
                    val builder = StringBuilder("CommitTextCommand(text.length=")
                    builder.append(command.a.B.length)
                    builder.append(", newCursorPosition=")
                    description = a4.c_2.p(builder, command.b, ')')
                } else if (command !is W1.u_2) {
                    description = if (command is W1.t_2) {
                        command.toString()
                    } else if (command is W1.e_2) {
                        command.toString()
                    } else if (command is W1.f_2) {
                        command.toString()
                    } else if (command is W1.v_2) {
                        command.toString()
                    } else if (command is W1.h_2) {
                        "FinishComposingTextCommand()"
                    } else if (command is W1.d_2) {
                        "DeleteAllCommand()"
                    } else {
                        // Any command type not listed above is reported by its class name, or by a
                        // placeholder when the class has none.
                        val name = command::class.simpleName
                        "Unknown EditCommand: " + (name ?: "{anonymous EditCommand}")
                    }
                } else {
                    val builder = StringBuilder("SetComposingTextCommand(text.length=")
                    builder.append(command.a.B.length)
                    builder.append(", newCursorPosition=")
                    description = a4.c_2.p(builder, command.b, ')')
                }
                line.append(description).toString()
            }

            24 -> a1_2(5, captured as S0.c1_2, captured2 as W3.i_2)

            25 -> {
                val controller = captured as V3.C_2
                val owner = captured2 as LifecycleOwner
                val state = controller.b
                // The observer is moved only when the owner changes, so repeated calls with the
                // same owner leave it attached once; the previous owner may be null on the first
                // call.
                if (owner != state.n) {
                    val previous = state.n
                    val observer = state.r
                    previous?.lifecycle?.removeObserver(observer)
                    state.n = owner
                    owner.lifecycle.addObserver(observer)
                }
                // A new W3.C_2 is returned every time, whether or not the owner changed.
                W3.C_2()
            }

            26 -> {
                val context = captured as Context
                val displayManager = context.getSystemService(DisplayManager::class.java)
                // Without a DisplayManager, DisposeResult(0) is returned and no monitor is
                // created.
                if (displayManager == null) {
                    DisposeResult(0)
                } else {
                    // Context.getDisplay exists from API level 30, so older levels read the id
                    // from the window manager's default display.
                    val displayId = if (Build.VERSION.SDK_INT >= 30) {
                        context.display!!.displayId
                    } else {
                        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.displayId
                    }
                    val first = DisplayHandle(displayManager, displayId)
                    val second = DisplayHandle(displayId, displayManager)
                    val monitor = OrientationMonitor(first, second)
                    val state = captured2 as S0.a0_2
                    // The change listener is set before the state is seeded with the current
                    // value, and the result is built by Z(6, monitor).
                    monitor.onChange = q_2(21, monitor, state)
                    state.value = monitor.current
                    Z(6, monitor)
                }
            }

            // Delegates to defineTestModule with both mock sources and the module from arg, and
            // returns its result.
            27 -> defineTestModule(
                captured as MockMotionDataSource,
                captured2 as MockRawAccelDataSource,
                arg as Module
            )

            28 -> {
                val coordinates = arg as E1.u_2
                // The float in the low 32 bits of R(0L) is added to the int in the low 32 bits of
                // O(); 100.0f and 48 give 148, which B0 then converts before the captured callback
                // gets it as a d2.f_2.
                val bottom = Float.fromBits((coordinates.R(0L) and 0xffffffffL).toInt()) + (coordinates.O() and 0xffffffffL).toInt()
                val bottomDp = (captured2 as d2.c_2).B0(bottom)
                (captured as Function1<Any?, Any?>).invoke(d2.f_2(bottomDp))
                Unit
            }

            else -> {
                val level = arg as Int
                val player = captured as TimerAudioPlayer
                // The player is prepared with the default tone only once, on the first call that
                // finds it unprepared; playback itself is not started here.
                if (!player.isPrepared) {
                    player.prepare(TimerAudioPlayer.defaultTone)
                }
                val haptics = captured2 as HapticFeedback
                // Levels up to 5, negatives included, give the light tick; higher levels use a
                // stronger feedback chosen by API level.
                if (level <= 5) {
                    haptics.tick()
                } else {
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= 30) {
                        // From API level 30 the view's performHapticFeedback is used; a null view
                        // does nothing.
                        haptics.view?.performHapticFeedback(16)
                    } else if (sdk >= 26) {
                        haptics.vibrator()?.vibrate(n1.u_2.i(20L))
                    } else {
                        // Below API level 26, vibrate takes the duration as a plain long of 20
                        // milliseconds; from 26 the value from n1.u_2.i(20L) is passed instead,
                        // and a null vibrator skips the call.
                        haptics.vibrator()?.vibrate(20L)
                    }
                }
                Unit
            }
        }
    }

    /**
     * Builds a case-12 instance: the first argument is not used, the scale state becomes captured
     * and the size state captured2.
     */
    constructor(ignored: k4_2, scaleState: m0.v0_2, sizeState: S0.a0_2) : this(12, scaleState, sizeState)
}
