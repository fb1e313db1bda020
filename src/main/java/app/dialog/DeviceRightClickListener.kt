package app.dialog

import android.view.View

// 다음 펜 선택
class DeviceRightClickListener(private val dialog: PenOptionDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.selectDevice(1)
    }
}
