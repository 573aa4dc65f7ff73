package app.levelbar;

/** Companion object of WobbleHistory (it has no members of its own). */
public final class WobbleHistoryCompanion {
}
