/*
 * A coroutine body that acquires or releases the screen wake lock depending on two captured flags.
 * When both are true, it asks the activity held by the lock object to run a WakeLockToggle on its
 * UI thread, unless the lock already reports held. When either flag is false, it calls release.
 * Every outcome other than a release is logged through the shared kermit logger, and invoke
 * creates a copy and runs it at once.
 */
package app.sensor.ui;

import android.app.Activity;

import java.lang.ref.Reference;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import app.export.ScreenWakeLock;
import app.export.WakeLockToggle;
import app.export.WakeLockLogging;
import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Acquires the screen wake lock when both flags are set and releases it otherwise
 */
public final class WakeLockAcquireJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final boolean shouldAcquire;
   public final boolean isVisible;
   public final ScreenWakeLock lockHolder;

   public WakeLockAcquireJob(boolean z,boolean z2,ScreenWakeLock screenWakeLock,Continuation continuation){
      super(2, continuation);
      this.shouldAcquire = z;
      this.isVisible = z2;
      this.lockHolder = screenWakeLock;
   }

   @Override
   public final Continuation create(Object content, Continuation block) {
      return new WakeLockAcquireJob(this.shouldAcquire, this.isVisible, this.lockHolder, block);
   }
   @Override
   public final Object invoke(Object scope, Object block) {
      WakeLockAcquireJob job = (WakeLockAcquireJob) create((CoroutineScope) scope, (Continuation) block);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object base) {
      CoroutineSingletons suspendResult = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(base);
      if (this.shouldAcquire && this.isVisible) {
         ScreenWakeLock l = this.lockHolder;
         // Already held: only a debug line is written, so a repeated run with both flags true does
         // not post another toggle.
         if (l.held) {
            Logger logger = WakeLockLogging.logger;
            String tag = logger.getTag();
            Severity level = Severity.Debug;
            // Logs only when the configured minimum severity is at or below Debug. The same guard
            // repeats for the error and warn messages below.
            if (logger.getConfig().getMinSeverity().compareTo(level) <= 0) {
               logger.processLog(level, tag, null, "Wake lock already acquired, skipping");
            }
         } else {

            Reference activityRef = l.activityRef;
            // The activity is read through a Reference, so it is null both when no reference was
            // stored and when its target has been cleared.
            Activity activity = activityRef != null ? (Activity) activityRef.get() : null;

            if (activity != null) {
               try {
                  // runOnUiThread runs the toggle immediately when called on the UI thread and
                  // otherwise posts it, so the catch covers the toggle itself only in the first
                  // case.
                  activity.runOnUiThread(new WakeLockToggle(activity, l, 1));
               } catch (Exception exception) {
                  Logger logger = WakeLockLogging.logger;
                  String tag = logger.getTag();
                  Severity level = Severity.Error;
                  if (logger.getConfig().getMinSeverity().compareTo(level) <= 0) {
                     logger.processLog(level, tag, exception, "Failed to acquire screen wake lock");
                  }
               }
            } else {
               Logger logger = WakeLockLogging.logger;
               String tag = logger.getTag();
               Severity level = Severity.Warn;
               if (logger.getConfig().getMinSeverity().compareTo(level) <= 0) {
                  logger.processLog(level, tag, null, "Cannot acquire wake lock: activity reference is null");
               }
            }

         }
      } else {
         // Release runs whenever either flag is false, with no held check here.
         this.lockHolder.release();
      }
      return Unit.INSTANCE;
   }
}
