package app.ui.handlers

import com.wellatro.cms.thinkingmeme.activity.SplashActivity
import kotlinx.coroutines.withContext

/**
 * 스플래시 시작 작업 : 앱 업데이트 확인 후 로그인 확인(checkLoginAndRoute)으로 넘어간다.
 */
class StartupRoutine(private val activity: SplashActivity) {
    suspend operator fun invoke() {
        val info = withContext(activity.dispatcher) { activity.updateInfo() }
        if (activity.checkAppUpdate(info)) {
            // 필수 업데이트 : 스토어로 이동
            activity.openAppStore()
            activity.finishAllActivities()
        } else {
            activity.routeHandler.postDelayed(activity.routeRunnable, 1000L)
        }
    }
}
