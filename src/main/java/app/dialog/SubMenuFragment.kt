/*
 * Bottom-sheet menu with a title and up to two text buttons. Callers fill title, topButtonText and
 * bottomButtonText, then call show. onCreate copies these into the lateinit fields, and
 * onViewCreated labels or hides the buttons and attaches listeners built from this fragment.
 * SubMenuListener declares the onSelected callback kept in listener.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.ui.DelayButton

class SubMenuFragment : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {
    lateinit var mTitle: String
    lateinit var mTopButton: String
    lateinit var mBottomButton: String
    @JvmField var listener: SubMenuListener? = null

    interface SubMenuListener {
        fun onSelected(action: String)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        val tvTitle: TextView = view!!.findViewById(R.id.sub_menu_title)
        tvTitle.text = mTitle

        // Empty text hides the button with GONE, so the menu can show one button or none.
        if (mTopButton.isNotEmpty()) {
            val topButton: DelayButton = view!!.findViewById(R.id.button_top)
            topButton.text = mTopButton
        } else {
            val topButton: DelayButton = view!!.findViewById(R.id.button_top)
            topButton.visibility = View.GONE
        }

        if (mBottomButton.isNotEmpty()) {
            val bottomButton: DelayButton = view!!.findViewById(R.id.button_bottom)
            bottomButton.text = mBottomButton
        } else {
            val bottomButton: DelayButton = view!!.findViewById(R.id.button_bottom)
            bottomButton.visibility = View.GONE
        }

        val topClickListener = TopClickListener(this@SubMenuFragment)
        val bottomClickListener = BottomClickListener(this@SubMenuFragment)

        // Listeners are attached even to hidden buttons; a GONE view receives no clicks.
        val button1: DelayButton = view!!.findViewById(R.id.button_top)
        button1.setOnClickListener(topClickListener)

        val button2: DelayButton = view!!.findViewById(R.id.button_bottom)
        button2.setOnClickListener(bottomClickListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: android.os.Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.dialog_submenu, container, false)
        return view
    }

    override fun onStart() {
        super.onStart()
    }

    // SubmenuClick 이 쓰는 이름
    @JvmField var title: String = ""
    @JvmField var topButtonText: String = ""
    @JvmField var bottomButtonText: String = ""
    @JvmField var anchorView: View? = null

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // The copy must happen here, before onViewCreated reads these lateinit fields; any value
        // already assigned directly to them is kept.
        if (!::mTitle.isInitialized) mTitle = title
        if (!::mTopButton.isInitialized) mTopButton = topButtonText
        if (!::mBottomButton.isInitialized) mBottomButton = bottomButtonText
    }

    /**
     * Only allowStateLoss picks between dismissAllowingStateLoss and dismiss.
     */
    fun dismiss(allowStateLoss: Boolean, immediate: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    fun show(root: View, anchor: View?) {
        anchorView = anchor
        // root must belong to a FragmentActivity, or the cast throws ClassCastException; the sheet
        // is added under the tag SubMenuFragment.
        show((root.context as androidx.fragment.app.FragmentActivity).supportFragmentManager, "SubMenuFragment")
    }
}
