/*
 * Runs one of many small deferred tasks selected by type. Each case casts its two stored objects
 * to the classes that case expects and acts on them on whatever thread calls run. Cases cover
 * encoder bookkeeping and callbacks, scan notifications, surface handoff and release, capture
 * listener pruning, use-case activity and video size or render statistics. Instances are plain
 * Runnables, and case 8 itself builds a type 9 instance and passes it to the encoder's callback
 * executor. Any type outside 0 to 28 falls to the state observer case.
 */
package app.events;

import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.TotalCaptureResult;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.ArrayMap;
import android.util.LongSparseArray;
import android.view.Surface;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import app.analytics.EventCollector;
import app.analytics.EventStamp;

import app.camera.compat.CameraRuntime;
import app.camera.compat.CaptureControl;
import app.camera.compat.CaptureResultListener;
import app.camera.compat.ResultListenerSet;
import app.camera.compat.SequenceResolver;
import app.camera.compat.StringFormatter;

import app.concurrent.TaskCompletion;

import app.core.ObservedState;
import app.core.ScanController;
import app.core.SessionCallback;
import app.core.StateObserver;
import app.core.SurfaceSetup;
import app.core.SurfaceTask;
import app.core.UseCaseAttachInfo;

import singleton.CursorUtil;

import app.encoder.EncodedData;
import app.encoder.EncoderCallback;
import app.encoder.EncoderConfig;
import app.encoder.EncoderMediaCallback;
import app.encoder.ObserverRegistry;
import app.encoder.PendingRequest;
import app.encoder.VideoEncoder;

import app.executor.QueueExecutor;

import app.font.FontCallback;

import app.futures.ResultCompleter;

import app.futureutil.FutureRelay;

import app.hash.HashUtil;

import app.listeners.SurfaceClosedListener;

import app.media.FrameSize;

import app.overlay.CrosshairController;
import app.overlay.model.CrosshairVisibility;

import app.phone.PhoneConnector;

import app.platform.PlatformInfo;
import app.platform.ValueConsumer;

import app.preview.PreviewBinding;

import app.previewstate.PreviewSurface;
import app.previewstate.SurfaceRequestState;

import app.render.VideoOutputProvider;

import app.scan.ScanUpdate;

import app.session.EncoderSession;

import app.source.SourceEvent;

import app.strings.KoinFactories;

import app.surface.OutputSurfaceRequest;

import app.util2.StringResources;

import app.util3.PrimitiveUtils;

import app.video.FrameSizeEvent;
import app.video.PlaybackEngine;
import app.video.RenderCounters;
import app.video.VideoSurfaceListener;

import app.videoevents.VideoEventRelay;

import camera.core.DispatchCallback;
import camera.core.SurfaceResultListener;

import media.source.MediaPeriodKey;
import media.source.SourceListenerDispatcher;

public final class TaskRunnable implements Runnable {
    // selects which task runs with the two arguments
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * The type must match the classes the chosen case casts its arguments to. A mismatch shows up
     * only when run executes, as a ClassCastException.
     */
    public TaskRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        EncoderCallback encoderCallback;
        Executor callbackExecutor;
        // Argument roles can swap between cases. For example, case 12 takes the runnable first,
        // while case 17 takes the completion first.
        switch (this.type) {
            case 0:
                SensorStorageError._access$addObserverForBackInvoker((SensorStorageError) this.first, (OnBackDispatcher) this.second);
                break;
            // Drops the request from the encoder's pending collection once it no longer needs
            // tracking.
            case 1:
                ((VideoEncoder) this.first).pendingRequests.remove((PendingRequest) this.second);
                break;
            case 2:
                EncoderMediaCallback mediaCallback = (EncoderMediaCallback) this.second;
                // The callback is wrapped in a new task and queued on the given executor instead
                // of being handled on this thread.
                androidx.lifecycle.G_2 task = new androidx.lifecycle.G_2(3, mediaCallback);
                ((QueueExecutor) this.first).execute(task);
                break;
            case 3:
                ((VideoEncoder) this.first).pendingCompleters.remove((ResultCompleter) this.second);
                break;
            // The entry's key is the controller to notify; the entry's value is not used.
            case 4:
                ((ScanController) ((Map.Entry) this.first).getKey()).notifyUpdate((ScanUpdate) this.second);
                break;
            case 5:
                Map map = ((ObserverRegistry) this.first).observers;
                ScanController scanController = (ScanController) this.second;
                // Removes the controller as a key of the observer map; removing an absent key
                // changes nothing.
                map.remove(scanController);
                break;
            case 6:
                ((ScanController) this.first).notifyUpdate((ScanUpdate) this.second);
                break;
            case 7:
                EncoderMediaCallback mediaCallback2 = (EncoderMediaCallback) this.first;
                VideoEncoder videoEncoder = mediaCallback2.encoder;
                int stateOrdinal = StringFormatter.ordinalOf(videoEncoder.state);
                // Uses the ordinal of the encoder state. Ordinals 0, 7 and 8 ignore the codec
                // error, 1 to 6 report it as error code 1 with the exception's message, and any
                // other value throws. For example, ordinal 3 leads to notifyError(1, message,
                // exception).
                switch (stateOrdinal) {
                    case 0:
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        MediaCodec.CodecException codecException = (MediaCodec.CodecException) this.second;
                        videoEncoder.notifyError(1, codecException.getMessage(), codecException);
                        break;
                    case 7:
                    case 8:
                        break;
                    default:
                        throw new IllegalStateException("Unknown state: ".concat(KoinFactories.stateName(mediaCallback2.encoder.state)));
                }
                break;
            case 8:
                EncoderMediaCallback mediaCallback3 = (EncoderMediaCallback) this.first;
                MediaFormat mediaFormat = (MediaFormat) this.second;
                // A stopped callback only passes the encoder tag to the helper and never forwards
                // the format.
                if (mediaCallback3.stopped) {
                    PrimitiveUtils.truncateTag(mediaCallback3.encoder.tag);
                } else {
                    int stateOrdinal2 = StringFormatter.ordinalOf(mediaCallback3.encoder.state);
                    switch (stateOrdinal2) {
                        case 0:
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            VideoEncoder videoEncoder2 = mediaCallback3.encoder;
                            // Both the time-lapse flag and canUseTimeLapse must hold before the
                            // keys are added. The fps key takes the config's capture rate, so a
                            // rate of 120 sets time-lapse-fps to 120.
                            if (videoEncoder2.timeLapse && videoEncoder2.canUseTimeLapse()) {
                                mediaFormat.setInteger("time-lapse-enable", 1);
                                mediaFormat.setInteger("time-lapse-fps", ((EncoderConfig) mediaCallback3.encoder.config).captureFrameRate);
                            }
                            // Callback and executor are read together under the encoder lock, so
                            // they form a matching pair even if another thread replaces them.
                            synchronized (mediaCallback3.encoder.lock) {
                                encoderCallback = mediaCallback3.encoder.callback;
                                callbackExecutor = mediaCallback3.encoder.callbackExecutor;
                            }
                            // The format is delivered through a type 9 task. If the executor
                            // rejects it, only the tag helper runs and the callback never sees
                            // this format.
                            try {
                                callbackExecutor.execute(new TaskRunnable(9, encoderCallback, mediaFormat));
                            } catch (RejectedExecutionException rejectedExecutionException) {
                                PrimitiveUtils.truncateTag(mediaCallback3.encoder.tag);
                            }
                            break;
                        case 7:
                        case 8:
                            break;
                        default:
                            throw new IllegalStateException("Unknown state: ".concat(KoinFactories.stateName(mediaCallback3.encoder.state)));
                    }
                }
                break;
            // The format reaches onOutputConfig wrapped in a DispatchCallback of kind 22, not as
            // the raw MediaFormat.
            case 9:
                ((EncoderCallback) this.first).onOutputConfig(new DispatchCallback(22, (MediaFormat) this.second));
                break;
            case 10:
                ((EncoderCallback) this.first).onEncodedData((EncodedData) this.second);
                break;
            case 11:
                SurfaceSetup surfaceSetup = (SurfaceSetup) this.first;
                Surface surface = (Surface) this.second;
                EncoderSession encoderSession = (EncoderSession) surfaceSetup.session;
                int stateOrdinal3 = StringFormatter.ordinalOf(encoderSession.state);
                ResultCompleter resultCompleter = (ResultCompleter) surfaceSetup.completer;
                // The session state ordinal decides the outcome. Ordinals 0, 2 and 4 complete the
                // future with null without using the surface, 1 tries to hand the surface to the
                // request, 3 only notifies the close listener, and anything else throws.
                switch (stateOrdinal3) {
                    case 0:
                    case 2:
                    case 4:
                        PrimitiveUtils.truncateTag("VideoEncoderSession");
                        resultCompleter.set(null);
                        break;
                    case 1:
                        OutputSurfaceRequest surfaceRequest = (OutputSurfaceRequest) surfaceSetup.request;
                        // A request that is already completed cannot take a surface, so the future
                        // gets null and the session is terminated instead.
                        if (surfaceRequest.isCompleted()) {
                            Objects.toString(surfaceRequest, "EMPTY");
                            PrimitiveUtils.truncateTag("VideoEncoderSession");
                            resultCompleter.set(null);
                            encoderSession.terminate();
                        } else {
                            // The surface is stored on the session before it is provided, so the
                            // result listener created next finds it in place.
                            encoderSession.activeSurface = surface;
                            Objects.toString(surface);
                            PrimitiveUtils.truncateTag("VideoEncoderSession");
                            SurfaceResultListener surfaceResultListener = new SurfaceResultListener(3, encoderSession);
                            surfaceRequest.provideSurface(surface, (QueueExecutor) encoderSession.executor, surfaceResultListener);
                            // State moves to ordinal 4 after the handoff, so a repeat of this task
                            // for the same session takes the null-completion branch. The future
                            // then receives the encoder.
                            encoderSession.state = 4;
                            resultCompleter.set((VideoEncoder) encoderSession.encoder);
                        }
                        break;
                    case 3:
                        // The close listener is notified only when both the listener and its
                        // executor are set; otherwise nothing is dispatched.
                        if (((SurfaceClosedListener) encoderSession.surfaceClosedListener) != null) {
                            QueueExecutor listenerExecutor = (QueueExecutor) encoderSession.listenerExecutor;
                            if (listenerExecutor != null) {
                                listenerExecutor.execute(new SurfaceTask(21, encoderSession, surface));
                            }
                        }
                        Objects.toString(surface);
                        PrimitiveUtils.truncateTag("VideoEncoderSession");
                        break;
                    default:
                        // Any state ordinal outside 0 to 4 is treated as a programming error.
                        throw new IllegalStateException("State " + HashUtil.sessionStateName(encoderSession.state) + " is not handled");
                }
                break;
            case 12:
                Runnable runnable = (Runnable) this.first;
                TaskCompletion taskCompletion = (TaskCompletion) this.second;
                // The finally block marks the completion done even if the runnable throws; the
                // exception still propagates out of run.
                try {
                    runnable.run();
                } finally {
                    taskCompletion.done();
                }
                break;
            case 13:
                ((ValueConsumer) this.first).accept(this.second);
                break;
            case 14:
                ((SourceListenerDispatcher) this.first).dispatch((SourceEvent) this.second);
                break;
            // Releases the surface request through the handler of the binding's preview target.
            case 15:
                ((PreviewSurface) ((PreviewBinding) this.first).target).requestHandler.release((OutputSurfaceRequest) this.second);
                break;
            case 16:
                SurfaceRequestState requestState = (SurfaceRequestState) this.first;
                OutputSurfaceRequest activeRequest = requestState.surfaceRequest;
                // The stored request is cleared only if it is the same instance, by reference, so
                // a stale task cannot wipe a newer request. The pending setup is cancelled either
                // way.
                if (activeRequest != null && activeRequest == ((OutputSurfaceRequest) this.second)) {
                    requestState.surfaceRequest = null;
                    requestState.requestInfo = null;
                }
                SurfaceSetup pendingSetup = requestState.pendingSetup;
                // The pending setup is cancelled and then nulled so a later run cannot cancel it
                // twice.
                if (pendingSetup != null) {
                    pendingSetup.cancel();
                    requestState.pendingSetup = null;
                }
                break;
            case 17:
                // Same guarantee as case 12, with the argument roles reversed: completion first,
                // runnable second.
                Runnable runnable2 = (Runnable) this.second;
                TaskCompletion taskCompletion2 = (TaskCompletion) this.first;
                try {
                    runnable2.run();
                } finally {
                    taskCompletion2.done();
                }
                break;
            case 18:
                StringResources.dispatchSparseArray((PhoneConnector) this.first, (LongSparseArray) this.second);
                break;
            case 19:
                VideoEventRelay videoEventRelay = (VideoEventRelay) this.first;
                int apiLevel = PlatformInfo.apiLevel;
                PlaybackEngine playbackEngine = videoEventRelay.surfaceListener.view;
                FrameSize frameSize = (FrameSize) this.second;
                // The size is stored on the engine before event 25 is sent, so a listener that
                // reads frameSize sees the new value.
                playbackEngine.frameSize = frameSize;
                FrameSizeEvent frameSizeEvent = new FrameSizeEvent(frameSize);
                playbackEngine.listeners.sendEvent(25, frameSizeEvent);
                break;
            case 20:
                VideoEventRelay videoEventRelay2 = (VideoEventRelay) this.first;
                RenderCounters renderCounters = (RenderCounters) this.second;
                // acquire and release the counters' monitor
                synchronized (renderCounters) {
                }
                VideoSurfaceListener videoSurfaceListener = videoEventRelay2.surfaceListener;
                int currentApiLevel = PlatformInfo.apiLevel;
                EventCollector eventCollector = videoSurfaceListener.view.analytics;
                // The event is stamped with the collector's current media period and sent as event
                // 1020, carrying the counters.
                EventStamp eventStamp = eventCollector.eventTimeFor((MediaPeriodKey) eventCollector.mediaPeriods.currentPeriod);
                eventCollector.sendEvent(eventStamp, 1020, new DispatchCallback(eventStamp, renderCounters, 18));
                break;
            case 21:
                VideoOutputProvider videoOutputProvider = (VideoOutputProvider) this.first;
                SurfaceTexture surfaceTexture = videoOutputProvider.surfaceTexture;
                Surface surface2 = videoOutputProvider.surface;
                SurfaceTexture surfaceTexture2 = (SurfaceTexture) this.second;
                Surface surface3 = new Surface(surfaceTexture2);
                // The new texture and its new Surface are stored first, and every listener's view
                // is switched to that Surface. Only then are the old objects released, so no view
                // is left pointing at a released surface. The copy-on-write list lets listeners
                // change during the loop.
                videoOutputProvider.surfaceTexture = surfaceTexture2;
                videoOutputProvider.surface = surface3;
                Iterator it = ((CopyOnWriteArrayList) videoOutputProvider.listeners).iterator();
                while (it.hasNext()) {
                    ((VideoSurfaceListener) it.next()).view.setVideoSurface(surface3);
                }
                // On the first swap both old values are null and nothing is released.
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface2 != null) {
                    surface2.release();
                }
                break;
            case 22:
                ((FontCallback) this.first).onTypefaceReady((Typeface) this.second);
                break;
            case 23:
                ((CrosshairController) this.first).update((CrosshairVisibility) this.second);
                break;
            case 24:
                // The callback is removed from both the set and the executor map so the two stay
                // in step.
                CaptureControl captureControl = (CaptureControl) this.first;
                ((HashSet) captureControl.callbackRegistry.callbacks).remove((SessionCallback) this.second);
                ((ArrayMap) captureControl.callbackRegistry.executorsByCallback).remove((SessionCallback) this.second);
                break;
            case 25:
                CaptureControl captureControl2 = (CaptureControl) this.first;
                // Takes the next sequence number from the control and propagates the outcome of
                // the resolver's future into the given completer.
                FutureRelay.propagate(CursorUtil.toFuture(new SequenceResolver(captureControl2, captureControl2.nextSequence())), (ResultCompleter) this.second);
                break;
            case 26:
                ResultListenerSet resultListenerSet = (ResultListenerSet) this.first;
                HashSet set = new HashSet();
                // Listeners whose onResult returns true are collected first and removed after the
                // loop, since removing from the HashSet while iterating it would throw
                // ConcurrentModificationException.
                Iterator it2 = ((HashSet) resultListenerSet.listeners).iterator();
                while (it2.hasNext()) {
                    CaptureResultListener resultListener = (CaptureResultListener) it2.next();
                    if (resultListener.onResult((TotalCaptureResult) this.second)) {
                        set.add(resultListener);
                    }
                }
                // With three listeners of which one returns true, two remain; if none return true
                // the set is untouched.
                if (!set.isEmpty()) {
                    ((HashSet) resultListenerSet.listeners).removeAll(set);
                }
                break;
            // The surface is released first, then its texture.
            case 27:
                ((Surface) this.first).release();
                ((SurfaceTexture) this.second).release();
                break;
            case 28:
                CameraRuntime cameraRuntime = (CameraRuntime) this.first;
                String str = (String) this.second;
                cameraRuntime.debugLog("Use case " + str + " INACTIVE");
                LinkedHashMap linkedHashMap = cameraRuntime.useCaseRegistry.entries;
                // An entry is removed only when it is both inactive and detached. A use case that
                // is inactive but still attached keeps its entry, and an unknown name changes
                // nothing.
                if (linkedHashMap.containsKey(str)) {
                    UseCaseAttachInfo attachInfo = (UseCaseAttachInfo) linkedHashMap.get(str);
                    attachInfo.active = false;
                    if (!attachInfo.attached) {
                        linkedHashMap.remove(str);
                    }
                }
                // The state refresh runs whether or not the name was registered.
                cameraRuntime.refreshState();
                break;
            // Any type not matched above, including negative values and values above 28, is
            // treated as a state observer update.
            default:
                ((StateObserver) this.first).onNewState((ObservedState) this.second);
                break;
        }
    }
}
