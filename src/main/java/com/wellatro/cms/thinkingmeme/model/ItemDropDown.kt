package com.wellatro.cms.thinkingmeme.model

/**
 * Data class, so equality and copy() cover both levelData and the mutable isSelect flag.
 */
data class ItemDropDown(
        var levelData : ItemUserLevelData,
        var isSelect : Boolean
)

// 선택 여부의 다른 이름 (PortfolioLayout)
var ItemDropDown.select: Boolean
    get() = isSelect
    set(value) { isSelect = value }
