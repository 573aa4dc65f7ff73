package app.export.session

import app.export.ActiveRecording
import app.export.ExportContext
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the share-card PNG under [filename] and opens the share sheet for it.
 */
internal class ShareImageCoroutine(
    private val fileSaver: ExportContext,
    private val filename: String,
    private val pngBytes: ByteArray,
) : suspend (CoroutineScope) -> ActiveRecording.IgnoredReturnValue {
    override suspend fun invoke(scope: CoroutineScope): ActiveRecording.IgnoredReturnValue =
        fileSaver.shareImage(filename, pngBytes)
}
