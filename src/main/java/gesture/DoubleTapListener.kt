package gesture

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.camera.view.impl.ZoomGestureDetector

class DoubleTapListener(private val target: ZoomGestureDetector): GestureDetector.SimpleOnGestureListener() {


    override fun onDoubleTap(e: MotionEvent): Boolean {
        // Reads the tap position; nothing further is done with it
        e.x
        target
        e.y
        // Returning true tells GestureDetector this listener consumed the double tap.
        return true
    }

}
