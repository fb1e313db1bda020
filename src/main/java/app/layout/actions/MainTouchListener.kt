package app.layout.actions

import android.view.MotionEvent
import android.view.View
import com.wellatro.cms.thinkingmeme.layout.MainLayout

// 과제 화면 주변부 터치 : 제출 안내 말풍선을 숨긴다
class MainTouchListener(private val layout: MainLayout) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        layout.hideHelpLayout()
        return false
    }
}
