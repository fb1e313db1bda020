package app.layout.actions

import android.view.View
import app.core.AppGlobals
import app.core.PreferenceStore
import com.wellatro.cms.thinkingmeme.layout.SettingLayout

// 영상 안내 : 브랜드별 가이드 영상을 웹뷰로 연다 (없으면 updateGuideButtons 가 흐리게 표시)
class SettingNoticeClickListener(private val layout: SettingLayout) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            PreferenceStore.getInstance(layout.mContext).putString("KEY_VIDEO_PLAY_TYPE", "")
        } catch (e: Exception) {
        }
        val guideVideo = AppGlobals.user.getGuide_video(AppGlobals.getSelectedBrand(layout.mContext))
        if (guideVideo.isNotEmpty()) {
            layout.openWebView(guideVideo)
        }
    }
}
