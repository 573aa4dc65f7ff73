/*
 * Places up to three measured children in a row inside a placement scope. An optional start item
 * goes at x 0, the required center item at centerOffset with y 0, and an optional end item right
 * after the center item. Each side item gets a y offset computed from the container height, while
 * the center item stays at the top.
 */
package app.xray.ui;

public final class PlaceablesLayoutLambda implements kotlin.jvm.functions.Function1 {
    public final androidx.compose.ui.layout.Placeable startItem;
    public final int startWidth;
    public final int containerHeight;
    public final androidx.compose.ui.layout.Placeable centerItem;
    public final int centerOffset;
    public final androidx.compose.ui.layout.Placeable endItem;
    public final int endWidth;

    public PlaceablesLayoutLambda(androidx.compose.ui.layout.Placeable startItem, int startWidth, int containerHeight, androidx.compose.ui.layout.Placeable centerItem, int centerOffset, androidx.compose.ui.layout.Placeable endItem, int endWidth) {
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
        androidx.compose.ui.layout.Placeable.PlacementScope placementScope = (androidx.compose.ui.layout.Placeable.PlacementScope) first;
        // the optional side items are centered vertically within the container
        if (this.startItem != null) {
            // y is round((containerHeight - startWidth) / 2). For example, containerHeight 48 and
            // startWidth 23 give 12.5, which Math.round turns into 13. The factor (1 + 0.0F)
            // leaves the value unchanged.
            placementScope.placeRelative(this.startItem, 0, Math.round((1 + 0.0F) * ((this.containerHeight - this.startWidth) / 2.0F)), 0.0F);
        }
        placementScope.placeRelative(this.centerItem, this.centerOffset, 0, 0.0F);
        if (this.endItem != null) {
            // The end item's x is centerOffset plus centerItem's width, so it begins where the center
            // item ends.
            placementScope.placeRelative(this.endItem, this.centerOffset + this.centerItem.getWidth(), Math.round((1 + 0.0F) * ((this.containerHeight - this.endWidth) / 2.0F)), 0.0F);
        }
        return kotlin.Unit.INSTANCE;
    }
}
