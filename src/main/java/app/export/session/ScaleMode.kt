package app.export.session

/** Y-scale of the wobble chart; CAPPED clamps wobble above 20 MOA. */
enum class ScaleMode {
    LINEAR,
    FIT,
    CAPPED,
}
