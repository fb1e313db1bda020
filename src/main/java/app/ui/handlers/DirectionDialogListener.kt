package app.ui.handlers

import app.dialog.MathDirectionDialog

// 수학일기 안내 다이얼로그의 버튼 결과를 전달
// (AR 촬영 버튼은 DialogNegativeClickListener → onCancel, 취소 버튼은 DialogPositiveClickListener → onSubmit 을 부른다)
class DirectionDialogListener(private val confirm: () -> Unit, private val cancel: () -> Unit) : MathDirectionDialog.MathDirectionListener {
    override fun onSubmit() = cancel()

    override fun onCancel() = confirm()
}
