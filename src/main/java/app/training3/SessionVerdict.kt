package app.training3

/** Verdict shown on the report when the session has no steadiness score, by in-zone percent. */
enum class SessionVerdict(val label: String) {
    CONSISTENT("CONSISTENT"),
    IMPROVING("IMPROVING"),
    KEEP_TRAINING("KEEP TRAINING"),
}
