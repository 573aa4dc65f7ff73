/*
 * A single ValueProvider whose variant, fixed at construction, selects what invoke returns. The
 * options are theme and common defaults, new interaction and scroll state, a started
 * StateObserver, reflectively found SQLiteDatabase methods, calls into KoinApplicationKt, clock
 * readings, an HTTP client, and audio tones or sample buffers. Variants 0, 1 and 9 leave the
 * switch and return the shared result, which starts as Unit.INSTANCE; every other case returns
 * directly. Any variant not listed, including negative ones, falls to the default tone.
 */
package app.filter.ui;

import core.LazyValue;
import core.Unit;

import runtime.DynamicLocal;
import runtime.StaticLocal;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import state.StateObserver;

import io.ktor.client.HttpClientJvmKt;

import java.lang.reflect.Method;

import common.CommonDefaults;
import common.CommonLambdas;
import common.CommonLocals;
import common.InteractionSource;
import common.ScrollState;

import org.koin.compose.KoinApplicationKt;

import dimens.Spacing;

import app.export.ToneGenerator;
import app.export.TimerAudioPlayer;

import functions.ValueProvider;

import sqlite.SQLiteReflection;

import theme.ThemeDefaults;
import theme.ThemeFallbacks;
import theme.ThemeLocals;

import time.Clock;

// Each variant supplies a different default value or lazily created object.
public final class LazyValueProvider implements ValueProvider {
    public final int variant;

    public LazyValueProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Only case 1 replaces this, so variants 0 and 9 both return Unit.INSTANCE.
        Object result = Unit.INSTANCE;
        Method method = null;
        int secondIndex = 0;
        switch (variant) {
            case 0:
                break;
            case 1:
                result = ThemeDefaults.VALUE;
                break;
            case 2:
                {
                    StaticLocal local = ThemeLocals.LOCAL;
                    return ThemeFallbacks.VALUE;
                }
            case 3:
                return "";
            case 4:
                {
                    // Each call builds a new observer and starts it before returning, so callers
                    // get a distinct observer that has already been started.
                    StateObserver observer = new StateObserver(new ScreenLambdas(6));
                    observer.start();
                    return observer;
                }
            case 5:
                {
                    DynamicLocal local = CommonLocals.LOCAL;
                    return CommonDefaults.VALUE;
                }
            case 6:
                return new InteractionSource();
            case 7:
                return new ScrollState(0);
            case 8:
                {
                    float spacing = Spacing.BASE;
                    return Boolean.TRUE;
                }
            case 9:
                {
                    float spacing = Spacing.BASE;
                    return result;
                }
            case 10:
                // Hidden SQLiteDatabase API, looked up reflectively.
                try {
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable e) {}
                // Every Throwable from the lookup or from setAccessible is swallowed, so failure
                // shows up only as a null return.
                return method;
            case 11:
                // beginTransaction on the session type returned by getThreadSession.
                try {
                    // Reuses the lazily resolved getThreadSession method; if that is null, or its
                    // return type is null, no lookup is attempted and null is returned.
                    Method threadSession = (Method) ((LazyValue) SQLiteReflection.GET_THREAD_SESSION).getValue();
                    if (threadSession != null) {
                        Class returnType = threadSession.getReturnType();
                        if (returnType != null) {
                            // The signature searched is (int, SQLiteTransactionListener, int,
                            // CancellationSignal); the chained assignment puts int.class into both
                            // slot 0 and slot 2.
                            Class[] parameterTypes = new Class[4];
                            Class intType = parameterTypes[0] = int.class;
                            parameterTypes[1] = SQLiteTransactionListener.class;
                            parameterTypes[2] = intType;
                            parameterTypes[3] = CancellationSignal.class;
                            method = returnType.getDeclaredMethod("beginTransaction", parameterTypes);
                        }
                    }
                } catch (Throwable e) {}
                // Any failure, including NoSuchMethodException, leaves method null.
                return method;
            case 12:
                // Reads Clock.SYSTEM in milliseconds afresh on each call, with nothing cached;
                // variants 23, 24 and 25 do the same.
                return Clock.SYSTEM.now().toMillis();
            case 13:
                return KoinApplicationKt.f();
            case 14:
                return KoinApplicationKt.m();
            case 15:
                return KoinApplicationKt.o();
            case 16:
                return KoinApplicationKt.l();
            case 17:
                return KoinApplicationKt.b();
            case 18:
                return KoinApplicationKt.i();
            case 19:
                return KoinApplicationKt.d();
            case 20:
                return KoinApplicationKt.e();
            case 21:
                return KoinApplicationKt.s();
            case 22:
                return KoinApplicationKt.h();
            case 23:
                return Clock.SYSTEM.now().toMillis();
            case 24:
                return Clock.SYSTEM.now().toMillis();
            case 25:
                return Clock.SYSTEM.now().toMillis();
            case 26:
                // A new HttpClient, configured by CommonLambdas(8), is built on every call.
                return HttpClientJvmKt.HttpClient(new CommonLambdas(8));
            case 27:
                return ToneGenerator.createTone(TimerAudioPlayer.Companion, 800.0F, 200);
            case 28:
                {
                    // Two 150 ms beeps at 600 Hz and half amplitude with a 100 ms pause, sampled at 44.1 kHz.
                    short[] samples = new short[17640];
                    // Radians advanced per sample: 600 × 2π / 44100 ≈ 0.0855, so one cycle spans
                    // 73.5 samples.
                    double phaseStep = 600.0F * 6.283185307179586 / 44100;
                    double phase = 0.0;
                    // Samples 0 to 6614 form the first beep, since 0.15 s × 44100 = 6615.
                    for (int index = 0; index < 6615; index++) {
                        double envelope = ToneGenerator.envelope(index, 6615);
                        // The peak is 32767 × 0.5 ≈ 16383, and the factor from
                        // ToneGenerator.envelope for this index scales it further.
                        samples[index] = (short) (int) (Math.sin(phase) * 32767 * 0.5F * envelope);
                        phase += phaseStep;
                        // Subtracting 2π whenever the phase passes it keeps the sine argument
                        // small, so precision does not drift as samples accumulate.
                        if (phase > 6.283185307179586) {
                            phase -= 6.283185307179586;
                        }
                    }
                    // Indexes 6615 to 11024 hold the 4410-sample (0.1 s) gap.
                    for (int index = 6615; index < 11025; index++) {
                        samples[index] = 0;
                    }
                    double secondPhase = 0.0;
                    // The second beep restarts at phase 0 and fills indexes 11025 to 17639, the
                    // last slot of the 17640-sample buffer.
                    for (; secondIndex < 6615; secondIndex++) {
                        double envelope = ToneGenerator.envelope(secondIndex, 6615);
                        samples[11025 + secondIndex] = (short) (int) (Math.sin(secondPhase) * 32767 * 0.5F * envelope);
                        secondPhase += phaseStep;
                        if (secondPhase > 6.283185307179586) {
                            secondPhase -= 6.283185307179586;
                        }
                    }
                    return samples;
                }
            default:
                // Any variant outside 0 to 28 calls createTone with 700.0F and 100.
                return ToneGenerator.createTone(TimerAudioPlayer.Companion, 700.0F, 100);
        }
        return result;
    }
}
