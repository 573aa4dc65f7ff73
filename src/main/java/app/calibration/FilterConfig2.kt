package app.calibration

/**
 * Sample accumulator of a calibration run (Collecting.accumulator). The constructor arguments are
 * the kind tag and marker of the merged holder class it came from; the accumulator keeps no use
 * for them.
 */
class FilterConfig2(kind: Int, marker: Boolean) {
    /** Samples collected so far, in arrival order. */
    @JvmField val samples = ArrayList<CalibrationSample>()
}
