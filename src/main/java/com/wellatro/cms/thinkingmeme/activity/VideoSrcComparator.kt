package com.wellatro.cms.thinkingmeme.activity

import com.wellatro.cms.thinkingmeme.model.ARItem
import java.util.Comparator

/**
 * Comparator wrapper that breaks ties of the inner comparator by videoSrc in descending order,
 * casting both items to ARItem.
 */
class VideoSrcComparator<T>(private val comparator: Comparator<T>) : Comparator<T> {
	override fun compare(o1: T, o2: T): Int {
		val result = comparator.compare(o1, o2)
		if (result == 0) {
			return compareValues((o2 as ARItem).videoSrc, (o1 as ARItem).videoSrc)
		}
		return result
	}
}
