package app.ui.handlers

import com.wellatro.cms.thinkingmeme.activity.ARStorageActivity

// AR 영상 최대 개수 안내를 닫으면 삭제 선택 화면으로 전환 (ARStorageRestartAction)
class MaxCountDismissAction(private val activity: ARStorageActivity) : () -> Unit {
    override fun invoke() {
        ARStorageRestartAction(activity).invoke()
    }
}
