/*
 * Queues pending capture requests and pending close actions against an image pipeline session. A
 * request is only taken when the session's reader can still hand out images. State changes are not
 * handled inline: each one posts a PostedTask of kind 2 wrapping this queue to the main executor.
 * drainFrame does nothing once closed is set, and failPending builds a "Camera is closed." error,
 * walks the pending requests, clears them, then walks a copy of the pending closes.
 */
package camera.core;

import pipeline.HashUtil;
import pipeline.ImagePipeline;

import tasks.PostedTask;

import core.CameraUnavailableError;
import core.ImageReaderHandle;
import core.KeyBinding;

import app.reflect.types.CoroutineUtilsKt;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import devices.Group4Factory;

import checks.DeviceInfo2;

import app.ui.ScreenUtils;

import holders.RefHolder;

import session.NavEntry;
import session.StateChange;

public final class CameraCaptureQueue implements NavEntry {

   public final ArrayDeque pendingRequests;
   public ImagePipeline  session;
   public boolean closed;
   public final ArrayList pendingCloses;

   /**
    * The camera handle argument is not stored, and session starts unset, so it must be assigned
    * before drainFrame runs.
    */
   public CameraCaptureQueue(Group4Factory cameraHandle) { this.pendingRequests=new ArrayDeque();
      this.closed=false;
      CoroutineUtilsKt.checkThread();
      this.pendingCloses= new ArrayList();
					}

   @Override
   public final void onStateChanged(StateChange state) {
							ScreenUtils.getMainExecutor().execute(new PostedTask(2, this));
					}

   public final void drainFrame() {
      CoroutineUtilsKt.checkThread();
      if(!this.closed) {
        ImagePipeline pipeline = this.session;
        CoroutineUtilsKt.checkThread();
        RefHolder holder = (RefHolder)pipeline.holder;
        CoroutineUtilsKt.checkThread();
        // Fails with this message while the holder's first slot is still empty.
        DeviceInfo2.checkState("The ImageReader is not initialized.", (ImageReaderHandle)holder.first != null);
        ImageReaderHandle reader = (ImageReaderHandle)holder.first;

        // Number of images that can still be acquired from the reader.
        int pendingCapture;
        synchronized(reader.lock) {
          // Capacity and outstandingImages are read under the reader's lock so both come from one
          // moment; with capacity 4 and 4 images outstanding this gives 0 and nothing is drained.
          pendingCapture = ((KeyBinding)reader.proxy).capacity() - reader.outstandingImages;
        }
        if(pendingCapture==0) return;

        if(this.pendingRequests.poll()!=null) {
          throw new ClassCastException();
        }
      }
					}

   public final void failPending() {
      CoroutineUtilsKt.checkThread();
      CameraUnavailableError error = new CameraUnavailableError("Camera is closed.", (Throwable)null);
      Iterator requests = this.pendingRequests.iterator();

      if(requests.hasNext()) {
         Objects.requireNonNull(requests.next());
         throw new ClassCastException();
      }

      this.pendingRequests.clear();
      // Iterating a copy keeps the walk independent of later changes to pendingCloses.
      Iterator closes = (new ArrayList(this.pendingCloses)).iterator();

      if(closes.hasNext()) {
         HashUtil.inspect(closes.next());
         throw null;
      }
					}
}
