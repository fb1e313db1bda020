package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.ui.DelayButton

class SubMenuFragment : s7.b_2() {
    lateinit var mTitle: String
    lateinit var mTopButton: String
    lateinit var mBottomButton: String
    var listener: SubMenuListener? = null

    interface SubMenuListener {
        fun onSelected(action: String)
    }

    override fun T(view: View) {
        val tvTitle: TextView = J!!.findViewById(R.id.sub_menu_title)
        tvTitle.text = mTitle

        if (mTopButton.isNotEmpty()) {
            val topButton: DelayButton = J!!.findViewById(R.id.button_top)
            topButton.text = mTopButton
        } else {
            val topButton: DelayButton = J!!.findViewById(R.id.button_top)
            topButton.visibility = View.GONE
        }

        if (mBottomButton.isNotEmpty()) {
            val bottomButton: DelayButton = J!!.findViewById(R.id.button_bottom)
            bottomButton.text = mBottomButton
        } else {
            val bottomButton: DelayButton = J!!.findViewById(R.id.button_bottom)
            bottomButton.visibility = View.GONE
        }

        val topClickListener = TopClickListener(this@SubMenuFragment)
        val bottomClickListener = BottomClickListener(this@SubMenuFragment)

        val button1: DelayButton = J!!.findViewById(R.id.button_top)
        button1.setOnClickListener(topClickListener)

        val button2: DelayButton = J!!.findViewById(R.id.button_bottom)
        button2.setOnClickListener(bottomClickListener)
    }

    override fun I(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        val view = inflater.inflate(R.layout.dialog_submenu, container, false)
        return view
    }

    override fun K() {
        super.K()
    }
}
