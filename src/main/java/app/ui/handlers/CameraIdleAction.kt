package app.ui.handlers

/**
 * Passed to stopRecording when nothing should happen after recording stops.
 */
object CameraIdleAction :
    () -> Unit {
    override fun invoke() {
        // 녹화 종료 후 별도 동작 없음
    }
}
