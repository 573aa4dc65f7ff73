/*
 * Zero-argument callback that asks the UrlNavigator to open one of two fixed addresses chosen by
 * linkIndex. Index 1 opens the second address; 0 and any other value open the first. It returns
 * Unit once the address has been handed off.
 */
package app.sensor.ui;

import app.links.UrlNavigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenLinkAction implements Function0 {
    public final int linkIndex;
    public final UrlNavigator navigator;

    public OpenLinkAction(UrlNavigator urlNavigator, int i) {
        this.linkIndex = i;
        this.navigator = urlNavigator;
    }

    @Override
    public final Object invoke() {
        switch (linkIndex) {
            case 0:
                navigator.open("https://maker.example/privacy/app");
                return Unit.INSTANCE;
            case 1:
                navigator.open("https://product.example/devices");
                return Unit.INSTANCE;
            default:
                navigator.open("https://maker.example/privacy/app");
                return Unit.INSTANCE;
        }
    }
}
