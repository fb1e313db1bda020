package app.layout.actions

import android.content.Intent
import android.view.View
import com.wellatro.cms.thinkingmeme.activity.SettingActivity
import com.wellatro.cms.thinkingmeme.layout.SettingLayout

// 도움말 : 설정 화면의 스마트펜 사용 안내
class SettingHelpClickListener(private val layout: SettingLayout) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(layout.mContext, SettingActivity::class.java)
        intent.putExtra("setting_layout", "setting_help")
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        layout.mContext.startActivity(intent)
    }
}
