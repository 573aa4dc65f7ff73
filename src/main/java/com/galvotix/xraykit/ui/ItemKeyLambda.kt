package com.galvotix.xraykit.ui

import com.galvotix.xraykit.ReportCategory

/**
 * Looks up the key of the item at an index.
 */
internal class ItemKeyLambda(
	private val key: Function1<ReportCategory, Any>,
	private val items: List<ReportCategory>,
) : Function1<Int, Any> {
	/**
	 * p1 must be a valid index into items, or this throws.
	 */
	override fun invoke(p1: Int): Any {
		return key(items[p1])
	}
}
