package app.export;

import android.net.Uri;
import android.os.Build;

import java.io.File;

/**
 * Copies a recorded video into Downloads. Every Exception becomes an ErrorResult instead of
 * propagating; success yields a SuccessResult with a display path.
 */
public final class VideoExportTask extends Q6.j implements a7.p_2 {
    public final String fileName;
    public final VideoExporter exporter;
    public final String path;

    public VideoExportTask(String path, VideoExporter exporter, String fileName, O6.c_2 continuation) {
        super(2, continuation);
        this.path = path;
        this.exporter = exporter;
        this.fileName = fileName;
    }

    @Override
    public final O6.c_2 create(Object obj, O6.c_2 continuation) {
        String name = this.fileName;
        return new VideoExportTask(this.path, this.exporter, name, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VideoExportTask) create((n7.A_2) obj, (O6.c_2) obj2)).invokeSuspend(K6.z_2.a);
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
            B4.i_2 logger = this.exporter.logger;
            String tag = logger.b;
            B4.j info = B4.j.Info;
            // The message string is built only when Info passes the configured level.
            if (((B4.e_2) logger.a).a.compareTo(info) <= 0) {
                logger.z(info, tag, "Exporting video: " + this.path + " -> Downloads/DralaVel/" + this.fileName, null);
            }
            // API 29 and later write through MediaStore; older versions copy the file into
            // Downloads directly.
            Uri uri = Build.VERSION.SDK_INT >= 29 ? VideoExporter.copyVideoToMediaStore(this.exporter, file, this.fileName) : VideoExporter.copyFileToDownloads(this.exporter, file, this.fileName);
            if (uri == null) {
                return new ErrorResult("Failed to save video to Downloads");
            }
            // The reported path is a display string built from fileName, independent of the
            // returned uri.
            String exportedPath = "Downloads/DralaVel/".concat(this.fileName);
            B4.i_2 successLogger = this.exporter.logger;
            String successTag = successLogger.b;
            if (((B4.e_2) successLogger.a).a.compareTo(info) <= 0) {
                successLogger.z(info, successTag, "Video exported successfully: " + exportedPath, null);
            }
            VideoExporter.showExportNotification(this.exporter, this.fileName, uri);
            return new SuccessResult(exportedPath);
        } catch (Exception e) {
            B4.i_2 logger = this.exporter.logger;
            String tag = logger.b;
            B4.j error = B4.j.Error;
            if (((B4.e_2) logger.a).a.compareTo(error) <= 0) {
                logger.z(error, tag, "Failed to export video", e);
            }
            String message = e.getMessage();
            // A null exception message falls back to a fixed text; an empty message is passed
            // through as is.
            return new ErrorResult(message != null ? message : "Failed to export video");
        }
    }
}
