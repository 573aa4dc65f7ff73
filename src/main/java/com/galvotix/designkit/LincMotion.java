/*
 * Collects motion constants: five ordered int steps from INSTANT 100 up to DRAMATIC 800, three
 * cubic Bezier easings exposed through getters, and three nested spring objects that each hold a
 * damping ratio and a stiffness as public float constants. The spring pairs are the same numbers
 * LincPersonality returns as literals for Precision, Flow and Energy, so a change here must be
 * repeated there.
 */
package com.galvotix.designkit;

import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.Easing;

public final class LincMotion {
    public static final int $stable = 0;
    public static final int DRAMATIC = 800;
    public static final int EXPRESSIVE = 500;
    public static final LincMotion INSTANCE = new LincMotion();
    public static final int INSTANT = 100;
    public static final int QUICK = 200;
    public static final int STANDARD = 300;
    /**
     * CubicBezierEasing takes the two inner control points (x1, y1, x2, y2) of a curve running
     * from (0,0) to (1,1); here the first point is (0.2, 0) and the second (0, 1).
     */
    private static final Easing StandardEasing = new CubicBezierEasing(0.2f, 0.0f, 0.0f, 1.0f);
    private static final Easing DecelerateEasing = new CubicBezierEasing(0.0f, 0.0f, 0.0f, 1.0f);
    private static final Easing AccelerateEasing = new CubicBezierEasing(0.3f, 0.0f, 1.0f, 1.0f);

    private LincMotion() {
    }

    public final Easing getStandardEasing() {
        return StandardEasing;
    }

    public final Easing getDecelerateEasing() {
        return DecelerateEasing;
    }

    public final Easing getAccelerateEasing() {
        return AccelerateEasing;
    }

    public static final class PrecisionSpring {
        /**
         * A damping ratio of 1 gives no overshoot, while FlowSpring's 0.7 and EnergySpring's 0.4
         * are below 1 and overshoot, the lower ratio more.
         */
        public static final float DAMPING_RATIO = 1.0f;
        public static final PrecisionSpring INSTANCE = new PrecisionSpring();
        public static final int $stable = 0;
        public static final float STIFFNESS = 1500.0f;

        private PrecisionSpring() {
        }
    }

    public static final class FlowSpring {
        public static final float DAMPING_RATIO = 0.7f;
        public static final FlowSpring INSTANCE = new FlowSpring();
        public static final int $stable = 0;
        public static final float STIFFNESS = 300.0f;

        private FlowSpring() {
        }
    }

    public static final class EnergySpring {
        public static final float DAMPING_RATIO = 0.4f;
        public static final EnergySpring INSTANCE = new EnergySpring();
        public static final int $stable = 0;
        public static final float STIFFNESS = 500.0f;

        private EnergySpring() {
        }
    }
}
