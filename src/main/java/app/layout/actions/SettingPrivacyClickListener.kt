package app.layout.actions

import android.view.View
import app.core.PreferenceStore
import com.wellatro.cms.thinkingmeme.layout.SettingLayout

// 개인정보 처리방침 화면으로 이동 (국가별 주소)
class SettingPrivacyClickListener(private val layout: SettingLayout) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            PreferenceStore.getInstance(layout.mContext).putString("KEY_VIDEO_PLAY_TYPE", "")
        } catch (e: Exception) {
        }
        if (layout.mConfig.country.contentEquals("JAPAN ")) {
            layout.openWebView("https://global.terms-portal.example/privacy/")
        } else {
            layout.openWebView("https://www.edu-portal.example/popup/privacy")
        }
    }
}
