/*
 * Uses variant to pick one of two actions on a HapticFeedback. Variant 0 calls its tick and
 * returns Unit.INSTANCE. Any other value looks up the device Vibrator through the feedback's
 * context and returns it, or null.
 */
package app.filter.ui;

import kotlin.Unit;

import android.os.Build;
import android.os.Vibrator;
import android.os.VibratorManager;

import app.export.HapticFeedback;

import kotlin.jvm.functions.Function0;

public final class VibratorProvider implements Function0 {
    public final int variant;
    public final HapticFeedback context;

    public VibratorProvider(HapticFeedback hapticFeedback, int variant) {
        this.variant = variant;
        this.context = hapticFeedback;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                this.context.tick();
                return Unit.INSTANCE;
            default:
                {
                    int sdkInt = Build.VERSION.SDK_INT;
                    HapticFeedback feedback = this.context;
                    Vibrator vibrator = null;
                    // API 31 and up reach the vibrator through VibratorManager.getDefaultVibrator;
                    // older versions read the vibrator service directly.
                    if (sdkInt >= 31) {
                        Object systemService = feedback.context.getSystemService("vibrator_manager");
                        VibratorManager manager;
                        // instanceof also rejects null, so a missing service leaves manager null
                        // and the result null instead of throwing.
                        if (systemService instanceof VibratorManager) {
                            manager = (VibratorManager) systemService;
                        } else {
                            manager = null;
                        }
                        if (manager != null) {
                            vibrator = manager.getDefaultVibrator();
                        }
                    } else {
                        Object systemService = feedback.context.getSystemService("vibrator");
                        // The same guard applies here: a null or unexpected service object yields
                        // null.
                        if (systemService instanceof Vibrator) {
                            vibrator = (Vibrator) systemService;
                        }
                    }
                    return vibrator;
                }
        }
    }
}
