/*
 * Math diary task: ItemTask plus a submitted flag, initially false.
 */
package com.wellatro.cms.thinkingmeme.model

open class ItemMathDiary : ItemTask() {
    var isSubmit : Boolean = false
}
