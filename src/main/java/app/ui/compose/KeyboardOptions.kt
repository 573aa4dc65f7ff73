/*
 * Builds keyboard options from a bit mask and gives them value equality, hashing and a text form.
 * These are based on the derived keyboard type and IME action, with capitalization held at -1 in
 * each.
 */
package app.ui.compose

/**
 * Keyboard settings. Bit 4 of [defaults] leaves the keyboard type unspecified,
 * bit 8 leaves the IME action unspecified.
 */
class KeyboardOptions(defaults: Int) {
    /**
     * Default passes 127, which has bit 4 set, so its type is 0; a mask without that bit gives 3.
     */
    val keyboardType: Int = if ((defaults and 4) != 0) 0 else 3
    /**
     * 127 also has bit 8 set, so Default's action is -1; without that bit it is 7.
     */
    val imeAction: Int = if ((defaults and 8) != 0) -1 else 7

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyboardOptions) return false
        if (!W1.k_2.a(-1, -1)) return false
        if (!W1.l_2.a(keyboardType, other.keyboardType)) return false
        if (!W1.i_2.a(imeAction, other.imeAction)) return false
        return true
    }

    override fun hashCode(): Int {
        val capitalizationHash = (-1).hashCode() * 961
        val typeHash = m0.t_2.b(keyboardType, capitalizationHash, 31)
        return m0.t_2.b(imeAction, typeHash, 29791)
    }

    override fun toString(): String {
        return "KeyboardOptions(capitalization=" + W1.k_2.b(-1) + ", autoCorrectEnabled=null, keyboardType=" +
            W1.l_2.b(keyboardType) + ", imeAction=" + W1.i_2.b(imeAction) +
            ", platformImeOptions=nullshowKeyboardOnFocus=null, hintLocales=null)"
    }

    companion object {
        /** Options with every value left at its default. */
        val Default = KeyboardOptions(127)
    }
}
