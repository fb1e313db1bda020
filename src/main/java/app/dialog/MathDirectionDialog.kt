/*
 * Bottom-sheet dialog with a fixed title, a body text and submit and cancel buttons. Callers may
 * set text before the view exists; onViewCreated reads it once for the body, falling back to a
 * default string. It then labels both buttons and attaches click listeners built from this
 * fragment. MathDirectionListener declares the onCancel and onSubmit callbacks kept in listener,
 * and finishWith closes the sheet.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.ui.DelayButton

class MathDirectionDialog : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {
    lateinit var mSubTitle: String
    @JvmField var listener: MathDirectionListener? = null

    interface MathDirectionListener {
        fun onCancel()
        fun onSubmit()
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        val title: TextView = view!!.findViewById(R.id.main_text)
        title.text = getString(R.string.dialog_math_direction_title)

        // Checking isInitialized avoids the exception Kotlin throws when an unset lateinit
        // property is read.
        if (this::mSubTitle.isInitialized) {
            val body: TextView = view!!.findViewById(R.id.sub_text)
            body.text = mSubTitle
        } else {
            val body: TextView = view!!.findViewById(R.id.sub_text)
            body.text = getString(R.string.dialog_math_direction_body)
        }

        val btnAr: DelayButton = view!!.findViewById(R.id.btn_submit_ar)
        btnAr.text = getString(R.string.dialog_math_direction_submit_ar)
        val btnCnl: DelayButton = view!!.findViewById(R.id.btn_cancel)
        btnCnl.text = getString(R.string.cancel_button)

        // The submit button gets DialogNegativeClickListener and the cancel button gets
        // DialogPositiveClickListener.
        val submitListener = DialogNegativeClickListener(this@MathDirectionDialog)
        val cancelListener = DialogPositiveClickListener(this@MathDirectionDialog)

        val button1: DelayButton = view!!.findViewById(R.id.btn_submit_ar)
        button1.setOnClickListener(submitListener)

        val button2: DelayButton = view!!.findViewById(R.id.btn_cancel)
        button2.setOnClickListener(cancelListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: android.os.Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.dialog_math_diary_setting, container, false)
        return view
    }

    // 안내 본문 (ARStorageActivity.startAr 에서 설정)
    var text: String
        get() = if (this::mSubTitle.isInitialized) mSubTitle else ""
        set(value) {
            // Until this setter runs, the getter returns empty text because mSubTitle is lateinit.
            mSubTitle = value
        }

    // DialogFragment 의 dismissInternal(allowStateLoss, fromOnDismiss) : 버튼 리스너에서 닫기
    fun finishWith(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        // Only allowStateLoss affects the call; true uses dismissAllowingStateLoss, which does not
        // fail after the host state has been saved.
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    override fun onStart() {
        super.onStart()
    }
}
