/*
 * Packs many unrelated three-argument callbacks into one function class, where the constructor's
 * kind picks the branch and state carries the one captured object that branch needs. Several
 * branches build text or layout modifiers through a composer. They read stored slot values and
 * rebuild them only when the values they were built from change. Kind 0 stores a ContentLambda of
 * kind 1, which later measures content using the MinSizeState the two share. Other branches set a
 * text selection, register route arguments, draw fixed labels, choose between empty and filled
 * screen content, or pass their arguments on to a callback held in state.
 */
package app.ui.compose

import P0.o4_2
import P0.r3_2
import P0.u3_2
import androidx.compose.foundation.gestures.Orientation
import com.galvotix.sensorkit.analysis.StabilityMode
import com.galvotix.sensorkit.filter.FilterType
import handlers.FailureCallback
import kotlin.math.max
import kotlin.math.min
import kotlinx.serialization.KSerializer
import model.NamedOption
import model.NamedPreset
import model.SwitchOption
import presentation.ScreenState
import screens.ScreenContent
import theme.Palette

/**
 * Three-argument callbacks sharing one class; [kind] selects the behaviour.
 */
class ContentLambda(
    val kind: Int,
    val state: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * The meaning and types of p1, p2 and p3 depend on kind, and each branch casts them unchecked,
     * so pairing a kind with the wrong arguments or state ends in a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Sentinel that each slot read by P() is compared against by identity; a slot equal to it
        // has never been stored, so every cached value below is built on the first run even when
        // no input reports a change.
        val empty = S0.l_2.a
        return when (kind) {
            0 -> {
                val composer = p2 as S0.r_2
                composer.a0(1582736677)
                val density = composer.j(H1.s0_2.h) as d2.c_2
                val fontFamilyResolver = composer.j(H1.s0_2.k) as V1.i_2
                val layoutDirection = composer.j(H1.s0_2.n) as d2.m_2
                val style = state as R1.P_2
                // The resolved style depends on both the style and the layout direction, so a
                // change in either rebuilds it; or is used instead of || so both f and d run on
                // every pass, not only until the first one reports a change.
                val styleChanged = composer.f(style) or composer.d(layoutDirection.ordinal)
                var resolvedSlot = composer.P()
                if (styleChanged || resolvedSlot === empty) {
                    resolvedSlot = R1.F_2.i(style, layoutDirection)
                    composer.k0(resolvedSlot)
                }
                val resolved = resolvedSlot as R1.P_2
                val resolverChanged = composer.f(fontFamilyResolver) or composer.f(resolved)
                var typefaceSlot = composer.P()
                if (resolverChanged || typefaceSlot === empty) {
                    val spanStyle = resolved.a
                    // Missing span values fall back to V1.v_2.Z for weight, 0 for style and 65535
                    // for synthesis before the family resolver is asked for a typeface.
                    val fontWeight = spanStyle.c ?: V1.v_2.Z
                    val fontStyle = spanStyle.d?.a ?: 0
                    val fontSynthesis = spanStyle.e?.a ?: 65535
                    typefaceSlot = (fontFamilyResolver as V1.k_2).b(
                        spanStyle.f,
                        fontWeight,
                        fontStyle,
                        fontSynthesis,
                    )
                    composer.k0(typefaceSlot)
                }
                val typeface = typefaceSlot as S0.c1_2
                var sizeSlot = composer.P()
                // The MinSizeState is created once per slot; later passes keep the same object and
                // only update its fields below, so the measure callback built from it sees new
                // values without being replaced.
                if (sizeSlot === empty) {
                    val typefaceValue = typeface.value
                    val created = MinSizeState()
                    sizeSlot = created
                    created.layoutDirection = layoutDirection
                    created.density = density
                    created.fontFamilyResolver = fontFamilyResolver
                    created.style = style
                    created.typeface = typefaceValue
                    created.minSize = TextSizing.defaultSize(style, density, fontFamilyResolver)
                    composer.k0(sizeSlot)
                }
                val sizeState = sizeSlot as MinSizeState
                val typefaceValue = typeface.value
                // Any difference in direction, density, resolver, resolved style or typeface value
                // recomputes minSize from TextSizing.defaultSize; when all five match, the stored
                // size is kept.
                if (layoutDirection != sizeState.layoutDirection || density != sizeState.density ||
                    fontFamilyResolver != sizeState.fontFamilyResolver || resolved != sizeState.style ||
                    typefaceValue != sizeState.typeface
                ) {
                    sizeState.layoutDirection = layoutDirection
                    sizeState.density = density
                    sizeState.fontFamilyResolver = fontFamilyResolver
                    sizeState.style = resolved
                    sizeState.typeface = typefaceValue
                    sizeState.minSize = TextSizing.defaultSize(resolved, density, fontFamilyResolver)
                }

                val sizeChanged = composer.h(sizeState)
                var measureSlot = composer.P()
                // The kind 1 callback captures sizeState and is rebuilt only when h reports that
                // object changed; otherwise the stored callback is reused.
                if (sizeChanged || measureSlot === empty) {
                    measureSlot = ContentLambda(1, sizeState)
                    composer.k0(measureSlot)
                }
                val modifier = E1.x_2.l(g1.o_2.a, measureSlot as (Any?, Any?, Any?) -> Any?)
                // Matches the a0 call at the start of this branch, so every path that opens with
                // a0 also ends with p(false).
                composer.p(false)
                modifier
            }

            1 -> {
                val scope = p1 as E1.V_2
                val measurable = p2 as E1.S_2
                val constraints = p3 as d2.a_2
                // minSize packs two Ints in one Long: the upper 32 bits are clamped between
                // minWidth and d2.a_2.h(value), the lower 32 between d2.a_2.i and d2.a_2.g. For
                // example, (100L shl 32) or 40 under bounds 0..80 and 50..200 gives 80 and 50.
                val minSize = (state as MinSizeState).minSize
                val value = constraints.a
                val minWidth = d2.a_2.j(value)
                // Measure at least at the remembered minimum size, within the constraints
                val placeable = measurable.g(
                    d2.a_2.a(
                        value,
                        (minSize shr 32).toInt().coerceIn(minWidth, d2.a_2.h(value)),
                        0,
                        (minSize and 0xFFFFFFFFL).toInt().coerceIn(d2.a_2.i(value), d2.a_2.g(value)),
                        0,
                        10,
                    )
                )
                // The layout takes the placeable's A and B as its own size and hands the placeable
                // to PlacementBlock with 0.
                scope.H(placeable.A, placeable.B, emptyMap(), PlacementBlock(placeable, 0))
            }

            2 -> {
                var start = p1 as Int
                var end = p2 as Int
                val invokedFromApi = p3 as Boolean
                val node = state as J0.k_2
                // Positions from the API are used as given; any others are first mapped through
                // node.x0.a for both ends.
                if (!invokedFromApi) {
                    start = node.x0.a(start)
                    end = node.x0.a(end)
                }

                var handled = true
                // A change is applied only when node.w0 is set, the new range differs from the
                // current selection packed in node.u0.b (start in the upper 32 bits, end in the
                // lower), and both ends lie within 0..text length; every other case returns false.
                if (node.w0) {
                    val selection = node.u0.b
                    if (start != (selection shr 32).toInt() || end != (selection and 0xFFFFFFFFL).toInt()) {
                        if (min(start, end) >= 0 && max(start, end) <= node.u0.a.B.length) {
                            // A non-empty range not from the API calls y0.h(true); an API call or
                            // a collapsed range instead calls t(false) and sets HandleState.None.
                            if (!invokedFromApi && start != end) {
                                node.y0.h(true)
                            } else {
                                node.y0.run {
                                    t(false)
                                    q(HandleState.None)
                                }
                            }
                            // The new value keeps the current text and replaces only the range
                            // built from start and end, then goes to onValueChange.
                            val onValueChange = node.v0.v
                            val text = node.u0.a
                            val range = R1.F_2.b(start, end)
                            onValueChange.invoke(W1.w_2(text, range, null))
                        } else {
                            // Out-of-range ends still reset the handles before false is returned;
                            // for example, with a text length of 5, start 2 and end 7 fail the
                            // bounds check.
                            node.y0.run {
                                t(false)
                                q(HandleState.None)
                            }
                            handled = false
                        }
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                handled
            }

            3 -> {
                val composer = p2 as S0.r_2
                composer.a0(1980580247)
                val density = composer.j(H1.s0_2.h) as d2.c_2
                var sizeSlot = composer.P()
                if (sizeSlot === empty) {
                    // The size slot is created once from d2.l_2(0L) and both callbacks below
                    // capture that same object.
                    sizeSlot = S0.s_2.y(d2.l_2(0L))
                    composer.k0(sizeSlot)
                }
                val size = sizeSlot as S0.a0_2
                val manager = state as L0.k0_2
                val managerChanged = composer.h(manager)
                var actionSlot = composer.P()
                // The action is rebuilt when the manager changes and the size callback when
                // density changes, each independently of the other.
                if (managerChanged || actionSlot === empty) {
                    actionSlot = DispatchLambda(10, manager, size)
                    composer.k0(actionSlot)
                }
                val action = actionSlot as () -> Any?
                val densityChanged = composer.f(density)
                var sizeCallbackSlot = composer.P()
                if (densityChanged || sizeCallbackSlot === empty) {
                    sizeCallbackSlot = L0.n0_2(density, size, 0)
                    composer.k0(sizeCallbackSlot)
                }
                val sizeCallback = sizeCallbackSlot as (Any?) -> Any?
                val modifier = g1.a_2.b(p1 as g1.r_2, CallbackModifier(sizeCallback, 1, action))
                composer.p(false)
                modifier
            }

            4 -> {
                val scope = p1 as E1.V_2
                val placeable = (p2 as E1.S_2).g((p3 as d2.a_2).a)
                // When d2.f_2.c(NaN, NaN) holds, the anchor is half the placeable's A for a
                // vertical u3_2 and half its B otherwise, so A = 80 gives 40; otherwise
                // scope.T(NaN) supplies it.
                val anchor = if (d2.f_2.c(Float.NaN, Float.NaN)) {
                    if ((state as u3_2).p0 == Orientation.Vertical) {
                        placeable.A / 2
                    } else {
                        placeable.B / 2
                    }
                } else {
                    scope.T(Float.NaN)
                }
                // The anchor is published under key r3_2.f alongside the placeable's own size.
                scope.H(
                    placeable.A,
                    placeable.B,
                    mapOf(Pair(r3_2.f, anchor)),
                    PlacementBlock(placeable, 4),
                )
            }

            5 -> {
                val index = p1 as Int
                val argName = p2 as String
                val navType = p3 as V3.K_2
                val builder = state as A1.J_2

                // An argument goes to the query when its nav type is a V3.e_2 or the serializer
                // descriptor's j reports true for its index; otherwise it becomes a path segment.
                val location = if (
                    navType is V3.e_2 || (builder.A as KSerializer<*>).descriptor.j(index)
                ) {
                    Z3.f_2.QUERY
                } else {
                    Z3.f_2.PATH
                }
                when (location) {
                    Z3.f_2.PATH -> {
                        val suffix = A1.s_2.f('}', "{", argName)
                        // Path arguments are appended to builder.C after a slash in the order this
                        // callback is called, so the call order fixes the path layout.
                        builder.C = (builder.C as String) + "/" + suffix
                    }

                    Z3.f_2.QUERY -> {
                        // A query argument maps its name to a placeholder made of the name in
                        // braces, for example id to {id}.
                        builder.r(argName, "{$argName}")
                    }
                }
                Unit
            }

            6 -> {
                val name = p1 as String
                val flag = p2 as Boolean
                val detail = p3 as String?
                (state as (Any?, Any?, Any?) -> Any?).invoke(name, flag, detail)
                Unit
            }

            7 -> {
                val composer = p2 as S0.m_2
                val countdownState = state as S0.g0_2

                // A positive count shows as its digits, so 3 becomes "3"; zero or a negative count
                // shows "GO".
                val text = if (countdownState.h() > 0) {
                    countdownState.h().toString()
                } else {
                    "GO"
                }
                countdownState.h()
                val color = Palette.primaryText
                val animatedScale = m0.g_2.b(1.0f, m0.d_2.o(200, 6, null), "countdown_scale", composer, 3126, 20)
                val fontSize = z.c_2.D(120)
                val fontWeight = V1.v_2.l0
                val fontFamily = V1.j.B
                // The animated value scales the text equally on both axes through k1.g_2.i, so its
                // proportions stay the same.
                val scale = (animatedScale.value as Number).toFloat()

                o4_2.c(
                    text, k1.g_2.i(scale, scale), color, fontSize, fontWeight, fontFamily, 0L, null, null, 0L, 0,
                    false, 0, 0, null, composer, 1597440, 0, 261928,
                )
                Unit
            }

            8 -> {
                val changedMask = p3 as Int
                val composer = p2 as S0.r_2

                // When S returns true for bit 0 and for whether bits 0x11 differ from 16, the
                // label is emitted; otherwise V() is called instead. Kinds 9 to 12 repeat this
                // same test.
                if (composer.S(changedMask and 1, (changedMask and 0x11) != 16)) {
                    // The when is an expression covering every FilterType constant, so adding a
                    // constant stops this from compiling until it gets a label.
                    val text = when (state as FilterType) {
                        FilterType.EXPONENTIAL -> "Exponential"
                        FilterType.BUTTERWORTH -> "Butterworth"
                        FilterType.NONE -> "None"
                    }
                    val fontSize = z.c_2.D(14)
                    o4_2.c(
                        text, null, Palette.primaryText, fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 24960, 0, 262122,
                    )
                } else {
                    composer.V()
                }
                Unit
            }

            9 -> {
                val changedMask = p3 as Int
                val composer = p2 as S0.r_2

                if (composer.S(changedMask and 1, (changedMask and 0x11) != 16)) {
                    val label = (state as NamedOption).label
                    val fontSize = z.c_2.D(14)
                    o4_2.c(
                        label, null, Palette.primaryText, fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 24960, 0, 262122,
                    )
                } else {
                    composer.V()
                }
                Unit
            }

            10 -> {
                val changedMask = p3 as Int
                val composer = p2 as S0.r_2

                if (composer.S(changedMask and 1, (changedMask and 0x11) != 16)) {
                    // Preset labels use size 16 and weight V1.v_2.k0, larger than the size 14 of
                    // the other labels.
                    val profileName = (state as NamedPreset).label
                    val fontSize = z.c_2.D(16)
                    val fontWeight = V1.v_2.k0
                    o4_2.c(
                        profileName, null, Palette.primaryText, fontSize, fontWeight, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 1597824, 0, 262058,
                    )
                } else {
                    composer.V()
                }
                Unit
            }

            11 -> {
                val changedMask = p3 as Int
                val composer = p2 as S0.r_2

                if (composer.S(changedMask and 1, (changedMask and 0x11) != 16)) {
                    // Like the filter labels, each StabilityMode maps to one fixed word, and a new
                    // constant must be added here before this compiles.
                    val text = when (state as StabilityMode) {
                        StabilityMode.GENERAL -> "General"
                        StabilityMode.PRECISION -> "Precision"
                        StabilityMode.DYNAMIC -> "Dynamic"
                        StabilityMode.STATISTICAL -> "Statistical"
                    }
                    val fontSize = z.c_2.D(14)
                    o4_2.c(
                        text, null, Palette.primaryText, fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 24960, 0, 262122,
                    )
                } else {
                    composer.V()
                }
                Unit
            }

            12 -> {
                val changedMask = p3 as Int
                val composer = p2 as S0.r_2

                if (composer.S(changedMask and 1, (changedMask and 0x11) != 16)) {
                    val option = state as SwitchOption
                    val fontSize = z.c_2.D(14)
                    o4_2.c(
                        option.label,
                        null,
                        if (option == SwitchOption.OFF) {
                            Palette.mutedText
                        } else {
                            Palette.primaryText
                        },
                        fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122,
                    )
                } else {
                    composer.V()
                }
                Unit
            }

            13 -> {
                val cause = p1 as Throwable
                (state as FailureCallback).invoke(cause)
                Unit
            }

            14 -> {
                val innerPadding = p1 as t0.o0_2
                val composer = p2 as S0.r_2
                var changedMask = p3 as Int
                // When bits 1 and 2 (mask 6) are both clear, one of them is set from whether f
                // reports innerPadding changed: 4 when it did, 2 when not. The test below then
                // compares bits 0x13 with 18.
                if ((changedMask and 6) == 0) {
                    changedMask = changedMask or (if (composer.f(innerPadding)) 4 else 2)
                }

                if (composer.S(changedMask and 1, (changedMask and 0x13) != 18)) {
                    val screenState = state as S0.a0_2
                    // An empty item list shows EmptyContent and anything else shows ItemsContent.
                    // Both get the same modifier built from innerPadding, and each branch opens
                    // with a0 under its own key and closes with p(false).
                    if ((screenState.value as ScreenState).items.isEmpty()) {
                        composer.a0(-281200306)
                        ScreenContent.EmptyContent(t0.b_2.x(t0.z0_2.c, innerPadding), composer, 0)
                        composer.p(false)
                    } else {
                        composer.a0(-281002650)
                        ScreenContent.ItemsContent(
                            screenState.value as ScreenState,
                            t0.b_2.x(t0.z0_2.c, innerPadding),
                            composer,
                            0,
                        )
                        composer.p(false)
                    }
                } else {
                    composer.V()
                }
                Unit
            }

            15 -> {
                val select = p1 as v7.e_2
                val channel = state as p7.i_2
                // Passes p3, the channel from state, the select value and 5 to P5.a_2, and returns
                // whatever that call returns.
                P5.a_2(p3, channel, select, 5)
            }

            16 -> {
                val change = p2 as A1.A_2
                // The change's position c is wrapped with m1.b_2 before it goes to the callback
                // held in state.
                val position = change.c
                (state as (Any?) -> Any?).invoke(m1.b_2(position))
                Unit
            }

            else -> {
                (state as x7.h_2).d()
                Unit
            }
        }
    }
}
