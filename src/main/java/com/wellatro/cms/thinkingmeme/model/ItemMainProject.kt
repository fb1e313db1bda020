/*
 * Task item adding needSubmitCnt, which starts at -1, to ItemTask's fields.
 */
package com.wellatro.cms.thinkingmeme.model

open class ItemMainProject : ItemTask() {
    var needSubmitCnt = -1
}
