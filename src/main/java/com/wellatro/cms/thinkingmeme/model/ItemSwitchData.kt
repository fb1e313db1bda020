package com.wellatro.cms.thinkingmeme.model

open class ItemSwitchData {
    var itemTitle : String = ""
    var isItemSelected : Boolean = false
    var imgResource : Int? = null
    var brch_schl_type : String = ""
    var lv_cd : String = ""
}
