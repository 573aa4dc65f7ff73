package gesture

import android.view.GestureDetector
import android.view.MotionEvent
import touch.GestureTarget

class DoubleTapListener(private val target: GestureTarget): GestureDetector.SimpleOnGestureListener() {


    override fun onDoubleTap(e: MotionEvent): Boolean {
        // Reads the tap position; nothing further is done with it
        e.x
        target
        e.y
        // Returning true tells GestureDetector this listener consumed the double tap.
        return true
    }

}
