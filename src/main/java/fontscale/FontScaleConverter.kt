package fontscale

import interpolation.Interpolation

/**
 * A light-weight utility class that converts scale-independent pixels (sp) to dp and back.
 *
 * @param fromSpValues a list of sp values that are valid to be converted to dp
 * @param toDpValues a list of dp values that correspond to each value in [fromSpValues]
 */
class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray
) : ValueProvider {

    init {
        // Both arrays must have the same length and hold at least one value. A mismatch or an
        // empty pair throws IllegalArgumentException here.
        require(!(fromSpValues.size != toDpValues.size || fromSpValues.isEmpty())) { "Array lengths must match and be nonzero" }
    }

    override fun toDp(sp: Float): Float {
        // toDp and toSp pass the same two arrays in swapped order, so each is the reverse lookup
        // of the other.
        return Interpolation.interpolate(sp, toDpValues, fromSpValues)
    }

    override fun toSp(dp: Float): Float {
        return Interpolation.interpolate(dp, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        if (other !is FontScaleConverter) {
            return false
        }
        // Equality compares array contents, not array identity.
        return fromSpValues.contentEquals(other.fromSpValues) && toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        // The hash is built from contents so that converters equal under equals hash alike.
        return 31 * fromSpValues.contentHashCode() + toDpValues.contentHashCode()
    }

    override fun toString(): String {
        return (
            "FontScaleConverter{" +
                "fromSpValues=" + fromSpValues.contentToString() +
                ", toDpValues=" + toDpValues.contentToString()
            ) +
            "}"
    }
}
