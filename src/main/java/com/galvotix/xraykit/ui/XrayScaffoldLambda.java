/*
 * Kind 0 passes the detector, onShake callback and I_2 argument to
 * XrayScaffoldKt.registerShakeListener; every other kind passes the same three to
 * XrayScaffoldKt.observeShakeDetector and returns its result.
 */
package com.galvotix.xraykit.ui;

import S0.I_2;

import com.galvotix.xraykit.ShakeDetector;

public final class XrayScaffoldLambda implements a7.l_2 {
    public final a7.a_2 onShake;
    public final ShakeDetector shakeDetector;
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                I_2 effectScope = (I_2) obj;
                return XrayScaffoldKt.registerShakeListener(this.shakeDetector, this.onShake, effectScope);
            default:
                I_2 effectScope2 = (I_2) obj;
                return XrayScaffoldKt.observeShakeDetector(this.shakeDetector, this.onShake, effectScope2);
        }
    }

    /**
     * Any kind other than 0 selects observeShakeDetector, not only 1.
     */
    public XrayScaffoldLambda(ShakeDetector shakeDetector, a7.a_2 onShake, int kind) {
        this.kind = kind;
        this.shakeDetector = shakeDetector;
        this.onShake = onShake;
    }
}
