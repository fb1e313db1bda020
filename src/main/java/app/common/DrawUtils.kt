/*
 * Draws pen strokes and stickers onto a caller-supplied Canvas using one shared Paint. Strokes are
 * drawn as line segments between consecutive points. Stickers are shrunk to fit maxWidth and drawn
 * centred on their position.
 */
package app.common

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable

import com.wellatro.cms.thinkingmeme.model.Pen
import com.wellatro.cms.thinkingmeme.model.StickerInfo

object DrawUtils {
    /**
     * 200 * 0.8 gives the Double 160.0, which defaultSize exposes as 160f.
     */
    private val canvasHeight = 200 * 0.8
    /**
     * Shared by every call, so its colour and width stay at whatever the last stroke set.
     */
    var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val defaultSize = canvasHeight.toFloat()

    /**
     * Every entry must be a Pen, because the cast throws otherwise.
     */
    fun drawStrokes(strokes: ArrayList<*>, resources: Resources, canvas: Canvas) {
        strokes.forEachIndexed { index, stroke ->
            val pen = stroke as Pen

            // set new color & paint size
            paint.color = resources.getColor(pen.color)
            paint.strokeWidth = pen.size.toFloat()

            // draw on another canvas
            if (pen.isMove) {
                // move
                val prevStroke = strokes[index - 1] as Pen
                canvas.drawLine(prevStroke.x, prevStroke.y, pen.x, pen.y, paint)
            }
        }
    }

    fun drawSticker(sticker: StickerInfo, canvas: Canvas, maxWidth: Float) {
        // imgSrc must be a BitmapDrawable, or the cast throws.
        val originalBitmap = (sticker.imgSrc as BitmapDrawable).bitmap

        var width: Float; var height: Float
        // Width is tested first, and the scale keeps the aspect ratio. For 400x300 with maxWidth
        // 160: 400/100 = 4, 160/4 = 40, 40/100 = 0.4, giving 160x120. Only when width fits is
        // height tested against maxWidth.
        if (originalBitmap.width > maxWidth) {
            width = originalBitmap.width.toFloat()
            height = originalBitmap.height.toFloat()
            val scaleFactor = maxWidth / (width / 100f) / 100f
            width *= scaleFactor
            height *= scaleFactor
        } else if (originalBitmap.height > maxWidth) {
            width = originalBitmap.width.toFloat()
            height = originalBitmap.height.toFloat()
            val scaleFactor = maxWidth / (height / 100f) / 100f
            width *= scaleFactor
            height *= scaleFactor
        } else {
            width = originalBitmap.width.toFloat()
            height = originalBitmap.height.toFloat()
        }

        // The float sizes are truncated to whole pixels here.
        val stickerCanvas = Bitmap.createScaledBitmap(originalBitmap, width.toInt(), height.toInt(), true)

        val x = sticker.x.toInt()
        val y = sticker.y.toInt()

        // Halves use integer division, so an odd width of 161 gives a 160-pixel rectangle around
        // x, and drawBitmap scales the bitmap into that rectangle.
        val left = x - (stickerCanvas.width / 2)
        val top = y - (stickerCanvas.height / 2)
        val right = x + (stickerCanvas.width / 2)
        val bottom = y + (stickerCanvas.height / 2)

        val imgRect = Rect(left, top, right, bottom)

        // A null source rectangle draws the whole bitmap, and a null paint uses default drawing.
        canvas.drawBitmap(
            stickerCanvas,
            null,
            imgRect,
            null
        )
    }
}
