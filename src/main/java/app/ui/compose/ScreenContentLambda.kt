/*
 * Packs many unrelated two-argument callbacks into one class. The integer kind chosen at
 * construction picks a branch of invoke, and the untyped fields first, second and third carry that
 * branch's captured values, each cast back to the type the branch needs. Most branches read p1 as
 * S0.m_2 and forward the three fields, plus a value from S0.s_2.H, to another function. Kinds 1,
 * 11 and 19 emit a node inline through a fixed call sequence on S0.r_2, kind 3 measures a row of
 * tabs, and kinds 5, 16 and 23 work on Float input. No field is reassigned after construction, so
 * an instance's branch never changes.
 */
package app.ui.compose

import P0.C1
import P0.F3_2
import P0.M2_2
import P0.b4_2
import P0.c4_2
import P0.g4_2
import P0.h4
import P0.o4_2
import com.galvotix.designkit.LincTheme
import com.galvotix.xraykit.ui.LabelContent
import com.dralavel.app.data.db.TrainingSessionEntity
import kotlin.jvm.internal.Ref

/**
 * The fields are typed Any?, so nothing at construction checks them against kind; if the stored
 * values do not match what the chosen branch casts to, invoke throws ClassCastException.
 */
class ScreenContentLambda : (Any?, Any?) -> Any? {

    /**
     * Selects the branch in invoke; values 0 through 23 have their own branch, and any other value
     * falls through to the else branch.
     */
    @JvmField
    val kind: Int

    /**
     * What each field holds depends on kind: for kind 3, first is the indicator lambda; for kind
     * 16, it is the S0.f0_2 whose h() gives the page count.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(tabs: F3_2, modifier: g1.r_2, content: a1.d_2, changed: Int) {
        kind = 2
        first = tabs
        second = modifier
        third = content
    }

    /**
     * Stores the values in reverse order: indicator goes into first and tabsContent into third.
     * Branch 3 subcomposes third and passes second and first to g4_2, so swapping these
     * assignments would swap the roles of the lambdas.
     */
    constructor(tabsContent: a1.d_2, divider: a1.d_2, indicator: a1.d_2) {
        kind = 3
        third = tabsContent
        second = divider
        first = indicator
    }

    /**
     * Puts the modifier into second, which is where branches 0, 9, 12 and the else branch read
     * their g1.r_2; changed is not stored.
     */
    constructor(first: Any?, third: Any?, modifier: g1.r_2, changed: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.third = third
        this.second = modifier
    }

    /**
     * Takes the fields in the order second, first, third, so the caller's argument order differs
     * from the field names' numbering.
     */
    constructor(second: Any?, first: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.second = second
        this.first = first
        this.third = third
    }

    /**
     * Same as the four-argument constructor apart from the extra changed argument, which is
     * ignored.
     */
    constructor(second: Any?, first: Any?, third: Any?, changed: Int, kind: Int) {
        this.kind = kind
        this.second = second
        this.first = first
        this.third = third
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every branch returns Unit except kind 6, which returns whatever LincTheme returns.
        when (kind) {
            0 -> {
                val composer = p1 as S0.m_2
                val changed = S0.s_2.H(385)
                // Argument order is second, first, third, which is not the field order; reordering
                // the casts would fail at runtime.
                t0_2.f(second as g1.r_2, first as L0.k0_2, third as a1.d_2, composer, changed)
                return Unit
            }

            1 -> {
                val composer = p1 as S0.m_2
                val id = p2 as Int
                val composerImpl = composer as S0.r_2
                // The gate receives the low bit of id and whether its two low bits differ from 2:
                // id 3 gives (1, true), id 2 gives (0, false). When it returns false, only V()
                // runs and nothing below is emitted.
                if (composerImpl.S(id and 1, (id and 3) != 2)) {
                    // The value read by P is compared by identity with the sentinel S0.l_2.a; only
                    // on the sentinel is a new u_2 built from first and stored with k0, so later
                    // calls reuse the stored lambda.
                    var currentValue = composerImpl.P()
                    if (currentValue === S0.l_2.a) {
                        currentValue = u_2(first as S0.a0_2, 3)
                        composerImpl.k0(currentValue)
                    }
                    val capturedLambda = currentValue as (E1.u_2) -> Unit
                    val modifier = E1.x_2.n(second as g1.r_2, capturedLambda)
                    // The true flag here differs from the false passed to the same call in kind
                    // 11.
                    val boxMeasurePolicy = t0.n_2.d(g1.c_2.A, true)

                    val identityHash = java.lang.Long.hashCode(composerImpl.T)
                    val currentCompositionParams = composerImpl.l()
                    val modifierComposed = g1.a_2.d(composerImpl, modifier)
                    val nodeFactory = G1.g_2.b
                    // Node emission runs d0, then k(nodeFactory) or n0 depending on the S flag,
                    // then five S0.s_2 calls keyed by G1.g_2 members, and closes with p(true);
                    // kinds 11 and 19 repeat this same order.
                    composerImpl.d0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    S0.s_2.E(composerImpl, G1.g_2.f, boxMeasurePolicy)
                    S0.s_2.E(composerImpl, G1.g_2.e, currentCompositionParams)
                    S0.s_2.w(composerImpl, identityHash, G1.g_2.g)
                    S0.s_2.A(composerImpl, G1.g_2.h)
                    S0.s_2.E(composerImpl, G1.g_2.d, modifierComposed)
                    (third as a1.d_2).invoke(composerImpl, 0)
                    composerImpl.p(true)
                } else {
                    composerImpl.V()
                }
                return Unit
            }

            2 -> {
                val composer = p1 as S0.m_2
                val changed = S0.s_2.H(1)
                // Unlike kind 0, the fields are passed in first, second, third order, with
                // S0.s_2.H(1).
                P0.v_2.k(first as F3_2, second as g1.r_2, third as a1.d_2, composer, changed)
                return Unit
            }

            3 -> {
                val scope = p1 as E1.u0_2
                val constraints = p2 as d2.a_2
                // Width comes from the incoming constraints via d2.a_2.h, and all tabs share it
                // evenly.
                val width = d2.a_2.h(constraints.a)
                val content = third as a1.d_2

                val subcompose = scope

                // All tab measurables come from one subcompose call under the h4.Tabs key; their
                // count decides every later division.
                val subcomposed = subcompose.U(h4.Tabs, content)
                val tabCount = subcomposed.size
                val tabWidth = Ref.IntRef()
                // Skips the division when there are no tabs, so tabWidth stays 0 and no division
                // by zero occurs. With width 360 and 3 tabs each tab gets 120; with width 100 and
                // 3 tabs each gets 33 and 1 pixel is left unassigned.
                if (tabCount > 0) {
                    tabWidth.element = width / tabCount
                }

                // Height is the largest value any tab reports from h(tabWidth), starting from 0,
                // so an empty tab list yields height 0; reports of 48 and 56 give 56.
                var targetHeight: Number = 0
                for (measurable in subcomposed) {
                    targetHeight = Math.max(measurable.h(tabWidth.element), targetHeight.toInt())
                }

                val height = targetHeight.toInt()
                val constraints2 = subcomposed.map { measurable ->
                    val fixedWidth = tabWidth.element
                    // Every tab is measured at exactly tabWidth by height; a negative value routes
                    // the message to d2.i_2.a before measuring.
                    if (fixedWidth < 0 || height < 0) {
                        d2.i_2.a("maxWidth must be >= than minWidth,\nmaxHeight must be >= than minHeight,\nminWidth and minHeight must be >= 0")
                    }
                    measurable.g(d2.b_2.h(fixedWidth, fixedWidth, height, height))
                }

                // Builds one c4_2 per tab, in tab order, for use by the g4_2 measure object.
                val cursorOffsets = ArrayList<c4_2>(tabCount)

                for (i in 0 until tabCount) {
                    // Takes the smaller of d0(height) and tabWidth, passes it through x0 and
                    // subtracts twice b4_2.b; the branch below raises any result under 24 to 24,
                    // so 20 becomes 24 while 40 stays 40.
                    val targetY = subcompose.x0(Math.min(subcomposed[i].d0(height), tabWidth.element)) - b4_2.b * 2
                    val dpValue = d2.f_2(targetY)
                    val minWidth = d2.f_2(24f)
                    val width2 = if (dpValue.compareTo(minWidth) < 0) {
                        minWidth
                    } else {
                        dpValue
                    }
                    // The x value grows linearly with the tab index, so tab 0 gets 0; the y value
                    // passed is the same for every tab.
                    val xOffset = subcompose.x0(tabWidth.element) * i
                    val yOffset = subcompose.x0(tabWidth.element)
                    cursorOffsets.add(c4_2(xOffset, yOffset, width2.A))
                }

                // Everything computed above, including the shared tabWidth reference and the
                // second and first lambdas, is handed to g4_2.
                val measure = g4_2(
                    constraints2,
                    subcompose,
                    second as a1.d_2,
                    tabWidth,
                    constraints,
                    height,
                    first as a1.d_2,
                    cursorOffsets,
                    width
                )
                // The layout is reported as width by the tallest tab's height, with an empty map.
                return subcompose.H(width, height, emptyMap(), measure)
            }

            4 -> {
                val composer = p1 as S0.m_2
                val changed = S0.s_2.H(385)
                // Forwards second, first, third with S0.s_2.H(385).
                c7.a_2.a(second as V3.j, first as d1.d_2, third as a1.d_2, composer, changed)
                return Unit
            }

            5 -> {
                // p1 is read as a Float here, not a composer; p2 is unused.
                val f = p1 as Float
                val stateHolder = third as V3.j
                val mutatorMutex = first as m0.g0_2
                // Wraps f, first and third in a W3.y_2 and hands it to n7.C_2.A on second, with
                // null for the two middle arguments and 3 as the last.
                n7.C_2.A(second as n7.A_2, null, null, W3.y_2(f, mutatorMutex, stateHolder, null), 3)
                return Unit
            }

            6 -> {
                val composer = p1 as S0.m_2
                val id = p2 as Int
                // Passes id straight through rather than a value from S0.s_2.H, and returns the
                // call's result.
                return LincTheme(
                    second as P0.f0_2,
                    first as M2_2,
                    third as (S0.m_2, Int) -> Unit,
                    composer,
                    id
                )
            }

            7 -> {
                val composer = p1 as S0.m_2
                val changed = S0.s_2.H(1)
                // Passes first, third, second, in that order.
                e6.f_2.a(
                    first as U5.a_2,
                    third as (S0.m_2, Int) -> Unit,
                    second as g1.r_2,
                    composer,
                    changed
                )
                return Unit
            }

            8 -> {
                val composer = p1 as S0.m_2
                val changed = S0.s_2.H(1)
                // All three fields are passed as () -> Unit, in the order second, first, third.
                e6.f_2.f(
                    second as () -> Unit,
                    first as () -> Unit,
                    third as () -> Unit,
                    composer,
                    changed
                )
                return Unit
            }

            9 -> {
                val composer = p1 as S0.m_2
                val changed = S0.s_2.H(1)
                // first must be a String here, and the modifier comes last before the composer.
                e6.f_2.h(first as String, third as () -> Unit, second as g1.r_2, composer, changed)
                return Unit
            }

            10 -> {
                val composer = p1 as S0.m_2
                val changed = S0.s_2.H(1)
                // first must be an app.export.session.D_2 and third a V3.C_2.
                e6.y0_2.a(second as s6.y_2, first as app.export.session.D_2, third as V3.C_2, composer, changed)
                return Unit
            }

            11 -> {
                val composer = p1 as S0.m_2
                val id = p2 as Int
                val composerImpl = composer as S0.r_2
                // Same gate as kind 1: a false result skips straight to V().
                if (composerImpl.S(id and 1, (id and 3) != 2)) {
                    val modifier = g1.o_2.a
                    val rememberedState = composerImpl.P()
                    val empty = S0.l_2.a
                    // Uses the stored value unless P returns the sentinel, in which case m0.t_2.h
                    // supplies one; either way the result must cast to r0.k_2.
                    val focusRequester = (if (rememberedState === empty) {
                        m0.t_2.h(composerImpl)
                    } else {
                        rememberedState
                    }) as r0.k_2
                    val onClick = second as () -> Unit
                    // The C1 wrapper is rebuilt and stored whenever f(onClick) returns true or
                    // nothing is stored yet, so a new onClick replaces the stored wrapper.
                    val clickChanged = composerImpl.f(onClick)
                    var currentValue = composerImpl.P()
                    if (clickChanged || currentValue === empty) {
                        currentValue = C1(7, onClick)
                        composerImpl.k0(currentValue)
                    }
                    // Combines the empty modifier, the focus value and the click wrapper through
                    // o0.z_2.j; the result becomes the node's modifier below.
                    val textFieldValue = o0.z_2.j(
                        modifier,
                        focusRequester,
                        null,
                        false,
                        null,
                        currentValue as () -> Unit,
                        28
                    )
                    val boxMeasurePolicy = t0.n_2.d(g1.c_2.A, false)

                    val identityHash = java.lang.Long.hashCode(composerImpl.T)
                    val currentCompositionParams = composerImpl.l()
                    val modifierComposed = g1.a_2.d(composerImpl, textFieldValue)
                    val nodeFactory = G1.g_2.b
                    composerImpl.d0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    S0.s_2.E(composerImpl, G1.g_2.f, boxMeasurePolicy)
                    S0.s_2.E(composerImpl, G1.g_2.e, currentCompositionParams)
                    S0.s_2.w(composerImpl, identityHash, G1.g_2.g)
                    S0.s_2.A(composerImpl, G1.g_2.h)
                    S0.s_2.E(composerImpl, G1.g_2.d, modifierComposed)
                    val colors = l0.M_2.d(null, 3)
                    val elevation = l0.M_2.e(null, 3)
                    val title = first as String
                    val message = third as String
                    // The content lambda, keyed 1188763707, captures title and message through
                    // V0_2(5, ...).
                    l0.z_2.c(
                        true,
                        null,
                        colors,
                        elevation,
                        null,
                        a1.i_2.c(1188763707, V0_2(5, title, message), composerImpl),
                        composerImpl,
                        200070,
                        18
                    )
                    composerImpl.p(true)
                } else {
                    composerImpl.V()
                }
                return Unit
            }

            12 -> {
                val composer = p1 as S0.m_2
                val changed = S0.s_2.H(385)
                // Forwards first and third as Strings, then second as the modifier, with
                // S0.s_2.H(385).
                g6.m_2.E(first as String, third as String, second as g1.r_2, composer, changed)
                return Unit
            }

            13 -> {
                val composer = p1 as S0.m_2
                val changed = S0.s_2.H(1)
                g6.m_2.f(second as X5.b_2, first as () -> Unit, third as () -> Unit, composer, changed)
                return Unit
            }

            14 -> {
                val composer = p1 as S0.m_2
                val changed = S0.s_2.H(1)
                g6.m_2.j(second as String, first as () -> Unit, third as () -> Unit, composer, changed)
                return Unit
            }

            15 -> {
                val composer = p1 as S0.m_2
                val changed = S0.s_2.H(1)
                // third is cast to g1.o_2 here rather than g1.r_2.
                h6.i_2.E(second as h6.q_2, first as () -> Unit, third as g1.o_2, composer, changed)
                return Unit
            }

            16 -> {
                // p2 carries the delta and p1 is unused. Width is the upper 32 bits of B0.
                val delta = p2 as Float
                val inputScope = second as A1.Z
                val widthPx = (inputScope.B0 shr 32).toInt()
                // Delta is negated, divided by width, then by page count. Width 1000, delta -200
                // and 4 pages give 0.05, so an offset of 0.7 becomes 0.75.
                val scaled = -delta / widthPx
                val pageCount = first as S0.f0_2
                val pageFraction = scaled / pageCount.h()
                val offset = third as S0.f0_2
                // The bounds given to c7.a_2.q are 0 and 1 - 1/h(), which is 0.75 for 4 pages. A
                // width or page count of 0 makes the float division give infinity or NaN rather
                // than throwing.
                offset.j(c7.a_2.q(offset.h() + pageFraction, 0.0f, 1.0f - 1.0f / pageCount.h()))
                return Unit
            }

            17 -> {
                val composer = p1 as S0.m_2
                val changed = S0.s_2.H(1)
                // Forwards a p6.a_2 from second and two lambdas, first then third.
                j6.b_2.a(second as p6.a_2, first as () -> Unit, third as () -> Unit, composer, changed)
                return Unit
            }

            18 -> {
                val composer = p1 as S0.m_2
                val id = p2 as Int
                val composerImpl = composer as S0.r_2
                if (composerImpl.S(id and 1, (id and 3) != 2)) {
                    val onClick = second as () -> Unit
                    val clickChanged = composerImpl.f(onClick)
                    var currentValue = composerImpl.P()

                    // N_2 is rebuilt from onClick and first when f(onClick) returns true or
                    // nothing is stored; otherwise the stored lambda is reused.
                    if (clickChanged || currentValue === S0.l_2.a) {
                        currentValue = app.levelbar.N_2(onClick, first as S0.a0_2, 5)
                        composerImpl.k0(currentValue)
                    }

                    val pageBackground = currentValue as () -> Unit
                    val label = third as String
                    // The label lambda, keyed 469517788, wraps third through LabelContent; the two
                    // trailing ints are passed as given.
                    P0.v_2.n(
                        pageBackground,
                        null,
                        false,
                        null,
                        null,
                        null,
                        a1.i_2.c(469517788, LabelContent(label, 2), composerImpl),
                        composerImpl,
                        805306368,
                        510
                    )
                } else {
                    composerImpl.V()
                }
                return Unit
            }

            19 -> {
                val composer = p1 as S0.m_2
                val id = p2 as Int
                val composerImpl = composer as S0.r_2
                if (composerImpl.S(id and 1, (id and 3) != 2)) {
                    val modifier = g1.o_2.a
                    // Builds the column policy from t0.h_2.c and g1.c_2.p0, which replaces the box
                    // policy used by kinds 1 and 11.
                    val columnPolicy = t0.t_2.a(t0.h_2.c, g1.c_2.p0, composerImpl, 0)
                    val identityHash = java.lang.Long.hashCode(composerImpl.T)
                    val currentCompositionParams = composerImpl.l()
                    val modifierComposed = g1.a_2.d(composerImpl, modifier)
                    val nodeFactory = G1.g_2.b
                    composerImpl.d0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    S0.s_2.E(composerImpl, G1.g_2.f, columnPolicy)
                    S0.s_2.E(composerImpl, G1.g_2.e, currentCompositionParams)
                    S0.s_2.w(composerImpl, identityHash, G1.g_2.g)
                    S0.s_2.A(composerImpl, G1.g_2.h)
                    S0.s_2.E(composerImpl, G1.g_2.d, modifierComposed)
                    val titleColor = m6.a_2.n
                    // The title is second, drawn with m6.a_2.n; the long argument list is
                    // positional, so the trailing ints must stay aligned with it.
                    o4_2.c(
                        second as String, null, titleColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 384, 0, 262138
                    )
                    // The secondary line is only shown when the session has a detail value.
                    if ((first as TrainingSessionEntity).detail != null) {
                        // Both branches open a group with a0 under a different key and close it
                        // with p(false), so the calls stay paired whichever branch runs. The text
                        // shown here is third, not the detail value itself.
                        composerImpl.a0(-515661997)
                        t0.b_2.g(composerImpl, t0.z0_2.e(modifier, 8f))
                        val subtitleColor = m6.a_2.l
                        val fontSize = z.c_2.D(13)
                        o4_2.c(
                            third as String, null, subtitleColor, fontSize, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, composerImpl, 24960, 0, 262122
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.a0(-515365048)
                        composerImpl.p(false)
                    }
                    // Closes the node opened by d0 above, after both texts.
                    composerImpl.p(true)
                } else {
                    composerImpl.V()
                }
                return Unit
            }

            20 -> {
                val composer = p1 as S0.m_2
                val id = p2 as Int
                val composerImpl = composer as S0.r_2
                if (composerImpl.S(id and 1, (id and 3) != 2)) {
                    val key = first as p6.p0_2
                    // A key missing from the map yields null, which the text call shows as an
                    // empty string.
                    val currentValue = (second as Map<*, *>)[key] as String?
                    val dismissBehaviorOverride = if (key === third as p6.p0_2) m6.a_2.i else m6.a_2.m
                    // The color check uses ===, so only the very instance in third gets m6.a_2.i;
                    // an equal but distinct key gets m6.a_2.m.
                    o4_2.c(
                        currentValue ?: "", null, dismissBehaviorOverride, z.c_2.D(13), null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composerImpl, 24576, 0, 262122
                    )
                } else {
                    composerImpl.V()
                }
                return Unit
            }

            21 -> {
                val composer = p1 as S0.m_2
                val changed = S0.s_2.H(1)
                // Passes first, third, second, with third read as a lambda.
                o6.a_2.g(first as p6.t0_2, third as () -> Unit, second as g1.r_2, composer, changed)
                return Unit
            }

            22 -> {
                val composer = p1 as S0.m_2
                val changed = S0.s_2.H(1)
                // third is a nullable Float and first a list of p6.b1_2.
                o6.a_2.b(first as List<p6.b1_2>, third as Float?, second as g1.r_2, composer, changed)
                return Unit
            }

            23 -> {
                // The FloatRef keeps the running total across calls, so each call handles only the
                // part of p1 not yet accounted for.
                val accumulated = second as Ref.FloatRef
                val diff = p1 as Float - accumulated.element
                val scrollLogic = first as q0.g1_2
                // The difference passes through d then h before reaching target.c, and the result
                // returns through g and d; that result, not the raw difference, is added to the
                // total.
                val approxDecay = scrollLogic.h(scrollLogic.d(diff))
                val target = (third as q0.d1_2).a
                val currentValue = target.c(target.k, approxDecay, 1)
                val velocity = scrollLogic.d(scrollLogic.g(currentValue))
                // Example: with a total of 30 and p1 of 50 the difference is 20; if 15 comes back,
                // the total becomes 45 and the next call with 50 handles only 5.
                accumulated.element += velocity
                return Unit
            }

            else -> {
                val composer = p1 as S0.m_2
                val changed = S0.s_2.H(3079)
                // Uses S0.s_2.H(3079) and the order second, first, third.
                t0.b_2.a(second as g1.r_2, first as g1.j, third as a1.d_2, composer, changed)
                return Unit
            }
        }
    }
}
