/*
 * Maps an integer slot to one of many small bodies behind a single three-argument function type,
 * so a caller can keep one object per slot and invoke it generically. Most slots read changedFlags
 * as an Int and composer as r_2 and derive two values from the flag bits. From those they either
 * call o4_2.c with a fixed label and styling, or call SettingsDivider, or else call V on the
 * composer. Any slot outside 0 to 23 draws a bar coloured from a BarStyle passed as scope.
 */
package app.levelbar

import P0.o4_2
import S0.r_2
import app.filter.ui.SettingsDivider
import app.strings.StringResourceKeys
import app.strings.StringResources2
import app.style.BarStyle
import app.style.Dimens
import app.color.TimerColors
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryShouldRetryContext
import io.ktor.client.request.HttpRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import t0.z0_2

/**
 * Button labels and small composable slots, selected by [slot].
 * Slots 9 to 11 forward to Ktor's retry predicates.
 */
class ButtonContent(
    val slot: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * What each argument means depends on slot: the flag slots ignore scope, slots 9 to 11 take
     * three Ktor values, and the fallback needs a BarStyle as scope. Every cast is a plain as, so
     * a mismatched argument throws ClassCastException. Composable slots return Unit, and slots 9
     * to 11 return the HttpRequestRetryConfig result unchanged.
     */
    override fun invoke(scope: Any?, composer: Any?, changedFlags: Any?): Any? = when (slot) {
        0 -> {
            // Only bits 0 and 4 matter after masking with 0x11. For example, flags 16 gives
            // notSkipping false, while 17, 1 or 0 give true.
            val flags = changedFlags as Int
            // The group runs unless the changed bits report nothing new; bit 0 forces it.
            val notSkipping = (flags and 0x11) != 16
            // forceFlag is the low bit, 0 or 1, and is passed to S together with notSkipping.
            val forceFlag = flags and 1
            val composerImpl = composer as r_2
            // When S returns true, the label call runs; when it returns false, V is called on the
            // same composer instead, so exactly one of the two runs.
            if (composerImpl.S(forceFlag, notSkipping)) {
                // The label comes from b8.l_2.R with the composer. This slot passes
                // StringResourceKeys.textButtonLabel itself, where the other key-based slots pass
                // a key's value, and it puts TimerColors.primary third where slots 1 to 4 pass 0L.
                o4_2.c(
                    b8.l_2.R(StringResourceKeys.textButtonLabel, composerImpl), null, TimerColors.primary, 0L, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 384, 0, 262138,
                )
            } else {
                composerImpl.V()
            }
            Unit
        }

        // Slots 1 to 4 differ only in the resource key; their other arguments and trailing
        // integers are the same.
        1 -> {
            val flags = changedFlags as Int
            val notSkipping = (flags and 0x11) != 16
            val forceFlag = flags and 1
            val composerImpl = composer as r_2
            if (composerImpl.S(forceFlag, notSkipping)) {
                o4_2.c(
                    b8.l_2.R(StringResourceKeys.outlinedButtonLabel.value, composerImpl), null, 0L, 0L, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142,
                )
            } else {
                composerImpl.V()
            }
            Unit
        }

        2 -> {
            val flags = changedFlags as Int
            val notSkipping = (flags and 0x11) != 16
            val forceFlag = flags and 1
            val composerImpl = composer as r_2
            if (composerImpl.S(forceFlag, notSkipping)) {
                o4_2.c(
                    b8.l_2.R(StringResourceKeys.buttonLabel.value, composerImpl), null, 0L, 0L, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142,
                )
            } else {
                composerImpl.V()
            }
            Unit
        }

        3 -> {
            val flags = changedFlags as Int
            val notSkipping = (flags and 0x11) != 16
            val forceFlag = flags and 1
            val composerImpl = composer as r_2
            if (composerImpl.S(forceFlag, notSkipping)) {
                o4_2.c(
                    b8.l_2.R(StringResourceKeys.secondaryOutlinedButtonLabel.value, composerImpl), null, 0L, 0L,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142,
                )
            } else {
                composerImpl.V()
            }
            Unit
        }

        4 -> {
            val flags = changedFlags as Int
            val notSkipping = (flags and 0x11) != 16
            val forceFlag = flags and 1
            val composerImpl = composer as r_2
            if (composerImpl.S(forceFlag, notSkipping)) {
                o4_2.c(
                    b8.l_2.R(StringResourceKeys.secondaryButtonLabel.value, composerImpl), null, 0L, 0L, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142,
                )
            } else {
                composerImpl.V()
            }
            Unit
        }

        // Slots 5 and 6 are identical and pass a literal label rather than going through b8.l_2.R.
        5 -> {
            val flags = changedFlags as Int
            val notSkipping = (flags and 0x11) != 16
            val forceFlag = flags and 1
            val composerImpl = composer as r_2
            if (composerImpl.S(forceFlag, notSkipping)) {
                o4_2.c(
                    "Cancel", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6,
                    0, 262142,
                )
            } else {
                composerImpl.V()
            }
            Unit
        }

        6 -> {
            val flags = changedFlags as Int
            val notSkipping = (flags and 0x11) != 16
            val forceFlag = flags and 1
            val composerImpl = composer as r_2
            if (composerImpl.S(forceFlag, notSkipping)) {
                o4_2.c(
                    "Cancel", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6,
                    0, 262142,
                )
            } else {
                composerImpl.V()
            }
            Unit
        }

        // From here on the test is written negated first; the outcome is the same as in the
        // earlier slots, V when S is false and the content otherwise.
        7 -> {
            val flags = changedFlags as Int
            val notSkipping = (flags and 0x11) != 16
            val forceFlag = flags and 1
            val composerImpl = composer as r_2
            if (!composerImpl.S(forceFlag, notSkipping)) {
                composerImpl.V()
            } else {
                // This is the only slot that passes V1.v_2.l0 in fifth position, where other
                // literal-label slots pass null, V1.v_2.k0 or V1.v_2.j0.
                o4_2.c(
                    "Start", null, 0L, 0L, V1.v_2.l0, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl,
                    1572870, 0, 262078,
                )
            }
            Unit
        }

        8 -> {
            val flags = changedFlags as Int
            val notSkipping = (flags and 0x11) != 16
            val forceFlag = flags and 1
            val composerImpl = composer as r_2
            if (!composerImpl.S(forceFlag, notSkipping)) {
                composerImpl.V()
            } else {
                // It sets the third, fourth and seventh arguments from TimerColors.secondary and
                // z.c_2.D(14) and z.c_2.D(1); slot 22 uses the same positions with 12 and 1.
                o4_2.c(
                    "CANCEL", null, TimerColors.secondary, z.c_2.D(14), V1.v_2.k0, null, z.c_2.D(1), null, null,
                    0L, 0, false, 0, 0, null, composerImpl, 102261126, 0, 261802,
                )
            }
            Unit
        }

        // No flag handling happens here. The arguments must arrive as retry context, request and
        // response in that order, and the call's result becomes invoke's return value.
        9 -> {
            val httpRetryShouldRetryContext = scope as HttpRetryShouldRetryContext
            val httpRequest = composer as HttpRequest
            val httpResponse = changedFlags as HttpResponse
            HttpRequestRetryConfig.f(httpRetryShouldRetryContext, httpRequest, httpResponse)
        }

        // The shape matches slot 9, but the second argument must be a request builder and the
        // third a Throwable.
        10 -> {
            val httpRetryShouldRetryContext = scope as HttpRetryShouldRetryContext
            val httpRequestBuilder = composer as HttpRequestBuilder
            val throwable = changedFlags as Throwable
            HttpRequestRetryConfig.h(httpRetryShouldRetryContext, httpRequestBuilder, throwable)
        }

        // Same argument types as slot 9, but this slot calls c instead of f.
        11 -> {
            val httpRetryShouldRetryContext = scope as HttpRetryShouldRetryContext
            val httpRequest = composer as HttpRequest
            val httpResponse = changedFlags as HttpResponse
            HttpRequestRetryConfig.c(httpRetryShouldRetryContext, httpRequest, httpResponse)
        }

        12 -> {
            val flags = changedFlags as Int
            val notSkipping = (flags and 0x11) != 16
            val forceFlag = flags and 1
            val composerImpl = composer as r_2
            if (!composerImpl.S(forceFlag, notSkipping)) {
                composerImpl.V()
            } else {
                o4_2.c(
                    b8.l_2.R(StringResourceKeys.accentButtonLabel.value, composerImpl), null, TimerColors.accent, 0L,
                    V1.v_2.k0, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 1573248, 0, 262074,
                )
            }
            Unit
        }

        13 -> {
            val flags = changedFlags as Int
            val notSkipping = (flags and 0x11) != 16
            val forceFlag = flags and 1
            val composerImpl = composer as r_2
            if (!composerImpl.S(forceFlag, notSkipping)) {
                composerImpl.V()
            } else {
                // Slots 13 and 14 are the only label slots with a non-null second argument, built
                // by t0.b_2.A from g1.o_2.a with 0.0f, 4f and 1.
                o4_2.c(
                    "New Session", t0.b_2.A(g1.o_2.a, 0.0f, 4f, 1), 0L, 0L, V1.v_2.k0, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, composerImpl, 1572918, 0, 262076,
                )
            }
            Unit
        }

        14 -> {
            val flags = changedFlags as Int
            val notSkipping = (flags and 0x11) != 16
            val forceFlag = flags and 1
            val composerImpl = composer as r_2
            if (!composerImpl.S(forceFlag, notSkipping)) {
                composerImpl.V()
            } else {
                // The third argument is n1.s_2.c applied to 0.6f and TimerColors.disabled, not a
                // raw TimerColors value.
                o4_2.c(
                    "Done", t0.b_2.A(g1.o_2.a, 0.0f, 4f, 1), n1.s_2.c(0.6f, TimerColors.disabled), 0L, V1.v_2.j0,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 1573302, 0, 262072,
                )
            }
            Unit
        }

        15 -> {
            val flags = changedFlags as Int
            val notSkipping = (flags and 0x11) != 16
            val forceFlag = flags and 1
            val composerImpl = composer as r_2
            if (!composerImpl.S(forceFlag, notSkipping)) {
                composerImpl.V()
            } else {
                // Slots 15, 16 and 19 to 21 all just call SettingsDivider with the composer and 0,
                // so five slot numbers give the same output.
                SettingsDivider(composerImpl, 0)
            }
            Unit
        }

        16 -> {
            val flags = changedFlags as Int
            val notSkipping = (flags and 0x11) != 16
            val forceFlag = flags and 1
            val composerImpl = composer as r_2
            if (!composerImpl.S(forceFlag, notSkipping)) {
                composerImpl.V()
            } else {
                SettingsDivider(composerImpl, 0)
            }
            Unit
        }

        17 -> {
            val flags = changedFlags as Int
            val notSkipping = (flags and 0x11) != 16
            val forceFlag = flags and 1
            val composerImpl = composer as r_2
            if (!composerImpl.S(forceFlag, notSkipping)) {
                composerImpl.V()
            } else {
                // Slots 17 and 18 pair a colour with a z.c_2.D value in fourth place: success with
                // 14 here, error with 13 and a literal label in slot 18.
                o4_2.c(
                    b8.l_2.R(StringResourceKeys.linkButtonLabel.value, composerImpl), null, TimerColors.success,
                    z.c_2.D(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 24960, 0,
                    262122,
                )
            }
            Unit
        }

        18 -> {
            val flags = changedFlags as Int
            val notSkipping = (flags and 0x11) != 16
            val forceFlag = flags and 1
            val composerImpl = composer as r_2
            if (!composerImpl.S(forceFlag, notSkipping)) {
                composerImpl.V()
            } else {
                o4_2.c(
                    "Privacy Policy", null, TimerColors.error, z.c_2.D(13), null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, composerImpl, 24966, 0, 262122,
                )
            }
            Unit
        }

        19 -> {
            val flags = changedFlags as Int
            val notSkipping = (flags and 0x11) != 16
            val forceFlag = flags and 1
            val composerImpl = composer as r_2
            if (!composerImpl.S(forceFlag, notSkipping)) {
                composerImpl.V()
            } else {
                SettingsDivider(composerImpl, 0)
            }
            Unit
        }

        20 -> {
            val flags = changedFlags as Int
            val notSkipping = (flags and 0x11) != 16
            val forceFlag = flags and 1
            val composerImpl = composer as r_2
            if (!composerImpl.S(forceFlag, notSkipping)) {
                composerImpl.V()
            } else {
                SettingsDivider(composerImpl, 0)
            }
            Unit
        }

        21 -> {
            val flags = changedFlags as Int
            val notSkipping = (flags and 0x11) != 16
            val forceFlag = flags and 1
            val composerImpl = composer as r_2
            if (!composerImpl.S(forceFlag, notSkipping)) {
                composerImpl.V()
            } else {
                SettingsDivider(composerImpl, 0)
            }
            Unit
        }

        22 -> {
            val flags = changedFlags as Int
            val notSkipping = (flags and 0x11) != 16
            val forceFlag = flags and 1
            val composerImpl = composer as r_2
            if (!composerImpl.S(forceFlag, notSkipping)) {
                composerImpl.V()
            } else {
                o4_2.c(
                    b8.l_2.R(StringResourceKeys.compactOutlinedButtonLabel.value, composerImpl), null, 0L,
                    z.c_2.D(12), V1.v_2.k0, null, z.c_2.D(1), null, null, 0L, 0, false, 0, 0, null, composerImpl,
                    102260736, 0, 261806,
                )
            }
            Unit
        }

        23 -> {
            val flags = changedFlags as Int
            val notSkipping = (flags and 0x11) != 16
            val forceFlag = flags and 1
            val composerImpl = composer as r_2
            if (!composerImpl.S(forceFlag, notSkipping)) {
                composerImpl.V()
            } else {
                // This is the only slot that reads its label from StringResources2 and passes
                // z.c_2.C(0.5) in seventh position.
                o4_2.c(
                    b8.l_2.R(StringResources2.signalFilterLabel.value, composerImpl), null, TimerColors.primary, 0L,
                    V1.v_2.k0, null, z.c_2.C(0.5), null, null, 0L, 0, false, 0, 0, null, composerImpl, 102236544, 0,
                    261818,
                )
            }
            Unit
        }

        else -> {
            // Every slot not listed above reaches this branch, including negative numbers and
            // anything above 23.
            val style = scope as BarStyle
            var flags = changedFlags as Int
            // Records whether the style argument changed since the last composition.
            if ((flags and 6) == 0) {
                // This runs only when bits 1 and 2 are both clear. It then sets bit 2 if f returns
                // true for the style and bit 1 otherwise; if either bit was already set, the flags
                // are kept as passed.
                flags = flags or if ((composer as r_2).f(style)) 4 else 2
            }
            // The mask now includes bit 1. For example, flags 16 with f false becomes 18, which
            // masks to 18, so V runs. With f true it becomes 20, which masks to 16, so the bar is
            // drawn.
            val notSkipping = (flags and 0x13) != 18
            val forceFlag = flags and 1
            val composerImpl = composer as r_2
            if (composerImpl.S(forceFlag, notSkipping)) {
                // The chain starts at g1.o_2.a and goes through t0.b_2.A with
                // Dimens.verticalPadding, then z0_2.e with Dimens.barHeight, then o0.z_2.e with
                // style.color and n1.A_2.b, before t0.n_2.a receives it.
                t0.n_2.a(
                    o0.z_2.e(
                        z0_2.e(t0.b_2.A(g1.o_2.a, 0.0f, Dimens.verticalPadding, 1).e(z0_2.a), Dimens.barHeight),
                        style.color,
                        n1.A_2.b,
                    ),
                    composerImpl,
                    0,
                )
            } else {
                composerImpl.V()
            }
            Unit
        }
    }
}
