/*
 * Packs a target, an argument, an extra value and an integer selector into one Runnable, so that
 * many unrelated jobs can be posted as the same type. run casts the three stored values to the
 * types the selected branch expects. A creator that pairs a taskType with values of the wrong
 * types gets a ClassCastException only when the task runs. The branches cover emoji font loading,
 * camera observers and surface requests, video encoder configuration, stopping and callbacks,
 * audio callback registration, player analytics and fragment transitions. The fields are
 * read-only, so a task keeps no state of its own between runs.
 */
package app.task.dispatch

import android.hardware.camera2.CameraCaptureSession
import android.os.Build
import android.util.ArrayMap
import android.util.Pair
import android.view.ActionMode
import android.view.Surface
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk
import androidx.fragment.app.H0_2
import androidx.fragment.app.e_2
import androidx.fragment.app.p_2
import androidx.fragment.app.v0_2
import androidx.lifecycle.E_2
import androidx.lifecycle.v_2
import app.audio.AudioSource
import app.audio.BufferedAudioStream
import app.audio.RecordingCallback
import app.audio.compat.AudioRecordCompat
import app.callbacks.FutureCallbacks
import app.camera.core.CameraException
import app.camera.core.SurfaceRequest
import app.camera.futures.FutureTracker
import app.camera.impl.CameraDetails
import app.camera.impl.CaptureCallback
import app.camera.impl.ResultRequest
import app.camera.impl.SessionConfigBuilder
import app.camera.impl.SessionConfigBuilderBase
import app.camera.impl.SharedCallback
import app.camera.impl.StateObserver
import app.camera.impl.Timebase
import app.camera.lifecycle.CameraProvider
import app.camera.log.CameraLog
import app.camera.notify.EntryNotifier
import app.camera.pipeline.PipelineState
import app.camera.preview.CameraFailure
import app.camera.session.CameraInUse
import app.camera.preview.CameraPermissionDenied
import app.camera.preview.CameraPreviewController
import app.camera.session.ObserverWrapper
import app.camera.session.StateHolder
import app.camera.session.VideoEncoderSession
import app.camera.view.SurfaceViewImplementation
import app.camera2.CameraControlImpl
import app.camera2.CaptureSession
import app.camera2.Ordinals
import app.camera2.compat.SessionStateCallbackWrapper
import app.collect.ImmutableSeq
import app.collect.ListBuilder
import app.compat.StateNames
import app.compat.TransactionFactory
import app.concurrent.adapter.CompleterFuture
import app.concurrent.callbacks.CallbackAdapter
import app.concurrent.executor.SerialExecutor
import app.concurrent.futures.FutureChain
import app.concurrent.futures.FutureUtils
import app.concurrent.futures.ImmediateFuture
import app.concurrent.result.ListenableResult
import app.emoji.EmojiBackgroundLoader
import app.emoji.defaults.DefaultEmojiConfigFactory
import app.function.ConfigSupplier
import app.logging.LogSeverity
import app.player.LoggerConfig
import app.media.analytics.PeriodQueueTracker
import app.media.api.SimpleTask
import app.media.api.SurfaceControlApi
import app.media.compat.SurfaceSyncApi
import app.media.player.PlayerInternals
import app.media.player.PlayerListenerBridge
import app.media.source.MediaLoadData
import media.source.MediaPeriodId
import app.media.surface.CallbackHolder
import app.media.timeline.TimelinePeriod
import app.media.util.Checks
import app.support.ProfileConfigSupplier
import app.tasks.IndexedTask
import app.ui.toolbar.FloatingActionModeCallback
import app.ui.toolbar.TextToolbarHost
import app.ui.toolbar.ToolbarCallback
import app.ui.toolbar.ToolbarSession
import app.util.checks.Preconditions
import app.util.threads.Threads
import app.video.AudioStreamCallback
import app.video.MediaSpec
import app.video.Recorder
import app.video.RecorderSurfaceRequestHandler
import app.video.SessionFutureResolver
import app.video.SurfaceUpdateListener
import app.video.config.VideoEncoderConfigBuilder
import app.video.encoder.CallbackTask
import app.video.encoder.DataSpace
import app.video.encoder.EncodeException
import app.video.encoder.EncoderCallback
import app.video.encoder.EncoderImpl
import app.video.encoder.EncoderOwner
import app.video.encoder.StateObservable
import app.video.encoder.SurfaceInput
import app.video.encoder.VideoEncoderConfig
import app.video.quirks.VideoQuirks
import app.video.resolve.DefaultVideoConfigSupplier
import app.video.resolve.VideoConfigUtil
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

/** Runs one of several small tasks, selected by [taskType], on the three stored values. */
class DispatchRunnable(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val extra: Any?,
    @JvmField val taskType: Int
) : Runnable {

    /**
     * Builds a type 16 task. callback is the target, message is the argument and error is the
     * extra, and run reports them as one EncodeException.
     */
    constructor(callback: EncoderCallback?, index: Int, message: String?, error: Throwable?) :
        this(callback, message, error, 16)

    /**
     * Each branch uses unchecked casts on target, argument and extra. Any taskType outside 0 to 23
     * falls to the final else branch.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                val loader = target as EmojiBackgroundLoader
                val callback = argument as FutureCallbacks
                val executor = extra as ThreadPoolExecutor
                try {
                    // Builds the default emoji config for the loader's context and gives its font
                    // loader the executor under that loader's lock. It then starts loading with a
                    // callback bound to the same executor. Any failure, including a missing font
                    // provider, is reported to callback and shuts the executor down.
                    val config = DefaultEmojiConfigFactory.create(loader.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val fontLoader = config.metadataLoader as FontMetadataLoader
                    synchronized(fontLoader.lock) {
                        fontLoader.executor = executor
                    }
                    (config.metadataLoader as MetadataLoader).load(ExecutorLoadCallback(callback, executor))
                } catch (e: Throwable) {
                    callback.onFailed(e)
                    executor.shutdown()
                }
            }
            1 -> {
                val error = target as CameraException?
                val request = argument as ResultRequest
                // A non-null error takes precedence, and the list in extra is then ignored.
                // Otherwise onSuccess receives extra, which may be null.
                if (error != null) {
                    request.callback.onFailure(error)
                } else {
                    request.callback.onSuccess(extra as List<*>?)
                }
            }
            2 -> {
                val cameras = target as ArrayList<*>
                val observer = argument as E_2
                val cameraId = extra as String?
                try {
                    // Takes the first camera whose id equals cameraId and passes observer to g on
                    // its state. With no match, or a null state, no call is made. An
                    // IllegalArgumentException from that call is swallowed.
                    val camera = cameras.firstOrNull { (it as CameraDetails).getCameraId() == cameraId } as CameraDetails?
                    if (camera != null) {
                        camera.getCameraState()?.g(observer)
                    }
                } catch (e: IllegalArgumentException) {
                    // the observer was not registered; nothing to remove
                }
            }
            3 -> {
                val host = target as TextToolbarHost
                val view = host.view
                val callback = argument as ToolbarCallback
                // host.actionMode is assigned even when startActionMode returns null. A null mode
                // means no floating toolbar was shown, so the session in extra is closed.
                val mode = view.startActionMode(FloatingActionModeCallback(callback), ActionMode.TYPE_FLOATING)
                host.actionMode = mode
                if (mode == null) {
                    (extra as ToolbarSession).close()
                }
            }
            // Exactly one of the two runnables runs: argument while the holder is active, extra
            // otherwise.
            4 -> if ((target as StateHolder).isActive) {
                (argument as Runnable).run()
            } else {
                (extra as Runnable).run()
            }
            5 -> (target as EntryNotifier).notifyEntry(argument as ObserverWrapper?, extra as Map.Entry<*, *>?)
            // Makes the same choice as type 4, but keyed on the pipeline state.
            6 -> if ((target as PipelineState).isActive) {
                (argument as Runnable).run()
            } else {
                (extra as Runnable).run()
            }
            7 -> {
                val holder = target as CallbackHolder
                val rootSurfaceControl = (argument as SurfaceView).getRootSurfaceControl()
                // Everything here depends on the SurfaceView having a root surface control;
                // without one, not even the invalidator runs. The steps run in order: a new sync
                // group is stored in holder, the root is added to it (checkState throws if add
                // returns false), the invalidator runs, and a fresh transaction is applied on the
                // next draw.
                if (rootSurfaceControl != null) {
                    val group = SurfaceSyncApi.newSyncGroup()
                    holder.syncGroup = group
                    Checks.checkState(group.add(rootSurfaceControl, SimpleTask(1)))
                    (extra as SurfaceInvalidator).run()
                    SurfaceControlApi.applyTransactionOnDraw(rootSurfaceControl, TransactionFactory.create())
                }
            }
            8 -> {
                val handler = target as RecorderSurfaceRequestHandler
                val request = argument as SurfaceRequest
                val timebase = extra as Timebase?
                if (!request.isServiced()) {
                    val currentSession = handler.recorder.videoEncoderSession
                    // Ordinals 0, 2 and 4 go straight on to building a session. Ordinals 1 and 3
                    // also go on, unless the current session holds this very request (checked by
                    // identity), in which case the method returns. Any other ordinal throws
                    // IllegalStateException.
                    when (Ordinals.of(currentSession.state)) {
                        0, 2, 4 -> {}
                        // the current session already serves this request
                        1, 3 -> if (currentSession.surfaceRequest as SurfaceRequest? === request) {
                            request.isServiced()
                            Objects.toString(handler.recorder.videoEncoderSession)
                            CameraLog.debug("Recorder")
                            return
                        }
                        else -> {
                            val message = "State " + StateNames.encoderStateName(currentSession.state) + " is not handled"
                            throw IllegalStateException(message)
                        }
                    }
                    val recorder = handler.recorder
                    val encoderFactory = recorder.encoderFactory
                    val sequentialExecutor = recorder.sequentialExecutor
                    val executor = recorder.executor
                    // The new session is built while the old one is still current. It replaces the
                    // old one only after configure has been attempted below.
                    val session = VideoEncoderSession(encoderFactory, sequentialExecutor, executor)
                    val mediaSpec = Recorder.fetchValue(handler.recorder.mediaSpecSource) as MediaSpec
                    val dynamicRange = request.dynamicRange
                    val mimeInfo = VideoConfigUtil.resolveMimeInfo(mediaSpec, handler.recorder.encoderProfiles, dynamicRange)
                    val videoSpec = mediaSpec.videoSpec
                    val resolution = request.resolution
                    val frameRateRange = request.expectedFrameRate
                    val profile = mimeInfo.profile
                    val supplier: ConfigSupplier
                    // When the resolved mime info carries an encoder profile, the config comes
                    // from that profile. Otherwise the default supplier works from the mime type
                    // and the request's values alone.
                    if (profile != null) {
                        val mimeType = mimeInfo.mimeType
                        val profileSupplier = ProfileConfigSupplier(0)
                        supplier = profileSupplier
                        profileSupplier.mimeType = mimeType
                        profileSupplier.timebase = timebase
                        profileSupplier.videoSpec = videoSpec
                        profileSupplier.surfaceSize = resolution
                        profileSupplier.encoderProfile = profile
                        profileSupplier.dynamicRange = dynamicRange
                        profileSupplier.frameRateRange = frameRateRange
                    } else {
                        supplier = DefaultVideoConfigSupplier(mimeInfo.mimeType, timebase, videoSpec, resolution, dynamicRange, frameRateRange)
                    }
                    var config = supplier.get() as VideoEncoderConfig
                    val processingEnabled = handler.recorder.processingEnabled
                    // The data space is rewritten only when the supplier left it UNSPECIFIED,
                    // processing is enabled and the MediaCodecDefaultDataSpaceQuirk is present.
                    // The builder copies every other field, so only dataSpace changes.
                    if (config.dataSpace === DataSpace.UNSPECIFIED) {
                        val quirk = VideoQuirks.all.get(MediaCodecDefaultDataSpaceQuirk::class.java) as MediaCodecDefaultDataSpaceQuirk?
                        if (processingEnabled && quirk != null) {
                            val replacement = DataSpace.REPLACEMENT
                            val builder = VideoEncoderConfigBuilder()
                            builder.mimeType = config.mimeType
                            builder.profile = config.profile
                            builder.inputTimebase = config.inputTimebase
                            builder.resolution = config.resolution
                            builder.colorFormat = config.colorFormat
                            builder.dataSpace = config.dataSpace
                            builder.captureFrameRate = config.captureFrameRate
                            builder.encodeFrameRate = config.encodeFrameRate
                            builder.iFrameInterval = config.iFrameInterval
                            builder.bitrate = config.bitrate
                            builder.dataSpace = replacement
                            config = builder.build()
                        }
                    }
                    // The config, possibly rewritten, is stored on the recorder before the session
                    // is configured with it.
                    handler.recorder.videoEncoderConfig = config
                    val configureFuture: ListenableResult
                    // configure is accepted only from ordinal 0. In any other state,
                    // configureFuture is an ImmediateFuture built around an IllegalStateException,
                    // and it reaches the same callback below.
                    if (Ordinals.of(session.state) != 0) {
                        val message = "configure() shouldn't be called in " + StateNames.encoderStateName(session.state)
                        val error = IllegalStateException(message)
                        configureFuture = ImmediateFuture(1, error)
                    } else {
                        // The steps run in order: the state becomes 2 and the request is recorded,
                        // then the ready-to-release and released futures are created, then the
                        // configure future. The configure future's callback runs on the session's
                        // serial executor.
                        session.state = 2
                        session.surfaceRequest = request
                        session.toString()
                        CameraLog.debug("VideoEncoderSession")
                        session.readyToReleaseFuture = FutureCallbacks.getFuture(SessionFutureResolver(session, 0))
                        session.releasedFuture = FutureCallbacks.getFuture(SessionFutureResolver(session, 1))
                        val configured = FutureCallbacks.getFuture(SharedCallback(session, request, config, 3))
                        FutureUtils.addCallback(configured, CallbackHolder(8, session), session.callbackExecutor as SerialExecutor?)
                        configureFuture = FutureUtils.nonCancellationPropagating(configured)
                    }
                    val owner = handler.recorder
                    // The session replaces the recorder's current one even when configure was
                    // rejected. The outcome reaches CallbackAdapter type 5 on the recorder's
                    // sequential executor.
                    owner.videoEncoderSession = session
                    FutureUtils.addCallback(configureFuture, CallbackAdapter(5, handler, session, false), owner.sequentialExecutor)
                } else {
                    request.isServiced()
                    Objects.toString(handler.recorder.videoEncoderSession)
                    CameraLog.debug("Recorder")
                }
            }
            9 -> {
                // Throws unless it runs on the main thread. The flag in target is set first. The
                // listener is then removed from both the capture-config callbacks and the session
                // callbacks; the ArrayList removal leaves the list unchanged if the listener is
                // absent.
                Preconditions.checkState("Surface update cancellation should only occur on main thread.", Threads.isMainThread())
                (target as AtomicBoolean).set(true)
                val listener = extra as SurfaceUpdateListener?
                val builder: SessionConfigBuilderBase = argument as SessionConfigBuilder
                (builder.captureConfig.callbacks as ArrayList<Any?>).remove(listener)
                builder.sessionCallbacks.remove(listener)
            }
            10 -> {
                val bridge = target as PlayerListenerBridge
                // The built queue is copied into the tracker. When the queue is non-empty, its
                // first id becomes the playing period and extra becomes the reading period; an
                // empty queue keeps both previous values. Example: queue [A, B] with extra B gives
                // playing A and reading B.
                val queue = (argument as ListBuilder).build()
                val collector = bridge.analyticsCollector
                val player = collector.player
                val tracker = collector.periodQueueTracker
                tracker.mediaPeriodQueue = ImmutableSeq.copyOf(queue)
                if (!queue.isEmpty()) {
                    tracker.playingMediaPeriod = queue.get(0) as MediaPeriodId?
                    tracker.readingMediaPeriod = extra as MediaPeriodId
                }
                // The current player period is looked up only when none is set. Timelines are
                // refreshed last, after the queue and periods are in place.
                if (tracker.currentPlayerMediaPeriod as MediaPeriodId? == null) {
                    tracker.currentPlayerMediaPeriod = PeriodQueueTracker.findCurrentPlayerMediaPeriod(
                        player,
                        tracker.mediaPeriodQueue as ImmutableSeq,
                        tracker.playingMediaPeriod as MediaPeriodId?,
                        tracker.period as TimelinePeriod
                    )
                }
                tracker.updateMediaPeriodTimelines(player.getCurrentTimeline())
            }
            11 -> {
                val collector = (target as PlayerInternals).owner.analyticsCollector
                // Splits the Pair in argument into an Int and a MediaPeriodId and forwards them
                // together with the load data in extra.
                val pair = argument as Pair<*, *>
                collector.onDownstreamFormatChanged(pair.first as Int?, pair.second as MediaPeriodId?, extra as MediaLoadData?)
            }
            12 -> {
                val audioSource = target as AudioSource
                // Callbacks are stored only in ordinal 0. Ordinals 1 and 2 throw AssertionError,
                // and any other ordinal leaves the callbacks unchanged without error.
                when (Ordinals.of(audioSource.state)) {
                    0 -> {
                        audioSource.callbackExecutor = argument as SerialExecutor?
                        audioSource.callback = extra as CallbackAdapter?
                    }
                    1, 2 -> throw AssertionError(
                        "The audio recording callback must be registered before the audio source is started."
                    )
                }
            }
            13 -> {
                val stream = (target as BufferedAudioStream).audioStream
                val callback = argument as AudioStreamCallback?
                val executor = extra as SerialExecutor?
                Preconditions.checkState("AudioStream can not be started when setCallback.", !stream.isStarted.get())
                stream.checkNotReleased()
                stream.callback = callback
                stream.callbackExecutor = executor
                // On API 29 and above, the recording callback is created once and reused. If it is
                // already present it is unregistered from the AudioRecord first, then registered
                // with the new executor, so at most one registration exists.
                if (Build.VERSION.SDK_INT >= 29) {
                    val recordingCallback = stream.recordingCallback
                    if (recordingCallback != null) {
                        AudioRecordCompat.unregisterRecordingCallback(stream.audioRecord, recordingCallback)
                    }
                    if (stream.recordingCallback == null) {
                        stream.recordingCallback = RecordingCallback(stream)
                    }
                    AudioRecordCompat.registerRecordingCallback(stream.audioRecord, executor, stream.recordingCallback!!)
                }
            }
            14 -> {
                val container = target as ViewGroup
                val animationInfo = extra as e_2
                // The view's transition is ended in the container before animationInfo is passed
                // to c, reached through animationInfo.c.a.
                container.endViewTransition(argument as View?)
                animationInfo.c.a.c(animationInfo)
            }
            15 -> {
                val effect = extra as p_2
                val inFragment = (target as H0_2).c
                val outFragment = (argument as H0_2).c
                val transitionImpl = v0_2.a
                // Reads the enter transition callback from the fragment in argument when effect.o
                // is true, and from the fragment in target otherwise.
                if (effect.o) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }
            16 -> {
                // message and cause may each be null. They are wrapped in one EncodeException and
                // reported on whichever thread runs this task.
                val message = argument as String?
                val cause = extra as Throwable?
                val error = EncodeException(message, cause)
                (target as EncoderCallback).onEncodeError(error)
            }
            17 -> {
                val encoder = target as EncoderImpl
                val pendingTasks = argument as ArrayList<*>
                val onStopped = extra as Runnable
                // In state 8 no codec call is made. In every other state the codec is stopped or
                // flushed before onStopped runs.
                if (encoder.state != 8) {
                    if (!pendingTasks.isEmpty()) {
                        CameraLog.debug(encoder.tag)
                    }
                    // A flush is possible only for surface input whose input has not stopped, on
                    // devices without the StopCodecAfterSurfaceRemovalCrashMediaServerQuirk. Even
                    // then, stopInsteadOfFlush chooses stop. isFlushed becomes true on both of
                    // those paths, which later skips reset.
                    if (encoder.encoderInput is SurfaceInput && !encoder.inputStopped &&
                        VideoQuirks.all.get(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk::class.java) == null
                    ) {
                        if (encoder.stopInsteadOfFlush) {
                            CameraLog.debug(encoder.tag)
                            encoder.mediaCodec.stop()
                        } else {
                            CameraLog.debug(encoder.tag)
                            encoder.mediaCodec.flush()
                        }
                        encoder.isFlushed = true
                    } else {
                        CameraLog.debug(encoder.tag)
                        encoder.mediaCodec.stop()
                    }
                }
                onStopped.run()
                // The state is read after onStopped, so any change onStopped makes decides what
                // follows.
                val state = encoder.state
                // State 7 releases the encoder. Otherwise the codec is reset unless it was
                // flushed, the state becomes 1, and states 5 and 6 restart it, with 6 also
                // pausing. Example: state 6, not flushed, gives reset, setState(1), start, then
                // pause.
                if (state == 7) {
                    encoder.releaseInternal()
                } else {
                    if (!encoder.isFlushed) {
                        encoder.reset()
                    }
                    encoder.setState(1)
                    if (state == 5 || state == 6) {
                        encoder.start()
                        if (state == 6) {
                            encoder.pause()
                        }
                    }
                }
            }
            18 -> {
                val observable = target as StateObservable
                val observers = observable.observers
                val observer = argument as StateObserver
                val executor = extra as Executor
                // Registers the observer with its executor, then at once posts the current state
                // through that same executor. A newly added observer therefore gets an initial
                // value.
                observers.put(observer, executor)
                val state = observable.currentState
                executor.execute(IndexedTask(6, observer, state))
            }
            19 -> {
                val executor = argument as Executor
                val callback = extra as EncoderCallback?
                val encoder = (target as EncoderOwner).encoder
                // Does nothing in state 8. A null callback makes requireNonNull throw
                // NullPointerException, which is not caught. Only a RejectedExecutionException
                // from the executor is logged and dropped.
                if (encoder.state != 8) {
                    try {
                        Objects.requireNonNull(callback)
                        executor.execute(CallbackTask(callback!!, 1))
                    } catch (e: RejectedExecutionException) {
                        CameraLog.debug(encoder.tag)
                    }
                }
            }
            20 -> {
                val callback = (target as SurfaceViewImplementation).surfaceRequestCallback
                val previous = callback.surfaceRequest
                // willNotProvideSurface is called on the previous request. Only when it returns
                // true is notifyDone called on the stored not-in-use listener, if there is one.
                if (previous != null) {
                    Objects.toString(previous)
                    CameraLog.debug("SurfaceViewImpl")
                    if (previous.willNotProvideSurface()) {
                        val listener = callback.notInUseListener
                        if (listener != null) {
                            listener.notifyDone()
                        }
                    }
                }
                val skipNext = callback.skipNextRequest
                val request = argument as SurfaceRequest
                // A set skipNextRequest declines just this one request: the flag is cleared, the
                // request is told no surface will come, and its cancellation completer is set to
                // null.
                if (skipNext) {
                    callback.skipNextRequest = false
                    request.willNotProvideSurface()
                    request.cancellationCompleter.set(null)
                } else {
                    // Otherwise the request becomes current, with its listener stored and the
                    // attach flag cleared. If tryToComplete returns false, the SurfaceView holder
                    // is fixed to the request's width and height.
                    callback.surfaceRequest = request
                    callback.notInUseListener = extra as SharedCallback?
                    val size = request.resolution
                    callback.targetSize = size
                    callback.surfaceAttached = false
                    if (!callback.tryToComplete()) {
                        CameraLog.debug("SurfaceViewImpl")
                        callback.implementation.surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight())
                    }
                }
            }
            21 -> {
                val controller = target as CameraPreviewController
                val providerFuture = argument as FutureChain
                val lifecycleOwner = extra as v_2?
                try {
                    // get() waits if the provider is not ready. On success, preview is marked
                    // active and any earlier error is cleared.
                    controller.cameraProvider = providerFuture.get() as CameraProvider?
                    controller.bindCamera(lifecycleOwner, 30)
                    controller.isPreviewActive.value = true
                    controller.cameraError.value = null
                } catch (e: Exception) {
                    val logger = controller.logger
                    val tag = logger.tag
                    val severity = LogSeverity.Error
                    // The failure is logged only when the configured minimum severity is Error or
                    // lower.
                    if ((logger.config as LoggerConfig).minSeverity.compareTo(severity) <= 0) {
                        logger.processLog(severity, tag, "Failed to start camera preview", e)
                    }
                    controller.isPreviewActive.value = false
                    val errorFlow = controller.cameraError
                    val message = e.message
                    // The exception message decides the error, case-insensitively: "permission"
                    // gives CameraPermissionDenied, then "in use" gives CameraInUse, and anything
                    // else gives CameraFailure with the message, which may be null. Example:
                    // "Camera in use" gives CameraInUse.
                    val error = if (message != null && message.contains("permission", ignoreCase = true)) {
                        CameraPermissionDenied
                    } else {
                        val message1 = e.message
                        if (message1 != null && message1.contains("in use", ignoreCase = true)) {
                            CameraInUse
                        } else {
                            val message2 = e.message
                            CameraFailure(message2)
                        }
                    }
                    errorFlow.value = error
                }
            }
            22 -> {
                val registry = (target as CameraControlImpl).callbackRegistry
                // The callback goes into the set and is mapped to the executor in argument.
                // Registering the same callback twice keeps one set entry and replaces its
                // executor.
                val callbacks = registry.callbacks as HashSet<Any?>
                val callback = extra as CaptureCallback?
                callbacks.add(callback)
                (registry.callbackExecutors as ArrayMap<Any?, Any?>).put(callback, argument as Executor?)
            }
            // Forwards onSurfacePrepared to the wrapped callback with the session and surface
            // unchanged.
            23 -> (target as SessionStateCallbackWrapper).wrappedCallback
                .onSurfacePrepared(argument as CameraCaptureSession, extra as Surface)
            else -> {
                // Every other taskType removes the first occurrence of the future in extra from
                // the tracker's pending list. Nothing changes if the future is absent.
                val tracker = target as FutureTracker
                Objects.toString(argument as CaptureSession?)
                (tracker.pendingFutures as MutableList<Any?>).remove(extra as CompleterFuture?)
            }
        }
    }
}
