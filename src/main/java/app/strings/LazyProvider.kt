/*
 * Builds one of many unrelated objects on each call to invoke, chosen by index. Indexes 0 to 10
 * are Compose string resources stored in a single .cvr file. Indexes 11 to 21 are
 * kotlinx.serialization serializers for the sync types, 22 is a Coil disk cache sized from the
 * temp volume, and 23 and 24 are an empty byte channel and an empty map. Indexes 25 and up give
 * DateTimeUnit serializers and descriptors. The class keeps nothing but index, so each call builds
 * its result again and any reuse is up to the caller. The file-level suppressions and opt-ins let
 * the code reach internal serialization and resource APIs such as createSimpleEnumSerializer and
 * SealedClassSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, InternalResourceApi::class)

package app.strings

import coil3.disk.DiskCache
import app.generated.ResourceItems
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.StringResource

import android.os.StatFs

import com.dralavel.shared.SessionData
import com.dralavel.shared.sync.Acknowledgment
import com.dralavel.shared.sync.ConnectionState
import com.dralavel.shared.sync.DeviceType
import com.dralavel.shared.sync.RecordingStateRequest
import com.dralavel.shared.sync.RecordingStateUpdate
import com.dralavel.shared.sync.SessionBatch
import com.dralavel.shared.sync.SessionSyncRequest
import com.dralavel.shared.sync.StartBothCommand
import com.dralavel.shared.sync.StartRecordingCommand
import com.dralavel.shared.sync.StopRecordingCommand

import io.ktor.utils.io.ByteChannel

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.serializers.DayBasedDateTimeUnitSerializer
import kotlinx.datetime.serializers.MonthBasedDateTimeUnitSerializer
import kotlinx.datetime.serializers.TimeBasedDateTimeUnitSerializer

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.createSimpleEnumSerializer

import okio.FileSystem

/**
 * Lazily creates string resources, serializers, descriptors and caches; [index] selects which one.
 */
class LazyProvider(
    @JvmField val index: Int,
) : () -> Any? {
    override operator fun invoke(): Any? =
        when (index) {
            // Each resource pairs its key and name with one ResourceItems entry giving an offset
            // and size inside the shared strings file, so the numbers must match that file's
            // layout.
            0 -> StringResource(
                "string:wobble_scale_focus", "wobble_scale_focus",
                ResourceItems.single(32802L, 30L,
                    "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr")
            )
            1 -> StringResource(
                "string:tooltip_info_breaths", "tooltip_info_breaths",
                ResourceItems.single(25411L, 64L,
                    "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr")
            )
            2 -> StringResource(
                "string:tooltip_info_graph_spikes", "tooltip_info_graph_spikes",
                ResourceItems.single(26039L, 65L,
                    "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr")
            )
            3 -> StringResource(
                "string:wobble_scale_linear", "wobble_scale_linear",
                ResourceItems.single(32833L, 31L,
                    "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr")
            )
            4 -> StringResource(
                "string:wobble_scale_log", "wobble_scale_log",
                ResourceItems.single(32865L, 28L,
                    "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr")
            )
            5 -> StringResource(
                "string:wobble_shot_format", "wobble_shot_format",
                ResourceItems.single(32894L, 42L,
                    "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr")
            )
            6 -> StringResource(
                "string:wobble_shots_count", "wobble_shots_count",
                ResourceItems.single(32937L, 42L,
                    "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr")
            )
            7 -> StringResource(
                "string:wobble_spikes_count", "wobble_spikes_count",
                ResourceItems.single(32980L, 43L,
                    "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr")
            )
            8 -> StringResource(
                "string:wobble_timeline", "wobble_timeline",
                ResourceItems.single(33024L, 43L,
                    "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr")
            )
            9 -> StringResource(
                "string:wobble_zoom_format", "wobble_zoom_format",
                ResourceItems.single(33068L, 34L,
                    "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr")
            )
            10 -> StringResource(
                "string:your_progress_label", "your_progress_label",
                ResourceItems.single(33103L, 47L,
                    "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr")
            )
            // Each of these blocks yields the DeviceType serializer, since a block's value is its
            // last expression and the companion reference before it is discarded.
            11 -> {
                Acknowledgment.Companion
                DeviceType.serializer()
            }
            // The serial name string and the full values() array define the enum serializer, so
            // reordering or renaming constants changes what it reads and writes.
            12 -> createSimpleEnumSerializer("com.dralavel.shared.sync.ConnectionState", ConnectionState.values())
            13 -> createSimpleEnumSerializer("com.dralavel.shared.sync.DeviceType", DeviceType.values())
            14 -> {
                RecordingStateRequest.Companion
                DeviceType.serializer()
            }
            15 -> {
                RecordingStateUpdate.Companion
                DeviceType.serializer()
            }
            // Cases 16 and 17 both mention SessionBatch, but one yields the DeviceType serializer
            // and the other a list serializer of SessionData.
            16 -> {
                SessionBatch.Companion
                DeviceType.serializer()
            }
            17 -> {
                SessionBatch.Companion
                ListSerializer(SessionData.serializer())
            }
            18 -> {
                SessionSyncRequest.Companion
                DeviceType.serializer()
            }
            19 -> {
                StartBothCommand.Companion
                DeviceType.serializer()
            }
            20 -> {
                StartRecordingCommand.Companion
                DeviceType.serializer()
            }
            21 -> {
                StopRecordingCommand.Companion
                DeviceType.serializer()
            }
            // The cache directory is coil3_disk_cache under the system temp directory, and mkdir's
            // result is ignored because an existing directory is fine.
            22 -> {
                val fileSystem = FileSystem.SYSTEM
                val directory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY / "coil3_disk_cache"
                var maxSize = 10485760L
                try {
                    val file = directory.toFile()
                    file.mkdir()
                    val stats = StatFs(file.absolutePath)
                    val blockCount = stats.blockCountLong
                    // 2% of the volume, kept between 10 MB and 250 MB
                    maxSize = (0.02 * (stats.blockSizeLong * blockCount)).toLong().coerceIn(10485760L, 262144000L)
                } catch (e: Exception) {
                    // keep the default size when the directory can't be measured
                }
                // The builder gets the directory, the okio system file system and the computed or
                // default limit, and the built cache is returned as the value of this branch.
                val cache = DiskCache.Builder().directory(directory).fileSystem(fileSystem)
                    .maxSizeBytes(maxSize).build()
                cache
            }
            // Passing false turns off auto-flush, so bytes written to this channel reach a reader
            // only after an explicit flush.
            23 -> ByteChannel(false)
            // A LinkedHashMap keeps insertion order when iterated.
            24 -> LinkedHashMap<Any, Any>()
            // The subclass array and the serializer array are matched by position, so both must
            // list the day-based and month-based kinds in the same order.
            25 -> SealedClassSerializer<DateTimeUnit.DateBased>(
                "kotlinx.datetime.DateTimeUnit.DateBased",
                DateTimeUnit.DateBased::class,
                arrayOf(DateTimeUnit.DayBased::class, DateTimeUnit.MonthBased::class),
                arrayOf(DayBasedDateTimeUnitSerializer, MonthBasedDateTimeUnitSerializer)
            )
            // This one covers all three DateTimeUnit kinds, adding time-based units to the two
            // date-based ones in the same paired order.
            26 -> SealedClassSerializer<DateTimeUnit>(
                "kotlinx.datetime.DateTimeUnit",
                DateTimeUnit::class,
                arrayOf(DateTimeUnit.DayBased::class, DateTimeUnit.MonthBased::class, DateTimeUnit.TimeBased::class),
                arrayOf(
                    DayBasedDateTimeUnitSerializer,
                    MonthBasedDateTimeUnitSerializer,
                    TimeBasedDateTimeUnitSerializer
                )
            )
            // Each descriptor declares a single element: days as Int here, months as Int for
            // MonthBased, and nanoseconds as Long in the else branch.
            27 -> buildClassSerialDescriptor("kotlinx.datetime.DayBased") {
                element("days", Int.serializer().descriptor)
            }
            28 -> buildClassSerialDescriptor("kotlinx.datetime.MonthBased") {
                element("months", Int.serializer().descriptor)
            }
            else -> buildClassSerialDescriptor("kotlinx.datetime.TimeBased") {
                element("nanoseconds", Long.serializer().descriptor)
            }
        }
}
