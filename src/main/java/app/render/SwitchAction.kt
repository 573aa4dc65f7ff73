/*
 * Dispatches on an integer code to one of many unrelated small actions, casting the single stored
 * ref to whatever type that branch expects. A code paired with a ref of the wrong type fails with
 * ClassCastException. Each branch returns its own result, which is Unit for actions run only for
 * their effect, and any code outside 0 to 28 falls through to building a SQLite open helper. The
 * largest branch, code 20, collects class-path roots. It takes plain file directories directly,
 * and reads each jar found through its manifest by locating the zip end of central directory
 * record, an optional ZIP64 record and the central directory entries.
 */
package app.render

import K6.n_2

import activity.PermissionHolder

import android.app.Service
import android.database.sqlite.SQLiteOpenHelper
import android.support.v4.media.session.b_2

import androidx.compose.ui.geometry.Size
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope

import app.export.session.LoadMoreSessions
import app.export.session.SessionListViewModel
import app.sensor.ui.FlagStateHolder

import com.galvotix.xraykit.XrayReporter
import com.galvotix.xraykit.ui.ReportSheetKt
import com.dralavel.app.presentation.navigation.SessionDetail
import com.dralavel.app.presentation.navigation.SessionReport

import database.DbHolder

import display.monitor.OrientationMonitor

import files.SourceReader
import files.ZipTree

import flow.ValueSource
import flow.unbox

import foundation.ActionTarget

import input.ReceiverHolder

import io.ktor.client.engine.okhttp.OkHttpEngineKt
import io.ktor.http.cio.CIOHeaders
import io.ktor.http.content.OutgoingContent
import io.ktor.util.cio.FileChannelsKt

import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import node.currentValueOf

import org.koin.android.scope.ServiceExtKt
import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt
import org.koin.core.parameter.ParametersHolderKt

import overscroll.ActionHolder
import overscroll.EdgeEffectState
import overscroll.OverscrollLocals
import overscroll.OverscrollNode
import overscroll.ViewInfo

import pathutil.keepPath
import pathutil.toPath

import resources.ArchiveEntry
import resources.ClassScanner
import resources.buildIndex
import resources.hexString
import resources.readEntry

import runtime.StateHolder
import runtime.frameClockOf

import saveable.PrefsHolder
import saveable.RetainedHolderRef

import savedstate.LifecycleHolder
import savedstate.LifecycleObserverImpl

import snapshot.ListenerHolder

import sqlite.HelperHolder
import sqlite.OpenHelper

import support.Payload
import support.ValueRef

import zip.CentralDirectoryRecord

/**
 * Runs one of several small actions selected by [code], each acting on [ref].
 */
class SwitchAction(
    val code: Int,
    val ref: Any?,
) : () -> Any? {
    /**
     * Every branch reads ref through a cast, so the caller must pair each code with a ref of the
     * matching type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (code) {
        0 -> {
            val holder = ref as DisplayHolderHolder
            val size = holder.activeDisplay.value
            // Unspecified is tested first, so only a real size reaches isEmpty. A size with zero
            // or negative width or height also yields null instead of a shader.
            if (size != Size.Unspecified && !size.isEmpty()) {
                holder.displayManager.createShader(size)
            } else {
                null
            }
        }
        1 -> {
            val holder = ref as PermissionHolder
            val permissions = arrayOf(
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO
            )
            // When activityLauncher is null, error throws IllegalStateException rather than
            // silently skipping the permission request.
            holder.launcher.activityLauncher?.launch(permissions) ?: error("Launcher has not been initialized")
            Unit
        }
        2 -> {
            val monitor = ref as OrientationMonitor
            val displayHolder = monitor.displayHolder
            val display = displayHolder.displayManager.getDisplay(displayHolder.displayId)
            // A null display is treated as rotation 0.
            val rotation = display?.rotation ?: 0
            val newOrientation = b_2.H(rotation)
            // The callback fires only on an actual change, so repeated calls at the same rotation
            // stay silent.
            if (newOrientation != monitor.orientation) {
                monitor.orientation = newOrientation
                monitor.callback?.invoke()
            }
            Unit
        }
        3 -> ReportSheetKt.m(ref as XrayReporter)
        4 -> {
            val holder = ref as RetainedHolderRef
            // A null value throws before the saver sees it. The branch returns whatever save
            // returns.
            val value = holder.value
                ?: throw IllegalArgumentException("Value should be initialized")
            holder.saver.save(holder, value)
        }
        // Returns null when there is no registry or when saving left the bundle empty, so only
        // non-empty state is handed back.
        5 -> (ref as PrefsHolder).registry
            ?.let { registry ->
                bundleOf().also(registry::saveState).takeIf { !it.isEmpty }
            }
        // Wraps the session id as the single injection parameter. Code 7 does the same for the
        // detail destination.
        6 -> ParametersHolderKt.parametersOf((ref as SessionReport).sessionId)
        7 -> ParametersHolderKt.parametersOf((ref as SessionDetail).sessionId)
        8 -> ((ref as ReceiverHolder).target as ActionTarget).perform(34)
        9 -> {
            // Deliver pending notifications, repeating while new changes keep arriving.
            val listeners = ref as ListenerHolder
            do {
                // The notifying flag is read and set under the lock, which stops a nested or
                // concurrent pass from delivering the same invalidations twice. Such a pass skips
                // delivery but still calls processChanges.
                synchronized(listeners.lock) {
                    if (!listeners.notifying) {
                        listeners.notifying = true
                        try {
                            listeners.scopeMaps.forEach { scopeMap ->
                                scopeMap.invalidated.forEach { scopeMap.onChanged(it) }
                                // Each map's set is cleared only after its own delivery, so a
                                // throw from onChanged leaves that map's pending entries in place.
                                scopeMap.invalidated.clear()
                            }
                        } finally {
                            // The finally block resets the flag even when a listener throws.
                            // Without it, every later pass would skip delivery.
                            listeners.notifying = false
                        }
                    }
                }
            } while (listeners.processChanges())
            Unit
        }
        10 -> {
            (ref as (Int, Int) -> Any?)(0, 0)
            Unit
        }
        11 -> {
            val holder = ref as FlagStateHolder
            holder.enabledState.value = true
            Unit
        }
        12 -> {
            val holder = ref as DbHolder
            // Passes the name SQLite reserves for an in-memory database and returns the call's
            // result.
            holder.openDatabase(":memory:")
        }
        // Returns ref unchanged.
        13 -> ref
        14 -> OkHttpEngineKt.c(ref as OutgoingContent)
        15 -> CIOHeaders.b(ref as CIOHeaders)
        16 -> FileChannelsKt.a(ref as File)
        17 -> FileChannelsKt.b(ref as n_2)
        18 -> {
            val owner = ref as LifecycleHolder
            // The observer is built around the same owner it is registered with.
            owner.lifecycle.addObserver(LifecycleObserverImpl(owner))
        }
        19 -> {
            val viewModel = ref as SessionListViewModel
            // More sessions load only while no page is loading and more remain.
            if (!viewModel.isLoadingMore.value && viewModel.hasMore.value) {
                viewModel.viewModelScope.launch(block = LoadMoreSessions(viewModel, null))
            }
            // Returns Unit whether or not a load was launched.
            Unit
        }
        20 -> (ref as ClassScanner).run {
            val paths = ArrayList<Pair<Any, Any>>()
            // Each URL returned for the empty resource name is checked. Only file: URLs become
            // roots paired with cacheStore, and all others are dropped.
            for (url in Collections.list(classLoader.getResources(""))) {
                val root = if (url.protocol != "file") {
                    null
                } else {
                    Pair(cacheStore, toPath(File(url.toURI()).toString()))
                }
                if (root != null) {
                    paths.add(root)
                }
            }
            val jarPaths = ArrayList<Pair<Any, Any>>()
            // Jars are found through their manifest URLs, and only jar:file: URLs that contain a !
            // separator are handled.
            for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                val urlString = url.toString()
                if (!urlString.startsWith("jar:file:", false)) continue
                val suffixStart = urlString.lastIndexOf("!")
                if (suffixStart == -1) continue
                // For example, jar:file:/lib/a.jar!/META-INF/MANIFEST.MF becomes file:/lib/a.jar
                // once the first four characters and everything from the last ! are dropped.
                val zipPath = toPath(File(URI.create(urlString.substring(4, suffixStart))).toString())
                val handle = cacheStore.openReadOnly(zipPath)
                val tree: ZipTree
                try {
                    // Scan backwards for the end of central directory record.
                    var scanOffset = handle.size() - 22
                    if (scanOffset < 0L) {
                        throw IOException("not a zip: size=" + handle.size())
                    }
                    val stopOffset = maxOf(scanOffset - 65536L, 0L)
                    var source: SourceReader
                    while (true) {
                        source = SourceReader(handle.source(scanOffset))
                        // A read failure closes the reader before rethrowing. On a match the
                        // reader stays open, positioned just after the signature, for the field
                        // reads below.
                        val found = try {
                            source.readIntLe() == 101010256
                        } catch (e: Throwable) {
                            source.close()
                            throw e
                        }
                        if (found) break
                        source.close()
                        scanOffset--
                        if (scanOffset < stopOffset) {
                            throw IOException("not a zip: end of central directory signature not found")
                        }
                    }
                    var record: CentralDirectoryRecord
                    val commentByteCount: Int
                    try {
                        // Masking with 0xffff reads each 16-bit field as unsigned, so a stored -1
                        // becomes 65535.
                        val diskNumber = source.readShortLe().toInt() and 0xffff
                        val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                        val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                        val totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                        // Multi-disk archives are rejected: the two entry counts must agree and
                        // both disk numbers must be zero.
                        if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                            throw IOException("unsupported zip: spanned")
                        }
                        source.skip(4L)
                        // The 32-bit offset is masked to unsigned, so offsets up to 4,294,967,295
                        // keep their value.
                        val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                        commentByteCount = source.readShortLe().toInt() and 0xffff
                        record = CentralDirectoryRecord(entryCount, commentByteCount, centralDirectoryOffset)
                        // The comment is read only to consume it, and its text is not kept.
                        source.readUtf8(commentByteCount)
                    } finally {
                        source.close()
                    }

                    // A ZIP64 locator, if present, replaces the record read above.
                    val zip64LocatorOffset = scanOffset - 20
                    // The locator is looked for 20 bytes before the found record. If its signature
                    // does not match, the classic record stands.
                    if (zip64LocatorOffset > 0L) {
                        SourceReader(handle.source(zip64LocatorOffset)).use { locator ->
                            if (locator.readIntLe() == 117853008) {
                                val diskWithCentralDir = locator.readIntLe()
                                val zip64RecordOffset = locator.readLongLe()
                                // A disk total other than 1 or a nonzero disk number is treated as
                                // spanned.
                                if (locator.readIntLe() != 1 || diskWithCentralDir != 0) {
                                    throw IOException("unsupported zip: spanned")
                                }
                                SourceReader(handle.source(zip64RecordOffset)).use { zip64 ->
                                    val signature = zip64.readIntLe()
                                    if (signature != 101075792) {
                                        throw IOException(
                                            "bad zip: expected " + hexString(101075792) +
                                                " but was " + hexString(signature)
                                        )
                                    }
                                    zip64.skip(12L)
                                    val diskNumber = zip64.readIntLe()
                                    val diskWithCentralDirStart = zip64.readIntLe()
                                    val entryCount = zip64.readLongLe()
                                    if (entryCount != zip64.readLongLe() || diskNumber != 0 || diskWithCentralDirStart != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    zip64.skip(8L)
                                    val centralDirectoryOffset = zip64.readLongLe()
                                    // The comment length from the classic record is carried over.
                                    record = CentralDirectoryRecord(entryCount, commentByteCount, centralDirectoryOffset)
                                }
                            }
                        }
                    }

                    val entries = ArrayList<ArchiveEntry>()
                    SourceReader(handle.source(record.centralDirectoryOffset)).use { directory ->
                        val entryCount = record.entryCount
                        var index = 0L
                        while (index < entryCount) {
                            val entry = readEntry(directory)
                            // Every entry's local header must lie before the central directory,
                            // and one that does not aborts the whole jar.
                            if (entry.offset >= record.centralDirectoryOffset) {
                                throw IOException("bad zip: local file header offset >= central directory offset")
                            }
                            // Entries rejected by keepPath are read past but not kept.
                            if (keepPath(entry.path)) {
                                entries.add(entry)
                            }
                            index++
                        }
                    }
                    buildIndex(entries)
                    tree = ZipTree()
                } catch (e: Throwable) {
                    try {
                        handle.close()
                    } catch (closeError: Throwable) {
                        e.addSuppressed(closeError)
                    }
                    throw e
                }
                // After a successful read, a failure to close is ignored.
                try {
                    handle.close()
                } catch (ignored: Throwable) {
                }
                jarPaths.add(Pair(tree, ClassScanner.root))
            }
            // Directory roots come first, followed by one pair per jar.
            paths + jarPaths
        }
        21 -> (ref as kotlin.jvm.internal.C_2).A.findJavaDeclaration()
        22 -> frameClockOf((ref as CoroutineScope).coroutineContext)
        23 -> {
            val holder = ref as StateHolder
            val clock = holder.clock
            // Without a clock the time is reset to 0.
            holder.lastTime = if (clock != null) clock.timeState.value.toLong() else 0L
            Unit
        }
        24 -> {
            val holder = ref as ActionHolder
            holder.onAction?.invoke()
            // Returns true even when there is no onAction.
            true
        }
        25 -> {
            val node = ref as OverscrollNode
            // The effect is rebuilt from the current configuration on each call and becomes null
            // when there is none.
            node.configuration = currentValueOf(node, OverscrollLocals.configuration) as ViewInfo?
            node.effect = node.configuration?.let { info ->
                EdgeEffectState(info.context, info.density, info.glowColor, info.drawPadding)
            }
            Unit
        }
        26 -> ServiceExtKt.a(ref as Service)
        27 -> ViewModelLazyKt.b(ref as androidx.fragment.app.J_2)
        28 -> unbox((ref as ValueSource).current()) as Payload
        else -> (ref as HelperHolder).run {
            // Every code outside 0 to 28, negatives included, lands here and builds a new open
            // helper. Write-ahead logging is set from the holder before the helper is returned.
            val holder = ValueRef(1, false)
            holder.value = null
            val helper: SQLiteOpenHelper = OpenHelper(context, name, holder, callback)
            helper.setWriteAheadLoggingEnabled(writeAheadLoggingEnabled)
            helper
        }
    }
}
