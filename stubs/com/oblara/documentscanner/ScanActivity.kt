// Stand-in for the document scanner's ScanActivity (com.oblara.documentscanner, a renamed document-scanner library that
// no registry serves): the abstract scan screen over the repo's InternalScanActivity. It shows the fragments it is
// given, takes the photo the camera fragment reports as the page (the stand-in detects no page edges), writes it in
// the chosen image type and quality to a scan file and ends in onSuccess(ScanResult), or in onError(ScanError).
package com.oblara.documentscanner

import androidx.fragment.app.Fragment
import com.oblara.documentscanner.extensions.getImageExtension
import com.oblara.documentscanner.model.CropResult
import com.oblara.documentscanner.model.ImageResult
import com.oblara.documentscanner.model.ScanError
import com.oblara.documentscanner.model.ScanResult
import com.oblara.documentscanner.ui.scan.InternalScanActivity
import java.io.File
import java.io.FileOutputStream

abstract class ScanActivity : InternalScanActivity() {
    abstract fun onError(error: ScanError)
    abstract fun onSuccess(scannerResults: ScanResult)
    abstract fun onClose()

    fun addFragmentToBackStack(fragment: Fragment, tag: String) = replaceFragment(fragment, tag)

    override fun onScanReady() {}

    override fun onImageProcessed(sampledCrop: ImageResult) {
        scannedBitmap = sampledCrop.bitmap
        onCropResult(CropResult(sampledCrop.bitmap))
    }

    override fun onCropResult(sampledCrop: CropResult) {
        croppedBitmap = sampledCrop.bitmap
        val file = File(filesDir, "scan_${System.currentTimeMillis()}.${imageType.getImageExtension()}")
        try {
            FileOutputStream(file).use { sampledCrop.bitmap.compress(imageType, imageQuality, it) }
            onSuccess(ScanResult(file))
        } catch (e: Exception) {
            onError(ScanError(ScanError.ErrorType.CROPPING_FAILED, e))
        }
    }
}
