package app.result

/** Outcome of a repository write: the value, or the error that stopped it. */
sealed class Result<out T>

class Success<out T>(val value: T) : Result<T>()

class Failure(val exception: Throwable) : Result<Nothing>()
