package app.layout.actions

import android.content.DialogInterface
import com.wellatro.cms.thinkingmeme.layout.SettingLayout

// 임시 업로드 재시도 초과 안내를 닫으면 재시도 횟수를 초기화하고 업로드 버튼 상태 갱신
class SettingAlertDismissListener(private val layout: SettingLayout) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        layout.mTemporaryNetSyncRecursionCount = 0
        layout.checkUploadButton()
    }
}
