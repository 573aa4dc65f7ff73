package intent

import C4.f_2
import android.content.Context
import android.content.Intent

/**
 * Subclasses build the launch Intent and turn the returned Intent plus result code into output.
 */
abstract class IntentContract {
    /** Returns null unless a subclass overrides it. */
    open fun getOptions(context: Context, input: Any?) : f_2? {
        return null
    }
    abstract fun createIntent(context: Context, input: Any?) : Intent

    /**
     * Converts the returned [Intent] and result code into the output.
     */
    abstract fun parseResult(intent: Intent?, resultCode: Int): Any?
}
