/*
 * Plays short PCM tone buffers for timer events away from the calling thread. Tone data is built
 * on first use through lazy holders. playSamples launches a SamplePlayer coroutine on a scope
 * combining a SupervisorJob with the default dispatcher, so a failed playback does not cancel the
 * scope or later playbacks.
 */
package app.export;

import co.touchlab.kermit.Logger;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class TimerAudioPlayer {
    public static final ToneGenerator Companion = new ToneGenerator();
    public static final Lazy<short[]> cachedA = LazyKt.lazy(new TimerTone(27));
    public static final Lazy<short[]> cachedB = LazyKt.lazy(new TimerTone(28));
    public static final Lazy<short[]> cachedC = LazyKt.lazy(new TimerTone(29));
    /**
     * Chime samples, made as SharedLazyFactory case 0 makes them: a half-second 400+500 Hz tone.
     */
    public static final Lazy<short[]> toneSamples = LazyKt.lazy(new TimerTone(0));
    /**
     * volatile, so a write from one thread is seen by reads on other threads.
     */
    public volatile boolean playing;
    public final Logger logger;
    public final CoroutineScope scope;

    public TimerAudioPlayer() {
        Logger.Companion loggerDefaults = Logger.Companion;
        this.logger = new Logger(loggerDefaults.getConfig(), "TimerAudio");
        // SupervisorJob(null) has no parent, so this scope lives until it is cancelled explicitly.
        this.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
    }

    public final void playSamples(short[] samples) {
        SamplePlayer samplePlayer = new SamplePlayer(this, samples);
        // Returns at once; the samples play in the launched coroutine.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, samplePlayer);
    }
}
