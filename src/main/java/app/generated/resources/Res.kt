package app.generated.resources

/**
 * The app's Compose resources accessor (the generated `Res`). Each `Res.string.*` value is an
 * extension property in this package, read with `stringResource(Res.string.x)`.
 */
object Res {
    object string
}
