package app.core

import app.result.Failure
import app.result.Result
import app.result.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/** Runs a database call on the IO dispatcher and returns its value, or the error it threw, as a Result. */
suspend fun <T> withDispatcher(block: suspend () -> T): Result<T> = withContext(Dispatchers.IO) {
    try {
        Success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Failure(e)
    }
}
