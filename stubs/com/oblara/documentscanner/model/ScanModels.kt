// Stand-in for the document scanner's models (com.oblara.documentscanner, a renamed document-scanner library that no
// registry serves): the photo taken, the cropped page, the scan file handed back and the error, whose ErrorType
// order ScannerActivity's messages follow.
package com.oblara.documentscanner.model

import android.graphics.Bitmap
import java.io.File

class ImageResult(val bitmap: Bitmap, val file: File)

class CropResult(val bitmap: Bitmap)

class ScanResult(val resultFile: File)

class ScanError(val errorType: ErrorType?, val throwable: Throwable? = null) {
    enum class ErrorType {
        TAKE_IMAGE_FROM_GALLERY_ERROR, PHOTO_CAPTURE_FAILED, CAMERA_USE_CASE_BINDING_FAILED,
        DETECT_LARGEST_QUADRILATERAL_FAILED, INVALID_IMAGE, CAMERA_PERMISSION_REFUSED_WITH_NEVER_ASK_AGAIN,
        CAMERA_PERMISSION_REFUSED_WITHOUT_NEVER_ASK_AGAIN, STORAGE_PERMISSION_REFUSED_WITH_NEVER_ASK_AGAIN,
        STORAGE_PERMISSION_REFUSED_WITHOUT_NEVER_ASK_AGAIN, CROPPING_FAILED
    }
}
