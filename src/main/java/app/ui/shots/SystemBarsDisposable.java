/*
 * Effect cleanup that, when hideBars is set, builds an insets controller for the device's API
 * level and calls show() on it. A false hideBars, a null activity or a null window means nothing
 * happens.
 */
package app.ui.shots;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import activity.BaseActivity;
import compat.ThemeAttrsClone2;
import runtime.DisposableEffectResult;

import insets.AngleUtils;
import insets.InsetsControllerApi35;
import insets.ScanController;

public final class SystemBarsDisposable implements DisposableEffectResult {
    public final boolean $hideBars;
    public final BaseActivity $activity;
    public final View $view;

    public SystemBarsDisposable(boolean hideBars, BaseActivity activity, View view) {
        this.$hideBars = hideBars;
        this.$activity = activity;
        this.$view = view;
    }

    @Override
    public final void dispose() {
        if (this.$hideBars) {
            Activity activity = this.$activity;
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    ThemeAttrsClone2 themeAttrsClone2 = new ThemeAttrsClone2(this.$view);
                    // API 35 and up uses InsetsControllerApi35, 30 to 34 AngleUtils with 1, 26 to
                    // 29 ScanController with 0, older AngleUtils with 0; for example API 33 gets
                    // AngleUtils with 1. SystemBarsEffect picks the same way.
                    int i = Build.VERSION.SDK_INT;
                    (i >= 35 ? new InsetsControllerApi35(window, themeAttrsClone2, 1) : i >= 30 ? new AngleUtils(window, themeAttrsClone2, 1) : i >= 26 ? new ScanController(window, themeAttrsClone2, 0) : new AngleUtils(window, themeAttrsClone2, 0)).show();
                }
            }
        }
    }
}
