/*
 * Packs several unrelated helpers into one class. The constructor chosen fixes the integer kind,
 * which decides what the untyped fields primary and secondary hold and which methods can be used.
 * Camera work runs through three linked kinds: a kind-2 helper owns a callback map and a Handler,
 * a kind-3 helper pairs a CameraManager with that kind-2 helper, and kind-1 helpers pair a capture
 * session with HandlerParams to submit requests. Kind 6 corrects a camera's output-size list
 * against device quirks, kind 7 acts as a SlotReusePolicy that caps slots per content type, kind 4
 * holds a lower and an upper inset bound, and kind 9 sets up an in-memory byte writer. Calling a
 * method on a helper of the wrong kind fails with a ClassCastException from its casts.
 */
package app.camera.compat

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.os.Build
import android.os.Handler
import android.util.Size
import android.view.WindowInsetsAnimation
import androidx.camera.camera2.internal.compat.quirk.ExcludedSupportedSizesQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk
import app.task.dispatch.CodecString
import app.util3.PrimitiveUtils
import collection.KeyIntMaps
import collection.MutableKeyIntMap
import collection.OrderedKeySet
import compat.AvailabilityCallbackWrapper
import compat.CameraAccessError
import compat.HandlerParams
import config.Config
import config.DefaultStrategy
import config.DefaultValue
import core.Delegate
import executors.SerialExecutor
import graphics.CompatInsets
import items.ItemContentFactory
import layout.SlotIdSet
import layout.SlotReusePolicy
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import quirks.CameraQuirks

/**
 * Every constructor goes through this primary one, so kind is set and init runs before a secondary
 * constructor assigns its fields. Kind is a val and is never changed afterwards.
 */
class CameraHelper(@JvmField val kind: Int) : SlotReusePolicy {
    /**
     * What this holds depends on kind: the capture session, the callback map, the CameraManager,
     * the lower bound, the Config, the quirk, the content factory or the byte buffer.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Partner of primary: HandlerParams, a Handler, a kind-2 helper, the upper bound, a Delegate,
     * a CodecString, a count map or a DataOutputStream. For kind 0 it is an AtomicBoolean set to
     * true.
     */
    @JvmField
    var secondary: Any? = null

    init {
        // Only kind 9 is set up here. Every other kind leaves both fields null until its secondary
        // constructor fills them, and that happens after this block.
        when (kind) {
            // In-memory data writer
            9 -> {
                // The buffer starts at 512 bytes and grows as needed. Keeping it in primary lets
                // callers read back whatever the DataOutputStream in secondary wrote into it.
                val byteArrayOutputStream = ByteArrayOutputStream(512)
                this.primary = byteArrayOutputStream
                this.secondary = DataOutputStream(byteArrayOutputStream)
            }
        }
    }

    // Capture session wrapper
    constructor(session: CameraCaptureSession, executor: HandlerParams) : this(1) {
        // The capture methods submit through this session and use the handler inside this
        // HandlerParams.
        this.primary = session
        this.secondary = executor
    }

    // Shared availability-callback registry
    constructor(executor: Handler) : this(2) {
        // Maps each caller's AvailabilityCallback to its wrapper. Kind-3 helpers reach this map
        // through their secondary field and lock on the map itself.
        this.primary = HashMap<CameraManager.AvailabilityCallback?, AvailabilityCallbackWrapper>()
        this.secondary = executor
    }

    // Camera manager wrapper
    constructor(context: Context, compat: CameraHelper) : this(3) {
        // The nullable cast stores null rather than throwing if no camera service is returned.
        // compat must be a kind-2 helper, because the callback and open methods cast it that way.
        this.primary = context.getSystemService("camera") as CameraManager?
        this.secondary = compat
    }

    // Bounds
    constructor(lower: CompatInsets, upper: CompatInsets) : this(4) {
        this.primary = lower
        this.secondary = upper
    }

    // Bounds
    constructor(original: WindowInsetsAnimation.Bounds) : this(4) {
        // Converts each platform bound to CompatInsets, so both kind-4 constructors store the same
        // types.
        this.primary = CompatInsets.fromPlatformInsets(original.lowerBound)
        this.secondary = CompatInsets.fromPlatformInsets(original.upperBound)
    }

    constructor(release: Config, any: Delegate) : this(5) {
        val defaultValue = DefaultValue.DEFAULT
        val defaultStrategy = DefaultStrategy.DEFAULT
        this.primary = release
        this.secondary = any
    }

    // Output size corrector for one camera
    constructor(clazz: String) : this(6) {
        // The quirk is looked up once here. If the lookup gives null, correctOutputSizes later
        // skips its extra-size step.
        this.primary = CameraQuirks.quirks.get(ExtraSupportedOutputSizeQuirk::class.java) as ExtraSupportedOutputSizeQuirk?
        this.secondary = CodecString(clazz, 7, false)
    }

    // Slot reuse policy keyed by content type
    constructor(function: ItemContentFactory) : this(7) {
        // primary supplies contentTypeOf for pruneCounts and equivalent. The fresh
        // MutableKeyIntMap in secondary is reused as scratch space by every pruneCounts call.
        this.primary = function
        val emptyMap = KeyIntMaps.EMPTY
        this.secondary = MutableKeyIntMap()
    }

    constructor(executor: SerialExecutor) : this(0) {
        this.secondary = AtomicBoolean(true)
    }

    override fun toString(): String {
        return when (this.kind) {
            // Only kind 4 has its own form, Bounds{lower=... upper=...}, built from the two
            // insets' own strings. Every other kind falls back to the default object string.
            4 -> "Bounds{lower=" + this.primary + " upper=" + this.secondary + '}'
            else -> super.toString()
        }
    }

    @Throws(CameraAccessException::class)
    fun captureBurst2(requests: MutableList<CaptureRequest>, executor: SerialExecutor, listener: CameraCaptureSession.CaptureCallback): Int {
        // The listener is wrapped together with the executor before submission. The session's
        // return value, the burst's sequence id, is passed straight back, and
        // CameraAccessException propagates unwrapped.
        val callback = ThicknessPreset(executor, listener)
        return (this.primary as CameraCaptureSession).captureBurst(requests, callback, (this.secondary as HandlerParams).handler)
    }

    override fun pruneCounts(rs: SlotIdSet?) {
        val counts = this.secondary as MutableKeyIntMap
        // Clearing first means the counts reflect only the current set and never an earlier call.
        counts.clear()

        // rs must be non-null and its ids must be an OrderedKeySet, otherwise the !! or the cast
        // throws.
        val slots = rs!!.ids as OrderedKeySet

        val keys = slots.elements  // Keys

        val metadata = slots.metadata  // Metadata

        // The walk starts at head and follows the set's order until the Integer.MAX_VALUE end
        // marker.
        var index = slots.head

        // The next index of the ordered set is kept in bits 31..61 of each metadata entry
        while (index != Integer.MAX_VALUE) {
            // next is read before any removal, so removing the current slot cannot break the walk.
            val next = (metadata[index] shr 31).toInt() and 0x7FFFFFFF

            val slotId = keys[index]

            val type = (this.primary as ItemContentFactory).contentTypeOf(slotId)
            val found = counts.findKeyIndex(type)

            // A type not seen yet counts as zero.
            val count = if (found >= 0) counts.values[found] else 0

            // At most 7 slots are retained per content type
            if (count == 7) {
                // Example: for nine slots of one type in order, slots one to seven raise the count
                // from 1 to 7, and slots eight and nine are removed. A removal does not raise the
                // count, so it stays at 7.
                rs.remove(slotId)
            } else {
                counts.put(count + 1, type)
            }

            index = next
        }
    }

    override fun equivalent(a1: Any?, a2: Any?): Boolean {
        val factory: ItemContentFactory = this.primary as ItemContentFactory
        // Two slot ids count as equivalent whenever the factory gives them the same content type,
        // whatever the ids themselves are.
        return factory.contentTypeOf(a1) == factory.contentTypeOf(a2)
    }

    @Throws(CameraAccessError::class)
    fun getCharacteristics(requests: String): CameraCharacteristics {
        // Turns the platform's checked CameraAccessException into CameraAccessError, so callers
        // handle one error type. openCamera2 uses the same mapping.
        try {
            return (this.primary as CameraManager).getCameraCharacteristics(requests)
        } catch (e: CameraAccessException) {
            throw CameraAccessError(e)
        }
    }

    fun correctOutputSizes(tag: Array<Size>, screenRect: Int): Array<Size> {
        // Copying into a new list leaves the caller's array untouched, and the method returns a
        // fresh array.
        val mutableList = ArrayList<Size>(tag.asList())

        // Add the extra sizes for devices with ExtraSupportedOutputSizeQuirk
        val extraOutput = this.primary as ExtraSupportedOutputSizeQuirk?
        if (extraOutput != null) {
            // Extra sizes are added only when screenRect is 34 on one specific brand and model. In
            // every other case nothing is added.
            val devicesToAdd = if (screenRect == 34 &&
                "motorola".equals(Build.BRAND, ignoreCase = true) &&
                "moto e5 play".equals(Build.MODEL, ignoreCase = true)) {
                arrayOf(Size(1440, 1080), Size(960, 720))
            } else {
                emptyArray<Size>()
            }

            if (devicesToAdd.isNotEmpty()) {
                mutableList.addAll(devicesToAdd.toList())
            }
        }

        // Collect the sizes excluded by ExcludedSupportedSizesQuirk
        val excludedSizesToRemove = if ((CameraQuirks.quirks.get(ExcludedSupportedSizesQuirk::class.java) as ExcludedSupportedSizesQuirk?) != null) {
            // cameraId is the value held by the CodecString built from the constructor's string.
            val cameraId = (this.secondary as CodecString).value
            val sizesToRemove = mutableListOf<Size>()

            // The when takes only the first matching branch, so at most one exclusion list
            // applies. The named brand and device checks are tried before the quirk's own checks.
            when {
                "OnePlus".equals(Build.BRAND, ignoreCase = true) && "OnePlus6".equals(Build.DEVICE, ignoreCase = true) -> {
                    // Each branch also filters on camera id and screenRect. A device match without
                    // a match on these leaves the list empty.
                    if (cameraId == "0" && screenRect == 256) {
                        sizesToRemove.add(Size(4160, 3120))
                        sizesToRemove.add(Size(4000, 3000))
                    }
                }
                "OnePlus".equals(Build.BRAND, ignoreCase = true) && "OnePlus6T".equals(Build.DEVICE, ignoreCase = true) -> {
                    if (cameraId == "0" && screenRect == 256) {
                        sizesToRemove.add(Size(4160, 3120))
                        sizesToRemove.add(Size(4000, 3000))
                    }
                }
                "HUAWEI".equals(Build.BRAND, ignoreCase = true) && "HWANE".equals(Build.DEVICE, ignoreCase = true) -> {
                    if (cameraId == "0" && (screenRect == 34 || screenRect == 35)) {
                        sizesToRemove.add(Size(720, 720))
                        sizesToRemove.add(Size(400, 400))
                    }
                }
                // h(), g(), f() and e() are tried in that order, each after the named-device
                // checks above it.
                ExcludedSupportedSizesQuirk.h() -> {
                    if (cameraId == "0") {
                        if (screenRect == 34) {
                            sizesToRemove.add(Size(4128, 3096)); sizesToRemove.add(Size(4128, 2322))
                            sizesToRemove.add(Size(3088, 3088)); sizesToRemove.add(Size(3264, 2448))
                            sizesToRemove.add(Size(3264, 1836)); sizesToRemove.add(Size(2048, 1536))
                            sizesToRemove.add(Size(2048, 1152)); sizesToRemove.add(Size(1920, 1080))
                        } else if (screenRect == 35) {
                            sizesToRemove.add(Size(4128, 2322)); sizesToRemove.add(Size(3088, 3088))
                            sizesToRemove.add(Size(3264, 2448)); sizesToRemove.add(Size(3264, 1836))
                            sizesToRemove.add(Size(2048, 1536)); sizesToRemove.add(Size(2048, 1152))
                            sizesToRemove.add(Size(1920, 1080))
                        }
                    } else if (cameraId == "1") {
                        if (screenRect == 34 || screenRect == 35) {
                            sizesToRemove.add(Size(3264, 2448)); sizesToRemove.add(Size(3264, 1836))
                            sizesToRemove.add(Size(2448, 2448)); sizesToRemove.add(Size(1920, 1920))
                            sizesToRemove.add(Size(2048, 1536)); sizesToRemove.add(Size(2048, 1152))
                            sizesToRemove.add(Size(1920, 1080))
                        }
                    }
                }
                ExcludedSupportedSizesQuirk.g() -> {
                    if (cameraId == "0") {
                        if (screenRect == 34) {
                            sizesToRemove.add(Size(4128, 3096)); sizesToRemove.add(Size(4128, 2322))
                            sizesToRemove.add(Size(3088, 3088)); sizesToRemove.add(Size(3264, 2448))
                            sizesToRemove.add(Size(3264, 1836)); sizesToRemove.add(Size(2048, 1536))
                            sizesToRemove.add(Size(2048, 1152)); sizesToRemove.add(Size(1920, 1080))
                        } else if (screenRect == 35) {
                            sizesToRemove.add(Size(2048, 1536)); sizesToRemove.add(Size(2048, 1152))
                            sizesToRemove.add(Size(1920, 1080))
                        }
                    } else if (cameraId == "1") {
                        if (screenRect == 34 || screenRect == 35) {
                            sizesToRemove.add(Size(2576, 1932)); sizesToRemove.add(Size(2560, 1440))
                            sizesToRemove.add(Size(1920, 1920)); sizesToRemove.add(Size(2048, 1536))
                            sizesToRemove.add(Size(2048, 1152)); sizesToRemove.add(Size(1920, 1080))
                        }
                    }
                }
                "REDMI".equals(Build.BRAND, ignoreCase = true) && "joyeuse".equals(Build.DEVICE, ignoreCase = true) -> {
                    if (cameraId == "0" && screenRect == 256) {
                        sizesToRemove.add(Size(9280, 6944))
                    }
                }
                ExcludedSupportedSizesQuirk.f() -> {
                    if (screenRect == 35) {
                        sizesToRemove.add(Size(3840, 2160)); sizesToRemove.add(Size(3264, 2448))
                        sizesToRemove.add(Size(3200, 2400)); sizesToRemove.add(Size(2688, 1512))
                        sizesToRemove.add(Size(2592, 1944)); sizesToRemove.add(Size(2592, 1940))
                        sizesToRemove.add(Size(1920, 1440))
                    }
                }
                ExcludedSupportedSizesQuirk.e() -> {
                    if (screenRect == 35) {
                        sizesToRemove.add(Size(4032, 3024)); sizesToRemove.add(Size(4000, 3000))
                        sizesToRemove.add(Size(3264, 2448)); sizesToRemove.add(Size(3200, 2400))
                        sizesToRemove.add(Size(3024, 3024)); sizesToRemove.add(Size(2976, 2976))
                        sizesToRemove.add(Size(2448, 2448))
                    }
                }
                else -> {
                    // No branch matched, so nothing is removed and only the tag call runs.
                    PrimitiveUtils.truncateTag("ExcludedSupportedSizesQuirk")
                }
            }
            sizesToRemove
        } else {
            mutableListOf()
        }

        if (excludedSizesToRemove.isNotEmpty()) {
            // removeAll drops every entry equal to an excluded size, because Size compares width
            // and height. Example: input 1920x1080 and 1280x720, with cameraId "0" and screenRect
            // 34 in the h() branch, leaves only 1280x720.
            mutableList.removeAll(excludedSizesToRemove)
        }

        if (mutableList.isEmpty()) {
            // An empty result is still returned, as an empty array. The tag call is the only other
            // effect.
            PrimitiveUtils.truncateTag("OutputSizesCorrector")
        }

        return mutableList.toTypedArray()
    }

    fun unregisterAvailabilityCallback2(availabilityCallback: CameraManager.AvailabilityCallback?) {
        // A null callback skips the map, and a callback that was never registered gets null back
        // from remove.
        val wrappedCallback = if (availabilityCallback == null) null else {
            val compat = this.secondary as CameraHelper
            val map = compat.primary as HashMap<CameraManager.AvailabilityCallback?, AvailabilityCallbackWrapper>
            // Synchronize access to the map
            synchronized(map) {
                map.remove(availabilityCallback)
            }
        }

        if (wrappedCallback != null) {
            // The flag is set while holding the wrapper's own lock, so code that synchronizes on
            // that lock sees a consistent value.
            synchronized(wrappedCallback.lock) {
                wrappedCallback.disabled = true
            }
        }

        (this.primary as CameraManager).unregisterAvailabilityCallback(wrappedCallback)
    }

    @Throws(CameraAccessError::class)
    fun openCamera2(cameraId: String, executor: SerialExecutor, listener: CameraDevice.StateCallback) {
        // The state listener is wrapped with the executor. The Handler comes from the shared
        // kind-2 helper, the same one used for availability callbacks.
        val stateCallback = IdleRecording(executor, listener)
        val compat = this.secondary as CameraHelper

        try {
            (this.primary as CameraManager).openCamera(cameraId, stateCallback, compat.secondary as Handler?)
        } catch (e: CameraAccessException) {
            throw CameraAccessError(e)
        }
    }

    @Throws(CameraAccessException::class)
    fun startRepeatingRequest(job: CaptureRequest, listener: SerialExecutor, observer: CameraCaptureSession.CaptureCallback): Int {
        // Uses the same wrapping and handler as captureBurst2, but the session keeps repeating
        // this request until it is replaced or stopped.
        val callback = ThicknessPreset(listener, observer)
        return (this.primary as CameraCaptureSession).setRepeatingRequest(job, callback, (this.secondary as HandlerParams).handler)
    }

    @Throws(CameraAccessException::class)
    fun startRepeatingBurst(requests: MutableList<CaptureRequest>?, executor: SerialExecutor?, listener: CameraCaptureSession.CaptureCallback?): Int {
        // All three arguments must be non-null, otherwise !! throws NullPointerException before
        // the session is touched.
        val h: ThicknessPreset? = ThicknessPreset(executor!!, listener!!)
        val braveGoggles = this.primary as CameraCaptureSession
        val serverless5CompactCompat = this.secondary as HandlerParams

        // Returns the sequence id from setRepeatingBurst. CameraAccessException passes through
        // unwrapped.
        return braveGoggles.setRepeatingBurst(requests!!, h, serverless5CompactCompat.handler)
    }

    @Throws(CameraAccessError::class)
    fun getConcurrentCameraIds(): Set<String> {
        return setOf<String>()
    }

    fun registerAvailabilityCallback2(executor: Executor?, listener: CameraManager.AvailabilityCallback?) {
        // A null executor is rejected before any shared state changes.
        if (executor == null) {
            throw IllegalArgumentException("executor was null")
        }
        val compat = this.secondary as CameraHelper
        val angstromOpenSystemReleases2 = compat.primary as HashMap<CameraManager.AvailabilityCallback?, AvailabilityCallbackWrapper>

        // Synchronize on the shared callback map; reuse an existing wrapper or register a new one
        val activeEntry = synchronized(angstromOpenSystemReleases2) {
            // Lookup and insert happen inside one synchronized block, so registering the same
            // listener twice reuses one wrapper, and the CameraManager receives that same object
            // again.
            angstromOpenSystemReleases2[listener]
                ?: AvailabilityCallbackWrapper(executor, listener).also {
                    angstromOpenSystemReleases2[listener] = it
                }
        }

        (this.primary as CameraManager).registerAvailabilityCallback(activeEntry, compat.secondary as Handler?)
    }
}
