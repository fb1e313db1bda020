package app.ui.handlers

import com.wellatro.cms.thinkingmeme.activity.ARStorageActivity

// 수학일기 안내에서 AR 촬영하기 : 카메라/녹음 권한 확인 후 얼굴 인식 화면 (CameraPermissionRequest)
class DirectionConfirmAction(private val activity: ARStorageActivity) : () -> Unit {
    override fun invoke() {
        CameraPermissionRequest(activity).invoke()
    }
}
