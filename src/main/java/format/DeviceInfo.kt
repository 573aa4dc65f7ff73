package format

import java.util.Locale

/** Number formatting for exported data. */
object DeviceInfo {
    /** The value with exactly [decimals] decimals and a dot separator, e.g. 0.5 at 6 gives "0.500000". */
    fun formatFixed(value: Float, decimals: Int): String = String.format(Locale.US, "%.${decimals}f", value)
}
