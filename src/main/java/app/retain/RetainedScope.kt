package app.retain

/** Marks a holder of values retained across compositions (see [RetainedHolder]). */
interface RetainedScope
