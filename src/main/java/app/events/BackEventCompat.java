/*
 * Copies the four values of a platform BackEvent (touch position, progress and swipe edge) into
 * final fields. The snapshot can then be kept or printed without holding the platform object.
 */
package app.events;

import android.window.BackEvent;

public final class BackEventCompat {

    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;

    /**
     * Each getter is read once, at construction; a null backEvent throws NullPointerException
     * before any field is set.
     */
    public BackEventCompat(BackEvent backEvent) {
        float touchX;
        float touchY;
        float progress;
        int swipeEdge;
        touchX = backEvent.getTouchX();
        touchY = backEvent.getTouchY();
        progress = backEvent.getProgress();
        swipeEdge = backEvent.getSwipeEdge();
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    /**
     * For touch (10.0, 20.0), progress 0.5 and edge 1 this yields BackEventCompat{touchX=10.0,
     * touchY=20.0, progress=0.5, swipeEdge=1}.
     */
    public final String toString() {
        StringBuilder sB = new StringBuilder("BackEventCompat{touchX=");
        sB.append(this.touchX);
        sB.append(", touchY=");
        sB.append(this.touchY);
        sB.append(", progress=");
        sB.append(this.progress);
        sB.append(", swipeEdge=");
        return sB.append(this.swipeEdge).append('}').toString();
    }
}
