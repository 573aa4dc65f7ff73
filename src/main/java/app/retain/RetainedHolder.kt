package app.retain

import androidx.collection.MutableObjectList
import androidx.collection.MutableScatterMap

class RetainedHolder : RetainedScope {
    val entries = MutableScatterMap<Any, Any>()
    var pending = false
    var active = false
    var alive = true

    // Visits every stored value, walking list-valued entries element by element, then empties the map.
    fun clearAll() {
        // The map is cleared only after the walk, so each value is still stored while it is
        // visited.
        entries.forEachValue { value ->
            if (value is MutableObjectList<*>) {
                value.forEach { }
            }
        }
        entries.clear()
    }
}
