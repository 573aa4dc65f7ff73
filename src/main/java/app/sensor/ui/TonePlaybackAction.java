package app.sensor.ui;

import kotlin.jvm.functions.Function0;
import app.export.TimerAudioPlayer;
import kotlin.Unit;

/**
 * Plays one of the player's sample sets unless it is already playing
 */
public final class TonePlaybackAction implements Function0 {
   public final TimerAudioPlayer player;  public final int index;

   public TonePlaybackAction(TimerAudioPlayer timerAudioPlayer, int i) {
      this.index = i;
      this.player = timerAudioPlayer;
   }

   @Override
   public final Object invoke() {
      // Index 0 plays the beep samples (cachedA), 1 the double beep (cachedB), and any other value
      // the tone samples.
      switch (this.index) {
         case 0:

            TimerAudioPlayer timerAudioPlayer = this.player;
            // A request made while the player is busy is dropped, not queued, so tones never
            // overlap.
            if (!timerAudioPlayer.playing) {
               timerAudioPlayer.playSamples((short[]) TimerAudioPlayer.cachedA.getValue());
            }


            return Unit.INSTANCE;
         case 1:

            TimerAudioPlayer timerAudioPlayer2 = this.player;
            if (!timerAudioPlayer2.playing) {
               timerAudioPlayer2.playSamples((short[]) TimerAudioPlayer.cachedB.getValue());
            }

            return Unit.INSTANCE;
         default:

            TimerAudioPlayer timerAudioPlayer3 = this.player;
            if (!timerAudioPlayer3.playing) {
               timerAudioPlayer3.playSamples((short[]) TimerAudioPlayer.toneSamples.getValue());
            }

            return Unit.INSTANCE;
      }
   }
}
