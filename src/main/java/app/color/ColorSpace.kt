/*
 * Defines an abstract color space identified by a model, an id and a name, which are checked when
 * the object is built. Subclasses supply the per-component value ranges and the conversions to xy,
 * to Z and into another color space. Equality compares the runtime class together with id, name
 * and model.
 */
package app.color

import androidx.compose.ui.graphics.colorspace.ColorModel

/**
 * Describes a color space
 */
abstract class ColorSpace(
    /** Color model of this color space. */
    val model: ColorModel,
    /** ID of this color space, between -1 and 63. */
    val id: Int,
    /** Name of this color space (nonempty). */
    val name: String,
) {

    /**
     * Construction throws IllegalArgumentException on an empty name or on an id outside -1..63;
     * for example, ids 64 and -2 are rejected, while -1 and 63 are accepted.
     */
    init {
        if (name.isEmpty()) {
            throw IllegalArgumentException(
                "The name of a color space cannot be null and must contain at least 1 character"
            )
        }
        if (id < -1 || id > 63) {
            throw IllegalArgumentException("The id must be between -1 and 63")
        }
    }

    /** `false` unless a subclass overrides it. */
    open fun isSrgb(): Boolean = false

    abstract fun getMinValue(component: Int): Float

    abstract fun getMaxValue(component: Int): Float

    abstract fun toXy(v0: Float, v1: Float, v2: Float): Long

    abstract fun toZ(v0: Float, v1: Float, v2: Float): Float

    abstract fun toColor(v0: Float, v1: Float, v2: Float, v3: Float, colorSpace: ColorSpace): Long

    /**
     * Instances are equal only when their runtime classes match and their id, name and model all
     * match, so two different subclasses with identical fields are never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as ColorSpace

        if (id != other.id) return false
        if (name != other.name) return false
        return model == other.model
    }

    /**
     * Combines name, model and id with the usual 31 multiplier, which are the same fields equals
     * compares, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + id
        return result
    }

    /**
     * Because this is final, every subclass prints as its name followed by its id and model.
     */
    final override fun toString(): String = "$name (id=$id, model=$model)"
}
