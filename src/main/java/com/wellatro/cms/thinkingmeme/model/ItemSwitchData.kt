/*
 * Selectable list entry whose explicit accessors expose its fields to Java under extra names.
 */
package com.wellatro.cms.thinkingmeme.model

open class ItemSwitchData {
    var itemTitle : String = ""
    var isItemSelected : Boolean = false
    var imgResource : Int? = null
    var brch_schl_type : String = ""
    var lv_cd : String = ""

    // Java 식 접근자 (SwitchDataActivity)
    @JvmName("selectItem") fun setItemSelected(selected: Boolean) { isItemSelected = selected }
    /**
     * Each JvmName is needed because the property accessors already use JVM names like
     * setItemTitle and getLv_cd; without the rename, the signatures would clash.
     */
    @JvmName("titleItem") fun setItemTitle(title: String) { itemTitle = title }
    @JvmName("imgItem") fun setImgResource(res: Int?) { imgResource = res }
    @JvmName("brandItem") fun setBrch_schl_type(type: String) { brch_schl_type = type }
    @JvmName("levelItem") fun setLv_cd(code: String) { lv_cd = code }
    @JvmName("levelCode") fun getLv_cd(): String = lv_cd
    @JvmName("brandCode") fun getBrch_schl_type(): String = brch_schl_type
}
