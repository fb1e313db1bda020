/*
 * Groups a list of Pen entries with a Long time value.
 */
package com.wellatro.cms.thinkingmeme.model

data class Line(
    val penList: ArrayList<Pen>,
    val time: Long
)
