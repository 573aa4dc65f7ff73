/*
 * Parses container elements and serves several unrelated helper roles, each selected by the
 * integer type and backed by the object held in target. The companion builds targets: wrapped
 * images, missing-use-case reports, audio attributes and default targets per type code. The
 * container callbacks form one path. startMasterElement, integerElement and binaryElement share
 * state on an MkvExtractor target, so the parser must call startMasterElement for a parent before
 * the children that need its track, cue or block state. Other methods cover pointer-change
 * tracking, depth-sorted node sets, caches, futures, camera feature resolution and image-reader
 * forwarding. Every role method casts target to the type it needs, so an adapter is only usable
 * through the methods of the role its constructor chose.
 */
package app.ui.compose

import android.graphics.Region
import android.media.AudioAttributes
import android.util.Size
import android.util.SparseArray
import android.view.Surface
import android.widget.EditText
import android.widget.TextView
import app.arch.Mapper
import app.cache.BoundedCache
import app.cache.SizedCache
import app.cache.config.CacheOptions
import app.camera.core.CameraUseCase
import app.camera.core.ImageFrame
import app.camera.core.PreviewUseCase
import app.camera.core.SessionSpec
import app.camera.core.SessionValidator
import app.camera.core.SettableImage
import app.camera.core.StillCaptureUseCase
import app.camera.feature.SessionFeature
import app.camera.group.FeatureGroup
import app.camera.group.UseCaseKind
import app.camera.impl.CameraInfoSource
import app.camera.impl.ImageAvailableListener
import app.camera.impl.ImageSource
import app.camera.impl.MetadataBundle
import app.camera.internal.FixedImageInfo
import app.camera.internal.UnsupportedConfigException
import app.camera.internal.UseCaseTypes
import app.common.AxisVelocityTracker
import app.common.LongValues
import app.common.ValueTriple
import app.concurrent.AsyncTransform
import app.concurrent.ChainedFuture
import app.concurrent.CombinedListFuture
import app.concurrent.FutureUtils
import app.crypto.KeyAccessGrant
import app.crypto.util.ImmutableBytes
import app.diagnostics.InvariantErrors
import app.errors.UnmatchedBranchException
import app.feature.resolution.ResolutionResult
import app.feature.resolution.SupportedFeatures
import app.feature.resolution.UnsupportedFeatures
import app.feature.resolution.UseCaseMissing
import app.futures.CompleterResolver
import app.futures.FutureCompleter
import app.futures.listenable.PendingFuture
import app.geometry.PackedVelocity
import app.geometry.pack.VelocityPacking
import app.input.AudioAttributesApi29
import app.input.EventBridge
import app.input.PointerChange
import app.input.PointerData
import app.input.PointerSnapshot
import app.input.text.InputBatch
import app.layout.NodeComparators
import app.layout.NodeTreeSet
import app.layout.TreeNode
import app.layout.coordinates.PositionMapper
import app.log.Logger
import app.media.common.AudioAttributesApi32
import app.media.common.AudioAttributesConfig
import app.media.common.ColorMapping
import app.media.common.MediaParseException
import app.media.extractor.EncryptionData
import app.media.extractor.MediaInput
import app.media.extractor.UnseekableMap
import app.media.mkv.MkvExtractor
import app.media.mkv.MkvTrack
import app.media.text.TimedCues
import app.media.util.Checks
import app.media.util.DeviceInfo
import app.primitives.LongKeyedMap
import app.retain.RetainedHolder
import app.retain.RetainedStoreOwner
import app.runtime.RuntimeErrors
import app.selection.SelectedIndices
import app.serialization.CharReader
import app.serialization.SchemaKey
import app.serialization.StreamCharReader
import app.state.StateFactory
import app.text.TextEncodings
import app.text.view.TextViewBinding
import app.util.Verify
import java.io.InputStream
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import kotlinx.serialization.descriptors.SerialDescriptor

/** Multi-purpose adapter: [type] selects the role and [target] holds the wrapped object. */
class TypedAdapter : ImageSource, RetainedStoreOwner, CompleterResolver, AsyncTransform, TimedCues, SizedCache, CharReader {

  /**
   * Role code fixed at construction; only attachCompleter and toString read it, and all other
   * methods rely on the cast of target instead.
   */
  val type: Int
  /**
   * Wrapped object whose class depends on type, for example a NodeTreeSet for 13, a
   * ConcurrentHashMap for 26 or a StreamCharReader for 27.
   */
  val target: Any

  /**
   * Factories and helpers that run before an instance exists, including initTarget, which the
   * single-argument constructor uses.
   */
  companion object {
    /** Wraps [key] after checking that key access was granted. */
    @JvmStatic
    fun fromSecretKey(
      key: ByteArray,
      accessor: KeyAccessGrant?,
    ): TypedAdapter {
      // A null grant is rejected before any wrapping, so a type 23 adapter is only ever built
      // after an access grant was supplied.
      if (accessor == null) {
        throw NullPointerException("SecretKeyAccess required")
      }
      // Type 23 holds the key bytes as ImmutableBytes rather than the caller's array.
      return TypedAdapter(23, ImmutableBytes.copyFrom(key))
    }

    /**
     * Wraps a nullable [ImageFrame] into a [SettableImage].
     *
     * @param image The nullable [ImageFrame] to be wrapped.
     * @return A [SettableImage] if the input is non-null, otherwise null.
     */
    @JvmStatic
    fun wrapImage(image: ImageFrame?): SettableImage? {
      // Null in gives null out, so readers with no frame ready pass their null straight through
      // acquireLatestImage and acquireNextImage.
      if (image == null) {
        return null
      }
      // No capture metadata is available for a plain frame, so the empty bundle stands in the
      // triple together with the frame's own timestamp.
      val emptyBundle = MetadataBundle.EMPTY
      // The size comes from the frame's width and height, so a 640 by 480 frame yields Size(640,
      // 480).
      return SettableImage(
        image,
        Size(image.getWidth(), image.getHeight()),
        FixedImageInfo(ValueTriple(null, emptyBundle, image.getImageInfo().getTimestamp())),
      )
    }

    /** Names the use case that [feature] still needs, or returns null when one is bound. */
    @JvmStatic
    fun buildErrorMessage(feature: SessionFeature, useCases: List<CameraUseCase>): UseCaseMissing? {
      // True when any bound use case is a still-capture use case; this is what feature type
      // ordinal 3 needs.
      val containsCaptureSession = useCases.any { it is StillCaptureUseCase }
      // True when a preview or a video-capture use case is bound; feature type ordinals 0 to 2
      // need one of these.
      val containsCaptureConfig =
        useCases.any { it is PreviewUseCase || UseCaseTypes.isVideoCapture(it) }

      // Each branch yields the name of the missing use case, or null through takeUnless when a
      // matching one is present. The elvis operator then returns null from the whole function. For
      // example, ordinal 3 with only a preview bound yields the IMAGE_CAPTURE name and a
      // UseCaseMissing result.
      val target =
        when (feature.getFeatureType().ordinal) {
          // Ordinals 0, 1 and 2 share one requirement, so any of them is satisfied by either a
          // preview or a video capture.
          0,
          1,
          2 ->
            "${UseCaseKind.PREVIEW} or ${UseCaseKind.VIDEO_CAPTURE}".takeUnless { containsCaptureConfig }

          // Only a still-capture use case satisfies ordinal 3; any other ordinal throws
          // UnmatchedBranchException.
          3 ->
            UseCaseKind.IMAGE_CAPTURE.toString().takeUnless { containsCaptureSession }

          else -> throw UnmatchedBranchException(0)
        } ?: return null

      return UseCaseMissing(target, feature)
    }

    /** Creates media-usage [AudioAttributes], adding the extras of newer platform versions. */
    private fun buildAudioAttributes(config: AudioAttributesConfig) =
      AudioAttributes.Builder()
        .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
        .setFlags(0)
        .setUsage(AudioAttributes.USAGE_MEDIA)
        .also {
          // Read once so both version checks compare against the same value; on version 32 or
          // later, both configure calls run, the API 29 one first.
          val sdkInt = DeviceInfo.SDK_INT
          if (sdkInt >= 29) {
            AudioAttributesApi29.configure(it)
          }
          if (sdkInt >= 32) {
            AudioAttributesApi32.configure(it)
          }
        }
        .build()

    /**
     * Creates a default instance of the target object based on the given [type].
     *
     * @param type Identifier used to determine which type of target to create.
     * @return A new instance of the target object corresponding to the [type].
     */
    private fun initTarget(type: Int) =
      when (type) {
        // Type 2 starts with an empty triple; calculateVelocity later reads its second and third
        // slots as AxisVelocityTracker values.
        2 -> ValueTriple()
        // Nodes are kept ordered by depth, which the add and remove methods below rely on.
        13 -> NodeTreeSet(NodeComparators.BY_DEPTH)

        // A holder that is not disposed but already in composition means the same store is
        // entering twice, so that case is reported before the entry code runs.
        15 ->
          RetainedHolder().apply {
            if (!disposed && inComposition) {
              RuntimeErrors.fail(
                "ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?"
              )
            }
            // A disposed holder is left as it is, and only a live one enters composition and is
            // flagged.
            if (!disposed) {
              enterComposition()
              inComposition = true
            }
          }

        // Types without their own case, including the pointer-tracking role used by buildEvent,
        // fall to the else branch and get a LongKeyedMap.
        24 -> StateFactory.mutableStateOf(false)
        25 -> Region()
        26 -> ConcurrentHashMap<Any, Any>(16)
        29 -> SelectedIndices()
        else -> LongKeyedMap(null)
      }
  }

  /**
   * Takes an already built target as it is; the caller must pair the code with an object of the
   * class that the role's methods cast to.
   */
  constructor(type: Int, target: Any) {
    this.type = type
    this.target = target
  }

  /** Creates a [TypedAdapter] that reads characters from an [InputStream]. */
  constructor(stream: InputStream) {
    // Type 27 reads through StreamCharReader with the default text encoding; read delegates to it.
    type = 27
    target = StreamCharReader(stream, TextEncodings.DEFAULT)
  }

  /** Creates a [TypedAdapter] bound to a [TextView]. */
  constructor(view: TextView) {
    type = 9
    target = TextViewBinding(view)
  }

  /** Creates a [TypedAdapter] bound to an [EditText]. */
  constructor(text: EditText) {
    type = 8
    target = InputBatch(text)
  }

  /** Creates a [TypedAdapter] that resolves features against a camera. */
  constructor(cameraInfoInternal: CameraInfoSource) {
    type = 5
    target = cameraInfoInternal
  }

  /** Creates a [TypedAdapter] holding [AudioAttributes] for an [AudioAttributesConfig]. */
  constructor(config: AudioAttributesConfig) {
    type = 28
    target = buildAudioAttributes(config)
  }

  /** Creates a [TypedAdapter] backed by a [BoundedCache] of the given size. */
  constructor(size: Long, options: CacheOptions) {
    // The cache gets this adapter as its second argument, so the cache can call back into the
    // adapter, whose clear, trimToSize and currentSize delegate to it.
    type = 22
    target = BoundedCache(size, this)
  }

  /** Creates a [TypedAdapter] holding a [UUID]. */
  constructor(uuid: UUID, version: Int, data: ByteArray) {
    // Only the UUID is stored as the target of type 12.
    type = 12
    target = uuid
  }

  /** Creates a [TypedAdapter] of given [type] and initializes its target. */
  constructor(type: Int) {
    this.type = type
    // Builds the default target for the code, so new TypedAdapter(13) starts with an empty
    // depth-sorted node set.
    target = initTarget(type)
  }

  /** Handles an unsigned integer element of the container. */
  @Throws(MediaParseException::class)
  fun integerElement(id: Int, value: Long) {
    // Each id either validates a header value, throwing MediaParseException for unsupported ones,
    // or stores the value on the extractor or its current track. Unknown ids are ignored.
    val extractor = target as MkvExtractor
    when (id) {
      // Header checks accept exactly one value each, and 17029 is the only range check. For
      // example, 17029 accepts 1 or 2 and rejects 3.
      20529 ->
        if (value != 0L) {
          throw MediaParseException.of(null, "ContentEncodingOrder $value not supported")
        }
      20530 ->
        if (value != 1L) {
          throw MediaParseException.of(null, "ContentEncodingScope $value not supported")
        }
      // Track-level ids first call assertInTrackEntry, so they only write into the track created
      // by startMasterElement for id 174.
      131 -> {
        extractor.assertInTrackEntry(id)
        extractor.currentTrack.type = value.toInt()
      }
      136 -> {
        extractor.assertInTrackEntry(id)
        extractor.currentTrack.flagDefault = value == 1L
      }
      // Block duration, cue times and cluster timecodes all pass through scaleTimecodeToUs, which
      // uses the timecodeScale set by id 2807729.
      155 -> extractor.blockDurationUs = extractor.scaleTimecodeToUs(value)
      159 -> {
        extractor.assertInTrackEntry(id)
        extractor.currentTrack.channelCount = value.toInt()
      }
      176 -> {
        extractor.assertInTrackEntry(id)
        extractor.currentTrack.width = value.toInt()
      }
      // Cue times are only accepted inside a cues section; they append to the list that
      // startMasterElement creates for id 475249515.
      179 -> {
        extractor.assertInCues(id)
        extractor.cueTimesUs.add(extractor.scaleTimecodeToUs(value))
      }
      186 -> {
        extractor.assertInTrackEntry(id)
        extractor.currentTrack.height = value.toInt()
      }
      215 -> {
        extractor.assertInTrackEntry(id)
        extractor.currentTrack.number = value.toInt()
      }
      // Cluster timecode is the base that binaryElement adds each block's relative timecode to.
      231 -> extractor.clusterTimecodeUs = extractor.scaleTimecodeToUs(value)
      238 -> extractor.blockAdditionalId = value.toInt()
      // The flag set here is cleared by startMasterElement for id 187, so each cue point
      // contributes at most one cluster position to cueClusterPositions.
      241 ->
        // Only the first cluster position of each cue point is kept.
        if (!extractor.seenClusterPositionForCurrentCuePoint) {
          extractor.assertInCues(id)
          extractor.cueClusterPositions.add(value)
          extractor.seenClusterPositionForCurrentCuePoint = true
        }
      // Only the presence of the element matters here; the flag is cleared again at the start of
      // each block group (id 160).
      251 -> extractor.blockHasReferenceBlock = true
      16871 -> {
        extractor.assertInTrackEntry(id)
        extractor.currentTrack.blockAddIdType = value.toInt()
      }
      16980 ->
        if (value != 3L) {
          throw MediaParseException.of(null, "ContentCompAlgo $value not supported")
        }
      17029 ->
        if (value < 1L || value > 2L) {
          throw MediaParseException.of(null, "DocTypeReadVersion $value not supported")
        }
      17143 ->
        if (value != 1L) {
          throw MediaParseException.of(null, "EBMLReadVersion $value not supported")
        }
      18401 ->
        if (value != 5L) {
          throw MediaParseException.of(null, "ContentEncAlgo $value not supported")
        }
      18408 ->
        if (value != 1L) {
          throw MediaParseException.of(null, "AESSettingsCipherMode $value not supported")
        }
      // Seek positions are stored relative to the segment content, so a value of 1000 in a segment
      // whose content starts at 52 becomes 1052.
      21420 -> extractor.seekEntryPosition = value + extractor.segmentContentPosition
      21432 -> {
        val mode = value.toInt()
        extractor.assertInTrackEntry(id)
        // Stored codes are remapped: 1 becomes 2 and 3 becomes 1, while 0 and 15 map to 0 and 3.
        // Any other value leaves the -1 default from startMasterElement.
        when (mode) {
          0 -> extractor.currentTrack.stereoMode = 0
          1 -> extractor.currentTrack.stereoMode = 2
          3 -> extractor.currentTrack.stereoMode = 1
          15 -> extractor.currentTrack.stereoMode = 3
        }
      }
      21680 -> {
        extractor.assertInTrackEntry(id)
        extractor.currentTrack.displayWidth = value.toInt()
      }
      21682 -> {
        extractor.assertInTrackEntry(id)
        extractor.currentTrack.displayUnit = value.toInt()
      }
      21690 -> {
        extractor.assertInTrackEntry(id)
        extractor.currentTrack.displayHeight = value.toInt()
      }
      21930 -> {
        extractor.assertInTrackEntry(id)
        extractor.currentTrack.flagForced = value == 1L
      }
      // This element and colour space (21947) both mark the track as having colour info, even when
      // the value is later unmapped.
      21938 -> {
        extractor.assertInTrackEntry(id)
        val track = extractor.currentTrack
        track.hasColorInfo = true
        track.bitsPerChannel = value.toInt()
      }
      21998 -> {
        extractor.assertInTrackEntry(id)
        extractor.currentTrack.maxBlockAdditionId = value.toInt()
      }
      22186 -> {
        extractor.assertInTrackEntry(id)
        extractor.currentTrack.codecDelayNs = value
      }
      22203 -> {
        extractor.assertInTrackEntry(id)
        extractor.currentTrack.seekPreRollNs = value
      }
      25188 -> {
        extractor.assertInTrackEntry(id)
        extractor.currentTrack.audioBitDepth = value.toInt()
      }
      30114 -> extractor.blockGroupDiscardPaddingNs = value
      // Only values 0 to 3 are stored; others keep the -1 default from track creation.
      30321 -> {
        extractor.assertInTrackEntry(id)
        when (value.toInt()) {
          0 -> extractor.currentTrack.projectionType = 0
          1 -> extractor.currentTrack.projectionType = 1
          2 -> extractor.currentTrack.projectionType = 2
          3 -> extractor.currentTrack.projectionType = 3
        }
      }
      2352003 -> {
        extractor.assertInTrackEntry(id)
        extractor.currentTrack.defaultSampleDurationNs = value.toInt()
      }
      // Sets the scale that later scaleTimecodeToUs calls use, so it should be parsed before
      // timecoded elements.
      2807729 -> extractor.timecodeScale = value
      21945 -> {
        extractor.assertInTrackEntry(id)
        // Values are swapped on storage, 1 to 2 and 2 to 1; other values leave colorRange at -1.
        when (value.toInt()) {
          1 -> extractor.currentTrack.colorRange = 2
          2 -> extractor.currentTrack.colorRange = 1
        }
      }
      21946 -> {
        extractor.assertInTrackEntry(id)
        val transfer = ColorMapping.transferFromIso(value.toInt())
        // ColorMapping returns -1 when it has no mapping, in which case the track keeps its
        // previous transfer.
        if (transfer != -1) {
          extractor.currentTrack.colorTransfer = transfer
        }
      }
      21947 -> {
        extractor.assertInTrackEntry(id)
        extractor.currentTrack.hasColorInfo = true
        val colorSpace = ColorMapping.colorSpaceFromIso(value.toInt())
        if (colorSpace != -1) {
          extractor.currentTrack.colorSpace = colorSpace
        }
      }
      21948 -> {
        extractor.assertInTrackEntry(id)
        extractor.currentTrack.maxContentLuminance = value.toInt()
      }
      21949 -> {
        extractor.assertInTrackEntry(id)
        extractor.currentTrack.maxFrameAverageLuminance = value.toInt()
      }
    }
  }

  /** Builds the pointer changes of [input], pairing each pointer with its previous state. */
  fun buildEvent(input: InputBatch, mapper: PositionMapper): EventBridge {
    // Builds one change per pointer in the batch. The target LongKeyedMap keeps, per pointer id,
    // the last snapshot seen while that pointer was down.
    val list = input.pointers as ArrayList<*>
    val size = list.size
    val changes = LongKeyedMap(size)
    val count = list.size
    for (index in 0 until count) {
      val data = list[index] as PointerData
      val id = data.id
      // The same map serves as both lookup and store, so a pointer repeated within one batch sees
      // the snapshot written by its earlier entry.
      val previousStates = target as LongKeyedMap
      val previous = previousStates.get(id) as PointerSnapshot?
      val previousUptime: Long
      val previousPosition: Long
      val previousDown: Boolean
      // A pointer with no stored snapshot reports its current uptime and position as the previous
      // ones and counts as previously up, so its first event reads as a fresh press.
      if (previous == null) {
        previousUptime = data.uptime
        previousPosition = data.position
        previousDown = false
      } else {
        // Snapshots keep screen positions; converting through the mapper puts the previous
        // position in the same local space as data.position.
        previousPosition = mapper.screenToLocal(previous.positionOnScreen)
        previousUptime = previous.uptime
        previousDown = previous.down
      }
      changes.put(
        data.id,
        PointerChange(
          data.id,
          data.uptime,
          data.position,
          data.down,
          data.pressure,
          previousUptime,
          previousPosition,
          previousDown,
          data.type,
          data.historical,
          data.scrollDelta,
          data.originalEventPosition,
        ),
      )
      // Only pointers that are still down are remembered for the next event.
      if (data.down) {
        previousStates.put(data.id, PointerSnapshot(data.uptime, data.positionOnScreen, data.down))
      } else {
        previousStates.remove(data.id)
      }
    }
    // The bridge wraps the per-id change map together with the original batch.
    return EventBridge(changes, input)
  }

  /** Removes [node] from the set; the node must be attached. */
  fun remove(node: TreeNode): Boolean {
    // Attachment is checked before touching the set, both here and in add.
    if (!node.isAttached()) {
      InvariantErrors.fail("DepthSortedSet.remove called on an unattached node")
    }
    return (target as NodeTreeSet).remove(node)
  }

  /** Handles the start of a master element of the container. */
  @Throws(MediaParseException::class)
  fun startMasterElement(contentPosition: Long, id: Int, contentSize: Long) {
    // The extractor output must be set before any master element is handled, because the seek-map
    // branch writes to it.
    val extractor = target as MkvExtractor
    Checks.checkStateNotNull(extractor.extractorOutput)
    when (id) {
      // Resets block-group state so a reference flag or discard padding from the previous group
      // does not carry into the next one.
      160 -> {
        extractor.blockHasReferenceBlock = false
        extractor.blockGroupDiscardPaddingNs = 0L
      }
      // A new track starts with -1 for unknown dimension, colour, projection and stereo fields,
      // plus concrete defaults such as one channel, 8000 Hz, luminance 1000 and 200 and language
      // eng. integerElement and binaryElement then overwrite those fields for this track.
      174 -> {
        val track = MkvTrack()
        track.width = -1
        track.height = -1
        track.bitsPerChannel = -1
        track.displayWidth = -1
        track.displayHeight = -1
        track.displayUnit = 0
        track.projectionType = -1
        track.projectionPoseYaw = 0.0f
        track.projectionPosePitch = 0.0f
        track.projectionPoseRoll = 0.0f
        track.projectionData = null
        track.stereoMode = -1
        track.hasColorInfo = false
        track.colorSpace = -1
        track.colorTransfer = -1
        track.colorRange = -1
        track.maxContentLuminance = 1000
        track.maxFrameAverageLuminance = 200
        track.primaryRChromaticityX = -1.0f
        track.primaryRChromaticityY = -1.0f
        track.primaryGChromaticityX = -1.0f
        track.primaryGChromaticityY = -1.0f
        track.primaryBChromaticityX = -1.0f
        track.primaryBChromaticityY = -1.0f
        track.whitePointChromaticityX = -1.0f
        track.whitePointChromaticityY = -1.0f
        track.maxMasteringLuminance = -1.0f
        track.minMasteringLuminance = -1.0f
        track.channelCount = 1
        track.audioBitDepth = -1
        track.sampleRate = 8000
        track.codecDelayNs = 0L
        track.seekPreRollNs = 0L
        track.flagDefault = true
        track.language = "eng"
        extractor.currentTrack = track
      }
      // Clears the flag so the next cue cluster position (integerElement id 241) is accepted for
      // the new cue point.
      187 -> extractor.seenClusterPositionForCurrentCuePoint = false
      // Both seek fields start at -1 so a seek entry missing its id or position can be told apart
      // from a complete one.
      19899 -> {
        extractor.seekEntryId = -1
        extractor.seekEntryPosition = -1L
      }
      20533 -> {
        extractor.assertInTrackEntry(id)
        extractor.currentTrack.hasContentEncryption = true
      }
      21968 -> {
        extractor.assertInTrackEntry(id)
        extractor.currentTrack.hasColorInfo = true
      }
      // -1 means no segment has been seen. Seeing the same content position again is allowed, but
      // a second segment at a different position is rejected.
      408125543 -> {
        val position = extractor.segmentContentPosition
        if (position != -1L && position != contentPosition) {
          throw MediaParseException.of(null, "Multiple Segment elements not supported")
        }
        extractor.segmentContentPosition = contentPosition
        extractor.segmentContentSize = contentSize
      }
      // Fresh cue lists replace any earlier ones, so cue times and cluster positions stay aligned
      // pairwise from the start of this section.
      475249515 -> {
        extractor.cueTimesUs = LongValues(1, 0.toByte())
        extractor.cueClusterPositions = LongValues(1, 0.toByte())
      }
      // The seek map is sent at most once. If cues can be found by seeking, seeking is requested
      // instead; otherwise an unseekable map with the current duration is sent and marked as sent.
      524531317 ->
        if (!extractor.sentSeekMap) {
          if (extractor.seekForCuesEnabled && extractor.cuesContentPosition != -1L) {
            extractor.seekForCues = true
          } else {
            extractor.extractorOutput.seekMap(UnseekableMap(extractor.durationUs))
            extractor.sentSeekMap = true
          }
        }
    }
  }

  /**
   * The image-reader methods here forward to the target, which must be an EventBridge for this
   * role.
   */
  override fun getHeight() = (target as EventBridge).getHeight()

  /** Maps [c] and returns the result as an already completed future. */
  override fun apply(c: Any?): PendingFuture = FutureUtils.immediateFuture((target as Mapper).apply(c))

  /** Adds [node] to the set; the node must be attached. */
  fun add(node: TreeNode) {
    if (!node.isAttached()) {
      InvariantErrors.fail("DepthSortedSet.add called on an unattached node")
    }
    (target as NodeTreeSet).add(node)
  }

  override fun getWidth() = (target as EventBridge).getWidth()

  /** Empties the cache. */
  override fun clear() {
    (target as BoundedCache).trimToSize(-1)
  }

  override fun close() = (target as EventBridge).close()

  /** Returns 0 for negative times, otherwise -1 as there is no later event. */
  override fun nextEventIndex(offset: Long) = if (offset < 0) 0 else -1

  override fun getSurface(): Surface = (target as EventBridge).getSurface()

  /**
   * Frames from the underlying reader are rewrapped by wrapImage, so each returned frame carries
   * its size and timestamp.
   */
  override fun acquireLatestImage(): ImageFrame? = wrapImage((target as EventBridge).acquireLatestImage())

  override fun getImageFormat() = (target as EventBridge).getImageFormat()

  override fun clearOnImageAvailableListener() {
    (target as EventBridge).clearOnImageAvailableListener()
  }

  /** The only event is at time 0. */
  override fun eventTime(type: Int): Long {
    // Index 0 is the only valid argument; any other value fails the argument check.
    Checks.checkArgument(type == 0)
    return 0
  }

  /** Reads up to [len] characters into the provided [cBuf], starting at [off]. */
  override fun read(cBuf: CharArray, off: Int, len: Int) = (target as StreamCharReader).read(cBuf, off, len)

  /** Registers [n] to be notified on [executor] through a forwarding callback. */
  override fun setOnImageAvailableListener(n: ImageAvailableListener, executor: Executor) {
    // The listener is not passed directly; a ForwardingCallback built with this adapter and the
    // listener is registered on the target with the given executor.
    val callback = ForwardingCallback(1, this, n)
    (target as EventBridge).setOnImageAvailableListener(callback, executor)
  }

  /** Stores [i] as the completer of the target future and returns a description for it. */
  override fun attachCompleter(i: FutureCompleter): Any =
    if (type == 16) {
      val chain = target as ChainedFuture
      // A second call finds the completer already set and fails the state check, so each future
      // can be completed through only one completer.
      Verify.checkState("The result can only set once!", chain.completer == null)
      chain.completer = i
      "FutureChain[${ chain }]"
    } else {
      val listFuture = target as CombinedListFuture
      Verify.checkState("The result can only set once!", listFuture.completer == null)
      listFuture.completer = i
      "ListFuture[${ this }]"
    }

  override fun getMaxImages() = (target as EventBridge).getMaxImages()

  /** Trims the cache down to [size]. */
  override fun trimToSize(size: Long) {
    (target as BoundedCache).trimToSize(size)
  }

  /** Returns an empty list if `i` is negative; otherwise returns the existing list. */
  override fun cuesAt(i: Long): List<*> =
    when {
      // For example, cuesAt(-5) returns an empty list while cuesAt(0) or any later time returns
      // the whole target list.
      i < 0 -> Collections.emptyList<Any>()
      else -> target as List<*>
    }

  /** Returns the current size of the cache. */
  override fun currentSize() = (target as BoundedCache).getCurrentSize()

  override fun acquireNextImage(): ImageFrame? = wrapImage((target as EventBridge).acquireNextImage())

  /** Records [index] when it becomes selected. */
  fun onItemSelectionChanged(index: Int, selected: Boolean) {
    val h = target as SelectedIndices
    // Only selections are recorded here; a false flag changes nothing in the target.
    when (selected) {
      true -> h.add(index)
      else -> Unit
    }
  }

  /** Handles a binary element; block elements carry the samples of a track. */
  @Throws(MediaParseException::class)
  fun binaryElement(id: Int, contentSize: Int, input: MediaInput) {
    // Handles block data through a resumable state machine in blockState. State 0 means the track
    // number has not been read yet, 1 means the track number is known and 2 means the header and
    // lace sizes are parsed. Each stage runs only when the state matches.
    var out = target as MkvExtractor
    var subtitleInfo: SparseArray<*> = out.tracks
    var contentId = out.blockAdditionalId
    when (id) {
      161,
      163 -> {
        // The track number is a varint of up to 8 bytes; its length is kept so the payload size
        // can be derived from contentSize later.
        if (out.blockState == 0) {
          out.blockTrackNumber =
            out.varintReader
              .readUnsignedVarint(input, false, true, 8)
              .toInt()
          out.blockTrackNumberLength = out.varintReader.lastLength
          out.blockDurationUs = -9223372036854775807L
          out.blockState =  1
          out.scratch.reset(0)
        }
        // Blocks for a track number with no known track are skipped whole and the state returns to
        // 0.
        val info = subtitleInfo.get(out.blockTrackNumber) as MkvTrack?
        if (info == null) {
          input.skipFully(contentSize - out.blockTrackNumberLength)
          out.blockState = 0
          return
        }
        Objects.requireNonNull(info.output)
        // Reads the 3 header bytes after the track number: two timecode bytes and a flags byte.
        if (out.blockState == 1) {
          out.readScratch(input, 3)
          // Lacing is bits 1 and 2 of the flags byte, so a flags byte of 0x06 gives lacing 3 and
          // 0x02 gives lacing 1.
          val lacing = (out.scratch.data[2].toInt() and 0x6) shr 1

          // Without lacing there is one sample whose size is the content size minus the track
          // number and the 3 header bytes. For example, contentSize 100 with a 1-byte track number
          // gives 96.
          if (lacing == 0) {
            out.blockSampleCount = 1
            var sizes = out.blockSampleSizes
            if (sizes == null) {
              sizes = IntArray(1)
            } else if (sizes.size < 1) {
              sizes = IntArray(Math.max(sizes.size * 2, 1))
            }
            out.blockSampleSizes = sizes
            sizes[0] = contentSize - out.blockTrackNumberLength - 3
          } else {
            out.readScratch(input, 4)

            // The fourth header byte holds the sample count minus one, so 0x02 means three
            // samples; the size array grows to at least that count.
            val sampleCount = (out.scratch.data[3].toInt() and 0xFF) + 1
            out.blockSampleCount = sampleCount
            var sizes = out.blockSampleSizes
            if (sizes == null) {
              sizes = IntArray(sampleCount)
            } else if (sizes.size < sampleCount) {
              sizes = IntArray(Math.max(sizes.size * 2, sampleCount))
            }
            out.blockSampleSizes = sizes

            if (lacing == 2) {
              // Fixed lacing divides the remaining payload evenly. For example, contentSize 104, a
              // 1-byte track number and 4 header bytes leave 99 bytes, which gives 33 per sample
              // for 3 samples.
              val sampleSize = (contentSize - out.blockTrackNumberLength - 4) / out.blockSampleCount
              Arrays.fill(sizes, 0, out.blockSampleCount, sampleSize)
            } else if (lacing == 1) { // Sizes are sums of bytes, each run ending below 255.
              var totalSamplesSize = 0
              var i = 0
              var headerPosition = 4
              // Each size except the last is read byte by byte into the scratch buffer. For
              // example, bytes 255 then 10 give a size of 265.
              while (i < out.blockSampleCount - 1) {
                out.blockSampleSizes[i] = 0
                var byteValue: Int
                do {
                  out.readScratch(input, ++headerPosition)
                  byteValue = out.scratch.data[headerPosition - 1].toInt() and 0xFF
                  out.blockSampleSizes[i] += byteValue
                } while (byteValue == 0xFF)
                totalSamplesSize += out.blockSampleSizes[i]
                i++
              }
              out.blockSampleSizes[out.blockSampleCount - 1] =
                contentSize - out.blockTrackNumberLength - headerPosition - totalSamplesSize
            } else if (lacing == 3) { // EBML lacing.
              var totalSamplesSize = 0
              var headerPosition = 4
              for (i in 0 until out.blockSampleCount - 1) {
                out.blockSampleSizes[i] = 0

                out.readScratch(input, ++headerPosition)
                // A zero lead byte has no length-marker bit, so the varint length cannot be found.
                if (out.scratch.data[headerPosition - 1].toInt() == 0) {
                  throw MediaParseException.of(null, "No valid varint length mask found")
                }
                var encodedValue = 0.toLong()
                // The position of the first set bit in the lead byte gives the varint length: bit
                // 7 means one byte, bit 6 two bytes, and so on. The marker bit is masked off the
                // value.
                for (j in 0..7) {
                  val lengthMask = 1 shl (7 - j)
                  if ((out.scratch.data[headerPosition - 1].toInt() and lengthMask) != 0) {
                    var readPosition = headerPosition - 1
                    headerPosition += j
                    out.readScratch(input, headerPosition)
                    encodedValue =
                      (out.scratch.data[readPosition++].toLong() and 0xFF) and lengthMask.inv().toLong()

                    while (readPosition < headerPosition) {
                      encodedValue =
                        encodedValue shl 8 or (out.scratch.data[readPosition++].toLong() and 0xFF)
                    }
                    // Sizes after the first are signed differences to the previous size.
                    if (i > 0) {
                      // The bias for a j+1 byte varint is 2 to the power of (6 + 7j), minus 1. One
                      // byte subtracts 63, so 0xBF (value 63) is a difference of 0, and two bytes
                      // subtract 8191.
                      encodedValue -= (1L shl 6 + 7 * j) - 1
                    }
                    break
                  }
                }
                // The signed difference must fit an Int before it is added to the previous size.
                if (encodedValue < Int.MIN_VALUE || encodedValue > Int.MAX_VALUE) {
                  throw MediaParseException.of(null, "EBML lacing sample size out of range.")
                }
                val size = encodedValue.toInt()
                // The first size is absolute; each later one is the previous size plus the decoded
                // difference.
                val lastSize = if (i != 0) out.blockSampleSizes[i - 1] else 0
                out.blockSampleSizes[i] = lastSize + size
                totalSamplesSize += out.blockSampleSizes[i]
              }
              out.blockSampleSizes[out.blockSampleCount - 1] =
                contentSize - out.blockTrackNumberLength - headerPosition - totalSamplesSize
            } else {
              throw MediaParseException.of(null, "Unexpected lacing value: $lacing")
            }
          }
          // The first byte is sign-extended, so the relative timecode is signed 16-bit. For
          // example, bytes 0xFF 0xFE give -2, placing the block before the cluster timecode.
          val timecode = (out.scratch.data[0].toInt() shl 8) or (out.scratch.data[1].toInt() and 0xFF)
          out.blockTimeUs = out.clusterTimecodeUs + out.scaleTimecodeToUs(timecode.toLong())
          // Flag 1 is set for every block of a track whose type is 2, or for id 163 blocks whose
          // flags byte has bit 0x80 set.
          out.blockFlags =
            if (
              info.type == 2 ||
                (id == 163 && (out.scratch.data[2].toInt() and 0x80) == 0x80)
            ) {
              1
            } else {
              0
            }
          out.blockState = 2
          out.blockSampleIndex = 0
        }
        // For id 163, each sample is written and committed at once, and state returns to 0
        // afterwards.
        if (id == 163) {
          while (out.blockSampleIndex < out.blockSampleCount) {
            val size = out.writeSampleData(input, info, out.blockSampleSizes[out.blockSampleIndex], false)
            // Later lace samples are offset by the default duration. For example, sample 2 with
            // 20,000,000 ns adds 40,000 microseconds.
            val timeUs = out.blockTimeUs + out.blockSampleIndex * info.defaultSampleDurationNs / 1000
            out.commitSampleToOutput(info, timeUs, out.blockFlags, size, 0)
            out.blockSampleIndex++
          }
          out.blockState = 0
        } else {
          // For id 161, the samples are written with the flag set to true and each size is
          // replaced by the written size. blockState stays at 2, which the element for id 165
          // requires.
          while (out.blockSampleIndex < out.blockSampleCount) {
            out.blockSampleSizes[out.blockSampleIndex] =
              out.writeSampleData(input, info, out.blockSampleSizes[out.blockSampleIndex], true)
            out.blockSampleIndex++
          }
        }
      }
      165 -> {
        // Additional block data is only handled after its block reached state 2.
        if (out.blockState != 2) return
        val info = subtitleInfo.get(out.blockTrackNumber) as MkvTrack?
        if (contentId != 4 || "V_VP9" != info!!.codecId) {
          input.skipFully(contentSize)
        } else {
          // The data is kept only for block addition id 4 on a V_VP9 track, read into the
          // extractor's supplemental buffer; everything else is skipped.
          val video = out.supplementalData
          video.reset(contentSize)
          input.readFully(video.data, 0, contentSize, false)
        }
      }
      16877 -> {
        out.assertInTrackEntry(id)
        val info = out.currentTrack
        val addIdType = info.blockAddIdType
        // 'dvvC' or 'dvcC' block addition types.
        if (addIdType != 1685485123 && addIdType != 1685480259) {
          input.skipFully(contentSize)
        } else {
          // Configuration bytes are kept only for the two addition types named above; other types
          // are skipped.
          info.dolbyVisionConfigBytes = ByteArray(contentSize)
          input.readFully(info.dolbyVisionConfigBytes, 0, contentSize, false)
        }
      }
      18402 -> {
        // The key id is read before the track-entry check, and the track then gets encryption data
        // built from it.
        val encKeyId = ByteArray(contentSize)
        input.readFully(encKeyId, 0, contentSize, false)
        out.assertInTrackEntry(id)
        out.currentTrack.cryptoData = EncryptionData(encKeyId, 1, 0, 0)
      }
      21419 -> { // Reads the seek entry id right-aligned into four bytes.
        // At most four bytes fit the fixed four-byte buffer; larger sizes are rejected.
        if (contentSize < 0 || contentSize > 4) {
          throw MediaParseException.of(null, "Unsupported SeekID size: $contentSize")
        }
        Arrays.fill(out.seekEntryIdBytes.data, 0.toByte())
        // The buffer is zeroed first, so a short id is padded with leading zeros. For example, 2
        // bytes land at offsets 2 and 3.
        input.readFully(out.seekEntryIdBytes.data, 4 - contentSize, contentSize, false)
        out.seekEntryIdBytes.setPosition(0)
        out.seekEntryId = (out.seekEntryIdBytes.readUnsignedInt()).toInt()
      }
      25506 -> {
        out.assertInTrackEntry(id)
        val info = out.currentTrack
        info.codecPrivate = ByteArray(contentSize)
        input.readFully(info.codecPrivate, 0, contentSize, false)
      }
      30322 -> {
        out.assertInTrackEntry(id)
        val info = out.currentTrack
        info.projectionData = ByteArray(contentSize)
        input.readFully(info.projectionData, 0, contentSize, false)
      }
      16981 -> {
      out.assertInTrackEntry(id)
      out.currentTrack.sampleStrippedBytes = ByteArray(contentSize)
      input.readFully(out.currentTrack.sampleStrippedBytes, 0, contentSize, false)
    }
    else -> throw MediaParseException.of(null, "Unexpected id: $id")
    }
  }

  /** Computes the velocity on both axes, each bounded by [maximumVelocity]. */
  fun calculateVelocity(maximumVelocity: Long): Long {
    val trackers = target as ValueTriple
    // Both packed components must be strictly positive. A NaN component also fails, because NaN >
    // 0 is false.
    if (!(PackedVelocity.x(maximumVelocity) > 0.0f) || !(PackedVelocity.y(maximumVelocity) > 0.0f)) {
      InvariantErrors.fail(
        "maximumVelocity should be a positive value. You specified=" + PackedVelocity.format(maximumVelocity)
      )
    }
    // Each axis tracker is capped by its own component, and the two results are packed back into
    // one Long.
    return VelocityPacking.pack(
      (trackers.second as AxisVelocityTracker).calculateVelocity(PackedVelocity.x(maximumVelocity)),
      (trackers.third as AxisVelocityTracker).calculateVelocity(PackedVelocity.y(maximumVelocity)),
    )
  }

  /** Describes the wrapped node set for type 13, otherwise the adapter itself. */
  override fun toString(): String = if (type == 13) (target as NodeTreeSet).toString() else super.toString()

  /** There is exactly one event. */
  override fun eventCount() =
    1

  /** Returns the value cached for [descriptor] under [key], or null. */
  fun cachedValue(descriptor: SerialDescriptor, key: SchemaKey) =
    (target as ConcurrentHashMap<*, *>)[descriptor]?.let {
      // The outer map is keyed by descriptor and its values are maps keyed by SchemaKey; a missing
      // descriptor or key gives null.
      it as Map<*, *>
    }?.get(key)

  /** Tries feature combinations in order and returns the first one the camera supports. */
  fun resolve(
    orderedCameraInfo: SessionSpec,
    sorted: ArrayList<*>,
    index: Int,
    effects: List<*>,
  ): ResolutionResult {
    // Recurses over the sorted optional features, first trying each with the feature included and
    // then without it. For sorted [A, B], the candidate order is {A, B}, {A}, {B}, {}, and the
    // first supported one wins. With n features, the worst case checks 2^n combinations.
    if (index < sorted.size) {
      val nextFeatures = effects + sorted[index]
      // effects holds the optional features chosen so far; the included branch is tried first, so
      // earlier features take priority.
      val result = resolve(orderedCameraInfo, sorted, index + 1, nextFeatures)
      return if (result is SupportedFeatures) result else resolve(orderedCameraInfo, sorted, index + 1, effects)
    } else {
      // Leaf case: the candidate is the required features followed by the chosen optional ones.
      val features = orderedCameraInfo.requiredFeatures + effects
      features.toString()
      Objects.toString(orderedCameraInfo.preferredFeatures)
      Logger.debug("DefaultFeatureGroupResolver")
      val resolutionInfo = FeatureGroup(features)
      val cameraInfo = target as CameraInfoSource
      // Any single feature the camera does not support rejects the whole candidate before session
      // validation runs.
      for (feature in features) {
        feature as SessionFeature
        if (!feature.isSupported(cameraInfo, orderedCameraInfo)) {
          feature.toString()
          Logger.debug("CameraInfoInternal")
          return UnsupportedFeatures
        }
      }
      // Validation rejects through exceptions; either of the two caught kinds turns into
      // UnsupportedFeatures so the caller can try the next combination.
      try {
        SessionValidator.validate(cameraInfo, orderedCameraInfo, false, resolutionInfo)
      } catch (t: IllegalArgumentException) {
        Logger.debug("CameraInfoInternal")
        return UnsupportedFeatures
      } catch (t: UnsupportedConfigException) {
        Logger.debug("CameraInfoInternal")
        return UnsupportedFeatures
      }
      // Reached only when every feature is supported and validation passed; a fresh group is built
      // from the same list.
      return SupportedFeatures(FeatureGroup(features))
    }
  }
}
