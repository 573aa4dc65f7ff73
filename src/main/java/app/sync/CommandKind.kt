package app.sync

/**
 * The kinds of command a watch sends; each has its own staleness budget (see
 * RemoteRecordingHandler.maxAgeFor).
 */
enum class CommandKind {
    START_RECORDING,
    START_BOTH,
    STOP_RECORDING,
    PHONE_CONTROL,
    PHONE_UI,
    HARDWARE_STATE,
    CONFIGURE,
    REQUEST_STATE,
}
