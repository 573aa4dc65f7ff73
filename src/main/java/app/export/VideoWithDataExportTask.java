package app.export;

import android.net.Uri;
import android.os.Build;

import java.io.File;

/**
 * Exports the video plus a CSV under one base name. The video is required, while a CSV failure
 * still returns success.
 */
public final class VideoWithDataExportTask extends Q6.j implements a7.p_2 {
    public final String baseName;
    public final String csvTarget;
    public final VideoExporter exporter;
    public final String path;

    public VideoWithDataExportTask(String path, String baseName, VideoExporter exporter, String csvTarget, O6.c_2 continuation) {
        super(2, continuation);
        this.path = path;
        this.baseName = baseName;
        this.exporter = exporter;
        this.csvTarget = csvTarget;
    }

    @Override
    public final O6.c_2 create(Object obj, O6.c_2 continuation) {
        return new VideoWithDataExportTask(this.path, this.baseName, this.exporter, this.csvTarget, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VideoWithDataExportTask) create((n7.A_2) obj, (O6.c_2) obj2)).invokeSuspend(K6.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        P6.a_2 coroutineSingletons = P6.a_2.COROUTINE_SUSPENDED;
        app.reflect.types.A_2.R(obj);
        try {
            File file = new File(this.path);
            if (!file.exists()) {
                return new ErrorResult("Video file not found");
            }
            // Both files share baseName, e.g. "s1" gives s1.mp4 and s1.csv.
            String videoName = this.baseName.concat(".mp4");
            String csvName = this.baseName.concat(".csv");
            B4.i_2 logger = this.exporter.logger;
            String tag = logger.b;
            B4.j info = B4.j.Info;
            if (((B4.e_2) logger.a).a.compareTo(info) <= 0) {
                logger.z(info, tag, "Exporting video with data: ".concat(this.baseName), null);
            }
            int sdkInt = Build.VERSION.SDK_INT;
            // The API level decides between MediaStore (29+) and a direct copy into Downloads, for
            // the video and the CSV alike.
            Uri videoUri = sdkInt >= 29 ? VideoExporter.copyVideoToMediaStore(this.exporter, file, videoName) : VideoExporter.copyFileToDownloads(this.exporter, file, videoName);
            if (videoUri == null) {
                return new ErrorResult("Failed to save video");
            }
            // csvTarget is the text written as the CSV. A null uri here only logs a warning and
            // does not abort the export.
            Uri csvUri = sdkInt >= 29 ? VideoExporter.saveCsvToMediaStore(this.exporter, this.csvTarget, csvName) : VideoExporter.saveTextToDownloads(this.exporter, this.csvTarget, csvName);
            if (csvUri == null) {
                B4.i_2 warnLogger = this.exporter.logger;
                String warnTag = warnLogger.b;
                B4.j warn = B4.j.Warn;
                if (((B4.e_2) warnLogger.a).a.compareTo(warn) <= 0) {
                    warnLogger.z(warn, warnTag, "Video exported but CSV failed to save", null);
                }
            }
            String exportedPath = "Downloads/DralaVel/" + videoName;
            B4.i_2 successLogger = this.exporter.logger;
            String successTag = successLogger.b;
            if (((B4.e_2) successLogger.a).a.compareTo(info) <= 0) {
                successLogger.z(info, successTag, "Video and data exported successfully: " + exportedPath, null);
            }
            // The notification label gains " + data" only when the CSV was saved, but it always
            // carries the video uri.
            VideoExporter.showExportNotification(this.exporter, csvUri != null ? videoName + " + data" : videoName, videoUri);
            // The reported path names only the video file, even when the CSV was saved too.
            return new SuccessResult(exportedPath);
        } catch (Exception e) {
            B4.i_2 logger = this.exporter.logger;
            String tag = logger.b;
            B4.j error = B4.j.Error;
            if (((B4.e_2) logger.a).a.compareTo(error) <= 0) {
                logger.z(error, tag, "Failed to export video with data", e);
            }
            String message = e.getMessage();
            // This fallback text differs from the logged message; change both if wording matters.
            return new ErrorResult(message == null ? "Failed to export" : message);
        }
    }
}
