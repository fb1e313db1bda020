/*
 * One video entry: source, thumbnail, length, date, and mutable check and submit flags.
 */
package com.wellatro.cms.thinkingmeme.model

data class ARItem(
    val videoSrc: String,
    val videoThumbnail:String,
    val videoTime: Int,
    val submitDate:String,
    var isChecked:Boolean,
    var isSubmit:Boolean

)
