// Stand-in for the document scanner's image extensions (com.oblara.documentscanner, a renamed document-scanner library
// that no registry serves): the file extension for a Bitmap.CompressFormat.
package com.oblara.documentscanner.extensions

import android.graphics.Bitmap

fun Bitmap.CompressFormat.getImageExtension(): String = when (this) {
    Bitmap.CompressFormat.PNG -> "png"
    Bitmap.CompressFormat.JPEG -> "jpg"
    else -> "webp"
}
