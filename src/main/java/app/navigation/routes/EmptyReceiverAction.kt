/*
 * Supplies no-op popUpTo configuration blocks: invoke leaves the PopUpToBuilder untouched, so its
 * defaults apply, and kind only tells the four shared instances apart.
 */
package app.navigation.routes

import androidx.navigation.PopUpToBuilder

class EmptyReceiverAction(
    val kind: Int,
) : (PopUpToBuilder) -> Unit {
    // Every kind leaves the receiver unchanged.
    override fun invoke(receiver: PopUpToBuilder) {
    }

    companion object {
        @JvmField
        val first = EmptyReceiverAction(0)

        @JvmField
        val second = EmptyReceiverAction(1)

        @JvmField
        val third = EmptyReceiverAction(2)

        @JvmField
        val fourth = EmptyReceiverAction(3)
    }
}
