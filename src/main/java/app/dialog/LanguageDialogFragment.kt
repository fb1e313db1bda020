package app.dialog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.ui.DelayButton
import java.util.Locale

class LanguageDialogFragment : s7.b_2() {
    var listener: LanguageListener? = null
    var currentLanguage: String? = ""
    var language = ""

    interface LanguageListener {
        fun onLanguageSelected(language: String)
    }

    override fun T(view: View) {
        if (language.isBlank()) {
            val button = J!!.findViewById<DelayButton>(R.id.korean_button)
            button.visibility = View.GONE
        } else {
            val button = J!!.findViewById<DelayButton>(R.id.korean_button)
            button.visibility = View.VISIBLE
        }
        val koreanButton = J!!.findViewById<DelayButton>(R.id.korean_button)
        koreanButton.setOnClickListener(KoreanLocaleClickListener(this@LanguageDialogFragment))
        val englishButton = J!!.findViewById<DelayButton>(R.id.english_button)
        englishButton.setOnClickListener(EnglishLocaleClickListener(this@LanguageDialogFragment))
        if (!currentLanguage.isNullOrEmpty()) {
            if ((currentLanguage == Locale.ENGLISH.toString() || currentLanguage!!.uppercase(Locale.getDefault()) == "ENG")) {
                val koreanButton =
                    J!!.findViewById<DelayButton>(R.id.korean_button)
                koreanButton.isSelected = false
                J!!.findViewById<DelayButton>(R.id.korean_button)
                    .setTextColor(Color.rgb(173, 188, 31))
                val englishButton =
                    J!!.findViewById<DelayButton>(R.id.english_button)
                englishButton.isSelected = true
                J!!.findViewById<DelayButton>(R.id.english_button)
                    .setTextColor(Color.rgb(50, 50, 50))
            } else {
                val koreanButton =
                    J!!.findViewById<DelayButton>(R.id.korean_button)
                koreanButton.isSelected = true
                J!!.findViewById<DelayButton>(R.id.korean_button)
                    .setTextColor(Color.rgb(173, 188, 31))
                val englishButton =
                    J!!.findViewById<DelayButton>(R.id.english_button)
                englishButton.isSelected = false
                J!!.findViewById<DelayButton>(R.id.english_button)
                    .setTextColor(Color.rgb(50, 50, 50))
            }
        } else {
            val koreanButton =
                J!!.findViewById<DelayButton>(R.id.korean_button)
            koreanButton.isSelected = false
            J!!.findViewById<DelayButton>(R.id.korean_button)
                .setTextColor(Color.rgb(173, 188, 31))
            val englishButton =
                J!!.findViewById<DelayButton>(R.id.english_button)
            englishButton.isSelected = true
            J!!.findViewById<DelayButton>(R.id.english_button)
                .setTextColor(Color.rgb(50, 50, 50))
        }
    }

    override fun I(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        val view = inflater.inflate(R.layout.dialog_language, container, false)
        return view
    }

    override fun K() {
        super.K()
    }
}
