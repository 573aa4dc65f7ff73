/*
 * Routes callbacks, text writes, label building and resource cleanup through a single class whose
 * behaviour depends on the `kind` and `payload` set by its constructors. Each method casts
 * `payload` to the one type it needs, so a method only works on an instance built with a matching
 * payload; any other payload type throws ClassCastException. `onSuccess` and `onFailure` branch on
 * `kind`. In the encoder input-buffer path, a success submits the buffer and registers a kind-24
 * dispatcher that wraps this one. A failure on that future then reaches the encoder through the
 * wrapped dispatcher's payload. The track-label methods and `joinLabels` need a `Resources`
 * payload, as built by the kind-5 constructor.
 */
package app.media

import app.audio.AudioEventTask
import app.audio.AudioPlaybackRenderer
import app.buffers.SizedBuffer
import app.callbacks.StatusCallback
import app.calls.RemoteInvocation
import app.checks.Checks
import app.client.ServiceClient
import app.client.ServiceProxy
import app.codec.CodecBufferInfo
import app.codec.CodecEncoder
import app.codec.EncoderInputBuffer
import app.collections.FrozenList
import app.completion.CompletionSource
import app.connections.IdleConnectionPool
import app.connections.PooledConnection
import app.core.AppHelpers
import app.descriptors.DescriptorBlock
import app.drm.SessionSignal
import app.drm.SessionSink
import app.encoding.EncoderSessionHandle
import app.flow.MutableValueFlow
import app.flow.StateFlowFactory
import app.flowsymbols.FlowSymbols
import app.futures.FutureListener
import app.futures.FutureUtils
import app.initdata.InitData
import app.loading.ResourceLoader
import app.loadstate.FixedState
import app.loadstate.LoadCallback
import app.logging.DebugLog
import app.mediaformat.MediaConstants
import app.mediaformat.MimeTypeUtils
import app.mediaformat.TrackFormat
import app.mediaformat.TrackFormatBuilder
import app.mediautil.ByteReader
import app.mediautil.DeviceUtil
import app.mediautil.MediaLog
import app.nettools.SocketUtils
import app.nettools.WorkerThreadFactory
import app.providers.SessionProvider
import app.reference.TrackedObject
import app.renderer.RendererSupport
import app.requests.RequestPayload
import app.runtime.ObservableState
import app.runtime.StateFactory
import app.runtime.StateOwner
import app.serial.RecordingSessionManager
import app.serial.SyncBatchCallbacks
import app.session.SyncBatchContinuation
import app.tasks.TaskScheduler
import app.textbuf.TextSink
import app.textbuf.TextSinks
import app.ui.compose.SessionCollector
import app.video.RecordingOutputOptions
import app.video.VideoRecorder

import android.content.res.Resources
import android.media.MediaCodec
import android.os.Build
import android.os.Parcel
import android.os.StatFs
import android.text.TextUtils

import androidx.profileinstaller.ProfileInstallReceiver

import java.io.Serializable
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.UUID
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class TaskDispatcher : SyncBatchCallbacks, SyncBatchContinuation, FutureListener, StatusCallback, SessionProvider, RemoteInvocation {

    /**
     * General constructor: every other constructor, except the marker one and the byte-flag one,
     * delegates here with a fixed kind.
     */
    constructor(
        kind: Int,
        payload: Any?,
    ) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Only `kind` is set here, so `payload` keeps its null default and any method that casts it to
     * a non-null type throws.
     */
    constructor(marker: Char, kind: Int) {
        this.kind = kind
    }

    /**
     * Selects the branch taken in `onSuccess` and `onFailure`; kinds 7, 8 and 24 have their own
     * branches and every other value takes the else branch.
     */
    val kind: Int
    /**
     * Holds the object each method casts to; a cast to the wrong type throws ClassCastException.
     */
    var payload: Any? = null

    constructor(outputOptions: RecordingOutputOptions) : this(12, outputOptions)

    constructor(
        resources: Resources,
        ) : this(5, payload = resources)

    /**
     * A WeakReference is stored, so this dispatcher does not keep `tracks` reachable on its own.
     */
    constructor(tracks: TrackedObject) : this(kind = 13, payload = WeakReference(tracks))

    /**
     * The byte only selects this overload; the payload is built from `kind`: 9 gives an AppHelpers
     * chosen by whether the SDK level is at least 28, 14 gives an empty insertion-ordered set, 23
     * gives a SizedBuffer, and any other kind gives an IdleConnectionPool timed in minutes.
     */
    constructor(kind: Int, flag: Byte) {
        this.kind = kind
        payload = when (kind) {
            9 -> if (Build.VERSION.SDK_INT >= 28) AppHelpers(10) else AppHelpers(11)
            14 -> LinkedHashSet<Any?>()
            23 -> SizedBuffer(24)
            else -> {
                val unit = TimeUnit.MINUTES
                IdleConnectionPool(TaskScheduler.shared, unit)
            }
        }
    }

    /**
     * With zero core threads, an unbounded maximum and a SynchronousQueue, each task is handed
     * straight to an idle thread or a new one, and idle threads end after 60 seconds.
     */
    constructor(threadFactory: WorkerThreadFactory) : this(
        11,
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
    )

    /**
     * The flow starts as an array of `size` zeros, which `updateTableIds` increments in place of a
     * lock.
     */
    constructor(size: Int) : this(29, StateFlowFactory.create(IntArray(size)))

    fun isSupported(media: String): Boolean {
        return false
    }

    /**
     * Returns a packed support value with first field 0 when the MIME type is null or not an
     * image, 4 for a listed format whose SDK minimum is met, and 1 otherwise; e.g. "image/heic" on
     * SDK 25 falls out of the `when` and gets 1.
     */
    fun getImageSupport(p: TrackFormat): Int {
        val mimeType = p.sampleMimeType
        if (mimeType != null && MimeTypeUtils.isImage(mimeType)) {
            val sdkInt = DeviceUtil.sdkInt
            when (mimeType) {
                "image/avif" -> if (sdkInt >= 34) return RendererSupport.pack(4, 0, 0, 0)
                "image/heic", "image/heif" -> if (sdkInt >= 26) return RendererSupport.pack(4, 0, 0, 0)
                "image/jpeg", "image/webp", "image/bmp", "image/png" -> return RendererSupport.pack(4, 0, 0, 0)
            }
            // Reached both by unlisted image types and by avif or heic/heif when the SDK level is
            // below their minimum.
            return RendererSupport.pack(1, 0, 0, 0)
        }
        return RendererSupport.pack(0, 0, 0, 0)
    }

    override fun writeChar(value: Char) {
        TextSinks.appendChar(payload as TextSink, value)
    }

    /**
     * Codes 6 to 8 only cast `data`; every code is forwarded unchanged to the receiver held in
     * `payload`.
     */
    override fun onResult(code: Int, data: Serializable?) {
        if (code == 6 || code == 7 || code == 8) {
            val error = data as Throwable?
        }
        (payload as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Writes `text` between double quotes, copying unescaped runs in bulk; `i` marks the start of
     * the pending run. For `a"b` with a table entry for '"', this appends the quote, "a", that
     * entry, "b" and the closing quote.
     */
    override fun writeQuoted(text: String) {
        val str = payload as TextSink
        TextSinks.appendChar(str, '"')
        var i = 0
        for (i2 in 0 until text.length) {
            val ch = text[i2]
            val strArr = RecordingSessionManager.escapes
            // Characters whose code is past the end of the escape table, or whose entry is null,
            // stay in the pending run unchanged.
            if (ch.code < strArr.size && strArr[ch.code] != null) {
                TextSinks.appendRange(str, text, i, i2)
                val escape = strArr[ch.code]!!
                TextSinks.appendRange(str, escape, 0, escape.length)
                i = i2 + 1
            }
        }
        // Flushes the run after the last escaped character, which is the whole text when nothing
        // was escaped.
        TextSinks.appendRange(str, text, i, text.length)
        TextSinks.appendChar(str, '"')
    }

    fun ignoreSignal(signal: SessionSignal) {
    }

    override fun writeRaw(text: String) {
        TextSinks.appendRange(payload as TextSink, text, 0, text.length)
    }

    /**
     * Builds the language's display name in the display locale (the default locale below SDK 24)
     * with its first code point upper-cased. It joins that with the role label and falls back to
     * `p.label`, then "", when both are empty; empty or "und" languages give no name.
     */
    fun getLanguageLabel(p: TrackFormat): String {
        val text: String = if (!TextUtils.isEmpty(p.language) && "und" != p.language) {
            val locale = Locale.forLanguageTag(p.language)
            val displayLocale =
                if (DeviceUtil.sdkInt >= 24) Locale.getDefault(Locale.Category.DISPLAY) else Locale.getDefault()
            val languageName = locale.getDisplayName(displayLocale)
            if (TextUtils.isEmpty(languageName)) "" else try {
                // Offsetting by code points keeps a surrogate pair whole; if that throws, the name
                // is used unchanged.
                val firstCodePointEnd = languageName.offsetByCodePoints(0, 1)
                languageName.substring(0, firstCodePointEnd).uppercase(
                    displayLocale
                ) + languageName.substring(firstCodePointEnd)
            } catch (errorPointedToByStringIndex: IndexOutOfBoundsException) {
                languageName
            }
        } else {
            ""
        }
        var label: String = joinLabels(text, getRoleLabel(p))
        if (TextUtils.isEmpty(label)) {
            label =
                if (TextUtils.isEmpty((p.label))) "" else (p.label)
        }
        return label
    }

    /**
     * Adds one resource string for each role bit set, in the order 2, 4, 8, then the mask 1088
     * (bits 64 or 1024); the strings are joined through `joinLabels`, and a format with no such
     * bits gives "".
     */
    fun getRoleLabel(p: TrackFormat): String {
        var roleLabel = ""
        if ((p.roleFlags and 2) != 0) {
            roleLabel = (payload as Resources).getString(2131755108)
        }
        if ((p.roleFlags and 4) != 0) {
            roleLabel = joinLabels(roleLabel, (payload as Resources).getString(2131755111))
        }
        if ((p.roleFlags and 8) != 0) {
            roleLabel = joinLabels(roleLabel, (payload as Resources).getString(2131755110))
        }
        return if ((p.roleFlags and 1088) !=
                0
        ) joinLabels(roleLabel, (payload as Resources).getString(2131755109)) else roleLabel
    }

    /**
     * Declared to return Nothing, so the call never completes normally; it only ends by throwing,
     * including cancellation.
     */
    suspend fun collectFlow(collector: SessionCollector): Nothing =
        (payload as MutableValueFlow).collect(collector)

    // 仅确认 payload 的类型
    fun verifyState() {
        // A null payload fails this cast too, because the target type is non-null.
        payload as StateOwner
    }

    /**
     * Writes the decimal digits, with a leading '-' for negatives, through `writeRaw`.
     */
    override fun writeLong(value: Long) {
        writeRaw(value.toString())
    }

    /**
     * Removes every connection with no active calls, marks it retired and closes its socket,
     * leaving busy connections in the pool. When the pool ends up empty, its cleanup queue is
     * cancelled.
     */
    fun closeIdleConnections() {
        val pool = payload as IdleConnectionPool
        val iterator = pool.connections.iterator()
        while (iterator.hasNext()) {
            val connection = iterator.next() as PooledConnection
            // The emptiness check, removal and retired flag happen together under the connection's
            // monitor, while the socket is closed only after that monitor is released.
            val socket = synchronized(connection) {
                if (connection.calls.isEmpty()) {
                    iterator.remove()
                    connection.retired = true
                    // An idle connection with a null socket throws NullPointerException here,
                    // after it has already been removed and retired.
                    connection.socket!!
                } else {
                    null
                }
            }
            if (socket != null) {
                SocketUtils.closeQuietly(socket)
            }
        }
        if (pool.connections.isEmpty()) {
            pool.cleanupQueue.cancelAll()
        }
    }

    /**
     * Marshals the interface token, then 0 for a null request or 1 followed by the request's
     * parcel form. It sends transaction 1 with no reply parcel, so nothing is read back, and
     * completes `completion` with null.
     */
    override fun accept(client: Any?, completion: Any?) {
        val serviceClient = client as ServiceClient
        val source = completion as CompletionSource
        val proxy = serviceClient.getService() as ServiceProxy
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.descriptor)
        val request = payload as RequestPayload?
        if (request == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
        // The parcel is recycled even if `transact` throws; in that case `complete` is never
        // reached and the exception propagates.
        try {
            proxy.remote.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        source.complete(null)
    }

    /**
     * Returns the free bytes of the output file's parent directory; a RuntimeException, such as a
     * null parent failing the `!!`, is logged and yields Long.MAX_VALUE.
     */
    fun getAvailableBytes2(): Long {
        val options = payload as RecordingOutputOptions?
        return try {
            if (options == null) throw AssertionError("Unknown OutputOptions: $options")
            StatFs(options.settings.file.parentFile!!.path).availableBytes
        } catch (e: RuntimeException) {
            DebugLog.log("OutputStorageImpl")
            Long.MAX_VALUE
        }
    }

    // 解析描述符块，标签 134 的块列出字幕服务
    fun parseCaptionTracks(block: DescriptorBlock): List<*> {
        // Reads tag-length blocks (tag byte, length byte, body) and jumps to each block's end
        // whatever was read. Only tag 134 is parsed, and a later 134 block replaces the list; with
        // none, the FrozenList payload is returned.
        val reader = ByteReader(block.data as ByteArray)
        var list: List<*> = payload as FrozenList
        while (reader.bytesLeft() > 0) {
            val u = reader.readUnsignedByte()
            val u2 = reader.readUnsignedByte()
            val nextParseBlockPosition = reader.position + u2
            if (u == 134) {
                val formats = ArrayList<TrackFormat>()
                list = formats
                // The low five bits give 0 to 31 services; e.g. a byte of 0x22 yields 2, and each
                // service then takes six bytes.
                val serviceNumber = reader.readUnsignedByte() and 0x1F
                for (i in 0 until serviceNumber) {
                    val language = reader.readString(3, StandardCharsets.UTF_8)
                    val b = reader.readUnsignedByte()
                    val selection = ((b and 0x80) != 0)
                    val mimeType: String
                    val accessibilityChannel: Int
                    // A high bit set selects CEA-708 with channel `b and 63` (0x85 gives 5);
                    // otherwise CEA-608 on channel 1.
                    if (selection) {
                        mimeType = "application/cea-708"
                        accessibilityChannel = b and 63
                    } else {
                        mimeType = "application/cea-608"
                        accessibilityChannel = 1
                    }
                    val selectionFlags = reader.readUnsignedByte().toByte()
                    reader.skipBytes(1)
                    val initializationData1: List<ByteArray>?
                    if (selection) {
                        // For 708 services, bit 64 of the next byte becomes a one-byte
                        // initialization entry of 1 or 0; 608 services get none.
                        val property = (selectionFlags.toInt().and(64) != 0)
                        initializationData1 =
                            Collections.singletonList(if (property) byteArrayOf(1) else byteArrayOf(0))
                    } else {
                        initializationData1 = null
                    }
                    val format = TrackFormatBuilder()
                    format.sampleMimeType = MimeTypeUtils.normalize(mimeType)
                    format.language = language
                    format.accessibilityChannel = accessibilityChannel
                    format.initializationData = initializationData1
                    formats.add(TrackFormat(format))
                }
            }
            // Jumping to the recorded end skips any bytes in the block that were not read above.
            reader.setPosition(nextParseBlockPosition)
        }
        return list
    }

    fun getInitData() : InitData?{
        return null
    }

    fun getSink() = payload as SessionSink

    /**
     * When the loader reports state 1, returns a fixed true state; otherwise returns a mutable
     * state starting at false and registers a LoadCallback holding that state and this dispatcher.
     */
    fun getLoadedState(): ObservableState {
        val loader = ResourceLoader.getInstance()
        val state: ObservableState
        if (loader.getLoadState() == 1) {
            state = FixedState(true)
        } else {
            val mutableState = StateFactory.mutableOf(false)
            loader.registerCallback(LoadCallback(mutableState, this))
            state = mutableState
        }
        return state
    }

    /**
     * Kind 7 requires an in-progress recording (checkState throws otherwise), then moves the
     * recorder to state 8, or 6 if a recording is queued. Kind 8 terminates the encoder session.
     * Kind 24 reports through the wrapped dispatcher's encoder with code 1 for CodecException and
     * 0 otherwise. Any other kind reports a failure to acquire an input buffer.
     */
    override fun onFailure(e: Throwable) {
        when (kind) {
            7 -> {
                val recorder = payload as VideoRecorder
                Checks.checkState("In-progress recording shouldn't be null", recorder.inProgressRecording != null)
                Objects.requireNonNull(recorder.inProgressRecording)
                Objects.toString(e)
                DebugLog.log("Recorder")
                recorder.updateState(if (recorder.queuedRecording == null) 8 else 6)
            }

            8 -> {
                DebugLog.log("VideoEncoderSession")
                (payload as EncoderSessionHandle).terminate()
            }

            24 -> {
                val isCodecError = e is MediaCodec.CodecException
                val dispatcher = payload as TaskDispatcher
                if (isCodecError) {
                    val encoder = dispatcher.payload as CodecEncoder
                    val codecError = e as MediaCodec.CodecException
                    encoder.reportError(1, codecError.message, codecError)
                } else {
                    (dispatcher.payload as CodecEncoder).reportError(0, e.message, e)
                }
            }

            else -> {
                (payload as CodecEncoder).reportError(0, "Unable to acquire InputBuffer.", e)
            }
        }
    }

    fun getDrmUuid(): UUID = MediaConstants.DEFAULT_UUID

    /**
     * Kind 7 applies the recorder's pending state, and kinds 8 and 24 only cast the result. The
     * else branch treats the result as an encoder input buffer: it stamps the time, rejects a
     * terminated buffer, submits it, and watches its completion on the encoder's executor via a
     * kind-24 dispatcher wrapping this one.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            7 -> {
                val outputResults = result as List<*>?
                DebugLog.log("Recorder")
                val recorder = payload as VideoRecorder
                recorder.updateState(recorder.pendingState)
            }

            8 -> {
                val bufferInfo = result as CodecBufferInfo?
            }

            24 -> {
                val nothing = result as Void?
            }

            else -> {
                val outputBuffer = result as EncoderInputBuffer
                val encoder = payload as CodecEncoder
                outputBuffer.setTimestamp(encoder.timeSource.now())
                // The timestamp has already been set when this check throws for a buffer that was
                // submitted or cancelled.
                if (outputBuffer.terminated.get()) {
                    throw IllegalStateException("The buffer is submitted or canceled.")
                }
                outputBuffer.flagged = true
                outputBuffer.submit()
                FutureUtils.addCallback(
                    FutureUtils.wrap(outputBuffer.completionFuture),
                    TaskDispatcher(24, this),
                    encoder.executor
                )
            }
        }
    }

    fun getMode() = 1

    /**
     * When the MIME type gives no track type (-1), infers one from the codecs. A video codec gives
     * 2, else an audio codec gives 1, else known dimensions give 2, else a channel count or sample
     * rate gives 1, else it stays -1. Type 2 joins role, size and bitrate; type 1 joins language,
     * channels and bitrate; any other type uses the language label.
     */
    fun getTrackLabel(p: TrackFormat): String {
        var trackType = MimeTypeUtils.getTrackType(p.sampleMimeType)
        val channelCount = p.channelCount
        val height = p.height
        val width = p.width
        if (trackType == -1) {
            val codecs = p.codecs
            var videoMimeType: String? = null
            if (codecs != null) {
                for (codec in DeviceUtil.splitCodecs(codecs)) {
                    val codecType = MimeTypeUtils.mimeForCodec(codec)
                    if (codecType != null && MimeTypeUtils.isVideo(codecType)) {
                        videoMimeType = codecType
                        break
                    }
                }
            }
            if (videoMimeType == null) {
                var audioMimeType: String? = null
                if (codecs != null) {
                    for (codec in DeviceUtil.splitCodecs(codecs)) {
                        val codecType = MimeTypeUtils.mimeForCodec(codec)
                        if (codecType != null && MimeTypeUtils.isAudio(codecType)) {
                            audioMimeType = codecType
                            break
                        }
                    }
                }
                trackType = if (audioMimeType == null) {
                    if (width != -1 || height != -1) {
                        2
                    } else if (channelCount == -1 && p.sampleRate == -1) {
                        -1
                    } else {
                        1
                    }
                } else {
                    1
                }
            } else {
                trackType = 2
            }
        }
        val resources = (payload as Resources)
        val bitrateValue = p.bitrate
        val trackName: String
        if (trackType == 2) {
            val roleAndLabel: String = this.getRoleLabel(p)
            val accessibility: String =
                if (width != -1 && height != -1) {
                    resources.getString(2131755107, width, height)
                } else {
                    ""
                }
            val bitrate: String =
                if (bitrateValue != -1) {
                    // Bitrate is passed in millions, e.g. 1500000 becomes 1.5f for the format
                    // string.
                    resources.getString(2131755105, bitrateValue / 1E6f)
                } else {
                    ""
                }
            trackName =
                this.joinLabels(roleAndLabel, accessibility, bitrate)
        } else if (trackType == 1) {
            val languageLabel = this.getLanguageLabel(p)
            val channelLabel =
                if (channelCount != -1 && channelCount >= 1) {
                    // Counts 1, 2, 6 or 7, and 8 get their own strings; 3 to 5 and counts above 8
                    // share the generic one.
                    when (channelCount) {
                        1 -> {
                            resources.getString(2131755106)
                        }

                        2 -> {
                            resources.getString(2131755115)
                        }

                        6, 7 -> {
                            resources.getString(2131755117)
                        }

                        8 -> {
                            resources.getString(2131755118)
                        }

                        else -> {
                            resources.getString(2131755116)
                        }
                    }
                } else {
                    ""
                }
            val bitrate: String =
                if (bitrateValue != -1) {
                    resources.getString(2131755105, bitrateValue / 1E6f)
                } else {
                    ""
                }
            trackName =
                this.joinLabels(languageLabel, channelLabel, bitrate)
        } else {
            trackName = this.getLanguageLabel(p)
        }
        // An empty label falls back to a string formatted with the language, or a fixed string
        // when the language is null or blank.
        if (trackName.length != 0) {
            return trackName
        }
        val language = p.language
        // Trimming drops every character up to ' ', so a whitespace-only language counts as blank.
        return if (language != null && !language.trim { it <= ' ' }.isEmpty()) resources.getString(
            2131755120, language
        ) else resources.getString(2131755119)
    }

    // 比较并交换失败时重试，直到计数更新成功
    fun updateTableIds(tableIds: Set<Int>) {
        // An empty set returns without reading or touching the flow.
        if (tableIds.isEmpty()) {
            return
        }
        var flow: MutableValueFlow
        var value: Any?
        var updated: IntArray
        // Each attempt re-reads the current array and builds a new one, so a concurrent update
        // between the read and compareAndSet only costs a retry; ids outside the array's range are
        // ignored. For [0,2,1] with ids {1,5} the result is [0,3,1].
        do {
            flow = payload as MutableValueFlow
            value = flow.value
            val current = value as IntArray
            val length = current.size
            updated = IntArray(length)
            for (i in 0 until length) {
                updated[i] = if (tableIds.contains(i)) current[i] + 1 else current[i]
            }
            val nullMarker = FlowSymbols.NULL
            if (value == null) {
                value = nullMarker
            }
        } while (!flow.compareAndSet(value, updated))
    }

    /**
     * Skips empty labels; the first non-empty one is used as is, and each later one is combined
     * with the running result through a two-argument format string. With at most one non-empty
     * label, `payload` is never cast.
     */
    fun joinLabels(vararg labels: String): String {
        var joinedLabel = ""
        for (label in labels) {
            if (label.length > 0) {
                joinedLabel = if (TextUtils.isEmpty(joinedLabel)) {
                    label
                } else {
                    (payload as Resources).getString(2131755104, joinedLabel, label)
                }
            }
        }
        return joinedLabel
    }

    /**
     * The error is always logged; the event task is posted only when the renderer's event
     * dispatcher has a handler, otherwise nothing further happens.
     */
    fun reportAudioSinkError(e: Exception) {
        MediaLog.error("Audio sink error", e)
        var factroy =
            (payload as AudioPlaybackRenderer).eventDispatcher
        val handler = factroy.handler
        if (handler != null) {
            handler.post(AudioEventTask(factroy, e, 4))
        }
    }

    fun ignoreRelease(signal: SessionSignal) {
    }
}
