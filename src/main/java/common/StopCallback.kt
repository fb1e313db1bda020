package common

/** 카메라 정지 후 추가 동작 없음 (CameraActivity.onPause) */
object StopCallback : () -> Unit {
    override fun invoke() {
    }
}
