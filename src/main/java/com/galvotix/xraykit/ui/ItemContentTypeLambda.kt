package com.galvotix.xraykit.ui

import com.galvotix.xraykit.ReportCategory

/**
 * Looks up the content type of the item at an index.
 */
internal class ItemContentTypeLambda(
	private val contentType: Function1<ReportCategory, Any?>,
	private val items: List<ReportCategory>,
) : Function1<Int, Any?> {
	/**
	 * Maps an index to its item, then applies contentType; p1 must be in range.
	 */
	override fun invoke(p1: Int): Any? {
		return contentType(items[p1])
	}
}
