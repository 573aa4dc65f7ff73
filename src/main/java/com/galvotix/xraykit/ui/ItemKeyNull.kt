package com.galvotix.xraykit.ui

/**
 * Default content type of a list item: none.
 */
internal class ItemKeyNull : Function1<Any, Nothing?> {
	/**
	 * Returns null for every item, so all items share one content type.
	 */
	override fun invoke(p1: Any): Nothing? {
		return null
	}
}
