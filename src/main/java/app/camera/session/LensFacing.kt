package app.camera.session

/** Which camera records: the back one (default) or the front one. */
enum class LensFacing {
    BACK,
    FRONT,
}
