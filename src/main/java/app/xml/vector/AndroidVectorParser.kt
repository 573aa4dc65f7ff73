package app.xml.vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser

/**
 * Generic parser to read information from an Android Vector xml resource.
 * Provides utility functions for converting attributes into the appropriate types so that
 * parsers can utilize them easier and can keep track of the change configurations as they go
 * along.
 */
data class AndroidVectorParser(val xmlParser: XmlResourceParser, var config: Int = 0) {
    val c = androidx.compose.ui.graphics.vector.PathParser()

    /**
     * Returns the float value of the attribute, if it's specified in the parser. If not,
     * [defaultValue] is returned. The changing configurations are recorded for this attribute.
     *
     * @param name Name of the attribute.
     * @param index Index of the attribute.
     * @param defaultValue Default value for the attribute if it's not specified.
     * @return The specified or default value for the tag.
     */
    fun TypedArray.a(name: String, index: Int, defaultValue: Float): Float {
        // Attributes absent from the XML keep defaultValue. Changing configurations are recorded
        // in either case.
        val value = if (androidx.core.content.res.TypedArrayUtils.hasAttribute(xmlParser, name)) getFloat(index, defaultValue) else defaultValue
        b(changingConfigurations)
        return value
    }

    /**
     * Records the configuration changes for the current block in the XML document.
     *
     * @param changingConfigurations A bitmask of configurations from [android.content.res.Configuration].
     */
    fun b(changingConfigurations: Int) {
        // OR only adds bits, so config accumulates every configuration recorded for this document
        // and never loses one.
        config = config or changingConfigurations
    }
}
