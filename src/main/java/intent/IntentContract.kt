package intent

import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import android.content.Context
import android.content.Intent

/**
 * Subclasses build the launch Intent and turn the returned Intent plus result code into output.
 */
abstract class IntentContract {
    /** Returns null unless a subclass overrides it. */
    open fun getOptions(context: Context, input: Any?) : SynchronousResult<Any?>? {
        return null
    }
    abstract fun createIntent(context: Context, input: Any?) : Intent

    /**
     * Converts the returned [Intent] and result code into the output.
     */
    abstract fun parseResult(intent: Intent?, resultCode: Int): Any?
}
