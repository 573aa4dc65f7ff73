package app.export;

import kotlin.jvm.functions.Function0;

/**
 * The tones of {@link TimerAudioPlayer}, built with {@link ToneGenerator#generateTone}. They stand
 * in for the tone cases of two R8 lambda groups that can't compile (LazyValueProvider cases 27-29,
 * SharedLazyFactory case 0) and keep those ids: 27 an 800 Hz 200 ms beep, 28 two 150 ms 600 Hz
 * beeps 100 ms apart, 0 a half-second 400+500 Hz chime, any other id a 700 Hz 100 ms tick.
 */
public final class TimerTone implements Function0<short[]> {
    public final int toneId;

    public TimerTone(int toneId) {
        this.toneId = toneId;
    }

    @Override
    public final short[] invoke() {
        ToneGenerator companion = TimerAudioPlayer.Companion;
        switch (this.toneId) {
            case 0: {
                // The two tones averaged, so the mix stays inside the short range.
                short[] low = ToneGenerator.generateTone(companion, 400.0f, 500);
                short[] high = ToneGenerator.generateTone(companion, 500.0f, 500);
                short[] samples = new short[low.length];
                for (int i = 0; i < samples.length; i++) {
                    samples[i] = (short) ((low[i] + high[i]) / 2);
                }
                return samples;
            }
            case 27:
                return ToneGenerator.generateTone(companion, 800.0f, 200);
            case 28: {
                // 17640 samples at 44.1 kHz: a beep at 0, silence, the same beep from 250 ms.
                short[] beep = ToneGenerator.generateTone(companion, 600.0f, 150);
                short[] samples = new short[17640];
                System.arraycopy(beep, 0, samples, 0, beep.length);
                System.arraycopy(beep, 0, samples, 11025, beep.length);
                return samples;
            }
            default:
                return ToneGenerator.generateTone(companion, 700.0f, 100);
        }
    }
}
