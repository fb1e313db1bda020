package com.wellatro.cms.thinkingmeme.layout

import android.hardware.Camera
import app.common.AppLogger

object CameraSizeLogger: () -> Unit {
    fun logCameraSizes() {

        // Exceptions from opening or querying the camera are swallowed here, so callers see no
        // error, only missing log lines.
        try {

            // Camera.open() takes the first back-facing camera; if it is busy, open throws and
            // nothing is logged.
            val camera = Camera.open()
            var parameters = camera.getParameters()

            val pictureSizeList = parameters.getSupportedPictureSizes()

            for (size in pictureSizeList) {									//카메라의 지원 사진가능한 해상도 추출
                AppLogger.logUserInfo(      "Supported Camera Picture Size: " + size.width + " * " + size.height)
            }

            val previewSizeList = parameters.getSupportedPreviewSizes()

            for (size in previewSizeList) {									//카메라의 지원 프리뷰가능한 해상도 추출
                AppLogger.logUserInfo(      "Supported Camera Preview Size: " + size.width + " * " + size.height)
            }

            camera.release();// 카메라 정보 수집 후 카메라 끄기
            //카메라의 해상도 추출 끝


        } catch (e: Exception) {

        }
    }

    /**
     * Invoke the instance as a function.
     */
    override fun invoke() {
        logCameraSizes()
    }


}
