/*
 * Coroutine body that writes CSV text to a file in the app cache and opens the system share
 * chooser for it. The file goes under cacheDir/exports and is exposed through the app's
 * FileProvider authority. It is sent as text/csv with read permission granted to the receiver.
 * Success returns ActiveRecording.IGNORED_RETURN_VALUE. Exceptions thrown inside the work are
 * turned into an ErrorResult2 carrying the exception message, so they are returned rather than
 * thrown.
 */
package app.export;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class ShareCsvTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String content;
    public final String fileName;
    public final ExportContext host;

    public ShareCsvTask(ExportContext exportContext, String fileName, String content, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.host = exportContext;
        this.fileName = fileName;
        this.content = content;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Builds a fresh task with the same inputs for each start; the scope argument is not used.
        String csvContent = this.content;
        return new ShareCsvTask(this.host, this.fileName, csvContent, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShareCsvTask) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            Context context = this.host.getContext();
            File cacheDir = context.getCacheDir();
            File file = new File(cacheDir, "exports");
            // The result of mkdirs is ignored: if the folder cannot be made, writeText throws and
            // the catch turns that into an error result.
            file.mkdirs();
            File exportFile = new File(file, this.fileName);
            // Overwrites any earlier export that has the same file name.
            kotlin.io.FilesKt.writeText(exportFile, this.content, kotlin.text.Charsets.UTF_8);
            // The authority must match a provider declared as packageName + ".fileprovider".
            // Otherwise getUriForFile throws and the task returns an error.
            Uri uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", exportFile);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/csv");
            intent.putExtra("android.intent.extra.STREAM", uriForFile);
            intent.putExtra("android.intent.extra.SUBJECT", "DralaVel Session Export");
            // FLAG_GRANT_READ_URI_PERMISSION
            intent.addFlags(1);
            // FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(268435456);
            Intent intentCreateChooser = Intent.createChooser(intent, "Export Session Data");
            // The chooser gets NEW_TASK as well, because it is started from a plain Context that
            // may not be an activity.
            intentCreateChooser.addFlags(268435456);
            context.startActivity(intentCreateChooser);
            return ActiveRecording.IGNORED_RETURN_VALUE;
        } catch (Exception e) {
            String message = e.getMessage();
            if (message == null) {
                message = "Failed to share file";
            }
            return new ErrorResult2(message);
        }
    }
}
