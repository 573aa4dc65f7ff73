/*
 * Coroutine body that copies a recorded video into the shared Downloads/DralaVel location and
 * reports the outcome. It first checks that the source file exists. On API 29 and above it copies
 * through MediaStore; below that it copies the file directly. It then shows a notification
 * pointing at the new Uri. The result is an ErrorResult with a message or a SuccessResult with a
 * display path. Exceptions inside the work are logged at Error level and returned as ErrorResult.
 */
package app.export;

import android.net.Uri;
import android.os.Build;

import java.io.File;

public final class VideoExportTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String fileName;
    public final VideoExporter exporter;
    public final String path;

    public VideoExportTask(String path, VideoExporter exporter, String fileName, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.path = path;
        this.exporter = exporter;
        this.fileName = fileName;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        String name = this.fileName;
        return new VideoExportTask(this.path, this.exporter, name, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VideoExportTask) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            File file = new File(this.path);
            if (!file.exists()) {
                // Checked before any copy so that a missing source gets a clear message instead of
                // an IO exception.
                return new ErrorResult("Video file not found");
            }
            co.touchlab.kermit.Logger logger = this.exporter.getLogger();
            String tag = logger.getTag();
            co.touchlab.kermit.Severity info = co.touchlab.kermit.Severity.Info;
            if (logger.getConfig().getMinSeverity().compareTo(info) <= 0) {
                logger.processLog(info, tag, null, "Exporting video: " + this.path + " -> Downloads/DralaVel/" + this.fileName);
            }
            // API 29 introduced scoped storage, so from there on the copy goes through MediaStore.
            // For either branch, a null Uri means the copy did not produce an entry.
            Uri uri = Build.VERSION.SDK_INT >= 29 ? this.exporter.copyVideoToMediaStore(file, this.fileName) : this.exporter.copyFileToDownloads(file, this.fileName);
            if (uri == null) {
                return new ErrorResult("Failed to save video to Downloads");
            }
            // The reported path is built from the file name for display; it is not read back from
            // storage.
            String exportedPath = "Downloads/DralaVel/".concat(this.fileName);
            co.touchlab.kermit.Logger successLogger = this.exporter.getLogger();
            String successTag = successLogger.getTag();
            if (successLogger.getConfig().getMinSeverity().compareTo(info) <= 0) {
                successLogger.processLog(info, successTag, null, "Video exported successfully: " + exportedPath);
            }
            // The notification opens the Uri of the saved copy, not the original path.
            this.exporter.showExportNotification(this.fileName, uri);
            return new SuccessResult(exportedPath);
        } catch (Exception e) {
            co.touchlab.kermit.Logger logger = this.exporter.getLogger();
            String tag = logger.getTag();
            co.touchlab.kermit.Severity error = co.touchlab.kermit.Severity.Error;
            if (logger.getConfig().getMinSeverity().compareTo(error) <= 0) {
                logger.processLog(error, tag, e, "Failed to export video");
            }
            String message = e.getMessage();
            return new ErrorResult(message != null ? message : "Failed to export video");
        }
    }
}
