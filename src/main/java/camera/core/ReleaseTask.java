package camera.core;

import core.ImageReaderHandle;

public final class ReleaseTask implements Runnable {
   public final int mode;
   public final ImageReaderHandle target;

   public ReleaseTask(ImageReaderHandle target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void run() {
      // Mode 0 releases the target unconditionally; every other mode, including unknown ones,
      // skips the release when the target is null.
      switch (mode) {
         case 0:
            this.target.release();
            return;
         case 1:
         default: {
            // Only mode 0 expects the handle to be present.
            ImageReaderHandle target= this.target;
            if (target != null) {
               target.release();
            }
            return;
         }
      }
   }
}
