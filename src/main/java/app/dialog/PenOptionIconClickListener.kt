package app.dialog

import android.content.Intent
import android.view.View
import com.wellatro.cms.thinkingmeme.activity.SettingActivity

// 스마트펜 설정 : 설정 화면의 펜 정보로 이동하고 다이얼로그를 닫는다
class PenOptionIconClickListener(private val dialog: PenOptionDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(dialog.requireContext(), SettingActivity::class.java)
        intent.putExtra("setting_layout", "setting_pen_info")
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        dialog.startActivity(intent)
        dialog.dismiss()
    }
}
