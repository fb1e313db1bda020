package com.wellatro.cms.thinkingmeme.model

import android.graphics.drawable.Drawable

// 카메라 화면에 붙인 스티커 (x, y 는 중심 좌표)
class StickerInfo(
    val imgSrc: Drawable,
    var x: Float,
    var y: Float
)
