/*
 * Closes an image reader proxy when run, for example from an executor. Mode 0 calls safeClose
 * directly, and every other mode skips the call when the target is null.
 */
package camera.core;

import androidx.camera.core.SafeCloseImageReaderProxy;

public final class ReleaseTask implements Runnable {
   public final int mode;
   public final SafeCloseImageReaderProxy target;

   public ReleaseTask(SafeCloseImageReaderProxy target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (mode) {
         case 0:
            this.target.safeClose();
            return;
         case 1:
         default: {
            // Only mode 0 expects the handle to be present.
            SafeCloseImageReaderProxy target= this.target;
            if (target != null) {
               target.safeClose();
            }
            return;
         }
      }
   }
}
