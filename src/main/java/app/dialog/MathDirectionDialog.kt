package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.ui.DelayButton

class MathDirectionDialog : s7.b_2() {
    lateinit var mSubTitle: String
    var listener: MathDirectionListener? = null

    interface MathDirectionListener {
        fun onCancel()
        fun onSubmit()
    }

    override fun T(view: View) {
        val title: TextView = J!!.findViewById(R.id.main_text)
        title.text = A(R.string.dialog_math_direction_title)

        if (this::mSubTitle.isInitialized) {
            val body: TextView = J!!.findViewById(R.id.sub_text)
            body.text = mSubTitle
        } else {
            val body: TextView = J!!.findViewById(R.id.sub_text)
            body.text = A(R.string.dialog_math_direction_body)
        }

        val btnAr: DelayButton = J!!.findViewById(R.id.btn_submit_ar)
        btnAr.text = A(R.string.dialog_math_direction_submit_ar)
        val btnCnl: DelayButton = J!!.findViewById(R.id.btn_cancel)
        btnCnl.text = A(R.string.cancel_button)

        val submitListener = DialogNegativeClickListener(this@MathDirectionDialog)
        val cancelListener = DialogPositiveClickListener(this@MathDirectionDialog)

        val button1: DelayButton = J!!.findViewById(R.id.btn_submit_ar)
        button1.setOnClickListener(submitListener)

        val button2: DelayButton = J!!.findViewById(R.id.btn_cancel)
        button2.setOnClickListener(cancelListener)
    }

    override fun I(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        val view = inflater.inflate(R.layout.dialog_math_diary_setting, container, false)
        return view
    }

    override fun K() {
        super.K()
    }
}
