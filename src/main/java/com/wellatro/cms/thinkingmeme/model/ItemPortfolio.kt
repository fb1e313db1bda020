/*
 * Portfolio task extending ItemTask with labels, image details, creation date and orderIndex
 * starting at -1.
 */
package com.wellatro.cms.thinkingmeme.model

open class ItemPortfolio : ItemTask() {
    var teachersPick = 0
    var mainLabel = ""
    var subLabel = ""
    var imageInformation = ""
    var createDate = ""
    var orderIndex = -1
    var arThumbnail = ""
}
