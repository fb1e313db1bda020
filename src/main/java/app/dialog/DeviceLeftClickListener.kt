package app.dialog

import android.view.View

// 이전 펜 선택
class DeviceLeftClickListener(private val dialog: PenOptionDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.selectDevice(-1)
    }
}
