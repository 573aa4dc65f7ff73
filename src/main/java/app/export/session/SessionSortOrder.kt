package app.export.session

import com.dralavel.app.data.db.TrainingSessionEntity

/**
 * Orders of the session list. A lower average wobble is the better hold.
 */
enum class SessionSortOrder {
    DATE_DESC,
    DATE_ASC,
    WOBBLE_ASC,
    WOBBLE_DESC,
    SHOTS_DESC,
}

/**
 * Orders the loaded sessions by [sort]; [shotCounts] maps a session id to its shot count, a
 * missing id counting as none. Sessions without an average wobble go last in both wobble orders,
 * and ties keep the newest first.
 */
internal fun filterAndSort(
    items: List<TrainingSessionEntity>,
    shotCounts: Map<String, Int>,
    sort: SessionSortOrder,
): List<TrainingSessionEntity> {
    val newestFirst = items.sortedByDescending { it.startTime }
    return when (sort) {
        SessionSortOrder.DATE_DESC -> newestFirst
        SessionSortOrder.DATE_ASC -> items.sortedBy { it.startTime }
        SessionSortOrder.WOBBLE_ASC -> newestFirst.sortedWith(compareBy(nullsLast()) { it.averageWobbleMoa })
        SessionSortOrder.WOBBLE_DESC -> newestFirst.sortedWith(compareBy(nullsLast(reverseOrder())) { it.averageWobbleMoa })
        SessionSortOrder.SHOTS_DESC -> newestFirst.sortedByDescending { shotCounts[it.id] ?: 0 }
    }
}
