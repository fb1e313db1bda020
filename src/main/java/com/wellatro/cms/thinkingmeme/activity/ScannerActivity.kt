/*
 * Hosts a document-scan flow built on the scanner library's ScanActivity. onCreate lays a
 * full-size content container and a hidden progress view over the layout, then pushes the camera
 * fragment. The library's callbacks end the flow. onSuccess hands the result file path back with
 * RESULT_OK, and onClose finishes without a result. onError shows an alert chosen by the error's
 * ordinal.
 */
package com.wellatro.cms.thinkingmeme.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.wellatro.cms.thinkingmeme.R
import com.oblara.documentscanner.ScanActivity
import com.oblara.documentscanner.ui.components.ProgressView
import com.oblara.documentscanner.camera.CameraFragment
import app.common.CameraHelper
import com.oblara.documentscanner.model.ScanError
import com.oblara.documentscanner.model.ScanResult

class ScannerActivity : ScanActivity(){

    /**
     * Helper is built on first use, so a scan without errors never creates it.
     */
    val lazyController: CameraHelper by lazy { CameraHelper(this) }
    fun getController() : CameraHelper = lazyController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_scanner)

        // Both added views get fixed R ids and fill the window.
        val contentView = FrameLayout(this).apply {
            id = R.id.zdcContent
        }
        addContentView(contentView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        val loadingProgressView = ProgressView(this).apply {
            id = R.id.zdcProgressView
        }
        addContentView(loadingProgressView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // Hidden at start.
        loadingProgressView.visibility = View.GONE

        addFragmentToBackStack(
            CameraFragment(),
            "CameraScreenFragmentTag"
        )
    }

    override fun onError(error: ScanError) {
        val errorType = error.errorType
        if (errorType != null) {
            // 오류 종류에 따라 안내 메시지를 띄운다
            when (errorType.ordinal) {
                1 -> getController().Popup().show(
                    "사진 촬영중 오류가 발생했습니다."
                )
                2 -> getController().Popup().show(
                    "카메라 연결에 실패했습니다."
                )
                4 -> getController().Popup().show(
                    "알수없는 이미지 입니다."
                )
                5, 6 -> getController().Popup().show(
                    "카메라 권한이 없습니다."
                )
                7, 8 -> getController().Popup().show(
                    "저장소 권한이 없습니다."
                )
                9 -> getController().Popup().show(
                    "사진 편집에 실패했습니다."
                )
            }
        }
    }

    override fun onSuccess(scannerResults: ScanResult) {
        val intent = Intent()
        // The caller reads the scanned file's path from the "scan_path" extra.
        intent.putExtra("scan_path", scannerResults.resultFile.toString())
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onClose() {
        finish()
    }

}

// 오류 안내 팝업 (CameraHelper 의 알림 다이얼로그)
private fun CameraHelper.Popup() = AlertDialogHelper()

/**
 * show forwards to showAlert, and each Popup() call builds a new AlertDialogHelper from the
 * controller.
 */
private fun CameraHelper.AlertDialogHelper.show(message: String) = showAlert(message)
