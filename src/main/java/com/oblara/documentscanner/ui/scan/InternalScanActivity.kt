/*
 * Base activity for the scan screens. On creation it reads the output format, size and quality
 * from shared preferences, and it keeps the bitmaps and working file that the scan flow shares.
 * onCreate must run before getOriginalImageFile, because the file is lateinit and its name comes
 * from imageType. Subclasses supply the callbacks for scan readiness, processed images and crop
 * results.
 */
package com.oblara.documentscanner.ui.scan

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.wellatro.cms.thinkingmeme.R

import com.oblara.documentscanner.extensions.getImageExtension

import com.oblara.documentscanner.model.CropResult
import com.oblara.documentscanner.model.ImageResult

import java.io.File

abstract class InternalScanActivity : AppCompatActivity() {

    companion object {
        @JvmField
		val TAG: String? = InternalScanActivity::class.simpleName
    }

    var scannedBitmap: Bitmap? = null
    var croppedBitmap: Bitmap? = null

    lateinit var imageType: Bitmap.CompressFormat
    var imageQuality: Int = 100
    var imageSize: Long = -1

    var cropEnabled = true

    private lateinit var originalImageFile: File

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val sharedPreferences = getSharedPreferences("ZDC_Shared_Preferences", Context.MODE_PRIVATE)

        /**
         *  Setting Image Type
         */
        val imageTypeString = sharedPreferences.getString("IMAGE_TYPE_KEY", "jpg")!!
        // Matching ignores case, and any other stored value, e.g. "bmp", falls back to JPEG.
        imageType = when (imageTypeString.lowercase()) {
            "jpg" -> Bitmap.CompressFormat.JPEG
            "png" -> Bitmap.CompressFormat.PNG
            "webp" -> Bitmap.CompressFormat.WEBP
            else -> Bitmap.CompressFormat.JPEG
        }

        /**
         *  Settings Image Size
         */
        imageSize = sharedPreferences.getLong("IMAGE_SIZE_KEY", -1L)

        /**
         *  Setting the Image Quality
         */
        imageQuality = sharedPreferences.getInt("IMAGE_QUALITY_KEY", 100)

        resetOriginalFile()
    }

    fun replaceFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.zdcContent, fragment, tag)
            // Only adds a back stack entry when no fragment with this tag exists yet, so
            // re-showing the same tag does not push a duplicate.
            if (supportFragmentManager.findFragmentByTag(tag) == null)
                addToBackStack(tag)
        }.commit()
    }

    fun resetOriginalFile() {
        // Deleting any file left from an earlier scan means each scan starts without an original
        // image on disk.
        originalImageFile = File(filesDir, "original.${imageType.getImageExtension()}")
        originalImageFile.delete()
    }

    fun getOriginalImageFile() = originalImageFile

    abstract fun onScanReady()
    abstract fun onImageProcessed(sampledCrop: ImageResult)
    abstract fun onCropResult(sampledCrop: CropResult)

}
