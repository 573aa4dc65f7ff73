/*
 * Installs four playback callbacks on a view model, all driven by the one captured audio player.
 * Three are TonePlaybackAction instances that differ only by index, and the fourth is a
 * CountdownTickAction that also receives the haptic feedback object. As with the other jobs here,
 * invoke makes a fresh copy through create and runs its body straight away without suspending.
 */
package app.sensor.ui;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import app.export.session.RecordingViewModel;
import app.export.TimerAudioPlayer;
import app.export.HapticFeedback;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Binds the audio player's tones to the view model's callbacks
 */
public final class BindPlayerCallbacksJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final RecordingViewModel deviceSettings;
   public final TimerAudioPlayer player;
   public final HapticFeedback callbacks;

   public BindPlayerCallbacksJob(RecordingViewModel recordingViewModel,TimerAudioPlayer tickSink,HapticFeedback hapticFeedback,Continuation continuation){
      super(2, continuation);
      this.deviceSettings = recordingViewModel;
      this.player = tickSink;
      this.callbacks = hapticFeedback;
   }

   @Override
   public final Continuation create(Object content, Continuation block) {
      return new BindPlayerCallbacksJob(this.deviceSettings, this.player, this.callbacks, block);
   }

   @Override
   public final Object invoke(Object scope, Object block) {
      BindPlayerCallbacksJob job = (BindPlayerCallbacksJob) create((CoroutineScope) scope, (Continuation) block);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object base) {
      CoroutineSingletons suspendResult = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(base);
      // With a null view model nothing is bound and any callbacks set earlier stay in place;
      // otherwise each run replaces all four.
      RecordingViewModel scheduler = this.deviceSettings;
      if (scheduler != null) {
         TimerAudioPlayer timerAudioPlayer = this.player;
         // Index 0 takes the first sample set. Every TonePlaybackAction skips playback while the
         // player reports it is already playing, so repeated triggers do not overlap.
         scheduler.sessionSummary = new TonePlaybackAction(timerAudioPlayer, 0);
         // Index 1 selects the double beep (cachedB); index 2 below falls to the default branch and
         // selects the tone samples.
         scheduler.sessionHistory = new TonePlaybackAction(timerAudioPlayer, 1);
         scheduler.sessionCollector = new CountdownTickAction(timerAudioPlayer, this.callbacks);
         scheduler.latestSummary = new TonePlaybackAction(timerAudioPlayer, 2);
      }
      return Unit.INSTANCE;
   }
}
