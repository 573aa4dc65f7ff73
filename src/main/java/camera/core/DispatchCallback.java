/*
 * Implements eleven single-method callback interfaces in one class. Each method casts target to
 * the type it expects and forwards the call, so a target of the wrong type fails with
 * ClassCastException only when that method is called. Only invoke and attachCompleter branch on
 * kind; the other methods ignore it and rely on being paired with a matching target. Results go
 * back by changing the target (lists, stats, completer slots), by posting runnables to an
 * executor, or by returning a value built from the target.
 */
package camera.core;

import core.CameraRepository;
import core.ImageAvailableListener;
import core.KeyBinding;
import core.TaskRunnable;

import collections.CollectionUtils;

import media.Format;
import media.InsertSessionContinuation;
import media.MediaInfo;
import media.PlayerError;
import media.PlayerState;
import media.TrackList;
import media.TrackSet;

import state.BooleanState;

import listeners.ListenerEvent;

import playback.CounterSnapshot;
import app.video.VideoSurfaceListener;

import android.os.SystemClock;

import clock.TimeSource;

import codec.CodecScorer;
import codec.CodecUtil;
import codec.SensorStorageError;

import com.galvotix.sensorkit.profile.AndroidClockCaptureSource;
import com.galvotix.sensorkit.profile.ClockSampleRegistrar;
import com.galvotix.sensorkit.profile.ProbeSensorType;

import snapshot.GlobalObservers;

import preview.TexturePreview;

import selection.Group3Factory;
import selection.SelectionParams;
import selection.TrackEntry;

import app.reflect.types.CoroutineUtilsKt;

import completion.CompleterResolver;
import completion.FutureCompleter;

import java.util.List;
import java.util.Objects;

import captions.CaptionUtil;
import captions.SampleOutput;

import app.util3.PrimitiveUtils;

import immutable.ListBuilder;
import immutable.Lists;
import immutable.PhoneConnectorImpl;

import records.RecordedEvent;

import bytes.ByteCallback;
import bytes.ByteConsumer;
import bytes.ParsableBytes;

import consumers.ValueConsumer;

import mapping.ValueFunction;

import transforms.AsyncTransform;

import lambdas.Action0;
import lambdas.Action1;
import lambdas.Action2;

import async.AsyncResult;

import handlers.ParamHandler;

import holders.RefHolder;

import app.ui.ScreenUtils;

import surfaces.SettableResult;
import surfaces.SurfaceOutputHandle;

import audio.AudioInput;

import stats.EventSource;
import stats.PlaybackStats;

import cues.CueBatch;

// Several small callbacks share this class; kind selects the behaviour and target is the captured object.
public final class DispatchCallback implements ImageAvailableListener, CompleterResolver, ByteConsumer, ListenerEvent, ValueConsumer, ByteCallback, ValueFunction, CodecScorer, ClockSampleRegistrar, AsyncTransform, Group3Factory {
    public final int kind;
    public final Object target;

   public DispatchCallback(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * The event source is not kept; only kind and target are.
    */
   public DispatchCallback(EventSource source, Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Neither the source nor the long value is kept; kind is fixed at 19, which no case of invoke
    * or attachCompleter names, so both take their default branches.
    */
   public DispatchCallback(EventSource source, Object target, long value) {
      this.kind = 19;
      this.target = target;
   }

   /**
    * Reads the action currently held by the boolean-state target and runs it with value, so
    * whichever action the state holds at call time is the one invoked.
    */
   @Override
   public void onValue(Object value) {
      ((Action1)((BooleanState)this.target).getValue()).invoke(value);
   }

   @Override
   public void accept(Object value) { RecordedEvent event = (RecordedEvent)value;
      ((ListBuilder)this.target).add(event);
   }

   @Override
   public Object convert(Object value) {
      // Unboxing throws NullPointerException when value is null.
      long time = (Long)value;
      return ((TimeSource)this.target).atTime(time);
   }

   @Override
   public void consume(long timestamp, ParsableBytes frame) {
      // Hands the frame to the sample outputs kept in the holder's second slot.
      CaptionUtil.consume(timestamp, frame, (SampleOutput[])((RefHolder)this.target).second);
   }

   /**
    * Takes the newest image from the reader and closes it at once, so images do not stay
    * outstanding in the reader; the cast of target only checks its type.
    */
   @Override
   public void onImageAvailable(KeyBinding reader) { try{
      ((RefHolder)target).getClass();

      // An IllegalStateException from acquiring or closing is swallowed; any other throwable,
      // checked or not, leaves unchanged through sneakyThrow.
      try {
         AutoCloseable image = reader.acquireLatest();
         if (image != null) {
            CoroutineUtilsKt.checkThread();
            Objects.toString(image);
            PrimitiveUtils.truncateTag("CaptureNode");
            image.close();
         }
      } catch (IllegalStateException ignored) {
      }
      }catch(Throwable thrown){throw sneakyThrow(thrown);} }

   /**
    * Removes the target observer by assigning the result of minus while holding
    * GlobalObservers.lock, so the read and the write cannot interleave with another update made
    * under the same lock.
    */
   public void dispose() {
      Action2 observer = (Action2)this.target;
      synchronized (GlobalObservers.lock) {
         GlobalObservers.observers = CollectionUtils.minus((List)GlobalObservers.observers, observer);
      }
   }

   /**
    * Kinds 9 to 14 pass one stored payload to a session listener; 17 and 18 update a stats object;
    * any other kind only casts value to PlaybackStats.
    */
   @Override
   public void invoke(Object value) { switch(kind) { case 9 :
            ((InsertSessionContinuation)value).onPlayerError((PlayerError)this.target);
        return;
    case 10 :
            ((InsertSessionContinuation)value).onTracksChanged((TrackSet)this.target);
        return;
    case 11 :
            ((InsertSessionContinuation)value).onCueBatch((CueBatch)this.target);
        return;
    case 12 :
            ((InsertSessionContinuation)value).onPlayerError(((VideoSurfaceListener)this.target).view.playbackError);
        return;
    case 13 :
            ((InsertSessionContinuation)value).onMediaInfo((MediaInfo)this.target);
        return;
    case 14 :
            InsertSessionContinuation listener=(InsertSessionContinuation)value;
            List items=(List)this.target;
            listener.onItems(items);
        return;
    case 17 :
            ((PlaybackStats)value).state=(PlayerState)this.target;
        return;
    case 18 : {
            PlaybackStats stats=(PlaybackStats)value;
            // Adds the snapshot's counters onto the running totals; totals of 5 and 2 with a
            // snapshot of 3 and 1 become 8 and 3.
            stats.droppedFrames+=((CounterSnapshot)this.target).droppedFrames;
            stats.skippedFrames+=((CounterSnapshot)this.target).skippedFrames;
        return;
    }
    default :
        ((PlaybackStats)value).getClass();
        return;
} }

   @Override
   public AsyncResult apply(Object value) {
      ParamHandler handler=(ParamHandler)target;
      AsyncResult result=(AsyncResult)handler.invoke(value);
      return result;
   }

   @Override
   public PhoneConnectorImpl create(int groupIndex, TrackList parent, int[] ids) {
      ListBuilder children = Lists.builder();

      for(int i = 0; i < parent.length; ++i) {
         int id = ids[i];
         SelectionParams owner = (SelectionParams)this.target;
         TrackEntry child = new TrackEntry(groupIndex, parent, i, owner, id);
         children.add(child);
      }

      return children.build();
   }

   @Override
   public int score(Object value) { int matched=0;
      SensorStorageError codec = (SensorStorageError)value;
      // Fails with NullPointerException on a null codec.
      codec.getClass();
      Format format = (Format)this.target;
      String formatMimeType = format.mimeType;
      String fieldName = codec.mimeType;
      // A codec matches when its MIME type equals the format's own MIME type or the alternative
      // one CodecUtil derives for the format.
      if(fieldName.equals(formatMimeType)||fieldName.equals(CodecUtil.alternativeMimeType(format))) matched=1;
      // Scores 1 only for a matching codec that also supports the format with false passed as the
      // second flag; everything else scores 0.
      if(matched!=0&&codec.supports(format,false)) return 1;

      return 0;
   }

   @Override
   public Object attachCompleter(FutureCompleter completer) {
      switch(kind) {
         case 1 : {
            CameraRepository repository = (CameraRepository)this.target;
            // The completer is written under the repository's lock so it does not interleave with
            // other code holding that lock.
            synchronized(repository.lock) {
               repository.deinitCompleter=completer;
               return "CameraRepository-deinit";
            }
         }
         case 2 : {
            RefHolder holder = (RefHolder)this.target;
            holder.getClass();
            // Completion is handed to the main executor; the label carries the uptime at attach
            // time, for example the holder's text followed by " [fetch@120450]".
            ScreenUtils.getMainExecutor().execute(new TaskRunnable(5, holder, completer));
            return holder + " [fetch@" + SystemClock.uptimeMillis() + "]";
         }
         case 5 : {
            SettableResult result = (SettableResult)this.target;
            result.completer=completer;
            return "SettableFuture hashCode: " + result.hashCode();
         }
         case 6 :
            ((SurfaceOutputHandle)this.target).closeCompleter=completer;
            return "SurfaceOutputImpl close future complete";
         case 16 : {
            AudioInput source = (AudioInput)this.target;
            // Release runs on the audio input's own executor with the completer passed along.
            source.executor.execute(new TaskRunnable(26, source, completer));
            return "AudioSource-release";
         }
         default :
            ((TexturePreview)this.target).nextFrameCompleter.set(completer);
            return "textureViewImpl_waitForNextFrame";
      }
   }

   @Override
   public Action0 register(ProbeSensorType type, Action1 sink) {
      // Starts a capture on the clock source in target and returns the action it gives back as the
      // handle.
      return AndroidClockCaptureSource.startCapture((AndroidClockCaptureSource)this.target, type, sink);
   }

   // Rethrows checked exceptions (such as from close()) without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T { throw (T) thrown; }
}
