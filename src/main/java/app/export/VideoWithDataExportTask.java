/*
 * Coroutine body that exports a video and a companion CSV under one base name; for example, base
 * name run1 gives run1.mp4 and run1.csv. The video must save, or an ErrorResult is returned. The
 * CSV is best-effort: if it fails, the task only logs a warning and drops the "+ data" suffix from
 * the notification. Both files use the API 29 split between MediaStore and direct Downloads
 * writes.
 */
package app.export;

import android.net.Uri;
import android.os.Build;

import java.io.File;

public final class VideoWithDataExportTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String baseName;
    public final String csvTarget;
    public final VideoExporter exporter;
    public final String path;

    public VideoWithDataExportTask(String path, String baseName, VideoExporter exporter, String csvTarget, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.path = path;
        this.baseName = baseName;
        this.exporter = exporter;
        this.csvTarget = csvTarget;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new VideoWithDataExportTask(this.path, this.baseName, this.exporter, this.csvTarget, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VideoWithDataExportTask) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            File file = new File(this.path);
            if (!file.exists()) {
                return new ErrorResult("Video file not found");
            }
            // Extensions are added here, so baseName must come without one.
            String videoName = this.baseName.concat(".mp4");
            String csvName = this.baseName.concat(".csv");
            co.touchlab.kermit.Logger logger = this.exporter.getLogger();
            String tag = logger.getTag();
            co.touchlab.kermit.Severity info = co.touchlab.kermit.Severity.Info;
            if (logger.getConfig().getMinSeverity().compareTo(info) <= 0) {
                logger.processLog(info, tag, null, "Exporting video with data: ".concat(this.baseName));
            }
            int sdkInt = Build.VERSION.SDK_INT;
            Uri videoUri = sdkInt >= 29 ? this.exporter.copyVideoToMediaStore(file, videoName) : this.exporter.copyFileToDownloads(file, videoName);
            if (videoUri == null) {
                return new ErrorResult("Failed to save video");
            }
            Uri csvUri;
            // A separate try keeps a CSV exception from aborting the export after the video is
            // already saved. A thrown exception and a null Uri both count as a CSV failure.
            try {
                csvUri = sdkInt >= 29 ? this.exporter.saveCsvToMediaStore(this.csvTarget, csvName) : this.exporter.saveTextToDownloads(this.csvTarget, csvName);
            } catch (Exception csvError) {
                csvUri = null;
            }
            if (csvUri == null) {
                co.touchlab.kermit.Logger warnLogger = this.exporter.getLogger();
                String warnTag = warnLogger.getTag();
                co.touchlab.kermit.Severity warn = co.touchlab.kermit.Severity.Warn;
                if (warnLogger.getConfig().getMinSeverity().compareTo(warn) <= 0) {
                    warnLogger.processLog(warn, warnTag, null, "Video exported but CSV failed to save");
                }
            }
            // The success path names only the video, even when the CSV also saved.
            String exportedPath = "Downloads/DralaVel/" + videoName;
            co.touchlab.kermit.Logger successLogger = this.exporter.getLogger();
            String successTag = successLogger.getTag();
            if (successLogger.getConfig().getMinSeverity().compareTo(info) <= 0) {
                successLogger.processLog(info, successTag, null, "Video and data exported successfully: " + exportedPath);
            }
            // With the CSV saved, the title reads "run1.mp4 + data"; without it, just "run1.mp4".
            // Either way the notification opens the video Uri.
            this.exporter.showExportNotification(csvUri != null ? videoName + " + data" : videoName, videoUri);
            return new SuccessResult(exportedPath);
        } catch (Exception e) {
            co.touchlab.kermit.Logger logger = this.exporter.getLogger();
            String tag = logger.getTag();
            co.touchlab.kermit.Severity error = co.touchlab.kermit.Severity.Error;
            if (logger.getConfig().getMinSeverity().compareTo(error) <= 0) {
                logger.processLog(error, tag, e, "Failed to export video with data");
            }
            String message = e.getMessage();
            // Exceptions from the video step or the logging end here; a missing message falls back
            // to a generic text.
            return new ErrorResult(message == null ? "Failed to export" : message);
        }
    }
}
