package com.wellatro.cms.thinkingmeme.model

// 카메라 화면 그리기의 한 점 (color 는 색상 리소스 id)
data class Pen(
    val x: Float,
    val y: Float,
    val color: Int,
    val size: Int,
    val isMove: Boolean
)
