/*
 * Runs one of twelve bodies chosen by kind, using captured and capturedExtra as that body's
 * inputs. Most bodies build UI: a press-tracking modifier, an animated value, a font span, a
 * progress chip, an onboarding overlay, tag chip rows, a recording countdown overlay, an export
 * summary and a list scope. Three bodies do other work: add navigation arguments to a route,
 * forward a call to s7.b_2.a, and clear a mutex owner. The composable bodies share one pattern. A
 * value read from composer.P is compared with S0.l_2.a. It is rebuilt and handed to composer.k0
 * only on that match or when a key check reports a change.
 */
package app.ui.compose

import P0.I4
import P0.J4
import P0.R3_2
import P0.o4_2
import ai.ThinkingProgress
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import chips.ChipComponents
import com.galvotix.xraykit.ui.SurfaceContent
import kotlinx.serialization.KSerializer
import onboarding.ConsumeTapsHandler
import onboarding.OnboardingComponents
import recording.OverlayClickLambda
import resources.Strings
import session.SessionExportData
import summary.SummaryComponents
import tags.SessionTag
import app.color.TimerColors

/**
 * Several merged three-argument lambdas; [kind] selects which body runs.
 */
class SwitchLambda2(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
    @JvmField val capturedExtra: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Takes the Function1 first and passes the arguments to the primary constructor as kind,
     * captured, capturedExtra, so both forms build the same object.
     */
    constructor(captured: Function1<*, *>, kind: Int, capturedExtra: Any?) : this(kind, captured, capturedExtra)

    /**
     * The casts of captured and capturedExtra to function, map and set types cannot be checked at
     * run time. A value of the wrong type surfaces later as a ClassCastException, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        // Builds a pointer-input modifier for interactionSource that calls the latest captured
        // callback. It remembers a coroutine scope and a nullable press slot across compositions.
        0 -> {
            val composer = p2 as S0.r_2
            // Each composable body that calls composer.a0 with a key ends with composer.p(false).
            // Keep the two calls paired when editing.
            composer.a0(-102778667)
            var scope = composer.P()
            val empty = S0.l_2.a
            if (scope === empty) {
                scope = S0.s_2.p(composer)
                composer.k0(scope)
            }
            val coroutineScope = scope as n7.A_2
            // Starts as S0.s_2.y(null) and is created only once. It is shared by EffectLambda and
            // PressHandler, so both read and write the same press slot.
            var pressState = composer.P()
            if (pressState === empty) {
                pressState = S0.s_2.y(null)
                composer.k0(pressState)
            }
            val pressedInteraction = pressState as S0.a0_2
            // Wrapping captured here lets the handler key below change whenever a new callback
            // arrives, rather than capturing the first callback for good.
            val latestOnPress = S0.s_2.C(captured as Function1<Any?, Any?>, composer)
            val interactionSource = capturedExtra as r0.k_2
            val sourceChanged = composer.f(interactionSource)
            var disposeEffect = composer.P()
            // The effect is keyed only on interactionSource. Switching sources rebuilds it with
            // the current press slot.
            if (sourceChanged || disposeEffect === empty) {
                disposeEffect = EffectLambda(2, pressedInteraction, interactionSource)
                composer.k0(disposeEffect)
            }
            S0.s_2.c(interactionSource, disposeEffect as Function1<Any?, Any?>, composer)
            val modifierCompanion = g1.o_2.a
            // The handler is rebuilt if any of the three inputs changed. The keys use the
            // non-short-circuit or, so every composer check runs on each pass.
            val handlerChanged = composer.h(coroutineScope) or composer.f(interactionSource) or composer.f(latestOnPress)
            var handler = composer.P()
            if (handlerChanged || handler === empty) {
                handler = PressHandler(coroutineScope, pressedInteraction, interactionSource, latestOnPress)
                composer.k0(handler)
            }
            val result = A1.S_2.a(modifierCompanion, interactionSource, handler as PointerInputEventHandler)
            composer.p(false)
            result
        }
        // Animates a value derived from capturedExtra and gives the captured function a getter for
        // it, not the value itself.
        1 -> {
            val composer = p2 as S0.r_2
            composer.a0(759876635)
            var derived = composer.P()
            val empty = S0.l_2.a
            if (derived === empty) {
                // Created only when the slot is empty. After that, the first capturedExtra
                // function stays in use even if a later one is passed.
                derived = S0.s_2.r(capturedExtra as Function0<Any?>)
                composer.k0(derived)
            }
            val targetState = derived as S0.c1_2
            var animatable = composer.P()
            if (animatable === empty) {
                // The animatable starts at the derived state's current value, so the first frame
                // shows no jump. Later targets are driven by the effect below.
                val initial = (targetState.value as m1.b_2).a
                val initialValue = m1.b_2(initial)
                val converter = L0.U_2.b
                val threshold = L0.U_2.c
                val visibilityThreshold = m1.b_2(threshold)
                // Passes the start value, the converter from L0.U_2.b and a threshold built from
                // L0.U_2.c, with 8 as the last argument.
                animatable = m0.c_2(initialValue, converter, visibilityThreshold, 8)
                composer.k0(animatable)
            }
            val animation = animatable as m0.c_2
            val unit = Unit
            val animationChanged = composer.h(animation)
            var effect = composer.P()
            if (animationChanged || effect === empty) {
                effect = L0.T_2(targetState, animation, null)
                composer.k0(effect)
            }
            // Keyed on Unit, so the effect is not restarted for new values. It receives the same
            // targetState and animation objects for the life of this call site.
            S0.s_2.f(composer, effect as Function2<Any?, Any?, Any?>, unit)
            val state = animation.c
            val stateChanged = composer.f(state)
            var getter = composer.P()
            if (stateChanged || getter === empty) {
                // The getter is rebuilt only when animation.c is a different object. The captured
                // function then reads the value on demand, outside this composition.
                getter = L0.P_2(state, 0)
                composer.k0(getter)
            }
            val valueGetter = getter as Function0<Any?>
            val result = (captured as Function1<Any?, Any?>).invoke(valueGetter) as g1.r_2
            composer.p(false)
            result
        }
        // Adds one navigation argument to the route held in builder. It is called with the
        // argument index, its name and its nav type.
        2 -> {
            val index = p1 as Int
            val argName = p2 as String
            val navType = p3 as V3.K_2
            // The map must hold an entry for argName. A missing name throws at the !! before any
            // route text changes.
            val values = (captured as Map<*, *>)[argName]!! as List<*>
            val builder = capturedExtra as A1.J_2
            // Arguments that are neither collection types nor optional go into the path.
            val paramType = if (navType !is V3.e_2 && !(builder.A as KSerializer<*>).descriptor.j(index)) {
                Z3.f_2.PATH
            } else {
                Z3.f_2.QUERY
            }
            when (paramType.ordinal) {
                0 -> {
                    // This branch needs exactly one value. For values ["7"] and builder.C "/item",
                    // C becomes "/item/7". An empty or two-item list throws
                    // IllegalArgumentException.
                    if (values.size != 1) {
                        throw IllegalArgumentException(
                            "Expected one value for argument $argName, found ${values.size}values instead.",
                        )
                    }
                    val value = values.first() as String
                    builder.C = (builder.C as String) + "/" + value
                }
                // Each value is passed to builder.r with the same argName, so a list of three
                // gives three calls. An empty list adds nothing.
                1 -> for (value in values) {
                    builder.r(argName, value as String)
                }
                else -> throw E5.u_2(0)
            }
            Unit
        }
        // Resolves a typeface for a span's font settings and sets a U1.b_2 span over start to end
        // on the captured Spannable.
        3 -> {
            val spanStyle = p1 as R1.G_2
            val start = p2 as Int
            val end = p3 as Int
            val fontFamily = spanStyle.f
            val weight = spanStyle.c
            // A null weight falls back to V1.v_2.Z, a null style to 0 and a null synthesis to
            // 65535, so the resolver always gets four values.
            val fontWeight = weight ?: V1.v_2.Z
            val style = spanStyle.d
            val fontStyle = style?.a ?: 0
            val synthesis = spanStyle.e
            val fontSynthesis = synthesis?.a ?: 65535
            val paragraph = (capturedExtra as Z1.c_2).B as Z1.d_2
            val resolved = (paragraph.Y as V1.k_2).b(fontFamily, fontWeight, fontStyle, fontSynthesis)
            val typeface: Typeface
            // A result that is not V1.E_2 is wrapped in C2.b_2 with paragraph.m0 and stored back
            // into m0. Each such span adds one link to that chain, and the typeface is read from
            // the wrapper.
            if (resolved !is V1.E_2) {
                val previous = paragraph.m0
                val holder = C2.b_2(resolved, previous)
                paragraph.m0 = holder
                typeface = holder.X as Typeface
            } else {
                typeface = resolved.A as Typeface
            }
            val span = U1.b_2(1, typeface)
            (captured as Spannable).setSpan(span, start, end, 33)
            Unit
        }
        // Shows a chip for a non-null ThinkingProgress. A null progress still opens and closes a
        // group with its own key, so both branches leave the composer balanced.
        4 -> {
            val progress = captured as ThinkingProgress?
            if (progress != null) {
                val composer = p2 as S0.r_2
                composer.a0(-248995460)
                val modifierCompanion = g1.o_2.a
                val radius = 12f
                // The same radius 12 is used for the clip and the border shape, so the outline
                // follows the clipped corners.
                val clipped = k1.g_2.b(modifierCompanion, z0.e_2.a(radius))
                val tint = TimerColors.primary
                // Background and border both come from tint, with factors 0.15 and 0.3. Changing
                // TimerColors.primary recolors the fill, the border, the icon and the text
                // together.
                val decorated = o0.z_2.g(
                    o0.z_2.e(clipped, n1.s_2.c(0.15f, tint), n1.A_2.b),
                    1f,
                    n1.s_2.c(0.3f, tint),
                    z0.e_2.a(radius),
                )
                val spacing = 6f
                // The padding arguments 10 and 6 reuse spacing, which also sets the gap between
                // icon and text below.
                val padded = t0.b_2.z(decorated, 10f, spacing)
                val vertical = g1.c_2.n0
                val rowPolicy = t0.u0_2.a(t0.h_2.a, vertical, composer, 48)
                val compositeKey = composer.T.hashCode()
                val localMap = composer.l()
                val materialized = g1.a_2.d(composer, padded)
                val constructor = G1.g_2.b
                // From here to composer.p(true), the layout is set up the same way in kinds 4, 6,
                // 7, 8 and 9. Measure policy, local map, composite key and modifier are applied in
                // that order after d0 and before the children.
                composer.d0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.n0()
                }
                S0.s_2.E(composer, G1.g_2.f, rowPolicy)
                S0.s_2.E(composer, G1.g_2.e, localMap)
                S0.s_2.w(composer, compositeKey, G1.g_2.g)
                S0.s_2.A(composer, G1.g_2.h)
                S0.s_2.E(composer, G1.g_2.d, materialized)
                val icon = b8.l_2.x()
                val iconModifier = t0.z0_2.j(modifierCompanion, 14f)
                // capturedExtra is passed as the icon's String argument.
                P0.b1_2.a(icon, capturedExtra as String, iconModifier, tint, composer, 3456, 0)
                t0.b_2.g(composer, t0.z0_2.n(modifierCompanion, spacing))
                val fontSize = z.c_2.D(12)
                val fontWeight = V1.v_2.j0
                // Shows progress.message at size 12 in the tint color. The text updates each time
                // this body runs with a new progress object.
                o4_2.c(
                    progress.message, null, tint, fontSize, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    composer, 1597824, 24960, 241578,
                )
                // Closes the row opened after d0 first, then the group from
                // composer.a0(-248995460). Reordering these breaks the nesting.
                composer.p(true)
                composer.p(false)
            } else {
                val composer = p2 as S0.r_2
                composer.a0(-247762497)
                composer.p(false)
            }
            Unit
        }
        // Shows OnboardingComponents.InfoCard with captured and capturedExtra as its two strings
        // and a modifier with argument 8. Here p2 is cast to S0.m_2, not S0.r_2 as in the other
        // bodies.
        5 -> {
            val composer = p2 as S0.m_2
            val modifier = t0.b_2.y(g1.o_2.a, 8f)
            OnboardingComponents.InfoCard(captured as String, capturedExtra as String, modifier, composer, 384)
            Unit
        }
        // Draws a full overlay tagged "onboarding_overlay" that blocks pointer input and holds a
        // surface whose content gets capturedExtra as its dismiss action.
        6 -> {
            val composer = p2 as S0.r_2
            val modifierCompanion = g1.o_2.a
            val tagged = H1.N_2.s(t0.z0_2.c, "onboarding_overlay")
            val black = n1.s_2.b
            val dimmed = o0.z_2.e(
                tagged,
                n1.s_2.c(((captured as S0.c1_2).value as Number).toFloat(), black),
                n1.A_2.b,
            )
            val unit = Unit
            var handler = composer.P()
            // ConsumeTapsHandler is stored once with no keys, so the same handler object is reused
            // on every later pass.
            if (handler === S0.l_2.a) {
                handler = ConsumeTapsHandler
                composer.k0(handler)
            }
            // Swallows pointer input so the content below the overlay is not reachable.
            val blocking = A1.S_2.a(dimmed, unit, handler as PointerInputEventHandler)
            val boxPolicy = t0.n_2.d(g1.c_2.Y, false)
            val compositeKey = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = g1.a_2.d(composer, blocking)
            val constructor = G1.g_2.b
            composer.d0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.n0()
            }
            S0.s_2.E(composer, G1.g_2.f, boxPolicy)
            S0.s_2.E(composer, G1.g_2.e, localMap)
            S0.s_2.w(composer, compositeKey, G1.g_2.g)
            S0.s_2.A(composer, G1.g_2.h)
            S0.s_2.E(composer, G1.g_2.d, materialized)
            val surfaceColor = TimerColors.surface
            val shape = z0.e_2.a(20f)
            // The surface modifier adds padding 24 and chains t0.z0_2.a. The shape uses 20 for its
            // corners.
            val surfaceModifier = t0.b_2.y(modifierCompanion, 24f).e(t0.z0_2.a)
            val onDismiss = capturedExtra as Function0<Any?>
            R3_2.a(
                surfaceModifier, shape, surfaceColor, 0L, 0.0f, 0.0f,
                a1.i_2.c(-324275112, SurfaceContent(onDismiss, 2, 0.toByte()), composer), composer,
                12583302, 120,
            )
            composer.p(true)
            unit
        }
        // Lays out SessionTag.rows as chip rows. Tags found in the captured set are shown
        // selected, and a tap calls the captured toggle.
        7 -> {
            val changed = p3 as Int
            // Skip test on the changed flags. For 16, 16 and 0x11 is 16, so the body may be
            // skipped. For 17 or 0 the result is not 16, and the body runs.
            val shouldCompose = (changed and 0x11) != 16
            val forceFlag = changed and 1
            val composer = p2 as S0.r_2
            if (composer.S(forceFlag, shouldCompose)) {
                SessionTag.rows.forEachIndexed { _, row ->
                    val arrangement = t0.h_2.h(6f)
                    val vertical = g1.c_2.n0
                    val modifierCompanion = g1.o_2.a
                    val rowPolicy = t0.u0_2.a(arrangement, vertical, composer, 54)
                    val compositeKey = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = g1.a_2.d(composer, modifierCompanion)
                    val constructor = G1.g_2.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.n0()
                    }
                    S0.s_2.E(composer, G1.g_2.f, rowPolicy)
                    S0.s_2.E(composer, G1.g_2.e, localMap)
                    S0.s_2.w(composer, compositeKey, G1.g_2.g)
                    S0.s_2.A(composer, G1.g_2.h)
                    S0.s_2.E(composer, G1.g_2.d, materialized)
                    // This group wraps the loop over tags, so changing how many tags a row holds
                    // stays inside a group.
                    composer.a0(1555561677)
                    for (tag in row) {
                        val selected = capturedExtra as Set<Any?>
                        val isSelected = selected.contains(tag)
                        val label = tag.label
                        val onToggle = captured as Function1<Any?, Any?>
                        // The click lambda is rebuilt when the toggle, the selected set or the
                        // tag's ordinal changes. An unchanged row keeps its earlier lambdas.
                        val keysChanged = composer.f(onToggle) or composer.h(selected) or composer.d(tag.ordinal)
                        var onClick = composer.P()
                        if (keysChanged || onClick === S0.l_2.a) {
                            // The lambda captures the toggle, the set and the tag, and passes kind
                            // 11 to ClickLambda.
                            onClick = ClickLambda(onToggle, selected, tag, 11)
                            composer.k0(onClick)
                        }
                        ChipComponents.SelectableChip(label, isSelected, onClick as Function0<Any?>, null, composer, 0)
                    }
                    composer.p(false)
                    composer.p(true)
                }
            } else {
                // Taken when the skip test allows skipping, so nothing in this body is built on
                // that pass.
                composer.V()
            }
            Unit
        }
        // Builds the recording countdown overlay: a clickable dim layer holding a column with an
        // animated countdown, a title and, while counting, a cancel surface.
        8 -> {
            val modifierCompanion = g1.o_2.a
            // The overlay is dimmed with factor 0.85 of n1.s_2.b.
            val dimmed = o0.z_2.e(t0.z0_2.c, n1.s_2.c(0.85f, n1.s_2.b), n1.A_2.b)
            val composer = p2 as S0.r_2
            val remembered = composer.P()
            val empty = S0.l_2.a
            // An interaction source from m0.t_2.h is used when the slot read gives S0.l_2.a.
            // Otherwise the slot value is reused.
            val interactionSource = (if (remembered === empty) m0.t_2.h(composer) else remembered) as r0.k_2
            var onClick = composer.P()
            if (onClick === empty) {
                // OverlayClickLambda(0) is stored once with no keys and passed as the click action
                // of the dim layer.
                onClick = OverlayClickLambda(0)
                composer.k0(onClick)
            }
            val clickable = o0.z_2.j(dimmed, interactionSource, null, false, null, onClick as Function0<Any?>, 28)
            val boxPolicy = t0.n_2.d(g1.c_2.Y, false)
            val compositeKey = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = g1.a_2.d(composer, clickable)
            val constructor = G1.g_2.b
            composer.d0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.n0()
            }
            val setMeasurePolicy = G1.g_2.f
            S0.s_2.E(composer, setMeasurePolicy, boxPolicy)
            val setLocalMap = G1.g_2.e
            S0.s_2.E(composer, setLocalMap, localMap)
            val keyValue: Int = compositeKey
            val setCompositeKey = G1.g_2.g
            S0.s_2.w(composer, keyValue, setCompositeKey)
            val applyModifier = G1.g_2.h
            S0.s_2.A(composer, applyModifier)
            val setModifier = G1.g_2.d
            S0.s_2.E(composer, setModifier, materialized)
            val horizontal = g1.c_2.q0
            val spacing = 24f
            // The column reuses the box's node constructor and setters, with spacing 24 and a key
            // and local map read again, since it is a separate node inside the box.
            val columnPolicy = t0.t_2.a(t0.h_2.h(spacing), horizontal, composer, 54)
            val columnKey = composer.T.hashCode()
            val columnMap = composer.l()
            val columnModifier = g1.a_2.d(composer, modifierCompanion)
            composer.d0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.n0()
            }
            S0.s_2.E(composer, setMeasurePolicy, columnPolicy)
            S0.s_2.E(composer, setLocalMap, columnMap)
            m0.t_2.j(columnKey, composer, setCompositeKey, composer, applyModifier)
            S0.s_2.E(composer, setModifier, columnModifier)
            // Enter combines two transitions of 200 ms each. Exit below uses a scale from 0 at
            // n1.V_2.b plus another transition, each lasting 100 ms.
            val enter = l0.M_2.f(m0.d_2.o(200, 6, null), 6).a(l0.M_2.d(m0.d_2.o(200, 6, null), 2))
            val scaleSpec = m0.d_2.o(100, 6, null)
            val origin = n1.V_2.b
            val scale = l0.Y_2(0.0f, origin, scaleSpec)
            val transitionData = l0.d0_2(null, null, null, scale, null, 119)
            val exit = l0.T_2(transitionData).a(l0.M_2.e(m0.d_2.o(100, 6, null), 2))
            val countdown = captured as S0.Z
            // The first argument is true, and the content lambda gets the same countdown object,
            // so the countdown text is built inside that animated block.
            l0.z_2.b(
                true, null, enter, exit, null, a1.i_2.c(-1398339216, ContentLambda(7, countdown), composer),
                composer, 1600566,
            )
            val countdownState = countdown as S0.g0_2
            // Only a positive h() counts as counting. For h() of 3 the title is "Recording
            // starting...". For 0 or any negative value it is "Recording!".
            val title = if (countdownState.h() > 0) "Recording starting..." else "Recording!"
            val fontSize = z.c_2.D(18)
            val fontWeight = V1.v_2.j0
            o4_2.c(
                title, null, TimerColors.onOverlay, fontSize, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, composer, 1597824, 0, 262058,
            )
            // The cancel surface uses the same test, so it appears with the "starting" title and
            // is gone once h() reaches 0. The else branch still opens an empty group with another
            // key.
            if (countdownState.h() > 0) {
                composer.a0(1312731526)
                val buttonColor = n1.s_2.c(0.8f, TimerColors.surface)
                val shape = z0.e_2.a(spacing)
                val buttonModifier = t0.b_2.C(modifierCompanion, 0.0f, 32f, 0.0f, 0.0f, 13)
                val onCancel = capturedExtra as Function0<Any?>
                R3_2.a(
                    buttonModifier, shape, buttonColor, 0L, 0.0f, 0.0f,
                    a1.i_2.c(614845394, SurfaceContent(onCancel, 3, 0.toByte()), composer), composer,
                    12583302, 120,
                )
                composer.p(false)
            } else {
                composer.a0(1313568154)
                composer.p(false)
            }
            // The first close ends the column and the second ends the box, matching the two d0
            // calls above.
            composer.p(true)
            composer.p(true)
            Unit
        }
        // Builds the export summary column: a title, a formatted headline, a formatted secondary
        // line, an optional chart and a button that runs capturedExtra.
        9 -> {
            val changed = p3 as Int
            val shouldCompose = (changed and 0x11) != 16
            val forceFlag = changed and 1
            val composer = p2 as S0.r_2
            if (composer.S(forceFlag, shouldCompose)) {
                val modifierCompanion = g1.o_2.a
                val fillWidth = t0.z0_2.a
                val padding = 24f
                val padded = t0.b_2.y(fillWidth, padding)
                val horizontal = g1.c_2.q0
                val columnPolicy = t0.t_2.a(t0.h_2.c, horizontal, composer, 48)
                val compositeKey = composer.T.hashCode()
                val localMap = composer.l()
                val materialized = g1.a_2.d(composer, padded)
                val constructor = G1.g_2.b
                composer.d0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.n0()
                }
                S0.s_2.E(composer, G1.g_2.f, columnPolicy)
                S0.s_2.E(composer, G1.g_2.e, localMap)
                S0.s_2.w(composer, compositeKey, G1.g_2.g)
                S0.s_2.A(composer, G1.g_2.h)
                S0.s_2.E(composer, G1.g_2.d, materialized)
                val title = b8.l_2.R(Strings.title, composer)
                // The title style is read from the composer by key J4.a and is taken from field f
                // of the I4 result.
                val titleStyle = (composer.j(J4.a) as I4).f
                val accent = TimerColors.primary
                o4_2.c(
                    title, null, accent, 0L, V1.v_2.l0, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle,
                    composer, 1573248, 0, 131002,
                )
                t0.b_2.g(composer, t0.z0_2.e(modifierCompanion, 8f))
                // The one-slot array is filled just before S is called, with the formatted
                // secondary value as the only format argument of Strings.secondaryLabel.
                val formatArgs = arrayOfNulls<Any>(1)
                val data = captured as SessionExportData
                // The headline uses SummaryComponents.formatValue, the same formatter as the
                // secondary value, at size 64 in TimerColors.highlight.
                val headline = SummaryComponents.formatValue(data.headline)
                val headlineSize = z.c_2.D(64)
                val headlineWeight = V1.v_2.Y
                o4_2.c(
                    headline, null, TimerColors.highlight, headlineSize, headlineWeight, V1.j.C, 0L, null, null, 0L,
                    0, false, 0, 0, null, composer, 1597824, 0, 261930,
                )
                val secondaryLabel = Strings.secondaryLabel
                formatArgs[0] = SummaryComponents.formatValue(data.secondary)
                o4_2.c(
                    b8.l_2.S(secondaryLabel, formatArgs, composer), null, accent, z.c_2.D(16), V1.v_2.j0, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 262058,
                )
                val gap = 16f
                t0.b_2.g(composer, t0.z0_2.e(modifierCompanion, gap))
                val series = data.series
                // A chart needs at least two points.
                if (series.size >= 2) {
                    // A series of one point takes the else branch, which opens and closes an empty
                    // group with a different key. So the chart's group never sits where that empty
                    // one did.
                    composer.a0(-1086805105)
                    val chartModifier = t0.z0_2.e(fillWidth, 80f)
                    var semantics = composer.P()
                    if (semantics === S0.l_2.a) {
                        // Created once from io.ktor.network.sockets.b_2(21) and then handed,
                        // through O1.n_2.a, to the chart's modifier together with false.
                        semantics = io.ktor.network.sockets.b_2(21)
                        composer.k0(semantics)
                    }
                    SummaryComponents.ValueChart(
                        series,
                        O1.n_2.a(chartModifier, false, semantics as Function1<Any?, Any?>),
                        composer,
                        0,
                    )
                    composer.p(false)
                } else {
                    composer.a0(-1086387070)
                    composer.p(false)
                }
                t0.b_2.g(composer, t0.z0_2.e(modifierCompanion, padding))
                val buttonModifier = t0.z0_2.e(fillWidth, 48f)
                val colors = P0.C_2.a(accent, 0L, 0L, 0L, composer, 14)
                val content = SummaryComponents.buttonContent
                // capturedExtra is the button's click action. The button is 48 tall across the
                // full width and shows SummaryComponents.buttonContent with colors built from
                // accent.
                P0.v_2.b(
                    capturedExtra as Function0<Any?>, buttonModifier, false, null, colors, null, null, null, content,
                    composer, 805306416, 492,
                )
                t0.b_2.g(composer, t0.z0_2.e(modifierCompanion, gap))
                composer.p(true)
            } else {
                composer.V()
            }
            Unit
        }
        // Fills a remembered p0.d_2 scope by calling the captured builder, then renders that scope
        // with capturedExtra.
        10 -> {
            val changed = p3 as Int
            val shouldCompose = (changed and 0x11) != 16
            val forceFlag = changed and 1
            val composer = p2 as S0.r_2
            if (composer.S(forceFlag, shouldCompose)) {
                var scope = composer.P()
                if (scope === S0.l_2.a) {
                    scope = p0.d_2()
                    composer.k0(scope)
                }
                val itemScope = scope as p0.d_2
                // The remembered scope is refilled on every composition.
                itemScope.a.clear()
                (captured as Function1<Any?, Any?>).invoke(itemScope)
                // Rendering runs after the builder call, so it always sees the full set of entries
                // for this pass.
                itemScope.a(capturedExtra as p0.c_2, composer, 0)
            } else {
                composer.V()
            }
            Unit
        }
        // Passes the captured function, capturedExtra and the third argument, cast to O6.h_2, on
        // to s7.b_2.a, and returns Unit.
        11 -> {
            val context = p3 as O6.h_2
            s7.b_2.a(captured as Function1<Any?, Any?>, capturedExtra, context)
            Unit
        }
        else -> {
            val ownerUpdater = x7.c_2.k0
            val mutex = captured as x7.c_2
            ownerUpdater.set(mutex, null)
            mutex.b(null)
            Unit
        }
    }
}
