package sensor.offset

/**
 * The clock a raw timestamp was taken on.
 *
 * - [PHONE_IMU]: the phone's sensor event time, in boot-relative nanoseconds.
 * - [PHONE_PATTERN]: a phone pattern event, in epoch milliseconds.
 * - [WATCH_HEART_RATE], [WATCH_SHOT]: watch readings, in epoch nanoseconds.
 */
enum class ClockSource {
    PHONE_IMU,
    PHONE_PATTERN,
    WATCH_HEART_RATE,
    WATCH_SHOT,
}
