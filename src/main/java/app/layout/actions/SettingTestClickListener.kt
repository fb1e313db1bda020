package app.layout.actions

import android.view.View
import com.wellatro.cms.thinkingmeme.layout.SettingLayout

// 숨김 테스트 버튼 : 시스템 로그 보내기
class SettingTestClickListener(private val layout: SettingLayout) : View.OnClickListener {
    override fun onClick(v: View?) {
        SettingLayout.sendSystemLog(layout)
    }
}
