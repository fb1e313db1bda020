package com.wellatro.cms.thinkingmeme.model

data class ItemDropDown(
        var levelData : ItemUserLevelData,
        var isSelect : Boolean
)
