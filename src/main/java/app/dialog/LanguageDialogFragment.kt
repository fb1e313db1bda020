/*
 * Bottom-sheet dialog for choosing between Korean and English. A caller sets currentLanguage and
 * listener before showing it. onCreateView inflates the layout. onViewCreated then hides or shows
 * the Korean button, wires both buttons to locale click listeners that hold this fragment, and
 * marks one button selected from the saved language. LanguageListener declares the
 * onLanguageSelected callback kept in listener.
 */
package app.dialog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.ui.DelayButton
import java.util.Locale

class LanguageDialogFragment : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {
    @JvmField var listener: LanguageListener? = null
    @JvmField var currentLanguage: String? = ""
    /**
     * Null is folded to empty here, so the blank check below treats null and "" alike.
     */
    val language: String get() = currentLanguage ?: "" // 저장된 언어 (SettingLanguageClickListener 가 currentLanguage 로 넘긴다)

    interface LanguageListener {
        fun onLanguageSelected(language: String)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        // A blank saved language hides the Korean button; it still gets its click listener below.
        if (language.isBlank()) {
            val button = view!!.findViewById<DelayButton>(R.id.korean_button)
            button.visibility = View.GONE
        } else {
            val button = view!!.findViewById<DelayButton>(R.id.korean_button)
            button.visibility = View.VISIBLE
        }
        val koreanButton = view!!.findViewById<DelayButton>(R.id.korean_button)
        // Both buttons get listeners holding this fragment before the selection state is applied.
        koreanButton.setOnClickListener(KoreanLocaleClickListener(this@LanguageDialogFragment))
        val englishButton = view!!.findViewById<DelayButton>(R.id.english_button)
        englishButton.setOnClickListener(EnglishLocaleClickListener(this@LanguageDialogFragment))
        if (!currentLanguage.isNullOrEmpty()) {
            // English is selected when the saved value equals Locale.ENGLISH.toString(), which is
            // "en", or upper-cases to "ENG"; any other non-empty value selects Korean.
            if ((currentLanguage == Locale.ENGLISH.toString() || currentLanguage!!.uppercase(Locale.getDefault()) == "ENG")) {
                val koreanButton =
                    view!!.findViewById<DelayButton>(R.id.korean_button)
                koreanButton.isSelected = false
                view!!.findViewById<DelayButton>(R.id.korean_button)
                    .setTextColor(Color.rgb(173, 188, 31))
                val englishButton =
                    view!!.findViewById<DelayButton>(R.id.english_button)
                englishButton.isSelected = true
                view!!.findViewById<DelayButton>(R.id.english_button)
                    .setTextColor(Color.rgb(50, 50, 50))
            } else {
                val koreanButton =
                    view!!.findViewById<DelayButton>(R.id.korean_button)
                koreanButton.isSelected = true
                view!!.findViewById<DelayButton>(R.id.korean_button)
                    .setTextColor(Color.rgb(173, 188, 31))
                val englishButton =
                    view!!.findViewById<DelayButton>(R.id.english_button)
                englishButton.isSelected = false
                view!!.findViewById<DelayButton>(R.id.english_button)
                    .setTextColor(Color.rgb(50, 50, 50))
            }
        } else {
            // A null or empty value falls back to English selected, which matches the hidden
            // Korean button.
            val koreanButton =
                view!!.findViewById<DelayButton>(R.id.korean_button)
            koreanButton.isSelected = false
            view!!.findViewById<DelayButton>(R.id.korean_button)
                .setTextColor(Color.rgb(173, 188, 31))
            val englishButton =
                view!!.findViewById<DelayButton>(R.id.english_button)
            englishButton.isSelected = true
            view!!.findViewById<DelayButton>(R.id.english_button)
                .setTextColor(Color.rgb(50, 50, 50))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: android.os.Bundle?,
    ): View {
        // Passing the container with attachToRoot false lets layout params resolve while the
        // fragment manager adds the view itself.
        val view = inflater.inflate(R.layout.dialog_language, container, false)
        return view
    }

    override fun onStart() {
        super.onStart()
    }

    @JvmField var currentCountry: String? = ""
}
