/*
 * Coroutine body that hides or shows the activity window's system bars. It picks an insets
 * controller by API level exactly as SystemBarsDisposable does; with hideBars set it hides a fixed
 * mask of inset types and then calls setBehavior, otherwise it calls show. create copies the
 * captured values into a fresh instance, and invoke runs that copy's body once and returns Unit.
 */
package app.ui.shots;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import activity.BaseActivity;
import app.reflect.types.CoroutineUtilsKt;
import compat.ThemeAttrsClone2;
import continuations.Continuation;
import core.Unit;
import functions.ComposableFunction;
import intrinsics.CoroutineSingletons;
import platform.KeyboardControl;
import scope.CoroutineScope;
import suspend.SuspendLambda;

import insets.AngleUtils;
import insets.InsetsControllerApi35;
import insets.ScanController;

public final class SystemBarsEffect extends SuspendLambda implements ComposableFunction {
    public final BaseActivity $activity;
    public final View $view;
    public final boolean $hideBars;

    public SystemBarsEffect(BaseActivity activity, View view, boolean hideBars, Continuation completion) {
        super(2, completion);
        this.$activity = activity;
        this.$view = view;
        this.$hideBars = hideBars;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        View view = this.$view;
        boolean hideBars = this.$hideBars;
        return new SystemBarsEffect(this.$activity, view, hideBars, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SystemBarsEffect effect = (SystemBarsEffect) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtilsKt.throwOnFailure(result);
        Activity activity = this.$activity;
        // A null activity or window skips the whole body, so nothing is hidden or shown.
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                ThemeAttrsClone2 themeAttrsClone2 = new ThemeAttrsClone2(this.$view);
                int i = Build.VERSION.SDK_INT;
                // The declared type is AngleUtils, so all three controller classes are used
                // through it; variant and controller come from the chosen object and decide the
                // path below.
                AngleUtils insetsControllerCompat = i >= 35 ? new InsetsControllerApi35(window, themeAttrsClone2, 1) : i >= 30 ? new AngleUtils(window, themeAttrsClone2, 1) : i >= 26 ? new ScanController(window, themeAttrsClone2, 0) : new AngleUtils(window, themeAttrsClone2, 0);
                Object controller = insetsControllerCompat.controller;
                if (this.$hideBars) {
                    // Variant 0 treats controller as a ThemeAttrsClone2 and works bit by bit; any
                    // other variant treats it as a WindowInsetsController and hides in one call.
                    switch (insetsControllerCompat.variant) {
                        case 0:
                            // Legacy path: walk each requested inset type bit (0x207 = status, navigation, ime, ...).
                            for (int type = 1; type <= 512; type <<= 1) {
                                // The loop visits 1, 2, 4, 8 up to 512, ten values, and mask 0x207
                                // selects 1, 2, 4 and 512. Type 1 adds system UI flag 4 and type 2
                                // adds flag 2; types 4 and 512 match no branch.
                                if ((0x207 & type) != 0) {
                                    if (type != 1) {
                                        if (type != 2) {
                                            if (type == 8) {
                                                ((KeyboardControl) ((ThemeAttrsClone2) controller).impl).hide();
                                            }
                                        } else {
                                            insetsControllerCompat.addSystemUiFlag(2);
                                        }
                                    } else {
                                        insetsControllerCompat.addSystemUiFlag(4);
                                    }
                                }
                            }
                            break;
                        // 519 equals 0x207, so this hides the same mask the loop walks.
                        default:
                            ((WindowInsetsController) controller).hide(519);
                            break;
                    }
                    // setBehavior follows either hide path; the show path does not call it.
                    insetsControllerCompat.setBehavior();
                } else {
                    insetsControllerCompat.show();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
