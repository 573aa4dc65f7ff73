package app.locale

import java.util.Locale

/**
 * Wrapper that makes [Locale] usable as a map key.
 * Equality uses language tags.
 */
class LocaleKey(
    /** The Java locale backing this key. */
    val locale: Locale
) {
    override fun equals(other: Any?): Boolean {
        if (other !is LocaleKey) return false
        if (this === other) return true

        val a = locale.toLanguageTag()
        val b = other.locale.toLanguageTag()
        return a == b
    }

    /**
     * Hashes the same language tag that equals compares, so equal keys always fall into the same
     * hash bucket.
     */
    override fun hashCode(): Int {
        return locale.toLanguageTag().hashCode()
    }

    override fun toString(): String = locale.toLanguageTag()
}
