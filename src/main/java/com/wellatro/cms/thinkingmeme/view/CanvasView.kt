package com.wellatro.cms.thinkingmeme.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import app.common.DrawUtils
import com.wellatro.cms.thinkingmeme.model.Line
import com.wellatro.cms.thinkingmeme.model.StickerInfo

// 카메라 화면 위에 그린 선(Line)과 스티커(StickerInfo)를 그리는 뷰. drawables 는 그린 순서
class CanvasView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (drawable in drawables) {
            when (drawable) {
                is Line -> DrawUtils.drawStrokes(drawable.penList, resources, canvas)
                is StickerInfo -> DrawUtils.drawSticker(drawable, canvas, DrawUtils.defaultSize)
            }
        }
    }

    /** 그린 선과 스티커를 모두 지운다 */
    fun resetDrawing() {
        lines.clear()
        drawables.clear()
        pendingStickers.clear()
        movingSticker = null
        selectedSticker = null
        invalidate()
    }

    companion object {
        @JvmField
        val lines = ArrayList<Line>()
        @JvmField
        val drawables = ArrayList<Any>()
        @JvmField
        val stickers = ArrayList<StickerInfo>()
        @JvmField
        val pendingStickers = ArrayList<StickerInfo>()
        @JvmField
        var movingSticker: StickerInfo? = null
        @JvmField
        var selectedSticker: StickerInfo? = null
    }
}
