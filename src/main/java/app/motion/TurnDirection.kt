package app.motion

/** Direction of a detected turn; NONE while no turn is detected. */
enum class TurnDirection {
    NONE,
    LEFT,
    RIGHT,
    UP,
    DOWN,
    GENERAL,
}
