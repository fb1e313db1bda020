/*
 * Comparator wrapper that keeps the inner order and breaks ties by submitDate parsed with the
 * activity's dateFormat, newest first. Both items are cast to ARItem.
 */
package com.wellatro.cms.thinkingmeme.activity

import com.wellatro.cms.thinkingmeme.model.ARItem
import java.util.Comparator

class SubmitDateComparator<T>(private val comparator: Comparator<T>, private val activity: ARStorageActivity) : Comparator<T> {
	override fun compare(o1: T, o2: T): Int {
		val result = comparator.compare(o1, o2)
		if (result == 0) {
			// The operands are swapped, so a later date sorts ahead of an earlier one.
			val date1 = activity.dateFormat.parse((o2 as ARItem).submitDate)
			val date2 = activity.dateFormat.parse((o1 as ARItem).submitDate)
			return compareValues(date1, date2)
		}
		return result
	}
}
