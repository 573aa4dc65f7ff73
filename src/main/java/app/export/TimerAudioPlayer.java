package app.export;

import app.filter.ui.LazyValueProvider;

public final class TimerAudioPlayer {
    public static final ToneGenerator Companion = new ToneGenerator();
    public static final K6.n_2 cachedA = g5.a_2.B(new LazyValueProvider(27));
    public static final K6.n_2 cachedB = g5.a_2.B(new LazyValueProvider(28));
    public static final K6.n_2 cachedC = g5.a_2.B(new LazyValueProvider(29));
    /**
     * Chime samples come from SharedLazyFactory case 0: a half-second 400+500 Hz tone.
     */
    public static final K6.n_2 toneSamples = g5.a_2.B(new SharedLazyFactory(0));
    /**
     * volatile, so a write from one thread is seen by others without locking.
     */
    public volatile boolean playing;
    public final B4.i_2 logger;
    public final s7.d_2 scope;

    public TimerAudioPlayer() {
        B4.a_2 loggerDefaults = B4.i_2.c;
        this.logger = new B4.i_2((B4.e_2) loggerDefaults.a, "TimerAudio");
        this.scope = n7.C_2.c(app.reflect.types.A_2.H(n7.C_2.e(), n7.N_2.a));
    }

    public final void playSamples(short[] samples) {
        SamplePlayer samplePlayer = new SamplePlayer(this, samples, null);
        // Launches playback in scope and returns at once; every call starts its own SamplePlayer.
        n7.C_2.A(this.scope, null, null, samplePlayer, 3);
    }
}
