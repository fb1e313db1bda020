/*
 * Wrong-answer note task; recommandCount starts at -1 until it is set.
 */
package com.wellatro.cms.thinkingmeme.model

open class ItemWrongNote : ItemTask() {
    var recommandCount = -1 // 재출제 수
}
