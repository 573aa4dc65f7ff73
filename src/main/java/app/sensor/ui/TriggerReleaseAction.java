/*
 * A callback that calls acknowledgeCurrent on the captured tag queue. The index picks one of three
 * branches, but every branch does the same thing, so the index has no effect on the result.
 */
package app.sensor.ui;

import kotlin.jvm.functions.Function0;
import app.sensor2.TagQueue;
import kotlin.Unit;

/**
 * Acknowledges the current tag of the queue, if there is a queue
 */
public final class TriggerReleaseAction implements Function0 {
   public final TagQueue controller;  public final int index;

   public TriggerReleaseAction(TagQueue tagQueue, int i) {
      this.index = i;
      this.controller = tagQueue;
   }

   @Override
   public final Object invoke() {
      switch (this.index) {
         case 0:

            TagQueue tagQueue = this.controller;
            // A null queue turns the call into a no-op, and invoke always returns Unit.
            if (tagQueue != null) {

               tagQueue.acknowledgeCurrent();
            }
            return Unit.INSTANCE;
         case 1:

            TagQueue tagQueue2 = this.controller;
            if (tagQueue2 != null) {
               tagQueue2.acknowledgeCurrent();
            }
            return Unit.INSTANCE;
         default:

            TagQueue tagQueue3 = this.controller;
            if (tagQueue3 != null) {
               tagQueue3.acknowledgeCurrent();
            }
            return Unit.INSTANCE;
      }
   }


}
