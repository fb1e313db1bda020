/*
 * Renders smart-pen strokes over a page background image inside an ImageView, and keeps the stroke
 * list, undo/redo history and replay queue for one page. Page geometry read from MetadataCtrl is
 * turned by setPaperSize into a scale and screen and paper offsets, which onDraw, getDotX/getDotY
 * and removeStrokes share to map between dot coordinates and view pixels. Dots arrive through
 * addDot, are grouped into CustomStroke objects and recorded as History entries, and undo, redo
 * and the eraser move strokes between the lists before refreshStrokes notifies the listener and
 * redraws. loadPage or loadSmartPenPage must run after layout, because setPaperSize does nothing
 * while the view has zero size, leaving scale at 1 and the offsets at 0. Results are written as
 * JPEG by the save*Image methods and as JSON by saveStrokes.
 */
package com.meltenix.dravevel.pen.sample.android.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.model.CustomStroke
import com.wellatro.cms.thinkingmeme.model.PageStroke
import com.wellatro.cms.thinkingmeme.model.PenDot
import com.google.gson.Gson
import com.meltenix.dravevel.pen.sample.android.utils.PenUtils
import app.common.AppLogger
import app.common.AppUtils
import app.core.AssignmentRepository
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import kr.dravevel.sdk.ink.structure.DotType
import kr.dravevel.sdk.metadata.MetadataCtrl

class NoteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Background drawn by the custom onDraw path; set by loadSmartPenPage and reused by
     * saveImageBitmap.
     */
    private var bitmap: Bitmap? = null

    /**
     * When non-null and the view has a size, onDraw stretches this over the whole view and draws
     * only the in-progress stroke on top, instead of every finished stroke.
     */
    private var bitmapMirror: Bitmap? = null
    /**
     * Stroke that receives dots between pen down and pen up; null when no stroke is open.
     */
    private var currentStroke: CustomStroke? = null
    /**
     * Page size in view pixels (note size times scale), computed by setPaperSize.
     */
    private var docHeight = 0
    private var docWidth = 0
    /**
     * When true, onDraw hands off to ImageView drawing, so neither the background field nor the
     * strokes are painted; setImageBitmap and setImageURI switch it on.
     */
    var imageBitmapMode = false
    /**
     * Set by drawing, erasing, undo and redo; cleared by loadStrokes, so callers can tell whether
     * the page differs from what was loaded.
     */
    private var isChangeDrawing = false

    private var onStrokeChangeListener: OnStrokeChangeListener? = null
    private var pageMarginBottom = 0f
    private var pageMarginLeft = 0f
    private var pageMarginRight = 0f
    private var pageMarginTop = 0f
    private var paperOffsetX = 0f
    private var paperOffsetY = 0f
    private var screenOffsetX = 0f
    private var screenOffsetY = 0f
    /**
     * Strokes currently shown, in drawing order; later entries are painted over earlier ones.
     */
    private var strokes: ArrayList<CustomStroke> = ArrayList<CustomStroke>()
    /**
     * Strokes waiting to be replayed; filled by initReplay and drained by play and stop.
     */
    private var replay_strokes: ArrayList<CustomStroke> = ArrayList<CustomStroke>()
    /**
     * Undo stack; the last entry is the most recent action.
     */
    private var undoStrokes: ArrayList<History> = ArrayList<History>()
    private var redoStrokes: ArrayList<History> = ArrayList<History>()

    /**
     * Stay -1 until addDot or loadPage fills them; new strokes copy whatever values these hold at
     * the time.
     */
    private var sectionId = -1
    private var ownerId = -1
    private var noteId = -1
    private var pageId = -1
    /**
     * Offset passed to drawToCanvas: page centering on screen minus the note's own origin.
     * Example: screenOffsetX 0 and paperOffsetX 27 give -27, shifting dot coordinates so the
     * note's left offset lands at the view edge.
     */
    private val drawingOffsetX: Float
        get() = screenOffsetX - paperOffsetX

    private val drawingOffsetY: Float
        get() = screenOffsetY - paperOffsetY
    private var scale = 1.0f

    /**
     * Receives the full stroke list with the current transform after each change, plus whether the
     * undo and redo stacks are non-empty.
     */
    interface OnStrokeChangeListener {
        fun onRefresh(strokes: List<CustomStroke>, scale: Float, offsetX: Float, offsetY: Float)
        fun onUndoRedoStateUpdate(canUndo: Boolean, canRedo: Boolean)
    }

    /**
     * One undoable action. isAdded true means the strokes were added by drawing, so undo removes
     * them; false means they were erased, so undo puts them back.
     */
    inner class History {
        var isAdded: Boolean = false

        var strokes: ArrayList<CustomStroke> =
            ArrayList<CustomStroke>()

        constructor(addedState: Boolean, stroke: CustomStroke) {
            this.isAdded = addedState
            this.strokes.add(stroke)
        }

        constructor(addedState: Boolean, strokes: List<CustomStroke>) {
            this.isAdded = addedState
            this.strokes.addAll(strokes)
        }
    }

    /**
     * Recording a new action clears the redo stack, so after any new stroke, redo has nothing to
     * replay.
     */
    private fun addUndoHistory(stroke: CustomStroke) {
        undoStrokes.add(History(true, stroke))
        redoStrokes.clear()
        updateUndoRedoState()
    }



    /**
     * Replaces the lists with new instances instead of clearing them; refreshStrokes then hands
     * the new list to the listener.
     */
    private fun clearStrokes() {
        strokes = ArrayList<CustomStroke>()
        undoStrokes = ArrayList<History>()
        redoStrokes = ArrayList<History>()
        updateUndoRedoState()
        refreshStrokes()
        invalidate()
    }

    /**
     * Treats the argument as a path without extension and tries each suffix in list order; the
     * first file that decodes wins. With no match it falls back to the bg_default_book drawable.
     */
    private fun getImageBitmap(_file_url: String): Bitmap? {

        var bitmap: Bitmap? = null
        val filelist: MutableList<String> = ArrayList<String>()
        filelist.add(".JPG")
        filelist.add(".PNG")
        filelist.add(".BMP")
        filelist.add(".JPEG")
        filelist.add(".GIF")
        filelist.add(".jpg")
        filelist.add(".png")
        filelist.add(".bmp")
        filelist.add(".jpeg")
        filelist.add(".gif")
        filelist.add(".Jpg")
        filelist.add(".jPg")
        filelist.add(".jpG")
        for (s in filelist) {
            bitmap = BitmapFactory.decodeFile("$_file_url$s")
            if (bitmap != null) {
                try {
                    // Width thresholds pick a fixed target size, each 1:1.3. Example: view width
                    // 560 and zero margins fail the 550 test and pass the 600 test, giving
                    // 550x715. A width of 0 (not yet laid out) or 799 plus margins or more keeps
                    // the decoded size.
                    if (width != 0 && width < (550 + pageMarginLeft + pageMarginRight)) {
                        val bitmap90 = Bitmap.createScaledBitmap(bitmap!!, 420, 546, true)
                        // The original is recycled only after the scaled copy exists, so on a
                        // scaling failure the catch blocks fall through and return the still-valid
                        // original.
                        bitmap!!.recycle()
                        return bitmap90
                    }
                    else if (width != 0 && width < (600 + pageMarginLeft + pageMarginRight)) {
                        val bitmap70 = Bitmap.createScaledBitmap(bitmap!!, 550, 715, true)
                        bitmap!!.recycle()
                        return bitmap70
                    }
                    else if (width != 0 && width < (700 + pageMarginLeft + pageMarginRight)) {
                        val bitmap50 = Bitmap.createScaledBitmap(bitmap!!, 600, 780, true)
                        bitmap!!.recycle()
                        return bitmap50
                    }
                    else if (width != 0 && width < (799 + pageMarginLeft + pageMarginRight)) {
                        val bitmap30 = Bitmap.createScaledBitmap(bitmap!!, 700, 910, true)
                        bitmap!!.recycle()
                        return bitmap30
                    } else {
                        return bitmap
                    }
                } catch (e: OutOfMemoryError) {


                } catch (e: Exception) {


                }
                return bitmap
            }
        }
        bitmap = BitmapFactory.decodeResource(
            getResources(),
            R.drawable.bg_default_book
        )

        return bitmap
    }

    /**
     * Serializes concurrent addDot calls on this view, since the stroke list and current stroke
     * are read and changed together.
     */
    @Synchronized
    fun addDot(dot: PenDot) {
        // On a dot from a different paper or page, only section and owner are taken from the dot;
        // noteId and pageId keep the values set by the load methods.
        if (noteId != dot.paperId || pageId != dot.pageId) {
            sectionId = dot.sectionId
            ownerId = dot.ownerId
        }
        val _currentStroke: CustomStroke? = currentStroke
        // Pen up closes the open stroke and notifies the listener. currentStroke is then null, so
        // the addDot at the end does not add the up dot a second time.
        if (DotType.isPenActionUp(dot.type) && _currentStroke != null) {
            _currentStroke.addDot(dot)
            onStrokeChangeListener?.onRefresh(strokes, scale, drawingOffsetX, drawingOffsetY)
            currentStroke = null
        } else if (DotType.isPenActionDown(dot.type) || null == _currentStroke || _currentStroke.isReadOnly) {
            var stroke = CustomStroke(
                convertTimestampToDate(System.currentTimeMillis()),
                sectionId,
                ownerId,
                noteId,
                pageId,
                dot.color,
                dot.thickness,
                dot.mode
            )
            currentStroke = stroke
            strokes.add(stroke)
            // Each new stroke is its own undo entry, and later dots join it without new entries,
            // so one undo removes one whole stroke.
            addUndoHistory(stroke)
        }
        currentStroke?.addDot(dot)
        invalidate()
        isChangeDrawing = true
    }

    /**
     * Draws every stroke with the on-screen transform. The whole loop shares one try, so a stroke
     * whose color string fails to parse stops the drawing of all strokes after it.
     */
    fun allStrokesDraw(canvas: Canvas) {
        try {
            strokes.forEach { stroke ->
                stroke.drawToCanvas(
                    canvas,
                    scale,
                    drawingOffsetX,
                    drawingOffsetY,
                    stroke.thickness,
                    Color.parseColor(stroke.color)
                )
            }
        } catch (e: Exception) {
            AppLogger.logUserInfo(e.toString())
        }
    }

    /**
     * Draws strokes with no offset, at a scale that fits the 799x1041 page (converted to Ncode
     * units) into the view's own width and height, not into the canvas bitmap's size.
     */
    fun allStrokesDrawBitmap(canvas: Canvas) {
        val convertWidth = PenUtils.convertNprojToNcode(799f)
        val convertHeight = PenUtils.convertNprojToNcode(1041f)
        val bitmapScale = Math.min(width.toFloat() / convertWidth, height.toFloat() / convertHeight)

        try {
            strokes.forEach { stroke ->
                stroke.drawToCanvas(
                    canvas,
                    bitmapScale,
                    0f,
                    0f,
                    stroke.thickness,
                    Color.parseColor(stroke.color)
                )
            }
        } catch (e: java.lang.Exception) {
            AppLogger.logUserInfo(e.toString())
        }
    }


    /**
     * Formats with the default locale and time zone to minute precision, with the hour on the
     * 12-hour clock; the result becomes a stroke's timeStamp.
     */
    fun convertTimestampToDate(timestamp: Long): String {
        // SimpleDateFormat 설정 (원하는 형식으로)
        val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm")

        // 포맷 적용하여 날짜 문자열 얻기
        val formattedDate: String = sdf.format(timestamp)

        AppLogger.logDebugTag("TTT UNix Date -> ", sdf.format(System.currentTimeMillis()).toString())
        AppLogger.logDebugTag("TTTT date -> ", formattedDate.toString())
        return formattedDate
    }

    // 선 재생
    fun initReplay() {
        // Moves every visible stroke into the replay queue and empties the view; undo and redo
        // history are left as they are. The listener is not notified until play or stop calls
        // refreshStrokes.
        isRePlay = true
        replay_strokes.clear()
        for (stroke in strokes) {
            replay_strokes.add(stroke)
        }
        strokes.removeAll(strokes.toSet())
        invalidate()
    }

    /**
     * Sets the background through setImageBitmap, which turns imageBitmapMode back on, so after
     * this call onDraw shows only the ImageView content and no strokes. loadSmartPenPage is the
     * variant that keeps custom drawing.
     */
    fun loadPage(_noteId: Int, _pageId: Int) {
        imageBitmapMode = false
        noteId = _noteId
        pageId = _pageId

        val noteWidth =
            PenUtils.convertNcodeToNproj(MetadataCtrl.getInstance().getPageWidthWithMargin(_noteId, _pageId).toFloat())
        val noteHeight =
            PenUtils.convertNcodeToNproj(MetadataCtrl.getInstance().getPageHeightWithMargin(_noteId, _pageId).toFloat())
        val offsetLeft = PenUtils.convertNcodeToNproj(MetadataCtrl.getInstance().getNoteOffsetLeft(_noteId).toFloat())
        val offsetTop = PenUtils.convertNcodeToNproj(MetadataCtrl.getInstance().getNoteOffsetTop(_noteId).toFloat())

        // Must run before the margins below, because they are multiplied by the scale it sets.
        setPaperSize(noteWidth, noteHeight, offsetLeft, offsetTop)

        // Each margin is taken from Ncode to Nproj and back, then multiplied by scale, giving view
        // pixels like docWidth and docHeight.
        pageMarginTop = PenUtils.convertNprojToNcode(
            PenUtils.convertNcodeToNproj(
                MetadataCtrl.getInstance().getPageMarginTop(_noteId, _pageId).toFloat()
            )
        ) * scale
        pageMarginLeft = PenUtils.convertNprojToNcode(
            PenUtils.convertNcodeToNproj(
                MetadataCtrl.getInstance().getPageMarginLeft(_noteId, _pageId).toFloat()
            )
        ) * scale
        pageMarginRight = PenUtils.convertNprojToNcode(
            PenUtils.convertNcodeToNproj(
                MetadataCtrl.getInstance().getPageMarginRight(_noteId, _pageId).toFloat()
            )
        ) * scale
        pageMarginBottom = PenUtils.convertNprojToNcode(
            PenUtils.convertNcodeToNproj(
                MetadataCtrl.getInstance().getPageMarginBottom(_noteId, _pageId).toFloat()
            )
        ) * scale

        AppLogger.logInfo("ContentXml.getInstance().getImageFilePath(_noteId, _pageId) : " + AssignmentRepository.getInstance()
            .getImageFilePath(_noteId, _pageId))

        val bitmapBackground = AssignmentRepository.getInstance().getImageFilePath(_noteId, _pageId)
        val bitmap: Bitmap? = getImageBitmap(bitmapBackground)
        setImageBitmap(bitmap)
    }

    /**
     * Same geometry as loadPage, but stores the background in the bitmap field and keeps
     * imageBitmapMode false, so onDraw paints the background and the strokes itself.
     */
    fun loadSmartPenPage(_noteId: Int, _pageId: Int) {
        imageBitmapMode = false
        noteId = _noteId
        pageId = _pageId

        val noteWidth =
            PenUtils.convertNcodeToNproj(MetadataCtrl.getInstance().getPageWidthWithMargin(_noteId, _pageId).toFloat())
        val noteHeight =
            PenUtils.convertNcodeToNproj(MetadataCtrl.getInstance().getPageHeightWithMargin(_noteId, _pageId).toFloat())
        val offsetLeft = PenUtils.convertNcodeToNproj(MetadataCtrl.getInstance().getNoteOffsetLeft(_noteId).toFloat())
        val offsetTop = PenUtils.convertNcodeToNproj(MetadataCtrl.getInstance().getNoteOffsetTop(_noteId).toFloat())

        setPaperSize(noteWidth, noteHeight, offsetLeft, offsetTop)

        pageMarginTop = PenUtils.convertNprojToNcode(
            PenUtils.convertNcodeToNproj(
                MetadataCtrl.getInstance().getPageMarginTop(_noteId, _pageId).toFloat()
            )
        ) * scale
        pageMarginLeft = PenUtils.convertNprojToNcode(
            PenUtils.convertNcodeToNproj(
                MetadataCtrl.getInstance().getPageMarginLeft(_noteId, _pageId).toFloat()
            )
        ) * scale
        pageMarginRight = PenUtils.convertNprojToNcode(
            PenUtils.convertNcodeToNproj(
                MetadataCtrl.getInstance().getPageMarginRight(_noteId, _pageId).toFloat()
            )
        ) * scale
        pageMarginBottom = PenUtils.convertNprojToNcode(
            PenUtils.convertNcodeToNproj(
                MetadataCtrl.getInstance().getPageMarginBottom(_noteId, _pageId).toFloat()
            )
        ) * scale

        val bitmapBackground = AssignmentRepository.getInstance().getImageFilePath(_noteId, _pageId)
        bitmap = getImageBitmap(bitmapBackground)
        invalidate()
    }

    /**
     * Replaces the page content from a JSON file: the stroke list and both history stacks are
     * reset first, so loaded strokes cannot be undone. On a read or parse failure the page stays
     * empty.
     */
    fun loadStrokes(filePath: String) {
        try {
            AppLogger.logInfo("loadStrokes : $filePath")
            clearStrokes()
            val contentsString = AppUtils.readTextFile(filePath)

            val pageStrokesToken = NoteViewLoadStrokesTokenStrokeClosure()

            // Parses with the generic element type from the type token so Gson builds PageStroke
            // objects; each is then copied field by field into a CustomStroke.
            val pageStrokes =
                Gson().fromJson(contentsString, pageStrokesToken.type) as ArrayList<PageStroke>


            for (stroke in pageStrokes) {
                val customStroke =
                    CustomStroke(stroke.timeStamp, stroke.sectionId, stroke.ownerId, stroke.noteId, stroke.pageId, stroke.color, stroke.thickness, stroke.penMode)
                customStroke.dots = stroke.dots
                strokes.add(customStroke)
            }

            refreshStrokes()
        } catch (e: java.lang.Exception) {
            AppLogger.logUserInfo(e.toString())
        }
        // Runs whether or not loading succeeded, so a freshly loaded or failed page counts as
        // unchanged.
        isChangeDrawing = false
    }


    /**
     * In image mode the ImageView draws itself. Otherwise the background is stretched into the
     * page rectangle: margins plus centering offset on the top-left, page size minus right and
     * bottom margins on the bottom-right.
     */
    public override fun onDraw(canvas: Canvas) {
        if (imageBitmapMode) {
            super.onDraw(canvas)
            return
        }
        try {
            val offsetX: Float = screenOffsetX
            val offsetY: Float = screenOffsetY
            val bitmapWidth: Float = docWidth - pageMarginRight
            val bitmapHeight: Float = docHeight - pageMarginBottom
            val rect =
                Rect(
                    (pageMarginLeft + offsetX).toInt(),
                    (pageMarginTop + offsetY).toInt(),
                    (bitmapWidth + offsetX).toInt(),
                    (bitmapHeight + offsetY).toInt()
                )

            bitmap?.let {
                canvas.drawBitmap(it, null, rect, null as Paint?)
            }

            // With a mirror image, finished strokes come from that image and only the open stroke
            // is drawn live; if that path fails, all strokes are drawn instead.
            if (bitmapMirror != null && width > 0 && height > 0) {
                try {
                    val rectScreen = Rect(0, 0, width, height)
                    canvas.drawBitmap(bitmapMirror!!, null, rectScreen, null)
                    currentStroke?.let { stroke ->
                        stroke.drawToCanvas(
                            canvas,
                            scale,
                            drawingOffsetX,
                            drawingOffsetY,
                            stroke.thickness,
                            Color.parseColor(stroke.color)
                        )
                    }
                } catch (e: OutOfMemoryError) {
                    allStrokesDraw(canvas)
                } catch (e: Exception) {
                    allStrokesDraw(canvas)
                }
            } else {
                allStrokesDraw(canvas)
            }
        } catch (e: Exception) {
            return
        }
    }

    /**
     * Reveals one queued stroke per call, oldest first, so the caller sets the pace by calling
     * this repeatedly. Once the queue is empty, the next call ends replay without a refresh.
     */
    fun play() {
        if (replay_strokes.isEmpty()) {
            isRePlay = false
            return
        }
        if (replay_strokes.size > 0) {
            strokes.add(replay_strokes.get(0))
            replay_strokes.removeAt(0)
        }
        refreshStrokes()
    }

    private var isRePlay = false

    fun reDrawNoteView() {
        clearFocus()
        isPressed = false
        invalidate()
    }

    /**
     * Moves the newest redo entry back onto the undo stack and reapplies it: added strokes are
     * appended again and erased strokes removed again.
     */
    fun redo() {
        if (redoStrokes.isEmpty()) return

        val undoHistory: History = redoStrokes.removeAt(redoStrokes.size - 1)
        undoStrokes.add(undoHistory)
        updateUndoRedoState()

        for (stroke in undoHistory.strokes) {
            if (undoHistory.isAdded) {
                strokes.add(stroke)
            } else {
                strokes.remove(stroke)
            }
        }
        refreshStrokes()
        isChangeDrawing = true
    }

    /**
     * Same as calling redo until the stack is empty, newest entry first; a single refresh follows.
     * Unlike redo, the change flag is not set.
     */
    fun redoAll() {
        if (redoStrokes.isEmpty()) return

        var i: Int = redoStrokes.size - 1
        while (i >= 0) {
            println(i)
            val undoHistory: History = redoStrokes.removeAt(i)
            undoStrokes.add(undoHistory)
            updateUndoRedoState()
            for (stroke in undoHistory.strokes) {
                if (undoHistory.isAdded) {
                    strokes.add(stroke)
                } else {
                    strokes.remove(stroke)
                }
            }
            i--
        }
        refreshStrokes()
    }

    /**
     * Listener errors are logged and swallowed so the view still invalidates.
     */
    fun refreshStrokes() {
        try {
            onStrokeChangeListener?.onRefresh(strokes, scale, drawingOffsetX, drawingOffsetY)
        } catch (e: java.lang.Exception) {
            AppLogger.logUserInfo(e.toString())
        }
        invalidate()
    }

    /**
     * Maps the touch into dot coordinates like getDotX/getDotY, truncated to Int, then erases
     * every stroke that has a dot strictly within 2 units on both axes. Example: touch maps to
     * (100, 50); a dot at (101.5, 49) matches, a dot at (102, 50) does not, because 102 - 2 is not
     * below 100.
     */
    fun removeStrokes(x: Float, y: Float) {
        val removingDot: Point =
            Point(
                ((x - screenOffsetX + paperOffsetX) / scale).toInt(),
                ((y - screenOffsetY + paperOffsetY) / scale).toInt()
            )
        // strokes having a dot within 2 units of the touched point
        val removingStrokes: ArrayList<CustomStroke> = ArrayList<CustomStroke>()
        for (stroke in strokes) {
            if (stroke.dots.any {
                    (it.x - 2 < removingDot.x
                            && removingDot.x < it.x + 2
                            && it.y - 2 < removingDot.y
                            && removingDot.y < it.y + 2)
                }
            ) {
                removingStrokes.add(stroke)
            }
        }
        if (!removingStrokes.isEmpty()) {
            redoStrokes.clear()
            strokes.removeAll(removingStrokes.toSet())
            // All strokes erased by one touch form one History entry, so a single undo restores
            // them together; they are appended at the end and then draw above later strokes.
            undoStrokes.add(History(false, removingStrokes))
            updateUndoRedoState()
            refreshStrokes()
            isChangeDrawing = true
        }
    }

    /**
     * Turns image mode on before rendering, so the captured view shows only the ImageView
     * background and no strokes; the mode stays on afterwards.
     */
    fun saveBackgroundImage(savePath: String): String {
        imageBitmapMode = true
        return saveImage(savePath, 799, 1041)
    }

    /**
     * Renders the whole view into an RGB_565 bitmap, crops the page area starting at the left and
     * top margins plus the centering offset, then scales to the requested size and writes a JPEG
     * at quality 100. Returns savePath only if a non-empty file exists, otherwise an empty string.
     */
    fun saveImage(savePath: String, saveWidth: Int, saveHeight: Int): String {
        var filePath = ""
        AppLogger.logInfo("filePath :  + $savePath")

        try {
            val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            draw(Canvas(bitmap))

            val destWidth: Int
            val destHeight: Int

            if (imageBitmapMode) {
                // The crop size is the page size minus twice the right and bottom margins,
                // computed the same way in both modes.
                destWidth = (docWidth - pageMarginRight * 2.0f).toInt()
                destHeight = (docHeight - pageMarginBottom * 2.0f).toInt()
            } else {
                destWidth = (docWidth - pageMarginRight * 2.0f).toInt()
                destHeight = (docHeight - pageMarginBottom * 2.0f).toInt()
            }
            // A crop that would extend past the rendered bitmap throws; the outer catch logs it
            // and the method returns an empty string.
            val croppedBitmap =
                Bitmap.createBitmap(
                    bitmap,
                    (pageMarginLeft + screenOffsetX).toInt(),
                    (pageMarginTop + screenOffsetY).toInt(),
                    destWidth,
                    destHeight
                )
            val folder: File = File(savePath)
            if (!folder.getParentFile().exists()) {
                folder.getParentFile().mkdirs()
            }

            val file: File = File(savePath)
            var out: OutputStream? = null

            try {
                out = FileOutputStream(file)

                val outBitmap = Bitmap.createScaledBitmap(croppedBitmap, saveWidth, saveHeight, true)
                outBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.close()
                outBitmap?.recycle()
                filePath = if (file.isFile && file.length() > 0) {
                    savePath
                } else {
                    ""
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                AppLogger.logUserInfo(e.toString())
            } catch (e: IOException) {
                e.printStackTrace()
                AppLogger.logUserInfo(e.toString())
            } finally {
                bitmap.recycle()
                croppedBitmap.recycle()
            }
        } catch (e: java.lang.Exception) {
            AppLogger.logUserInfo(e.toString())
        }
        return filePath
    }

    /**
     * Draws the strokes onto the page background rather than capturing the view: the loaded bitmap
     * is used if present, otherwise it is loaded from the repository path. Returns savePath on a
     * non-empty file, else an empty string.
     */
    fun saveImageBitmap(savePath: String, saveWidth: Int, saveHeight: Int): String {
        var out: OutputStream? = null
        var filePath = ""
        try {
            var noteTempId = noteId
            var pageTempId = pageId
            var tempBitmap: Bitmap? = bitmap

            if (tempBitmap == null) {
                val bitmapBackground = AssignmentRepository.getInstance().getImageFilePath(noteTempId, pageTempId)
                tempBitmap = getImageBitmap(bitmapBackground)
            }

            // Works on a mutable ARGB_8888 copy, since a Canvas needs a mutable bitmap and the
            // background field must not be drawn on.
            tempBitmap = tempBitmap!!.copy(Bitmap.Config.ARGB_8888, true)
            allStrokesDrawBitmap(Canvas(tempBitmap!!))

            val folder: File = File(savePath)
            if (!folder.getParentFile().exists()) {
                folder.getParentFile().mkdirs()
            }

            val file: File = File(savePath)

            try {
                out = FileOutputStream(file)
                val outBitmap = Bitmap.createScaledBitmap(tempBitmap, saveWidth, saveHeight, true)
                outBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.close()
                outBitmap.recycle()


                filePath = if (file.isFile && file.length() > 0) {
                    savePath
                } else {
                    ""
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                AppLogger.logUserInfo(e.toString())
            } catch (e: IOException) {
                e.printStackTrace()
                AppLogger.logUserInfo(e.toString())
            } finally {
            }
        } catch (e: java.lang.Exception) {
            AppLogger.logUserInfo(e.toString())
        }
        return filePath
    }

    /**
     * Writes the visible strokes as PageStroke objects and returns the path. With no strokes
     * nothing is written and an empty string is returned, the same as on failure.
     */
    fun saveStrokes(saveFilePath: String): String {
        try {
            val pageStrokeData: ArrayList<PageStroke> = ArrayList<PageStroke>()

            if (strokes != null && strokes.size > 0) {
                for (stroke in strokes) {
                    val customStroke =
                        PageStroke(stroke.timeStamp, stroke.sectionId, stroke.ownerId, stroke.noteId, stroke.pageId, stroke.color, stroke.thickness, stroke.penMode)
                    customStroke.dots = stroke.dots
                    pageStrokeData.add(customStroke)
                }

                AppUtils.saveObjectToFile(pageStrokeData, saveFilePath)
                return saveFilePath
            }
        } catch (e: java.lang.Exception) {

            AppLogger.logUserInfo(e.toString())
        }

        return ""
    }

    /**
     * Any bitmap or URI set on the view switches to ImageView drawing; callers of loadSmartPenPage
     * must avoid these setters or strokes stop being drawn.
     */
    public override fun setImageBitmap(bm: Bitmap?) {
        imageBitmapMode = true
        super.setImageBitmap(bm)
    }

    public override fun setImageURI(imageUri: Uri?) {
        imageBitmapMode = true
        super.setImageURI(imageUri)
    }

    /**
     * Fits the note into the view keeping its aspect ratio and centers it. Example in Ncode units:
     * view 1080x1400, note 80x100, scales 13.5 and 14, scale 13.5, page 1080x1350, screen offsets
     * 0 and 25. The integer halving drops an odd pixel.
     */
    private fun setPaperSize(_noteWidth: Float, _noteHeight: Float, _offsetLeft: Float, _offsetTop: Float) {
        // Before layout, or for a zero-sized note, nothing changes and the previous scale and
        // offsets remain.
        if (width <= 0 || height <= 0) return
        if (_noteWidth <= 0 || _noteHeight <= 0.0) return

        val noteWidth = PenUtils.convertNprojToNcode(_noteWidth)
        val noteHeight = PenUtils.convertNprojToNcode(_noteHeight)
        val widthScale = getWidth() / noteWidth
        val heightScale = getHeight() / noteHeight
        scale = Math.min(widthScale, heightScale)

        docWidth = (noteWidth * scale).toInt()
        docHeight = (noteHeight * scale).toInt()

        val offsetX = getWidth() - docWidth
        val offsetY = getHeight() - docHeight

        screenOffsetX = (offsetX / 2).toFloat()
        screenOffsetY = (offsetY / 2).toFloat()
        // The note's own origin offset is scaled to pixels too, so subtracting it in
        // drawingOffsetX lines up dot coordinates with the page.
        paperOffsetX = PenUtils.convertNprojToNcode(_offsetLeft) * scale
        paperOffsetY = PenUtils.convertNprojToNcode(_offsetTop) * scale
    }

    /**
     * Ends replay at once by appending every queued stroke in order, restoring the full page.
     */
    fun stop() {
        isRePlay = false
        if (replay_strokes.isEmpty()) {
            return
        }
        if (replay_strokes.size > 0) {
            for (str in replay_strokes) {
                strokes.add(str)
            }
            replay_strokes.clear()
        }
        refreshStrokes()
    }

    /**
     * Moves the newest undo entry to the redo stack and reverses it: added strokes are removed,
     * erased strokes are appended again at the end of the list.
     */
    fun undo() {
        if (undoStrokes.isEmpty()) return

        val undoHistory = undoStrokes.removeAt(undoStrokes.size - 1)
        redoStrokes.add(undoHistory)
        updateUndoRedoState()

        for (stroke in undoHistory.strokes) {
            if (undoHistory.isAdded) {
                strokes.remove(stroke)
            } else {
                strokes.add(stroke)
            }
        }
        refreshStrokes()
        isChangeDrawing = true
    }

    /**
     * Same as calling undo until the stack is empty, newest entry first; a single refresh follows.
     * Unlike undo, the change flag is not set.
     */
    fun undoAll() {
        if (undoStrokes.isEmpty()) return

        for (i in undoStrokes.size - 1 downTo 0) {
            println(i)

            val undoHistory: History = undoStrokes.removeAt(i)
            redoStrokes.add(undoHistory)
            updateUndoRedoState()
            for (stroke in undoHistory.strokes) {
                if (undoHistory.isAdded) {
                    strokes.remove(stroke)
                } else {
                    strokes.add(stroke)
                }
            }
        }
        refreshStrokes()
    }

    /**
     * Called after every change to either stack so the listener can enable or disable its undo and
     * redo controls.
     */
    private fun updateUndoRedoState() {
        onStrokeChangeListener?.onUndoRedoStateUpdate(
            !undoStrokes.isEmpty(),
            !redoStrokes.isEmpty()
        )
    }

    fun setOnStrokeChangeListener(onStrokeChangeListener: OnStrokeChangeListener) {
        this.onStrokeChangeListener = onStrokeChangeListener
    }

    /**
     * Inverse of the drawing transform, from view pixel to dot coordinate. Example: scale 13.5,
     * screenOffsetX 0, paperOffsetX 27, x 540 gives (540 + 27) / 13.5 = 42.
     */
    fun getDotX(x: Float): Float {
        var tempDotX = -1f
        try {
            tempDotX = (x - screenOffsetX + paperOffsetX) / scale
        } catch (e: Exception) {
        }
        return tempDotX
    }

    fun getDotY(y: Float): Float {
        var tempDotY = -1f
        try {
            tempDotY = (y - screenOffsetY + paperOffsetY) / scale
        } catch (e: java.lang.Exception) {
        }
        return tempDotY
    }

    /**
     * Captures the page with strokes at 799x1041; saveThumbnailImage below does the same at
     * 360x468.
     */
    fun saveBookImage(savePath: String): String {
        return saveImage(savePath, 799, 1041)
    }

    fun saveThumbnailImage(savePath: String): String {
        return saveImage(savePath, 360, 468)
    }

    /**
     * Passing null turns off the mirror path in onDraw, so all strokes are drawn live again.
     */
    fun setMirrorBitmap(bitmap: Bitmap?) {
        this.bitmapMirror = bitmap
    }

    fun isChangeDrawingData(): Boolean {
        return isChangeDrawing
    }
}
