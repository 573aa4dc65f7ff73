/*
 * Bundles many unrelated helpers into one class whose two untyped fields, primary and secondary,
 * hold whatever objects the chosen constructor puts there for the given kind. Most methods cast
 * those fields back to the types their role expects, so calling a method meant for another role
 * fails at the cast. The media roles are a MediaCodec adapter that forwards buffer and surface
 * calls, a factory that builds and configures asynchronous codec adapters, and future callbacks
 * that drive video recorder encoder setup and fill encoder input buffers with microphone or silent
 * audio. Other roles resolve audio settings, fail tracked pending results, apply text edit
 * batches, find text segment boundaries, and build quality or parameter strings for toString.
 */
package app.media2

import adapter.AsyncCodecAdapter
import adapter.SwitchRunnable
import android.content.Context
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.os.Trace
import android.util.Rational
import android.util.SparseIntArray
import android.view.Surface
import app.client.StatusException
import audiosource.AudioCapture
import audiosource.AudioReader
import audiosource.AudioSettings
import audiosource.AudioStreamFailure
import availability.AvailabilityChecker
import buffer.EditBuffer
import buffer.TextBuffer
import callbacks.Responder
import checks.DeviceInfo2
import codecs.CodecAdapter
import codecs.CodecAdapterFactory
import codecs.CodecInfo
import codecs.FrameRenderedRelay
import codecs.HandlerThreadSupplier
import codecs.InputBufferEnqueuer
import collections.CollectionUtils
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import common.Strings
import common.TaskResult
import concurrent.ListenableResult
import config.PhoneConnectorImpl
import app.core.AppHelpers
import decoder.CryptoData
import editing.EditCommand
import editing.EditorValue
import encoder.BufferRequest
import encoder.EncoderDetails
import encoder.EncoderHandle
import encoder.EncoderInputBuffer
import encoder.EncoderTask
import encoder.GestureTarget
import encoder.InputBufferSource
import encoder.MediaEncoder
import events.EventSink
import camera.core.DispatchCallback
import futures.FutureUtils
import futures.ResultCallback
import app.util3.PrimitiveUtils
import loudness.SettingsBase
import maps.CompactMap
import misc.MiscUtils
import paging.IndexedSource
import platform.Checks
import platform.DeviceVersion
import recorder.AudioSettingsSpec
import recorder.QualityFallback
import recorder.RecorderState
import recorder.RecordingEntry
import recorder.SetupRetryState
import recorder.SurfaceUpdateListener
import recorder.VideoRecorder
import runnables.KindedRunnable
import scheduling.ExecutorProvider
import supply.ValueSupplier
import support.KindedProvider
import app.ui.compose.SwitchLambda
import surface.EncoderSurfaceRequest
import tasks.CompletionListener
import tasks.CompletionSource
import text.StyledText
import text.TextRanges
import text.TextSpan
import textlayout.SegmentFinder
import video.FrameCallback
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Collections
import java.util.Objects
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

// One class serves several roles; kind selects which one the callbacks act for.
class CodecWrapper(
    @JvmField val kind: Int,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?
) : BuildSessionSummaryContinuation, SegmentFinder, ResultCallback, ValueSupplier, CompletionListener, EventSink,
    CodecAdapterFactory, CodecAdapter {

    /**
     * The marker only tells this overload apart from the others; both fields start null.
     */
    constructor(marker: Char, kind: Int) : this(kind, null, null)

    /**
     * Stores the arguments in reverse, with second in primary and first in secondary; the boolean
     * only picks this overload. For example, CodecWrapper(3, recorder, videoOutput, false) yields
     * primary = videoOutput and secondary = recorder, which is the layout the kind 3 branch of
     * onResult reads.
     */
    constructor(kind: Int, first: Any?, second: Any?, swapped: Boolean) :
            this(kind, second, first)

    /**
     * On the first call, primary must be a HashMap; an unmodifiable copy of it is cached in
     * secondary and returned from then on. Changes made to primary after that first call never
     * show up in the cached map. The lock makes concurrent first calls build only one copy.
     */
    @Synchronized
    fun getCachedMap(): Map<*, *>? {
        if (secondary == null) secondary = Collections.unmodifiableMap(
            HashMap(
                primary as HashMap<Any?, Any?>
            )
        )
        return secondary as Map<*, *>?
    }

    /**
     * Kind 2 quality selector: the check requires a non-empty list or a fallback other than NONE,
     * so an empty list with NONE is rejected. The list is copied before it is wrapped, so later
     * changes to the caller's list do not reach it.
     */
    constructor(
        accepted: List<*>, fallback: QualityFallback
    ) : this(2, null, fallback) {
        DeviceInfo2.checkArgument("No preferred quality and fallback strategy.",
                accepted.isNotEmpty() || fallback != QualityFallback.NONE)
        primary = Collections.unmodifiableList(ArrayList(accepted))
    }

    /**
     * Kind 21 keeps the context it was given. Every other kind keeps the application context and
     * adds a KindedProvider(4) in secondary.
     */
    constructor(
        context: Context, kind: Int
    ) : this(kind, null, null) {
        when(kind) {
            21 -> primary = context
            else -> {
                val provider = KindedProvider(4)
                primary = context.applicationContext
                secondary = provider
            }
        }
    }

    /**
     * Kind 29 codec adapter. On SDK 35 and later with loudness settings, the codec joins
     * loudness.codecs when there is no controller or when the controller accepts it. checkState
     * requires that the codec was not already in that set. release() undoes this registration.
     */
    constructor(
        codec: MediaCodec, loudness: SettingsBase?
    ) : this(29, codec, loudness) {
        if (DeviceVersion.sdkInt >= 35 && loudness != null) {
            val loudnessCodecController = loudness.controller as LoudnessCodecController?
            if ((loudnessCodecController == null || loudnessCodecController
                        .addMediaCodec(codec))
            ) {
                Checks.checkState(
                    (loudness.codecs as HashSet<MediaCodec>).add(codec))
            }
        }
    }

    /**
     * Kind 18 sets up the two synchronized weak-key maps that cancelAllTasks snapshots and
     * unregister removes from. Kinds other than 8, 18 and 24 get the AppHelpers and CompactMap
     * pair, both sized 16.
     */
    constructor(kind: Int, marker: Byte) : this(kind, null, null) {
        when(kind) {
            8 -> primary = HashMap<Any, Any>()
            18 -> {
                primary = Collections.synchronizedMap(WeakHashMap<Any, Any>())
                secondary = Collections.synchronizedMap(WeakHashMap<Any, Any>())
            }
            24 -> {
                val checker = AvailabilityChecker.instance
                primary = SparseIntArray()
                secondary = checker
            }
            else -> {
                primary = AppHelpers(
                    16)
                secondary = CompactMap(
                    16)
            }
        }
    }

    /**
     * Kind 11 pairs the crypto info with an encryption pattern of 0 and 0.
     */
    constructor(info: MediaCodec.CryptoInfo) : this(11, info, MediaCodec.CryptoInfo.Pattern(0, 0))

    /**
     * Kind 28 codec factory. The two suppliers differ only in their second argument. createCodec
     * takes the adapter's thread from primary and the input enqueuer's thread from secondary.
     */
    constructor(threadKind: Int) : this(28, HandlerThreadSupplier(threadKind, 0), HandlerThreadSupplier(threadKind, 1))

    /**
     * Kind 13 keeps the responder in primary and the label in secondary.
     */
    constructor(label: String, responder: Responder, helpers: AppHelpers) : this(13, responder, label)

    /**
     * Kind 23 starts with an empty list that appendParam fills and toString joins, with the target
     * object in secondary.
     */
    constructor(target: Any?) : this(23, ArrayList<Any>(), target)

    /**
     * After this call, any method that casts primary or secondary to a non-null type throws.
     */
    fun clear() {
        this.primary = null
        this.secondary = null
    }

    /**
     * Each map is copied while its own lock is held, so failing the results happens outside both
     * locks. That lets completion code such as unregister change the maps without blocking on this
     * loop. Map values are Booleans. With force false, only entries mapped to true are failed. For
     * example, {a=true, b=false} fails just a, while force true fails both.
     */
    fun cancelAllTasks(force: Boolean, status: Status) {
        val resultsLock = primary as Map<*, *>
        val pendingResults: HashMap<Any?, Any?>
        synchronized(resultsLock) { pendingResults = HashMap(resultsLock) }
        val sourcesLock = secondary as Map<*, *>
        val completionSources: HashMap<Any?, Any?>
        synchronized(sourcesLock) { completionSources = HashMap(sourcesLock) }
        for (entry in pendingResults.entries) {
            if (!force && !(entry.value as Boolean)) continue
            (entry.key as BasePendingResult<*>).forceFailureUnlessReady(status)
        }
        for (entry in completionSources.entries) {
            if (!force && !(entry.value as Boolean)) continue
            (entry.key as CompletionSource).trySetError(StatusException(status))
        }
    }

    /**
     * Dispatches on kind. The primary and secondary roles match the onResult branch of the same
     * kind.
     */
    override fun onError(error: Throwable) {
        when(kind) {
            // Kind 3 only logs the failure.
            3 -> {
                Objects.toString(error)
                PrimitiveUtils.truncateTag("Recorder")
            }
            5 -> {
                Objects.toString(error)
                PrimitiveUtils.truncateTag("Recorder")
                // Retries while attempts is below maxAttempts. For example, with attempts 0 and
                // maxAttempts 3, the first three failures each schedule a retry, and the fourth
                // takes the error path. The retry is delayed on the shared scheduler and then
                // handed to the recorder's executor through SwitchRunnable(17).
                val retryState = secondary as SetupRetryState
                var attempts = retryState.attempts
                if (attempts < retryState.maxAttempts) {
                    attempts++
                    retryState.attempts = attempts
                    val retry = KindedRunnable(21, this)
                    val executor = retryState.recorder.executor
                    val delay = VideoRecorder.retrySetupDelayMs
                    val unit = TimeUnit.MILLISECONDS
                    retryState.retryFuture = ExecutorProvider.scheduler().schedule(
                        SwitchRunnable(17, executor, retry), delay, unit)
                }
                else {
                    // Out of retries: under the recorder lock, ordinals 1 and 2 detach the pending
                    // recording and ordinal 0 only moves to ERROR. Ordinals 3 through 7 are
                    // treated as impossible here.
                    val recorder = retryState.recorder
                    var recording: RecordingEntry? = null
                    synchronized(recorder.lock) {
                        val ordinal = recorder.state.ordinal
                        recording = null
                        when (ordinal) {
                            1, 2 -> {
                                recording = recorder.pendingRecording
                                recorder.pendingRecording = null
                                recorder.updateStreamIndex(-1)
                                recorder.setState(RecorderState.ERROR)
                            }
                            0 -> {
                                recorder.updateStreamIndex(-1)
                                recorder.setState(RecorderState.ERROR)
                            }
                            3, 4, 5, 6, 7 -> throw AssertionError(
                                "Encountered encoder setup error while in unexpected state "
                                        + recorder.state + ": " + error)
                            else -> {}
                        }
                    }
                    // The detached recording is finished with code 7 only after the lock is
                    // released.
                    if (recording != null) recorder.finishRecording(recording, 7)
                }
            }
            14 -> {
                val capture = secondary as AudioCapture
                // Only errors from the buffer source this callback was made for are handled, so
                // late errors from a replaced source are dropped. IllegalStateException is also
                // kept from the user callback. Any other error is posted to the callback executor
                // when both the executor and the callback are set.
                if (capture.bufferSource === primary as InputBufferSource) {
                    PrimitiveUtils.truncateTag("AudioSource")
                    if (error !is IllegalStateException) {
                        val executor = capture.callbackExecutor
                        val callback = capture.callback
                        if (executor != null && callback != null) {
                            executor.execute(SwitchRunnable(24, callback, error))
                        }
                    }
                }
            }
            else -> {
                // Encoder buffer request: the request is dropped from pendingBuffers whatever the
                // outcome. Then the error is reported with code 1 for a MediaCodec.CodecException
                // and code 0 for anything else.
                val task = secondary as EncoderTask
                task.encoder.pendingBuffers.remove(primary as BufferRequest)
                val isCodecError = error is MediaCodec.CodecException
                val encoder = task.encoder
                if (isCodecError) {
                    val codecException = error as MediaCodec.CodecException
                    encoder.reportError(1, codecException.message, codecException)
                }
                else encoder.reportError(0, error.message, error)
            }
        }
    }

    override fun onResult(result: Any?) {
        when(kind) {
            3 -> {
                // Kind 3: primary is the surface request and secondary the recorder, built by the
                // swapped constructor at the kind 5 branch below. A null handle is ignored.
                val handle = result as EncoderHandle?
                Objects.toString(handle)
                PrimitiveUtils.truncateTag("Recorder")
                if (handle != null) {
                    val recorder = this.secondary as VideoRecorder
                    val future = recorder.setupRetryFuture
                    // The recorder's video encoder is released only if a pending setup retry was
                    // still cancellable and that encoder is the very handle this future produced.
                    if (future != null && future.cancel(false)) {
                        val encoder = recorder.videoEncoder
                        if (encoder != null && encoder === handle) VideoRecorder.releaseEncoder(encoder)
                    }
                    recorder.pendingSurfaceRequest = this.primary as EncoderSurfaceRequest
                    recorder.onSurfaceChanged(null)
                    recorder.refreshState(false)
                }
            }

            // Kind 5: encoder setup finished. The checks require that this result belongs to the
            // request currently being configured and that no encoder is installed yet.
            5 -> {
                val handle = result as EncoderHandle?
                Objects.toString(handle)
                PrimitiveUtils.truncateTag("Recorder")
                if (handle != null) {
                    DeviceInfo2.checkState(null,
                        (this.secondary as SetupRetryState).recorder.configuringRequest === this.primary as EncoderSurfaceRequest)
                    DeviceInfo2.checkState(null, (this.secondary as SetupRetryState).recorder.videoEncoder == null)
                    val recorder = (this.secondary as SetupRetryState).recorder
                    val videoOutput = this.primary as EncoderSurfaceRequest
                    val encoder = videoOutput.encoder as MediaEncoder
                    recorder.videoEncoder = encoder
                    val range = (encoder.encoderInfo as EncoderDetails).supportedRange()
                    recorder.encoderRangeObserver.update(range)
                    val format = recorder.videoEncoder.mediaFormat
                    if (format.containsKey("bitrate")) {
                        format.getInteger("bitrate")
                    }
                    // Stays 4 only on the path where ordinal is 1 or 2, nothing is in progress and
                    // setupState is 3. That recording is then finished with code 4. Every other
                    // branch sets the code to 0.
                    var finishCode = 4
                    // Only output type 4 carries a Surface. Other types publish null to the
                    // recorder.
                    val recorderSurface: Surface? = if (videoOutput.outputType != 4) {
                        null
                    } else {
                        videoOutput.surfaceObject as Surface
                    }
                    recorder.outputSurface = recorderSurface
                    recorder.onSurfaceChanged(recorderSurface)
                    val executor = recorder.executor
                    val startRecordingTask = SurfaceUpdateListener(recorder)
                    videoOutput.listenerExecutor = executor
                    videoOutput.updateListener = startRecordingTask
                    // The readiness future is followed by a kind 3 wrapper. Its swapped
                    // constructor puts videoOutput in primary and the recorder in secondary, as
                    // onResult kind 3 expects.
                    FutureUtils.addCallback(FutureUtils.wrap(videoOutput.readyFuture as ListenableResult),
                        CodecWrapper(3, recorder, videoOutput, false), executor)
                    val activeRecorder = (this.secondary as SetupRetryState).recorder
                    var toStart: RecordingEntry? = null
                    var toFinish: RecordingEntry? = null
                    var paused = false
                    var restartEncoders = false
                    // Under the lock, at most one follow-up is chosen. It runs after the lock at
                    // the restart, start or finish step below.
                    synchronized(activeRecorder.lock) {
                        val ordinal = activeRecorder.state.ordinal
                        when (ordinal) {
                            0 -> {
                                activeRecorder.setState(RecorderState.IDLING)
                                finishCode = 0
                            }
                            // Ordinal 2 means the pending recording must start paused. A recording
                            // already in progress needs no action.
                            1, 2 -> {
                                paused = ordinal == 2
                                if (activeRecorder.inProgressRecording != null) {
                                    finishCode = 0
                                } else if (activeRecorder.setupState == 3) {
                                    toFinish = activeRecorder.pendingRecording
                                    activeRecorder.pendingRecording = null
                                    activeRecorder.resetPending()
                                    val idleStates = VideoRecorder.stateSet
                                } else {
                                    toStart = activeRecorder.takePendingRecording(activeRecorder.state)
                                    finishCode = 0
                                }
                            }
                            3, 7 -> throw AssertionError("Incorrectly invoke onConfigured() in state "
                                    + activeRecorder.state)
                            4, 5 -> {
                                paused = ordinal == 5
                                DeviceInfo2.checkState("Unexpectedly invoke onConfigured() when there's a non-persistent in-progress recording",
                                    false)
                                finishCode = 0
                                restartEncoders = true
                            }
                            // A configured callback in ordinal 6 is accepted only while the
                            // recorder waits for a new surface.
                            6 -> {
                                if (!activeRecorder.awaitingNewSurface) {
                                    throw AssertionError("Unexpectedly invoke onConfigured() in a STOPPING state when it's not waiting for a new surface.")
                                }
                                finishCode = 0
                            }
                            8 -> {
                                PrimitiveUtils.truncateTag("Recorder")
                                finishCode = 0
                            }
                            else -> finishCode = 0
                        }
                    }
                    // Priority is restart over start over finish. All three run outside the lock
                    // because they call back into the recorder.
                    if (restartEncoders) {
                        activeRecorder.initializeRecording(activeRecorder.recordingToStart, true)
                        activeRecorder.videoEncoder.start()
                        if (paused) activeRecorder.videoEncoder.pause()
                    } else if (toStart != null) {
                        activeRecorder.startPendingRecording(toStart, paused)
                    } else if (toFinish != null) {
                        activeRecorder.finishRecording(toFinish, finishCode)
                    }
                }
            }

            14 -> {
                val r = result as EncoderInputBuffer
                val capture = secondary as AudioCapture
                // Kind 14: the buffer is filled only while capture is started and this callback's
                // source is still current. Otherwise it is cancelled at the bottom so the encoder
                // gets it back.
                if (capture.started && capture.bufferSource === primary as InputBufferSource) {
                    val retrying = capture.usingSilence
                    val silentStream = capture.silentStream
                    var reader: AudioReader = silentStream
                    val micStream = capture.micStream
                    // While silence is in use, the mic is retried once retryIntervalNs has passed
                    // since retryStartNs. A successful start stops the silent stream. A failed
                    // start resets retryStartNs, so the next try waits a full interval again.
                    if (retrying) {
                        DeviceInfo2.checkState(null, capture.retryStartNs > 0L)
                        if (System.nanoTime() - capture.retryStartNs >= capture.retryIntervalNs) {
                            DeviceInfo2.checkState(null, capture.usingSilence)
                            try {
                                micStream.start()
                                PrimitiveUtils.truncateTag("AudioSource")
                                silentStream.stop()
                                silentStream.running.set(false)
                                capture.usingSilence = false
                            } catch (failure: AudioStreamFailure) {
                                PrimitiveUtils.truncateTag("AudioSource")
                                capture.retryStartNs = System.nanoTime()
                            }
                        }
                    }
                    // The reader is chosen after the retry, so a mic restored in this call already
                    // supplies this buffer.
                    if (!capture.usingSilence) reader = micStream
                    if (r.terminated.get())
                        throw IllegalStateException("The buffer is submitted or canceled.")
                    val byteBuffer = r.byteBuffer
                    val audioDataAndTimestamp = reader.read(byteBuffer)
                    val size = audioDataAndTimestamp.size
                    // A read of zero or fewer bytes cancels the buffer instead of submitting it.
                    if (size > 0) {
                        // Muting replaces the bytes just read. A newly allocated ByteArray is
                        // zero-filled, and it grows only when it is shorter than size. The limit
                        // and position reset keeps the window over those bytes.
                        if (capture.muted) {
                            val data = capture.muteBuffer
                            if (data == null || data.size < size) {
                                capture.muteBuffer = ByteArray(size)
                            }
                            val position = byteBuffer.position()
                            byteBuffer.put(capture.muteBuffer, 0, size)
                            (byteBuffer as Buffer).limit(byteBuffer.position()).position(position)
                        }
                        val j1 = capture.callbackExecutor
                        val timestampNs = audioDataAndTimestamp.timestampNs
                        // Amplitude updates are throttled by timestamp, and only while a callback
                        // executor exists. Only sample format 2, which is Android's 16-bit PCM
                        // code, is measured. The peak absolute sample is scaled by 32767, so a
                        // peak of 16384 gives about 0.5.
                        if (j1 != null && timestampNs - capture.lastAmplitudeUpdateNs >= 200L) {
                            capture.lastAmplitudeUpdateNs = timestampNs
                            val cl = capture.callback
                            if (capture.audioFormat == 2) {
                                val shortBuffer = byteBuffer.asShortBuffer()
                                var maxAmplitude = 0.0
                                while (shortBuffer.hasRemaining()) {
                                    maxAmplitude = Math.max(maxAmplitude, Math.abs(shortBuffer.get().toInt()).toDouble())
                                }
                                capture.amplitude = maxAmplitude / 32767.0
                                if (cl != null) {
                                    j1.execute(SwitchRunnable(27, capture, cl))
                                }
                            }
                        }
                        (byteBuffer as Buffer).limit(byteBuffer.position() + size)
                        // The timestamp is turned into microseconds for the encoder, so 1500000 ns
                        // becomes 1500 us.
                        r.setPresentationTimeUs(TimeUnit.NANOSECONDS.toMicros(timestampNs))
                        r.submit()
                    } else {
                        PrimitiveUtils.truncateTag("AudioSource")
                        r.cancel()
                    }
                    // The next read is requested whether this buffer was submitted or cancelled.
                    capture.readNext()
                } else {
                    r.cancel()
                }
            }
            else -> {
                (secondary as EncoderTask).encoder.pendingBuffers.remove(primary as BufferRequest)
            }
        }
    }

    /**
     * Kind 28 factory: creates the codec by name inside a trace section and wraps it with an input
     * enqueuer on its own handler thread. Configure flag 8 is passed only with no output surface,
     * a codec that supports detached surfaces, and SDK 35 or later. Otherwise the flag is 0. If
     * anything throws, the wrapper is released if it was built, or else the bare codec, and the
     * exception is rethrown.
     */
    @Throws(IOException::class)
    override fun createCodec(configuration: PhoneConnectorImpl): AsyncCodecAdapter {
        val name = (configuration.codecInfo as CodecInfo).name
        var wrapper: AsyncCodecAdapter? = null
        var codec: MediaCodec? = null
        try {
            val sectionName = "createCodec:$name"
            Trace.beginSection(sectionName)
            codec = MediaCodec.createByCodecName(name)
            val bufferHandler = InputBufferEnqueuer(codec, (secondary as HandlerThreadSupplier).get() as HandlerThread)
            wrapper = AsyncCodecAdapter(codec, (primary as HandlerThreadSupplier).get() as HandlerThread, bufferHandler,
                configuration.loudnessHelper as SettingsBase?)
            Trace.endSection()
            val surface = configuration.surface as Surface?
            AsyncCodecAdapter.configure(wrapper, configuration.mediaFormat as MediaFormat?,
                surface,
                configuration.crypto as MediaCrypto?,
                if ((surface == null && (configuration.codecInfo as CodecInfo).supportsDetachedSurface)
                    && DeviceVersion.sdkInt >= 35) 8 else 0)
            return wrapper
        } catch (e: Exception) {
            if (wrapper == null) {
                codec?.release()
            }
            else {
                wrapper.release()
            }
            throw e
        }
    }

    override fun getOutputFormat2(): MediaFormat {
        val outputFormat = (primary as MediaCodec).getOutputFormat()
        return outputFormat
    }

    override fun inputBuffer(index: Int): ByteBuffer? {
        return(primary as MediaCodec).getInputBuffer(index)
    }

    override fun outputBuffer(index: Int): ByteBuffer? {
        return (primary as MediaCodec).getOutputBuffer(index)
    }

    /**
     * Offset is always 0, and flags and time are placed in MediaCodec's argument order, which
     * differs from this method's parameter order.
     */
    override fun queueInputBuffer2(index: Int,
        size: Int, flags: Int, timeUs: Long) {
        (primary as MediaCodec).queueInputBuffer(index, 0, size, timeUs, flags)
    }

    /**
     * Only the platform CryptoInfo inside the CryptoData is passed on, with offset 0.
     */
    override fun queueSecureInputBuffer2(bufferIndex: Int, info: CryptoData,
        presentationTimeUs: Long, flags: Int) {
        val cryptoInfo = info.cryptoInfo
        (primary as MediaCodec).queueSecureInputBuffer(
            bufferIndex, 0, cryptoInfo, presentationTimeUs, flags)
    }

    /**
     * A timeout of 0 makes this non-blocking. MediaCodec returns INFO_TRY_AGAIN_LATER when no
     * buffer is free.
     */
    override fun dequeueInputBufferIndex(): Int {
        return (primary as MediaCodec).dequeueInputBuffer(0)
    }

    /**
     * INFO_OUTPUT_BUFFERS_CHANGED is skipped by dequeuing again, so callers see only a buffer
     * index, a format change or try-again.
     */
    override fun dequeueOutputBuffer2(
        mediaCodecBufferInfo_p: MediaCodec.BufferInfo): Int {
        var index: Int
        do {
            index = (primary as MediaCodec).dequeueOutputBuffer(mediaCodecBufferInfo_p, 0)
        }
        while (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
        return index
    }

    /**
     * Returns the buffer without rendering it.
     */
    override fun releaseOutputBuffer2(index: Int) {
        (primary as MediaCodec).releaseOutputBuffer(index, false)
    }

    /**
     * Renders the buffer at the given system time in nanoseconds.
     */
    override fun releaseOutputBufferAt(index: Int, presentationTimeNs: Long) {
        (primary as MediaCodec).releaseOutputBuffer(index, presentationTimeNs)
    }

    override fun setParameters2(params: Bundle?) {
        (primary as MediaCodec).setParameters(params)
    }

    override fun setScalingMode(mode: Int) {
        (primary as MediaCodec).setVideoScalingMode(mode)
    }

    /**
     * stop() runs before release only on SDK 30 through 32. For example, SDK 31 stops first and
     * SDK 33 does not. The finally block makes sure the loudness unregistration on SDK 35+ and the
     * release happen even if stop throws.
     */
    override fun release() {
        val c = primary as MediaCodec
        val u_ = secondary as SettingsBase?
        try {
            val version = DeviceVersion.sdkInt
            if ((version >= 30) && (version < 33)) {
                c.stop()
            }
        } finally {
            if (DeviceVersion.sdkInt >= 35 && u_ != null) {
                u_.unregisterCodec(c)
            }
            c.release()
        }
    }

    override fun flush() {
        (primary as MediaCodec).flush()
    }

    override fun setOutputSurface2(surface: Surface?) {
        (primary as MediaCodec).setOutputSurface(surface)
    }

    override fun detachSurface() {
        (primary as MediaCodec).detachOutputSurface()
    }

    /**
     * The relay carries this adapter along with the callback, and the listener fires on the given
     * handler.
     */
    override fun setFrameRenderedCallback(callback: FrameCallback, handler: Handler) {
        val m = FrameRenderedRelay(this, callback, 1)
        (primary as MediaCodec).setOnFrameRenderedListener(m, handler)
    }

    /**
     * secondary is another wrapper whose own secondary map tracks completion sources, such as the
     * kind 18 maps that cancelAllTasks reads. This wrapper's source is removed from it.
     */
    override fun unregister(listener: TaskResult) {
        ((secondary as CodecWrapper).secondary as MutableMap<Any?, Any?>).remove(primary as CompletionSource)
    }

    /**
     * The current elapsed-realtime clock, in microseconds, is passed through the DispatchCallback,
     * and its result must be a Long. The GestureTarget cast only checks the type of secondary.
     */
    fun getElapsedRealtimeMicros(): Long {
        (secondary as GestureTarget).let {
            val elapsedMicros = TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos())
            return (primary as DispatchCallback).apply(elapsedMicros) as Long
        }
    }

    /**
     * Same as getElapsedRealtimeMicros but based on System.nanoTime().
     */
    fun getNanoTimeMicros(): Long {
        (secondary as GestureTarget).let {
            val nanoTimeMicros = TimeUnit.NANOSECONDS.toMicros(System.nanoTime())
            return (primary as DispatchCallback).apply(nanoTimeMicros) as Long
        }
    }

    /**
     * Resolves audio settings from the spec, where -1 means unspecified. The defaults are source
     * 5, sample format 2 and one channel. The target sample rate is 44100 when the spec keeps the
     * default range, and otherwise the range's upper bound. For example, a custom range of 8000 to
     * 48000 targets 48000. secondary supplies the Rational used in choosing the capture and encode
     * rates.
     */
    override fun get(): Any? {
        val spec = this.primary as AudioSettingsSpec
        var source = spec.source
        if (source == -1) {
            PrimitiveUtils.truncateTag("AudioConfigUtil")
            source = 5
        } else {
            PrimitiveUtils.truncateTag("AudioConfigUtil")
        }
        var sampleFormat = spec.sampleFormat
        if (sampleFormat == -1) {
            PrimitiveUtils.truncateTag("AudioConfigUtil")
            sampleFormat = 2
        } else {
            PrimitiveUtils.truncateTag("AudioConfigUtil")
        }
        var channelCount = spec.channelCount
        if (channelCount == -1) {
            PrimitiveUtils.truncateTag("DefAudioResolver")
            channelCount = 1
        } else {
            PrimitiveUtils.truncateTag("DefAudioResolver")
        }
        val defaultRange = AudioSettingsSpec.defaultSampleRateRange
        val sampleRateRange = spec.sampleRateRange
        val sampleRates = MiscUtils.selectSampleRates(sampleRateRange,
            if (defaultRange.equals(sampleRateRange)) 44100 else (sampleRateRange.upper as Int),
            channelCount, source, secondary as Rational)
        PrimitiveUtils.truncateTag("DefAudioResolver")
        val builder = AudioSettings.builder()
        builder.audioSource = source
        builder.sampleFormat = sampleFormat
        builder.channelCount = channelCount
        builder.captureSampleRate = sampleRates.captureRate
        builder.encodeSampleRate = sampleRates.encodeRate
        return builder.build()
    }

    /**
     * Adds a "key=value" entry. A null value is written as "null".
     */
    fun appendParam(aEntry: String?, value: Any?) {
        val pair = Strings.concat(aEntry, "=", value.toString())
        (primary as ArrayList<String>).add(pair)
    }

    /**
     * The list from primary is built with a null window. When the source has a current index of 0
     * or more, entries for that index are put before it. An index of -1 returns the list
     * unchanged.
     */
    override fun buildSelectedList(windowIndex: Int?): List<*>? {
        val list = (primary as BuildSessionSummaryContinuation).buildSelectedList(null)
        val source = secondary as IndexedSource
        val index = source.currentIndex
        if (index < 0) return list
        else {
            val windowsSlice = MiscUtils.buildEntries(source, windowIndex,
                index, source.resolveEntry(source.items, index))

            return CollectionUtils.concat(windowsSlice, list)
        }
    }

    /**
     * Commands are applied in order to the buffer in secondary. If one throws, command still holds
     * it, and the error message reports the buffer length, composition, selection and up to 60
     * joined commands before wrapping the cause.
     */
    fun applyEditBatch(list: List<*>): EditorValue {
        var keptSelection: TextSpan? = null
        var command: EditCommand? = null
        try {
            for (item in list) {
                command = item as EditCommand
                command.applyTo(secondary as EditBuffer)
            }
        } catch (e: Exception) {
            val builder = StringBuilder()
            val fLen = ((secondary as EditBuffer).text as TextBuffer).textLength()
            val comp = (secondary as EditBuffer).composition().toString()
            val sel = TextSpan.describe(TextRanges.packRange(
                (secondary as EditBuffer).selectionStart,
                (secondary as EditBuffer).selectionEnd))
            builder.append("Error while applying EditCommand batch to buffer (length=" +
                    fLen + ", composition=" + comp + ", selection=" + sel + "):")
            builder.append('\n')
            CollectionUtils.appendJoined(list, builder, "\n",
                SwitchLambda(23, command, this), 60)
            throw RuntimeException(builder.toString(), e)
        }

        val text = (secondary as EditBuffer).text.toString()
        val annotatedString = StyledText(text)
        val range = (secondary as EditBuffer).let { TextRanges.packRange(it.selectionStart, it.selectionEnd) }
        val newSelection = TextSpan(range)
        // A reversed selection in the previous value keeps its direction. For example, a buffer
        // selection of 2 to 5 is packed as 5, 2. Otherwise the buffer's order is used as is. The
        // new value replaces primary, so the next batch compares against it.
        if (!TextSpan.isReversed((primary as EditorValue).selection)) {
            keptSelection = newSelection
        }
        val selection = if (keptSelection != null) {
            keptSelection.packedValue
        } else {
            TextRanges.packRange(TextSpan.endOf(range), TextSpan.startOf(range))
        }
        val composition = (secondary as EditBuffer).composition()

        val value = EditorValue(annotatedString, selection, composition)
        primary = value
        return value
    }

    /**
     * Moves forward through secondary's following() boundaries until the character just before a
     * boundary is not whitespace. It returns -1 when following() yields -1 or 0.
     */
    override fun previousNonSpace(index: Int): Int {
        var idx = index
        while (true) {
            idx = (secondary as TextBuffer).following(idx)
            if (idx == -1 || idx == 0) return -1
            if (!Character.isWhitespace((primary as CharSequence)[idx - 1]))
                return idx
        }
    }

    /**
     * Steps through preceding() boundaries and returns the first one whose own character is not
     * whitespace. It returns -1 on -1 or on the text length.
     */
    override fun nextNonSpace(index: Int): Int {
        var idx = index
        while (true) {
            idx = (secondary as TextBuffer).preceding(idx)
            if (idx == -1 || idx == (primary as CharSequence).length) return -1
            if (!Character.isWhitespace((primary as CharSequence)[idx])) return idx
        }
    }

    /**
     * Like nextNonSpace but moves with following(), testing the character at the boundary.
     */
    override fun nextNonSpaceFrom(index: Int): Int {
        var idx = index
        while (true) {
            idx = (secondary as TextBuffer).following(idx)
            if (idx == -1 || idx == (primary as CharSequence).length) return -1
            if (!Character.isWhitespace((primary as CharSequence)[idx]))
                return idx
        }
    }

    /**
     * Like previousNonSpace but moves with preceding(), testing the character before the boundary
     * and stopping at 0.
     */
    override fun previousNonSpaceFrom(index: Int): Int {
        var idx = index
        while (true) {
            idx = (secondary as TextBuffer).preceding(idx)
            if (idx == -1 || idx == 0) return -1
            if (!Character.isWhitespace((primary as CharSequence)[idx - 1]))
                return idx
        }
    }

    /**
     * Kind 2 prints the preferred qualities and the fallback. Kind 23 prints the target's simple
     * class name with the entries added by appendParam, so "a" with 1 and "b" with 2 give
     * Name{a=1, b=2}. Other kinds use the default.
     */
    override fun toString(): String {
        when (kind) {
            2 -> return "QualitySelector{preferredQualities=" + (primary as List<*>) +
                    ", fallbackStrategy=" + (secondary as QualityFallback) + "}"
            23 -> {
                val builder = StringBuilder(100)
                builder.append(secondary!!.javaClass.simpleName)
                builder.append('{')
                val list = primary as ArrayList<*>
                val size = list.size
                for (i in 0 until size) {
                    builder.append(list[i] as String)
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }
}
