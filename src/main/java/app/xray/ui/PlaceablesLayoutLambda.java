package app.xray.ui;

/**
 * Lays out a row of up to three items: start at x 0, center at centerOffset, end directly after
 * the center item.
 */
public final class PlaceablesLayoutLambda implements a7.l_2 {
    public final E1.i0_2 startItem;
    public final int startWidth;
    public final int containerHeight;
    public final E1.i0_2 centerItem;
    public final int centerOffset;
    public final E1.i0_2 endItem;
    public final int endWidth;

    public PlaceablesLayoutLambda(E1.i0_2 startItem, int startWidth, int containerHeight, E1.i0_2 centerItem, int centerOffset, E1.i0_2 endItem, int endWidth) {
        this.startItem = startItem;
        this.startWidth = startWidth;
        this.containerHeight = containerHeight;
        this.centerItem = centerItem;
        this.centerOffset = centerOffset;
        this.endItem = endItem;
        this.endWidth = endWidth;
    }

    @Override
    public final Object invoke(Object first) {
        E1.h0_2 placementScope = (E1.h0_2) first;
        // the optional side items are centered vertically within the container
        if (this.startItem != null) {
            // Example: containerHeight 48 and startWidth 24 give y = round(12.0) = 12.
            E1.h0_2.m(placementScope, this.startItem, 0, Math.round((1 + 0.0F) * ((this.containerHeight - this.startWidth) / 2.0F)));
        }
        // centerItem is placed without a null check, so it must always be present.
        E1.h0_2.m(placementScope, this.centerItem, this.centerOffset, 0);
        if (this.endItem != null) {
            // The end item's x is centerOffset plus centerItem.A, so it begins where the center
            // item ends.
            E1.h0_2.m(placementScope, this.endItem, this.centerOffset + this.centerItem.A, Math.round((1 + 0.0F) * ((this.containerHeight - this.endWidth) / 2.0F)));
        }
        return K6.z_2.a;
    }
}
