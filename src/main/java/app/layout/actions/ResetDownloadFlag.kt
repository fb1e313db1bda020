package app.layout.actions

import com.wellatro.cms.thinkingmeme.layout.MainLayout

// 연속 다운로드 방지 시간이 지나면 다시 다운로드 허용
class ResetDownloadFlag(private val layout: MainLayout) : Runnable {
    override fun run() {
        layout.downloadAllowed = true
    }
}
