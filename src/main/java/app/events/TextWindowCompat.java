/*
 * Static helpers that each make one direct framework call: creating a PrecomputedText parameter
 * builder, building from one, and setting the display cutout mode on window layout params.
 */
package app.events;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

public abstract class TextWindowCompat {
    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        // The built Params object is not returned, so callers get nothing back from this call.
        builder.build();
    }

    public static void applyCutoutMode(WindowManager.LayoutParams layoutParams) {
        // Overwrites any earlier cutout mode on these params; the value applies once the params
        // are set on a window.
        layoutParams.layoutInDisplayCutoutMode = 3;
    }
}
