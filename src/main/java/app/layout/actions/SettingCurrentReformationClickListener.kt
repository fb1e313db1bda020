package app.layout.actions

import android.view.View
import com.wellatro.cms.thinkingmeme.activity.HomeActivity

// 최신 개정판 다시받기 : 서버와 다시 동기화하고 과제 목록을 갱신
object SettingCurrentReformationClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        (v.context as? HomeActivity)?.refreshData()
    }
}
