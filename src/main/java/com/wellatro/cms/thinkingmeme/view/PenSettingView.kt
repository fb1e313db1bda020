/*
 * A settings panel that lets the user pick a pen colour and a line size, marks the choice with a
 * check icon and stores it in PreferenceStore under KEY_PEN_SETTING_COLOR and
 * KEY_PEN_SETTING_SIZE. The init block inflates pen_setting_view, restores the saved choices and
 * wires each colour and size button to setSelectColor or setSelectSize. refreshStatus shows the
 * battery, storage and name values kept in preferences. bindPenInfo shows the connected pen's
 * name, model and device string, and opens an EditDialog that saves a new name per device. Both
 * public methods look up views from the inflated layout, so they can only run after construction.
 */
package com.wellatro.cms.thinkingmeme.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.wellatro.cms.thinkingmeme.R

import app.ui.handlers.PenActivity
import app.common.AppLogger
import app.core.AppGlobals
import app.core.PreferenceStore
import app.dialog.EditDialog

internal class PenSettingView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    /**
     * Time in milliseconds that performClick keeps the view unclickable, so 1000 is one second.
     */
    private val clickDelay: Long = 1000

    /**
     * Assigned only inside the pen name click listener, so reading it before the first tap throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPenNameEditDialog: EditDialog

    /**
     * Inside this class the name context means this nullable field, while getContext() still
     * returns the View's own context.
     */
    private var context: Context? = context
    /**
     * Every use goes through !!, so a null store would throw at the first read or write.
     */
    private var prefs: PreferenceStore? = PreferenceStore.getInstance(getContext())

    // Blocks repeated clicks until clickDelay has passed
    override fun performClick(): Boolean {
        // Only clicks on this view itself pass through here; the child buttons have their own
        // listeners and are not throttled by it.
        try {
            isClickable = false
            // The runnable goes to this view's message queue and turns clickability back on after
            // clickDelay.
            postDelayed({ isClickable = true }, clickDelay)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        // The current click still runs; the lock only affects taps that arrive during the next
        // clickDelay.
        return super.performClick()
    }

    /**
     * Hides all seven check icons, then shows the one whose constant equals colorCode and saves
     * that constant. For example, AppGlobals.codeBase40k shows the blue icon and stores
     * codeBase40k. A code that matches none leaves every icon hidden and keeps the previous stored
     * value.
     */
    private fun setSelectColor(colorCode: Int) {

        AppLogger.logInfo("setSelectColor : $colorCode")

        findViewById<ImageView>(R.id.select_red_icon).visibility = View.GONE
        findViewById<ImageView>(R.id.select_orange_icon).visibility = View.GONE
        findViewById<ImageView>(R.id.select_green_icon).visibility = View.GONE
        findViewById<ImageView>(R.id.select_blue_icon).visibility = View.GONE
        findViewById<ImageView>(R.id.select_violet_icon).visibility = View.GONE
        findViewById<ImageView>(R.id.select_black_icon).visibility = View.GONE
        findViewById<ImageView>(R.id.select_yellow_icon).visibility = View.GONE

        if (AppGlobals.codeBase10k == colorCode) {
            findViewById<ImageView>(R.id.select_red_icon).visibility = View.VISIBLE
            prefs!!.putInt("KEY_PEN_SETTING_COLOR", AppGlobals.codeBase10k)
        } else if (AppGlobals.codeBase20k == colorCode) {
            findViewById<ImageView>(R.id.select_orange_icon).visibility = View.VISIBLE
            prefs!!.putInt("KEY_PEN_SETTING_COLOR", AppGlobals.codeBase20k)
        } else if (AppGlobals.codeBase30k == colorCode) {
            findViewById<ImageView>(R.id.select_green_icon).visibility = View.VISIBLE
            prefs!!.putInt("KEY_PEN_SETTING_COLOR", AppGlobals.codeBase30k)
        } else if (AppGlobals.codeBase40k == colorCode) {
            findViewById<ImageView>(R.id.select_blue_icon).visibility = View.VISIBLE
            prefs!!.putInt("KEY_PEN_SETTING_COLOR", AppGlobals.codeBase40k)
        } else if (AppGlobals.codeBase50k == colorCode) {
            findViewById<ImageView>(R.id.select_violet_icon).visibility = View.VISIBLE
            prefs!!.putInt("KEY_PEN_SETTING_COLOR", AppGlobals.codeBase50k)
        } else if (AppGlobals.codeBase60k == colorCode) {
            findViewById<ImageView>(R.id.select_black_icon).visibility = View.VISIBLE
            prefs!!.putInt("KEY_PEN_SETTING_COLOR", AppGlobals.codeBase60k)
        } else if (AppGlobals.codeBase70k == colorCode) {
            findViewById<ImageView>(R.id.select_yellow_icon).visibility = View.VISIBLE
            prefs!!.putInt("KEY_PEN_SETTING_COLOR", AppGlobals.codeBase70k)
        }
    }

    /**
     * Same pattern for the five line sizes. The icons map in order to stageOne, stageTwo,
     * stageFive, stageTen and stageTwenty, so select_line03_icon stands for stageFive.
     */
    private fun setSelectSize(stage: Int) {

        AppLogger.logInfo("setSelectSize : $stage")

        findViewById<ImageView>(R.id.select_line01_icon).visibility = View.GONE
        findViewById<ImageView>(R.id.select_line02_icon).visibility = View.GONE
        findViewById<ImageView>(R.id.select_line03_icon).visibility = View.GONE
        findViewById<ImageView>(R.id.select_line04_icon).visibility = View.GONE
        findViewById<ImageView>(R.id.select_line05_icon).visibility = View.GONE

        if (AppGlobals.stageOne == stage) {
            findViewById<ImageView>(R.id.select_line01_icon).visibility = View.VISIBLE
            prefs!!.putInt("KEY_PEN_SETTING_SIZE", AppGlobals.stageOne)
        } else if (AppGlobals.stageTwo == stage) {
            findViewById<ImageView>(R.id.select_line02_icon).visibility = View.VISIBLE
            prefs!!.putInt("KEY_PEN_SETTING_SIZE", AppGlobals.stageTwo)
        } else if (AppGlobals.stageFive == stage) {
            findViewById<ImageView>(R.id.select_line03_icon).visibility = View.VISIBLE
            prefs!!.putInt("KEY_PEN_SETTING_SIZE", AppGlobals.stageFive)
        } else if (AppGlobals.stageTen == stage) {
            findViewById<ImageView>(R.id.select_line04_icon).visibility = View.VISIBLE
            prefs!!.putInt("KEY_PEN_SETTING_SIZE", AppGlobals.stageTen)
        } else if (AppGlobals.stageTwenty == stage) {
            findViewById<ImageView>(R.id.select_line05_icon).visibility = View.VISIBLE
            prefs!!.putInt("KEY_PEN_SETTING_SIZE", AppGlobals.stageTwenty)
        }
    }

    /**
     * Both stored values default to 0, so with nothing saved the labels read 0% battery and 100%
     * free storage.
     */
    fun refreshStatus() {

        val battery = prefs!!.getInt("KEY_PEN_SETTING_BATTERY", 0)
        val memoryUse = prefs!!.getInt("KEY_PEN_SETTING_MEMORY_SIZE", 0)
        // The stored value is the used share, and the view shows what is left: a use of 35 gives
        // 65%.
        val memoryEmpty = 100 - memoryUse

        // Only the label is capped at 100%; the battery progress bar below receives the stored
        // value as it is.
        if (battery > 100) {
            findViewById<TextView>(R.id.text_battery_value).text = "100%"
        } else {
            findViewById<TextView>(R.id.text_battery_value).text = "$battery%"
        }

        findViewById<ProgressBarThick>(R.id.progress_battery).setPercent(battery)
        findViewById<TextView>(R.id.text_storage_value).text = "$memoryEmpty%"
        findViewById<ProgressBarThick>(R.id.progress_storage).setPercent(memoryEmpty)

        // An empty string is the default, so a missing name leaves the label blank.
        findViewById<TextView>(R.id.pen_name_text).text = prefs!!.getString("KEY_PEN_SETTING_NAME", "")
    }

    /**
     * Makes the name button and the smart pen block visible, then fills them from AppGlobals. A
     * tap on the name creates a new EditDialog each time.
     */
    fun bindPenInfo() {

        findViewById<RelativeLayout>(R.id.pen_name_button).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.pen_name_button).setOnClickListener {
            mPenNameEditDialog = EditDialog(getContext())

            if (mPenNameEditDialog.isShowing) {
                mPenNameEditDialog.dismiss()
            }

            mPenNameEditDialog.setCancelable(false)

            // The dialog opens with the current name, trimmed, and the caret at its end.
            mPenNameEditDialog.inputBox.setText(AppGlobals.getPenName(context).trim())
            mPenNameEditDialog.inputBox.setSelection(mPenNameEditDialog.inputBox.text.length)
            mPenNameEditDialog.inputBox.isFocusable = true;
            mPenNameEditDialog.inputBox.setMaxLines(20)

            mPenNameEditDialog.setOnDismissListener {
                // The listener casts the dismissed dialog to EditDialog to read the result it
                // stored.
                val result = (it as EditDialog).result

                // A result of 1 does nothing. A result of -1 casts context to PenActivity to show
                // a message, so this branch needs the view to be hosted by a PenActivity.
                when(result){
                    1 -> {
                    }
                    -1 -> {
                        (context as PenActivity).showMessageDelayed((context as PenActivity).getString(R.string.setting_pen_name_changed))
                        val context = context
                        val penName = mPenNameEditDialog.inputBox.text.toString().trim()
                        try {
                            val penPrefs = PreferenceStore.getInstance(context)
                            // The name is saved only if the pen client reports a non-empty
                            // connected device and the trimmed input is not empty. An empty input
                            // keeps the name stored earlier.
                            if (AppGlobals.getPenClient(context).connectDevice != null
                                && AppGlobals.getPenClient(context).connectDevice.length > 0) {
                                // The pen name is stored per connected device
                                val key = "PEN_NAME" + AppGlobals.getPenClient(context).connectDevice
                                AppLogger.logInfo("setPenNameText :$key")
                                if (penName.length > 0) {
                                    penPrefs.putString(key, penName)
                                }
                            }
                        } catch (e: Exception) {
                            // An exception is only logged, and the label below is still refreshed.
                            AppLogger.logError(e.toString())
                        }
                        // The label is read back through getPenName rather than taken from the
                        // input, so it shows the name AppGlobals resolves.
                        findViewById<TextView>(R.id.pen_name_text).text = AppGlobals.getPenName(context)
                    }
                }
            }

            mPenNameEditDialog.show()
        }

        // Fills the name label once when binding. Later changes come through the dialog's dismiss
        // listener.
        findViewById<TextView>(R.id.pen_name_text).text = AppGlobals.getPenName(context)

        findViewById<LinearLayout>(R.id.smart_pen_layout).visibility = View.VISIBLE
        // The model and device labels are set once here and are not updated when the pen client
        // changes.
        findViewById<TextView>(R.id.text_smart_pen_model).text = AppGlobals.getPenClient(context).deviceName
        findViewById<TextView>(R.id.text_smart_pen_mac).text = AppGlobals.getPenClient(context).connectDevice
    }

    init {
        this.context = context
        prefs = PreferenceStore.getInstance(getContext())

        // Inflation must come before any findViewById call, including those inside setSelectColor
        // and setSelectSize. Otherwise the lookups return null and setting visibility throws.
        View.inflate(getContext(), R.layout.pen_setting_view, this)

        // With nothing saved, the panel starts at codeBase60k, the black button, and stageTwo, the
        // second line button.
        val penColor = prefs!!.getInt("KEY_PEN_SETTING_COLOR", AppGlobals.codeBase60k)
        val penSize = prefs!!.getInt("KEY_PEN_SETTING_SIZE", AppGlobals.stageTwo)

        setSelectColor(penColor)
        setSelectSize(penSize)

        // Each colour button is paired with the constant that setSelectColor matches.
        val list = arrayOf<Pair<*, *>>(
            Pair(findViewById<RelativeLayout>(R.id.pen_red_button), AppGlobals.codeBase10k),
            Pair(findViewById<RelativeLayout>(R.id.pen_orange_button), AppGlobals.codeBase20k),
            Pair(findViewById<RelativeLayout>(R.id.pen_green_button), AppGlobals.codeBase30k),
            Pair(findViewById<RelativeLayout>(R.id.pen_blue_button), AppGlobals.codeBase40k),
            Pair(findViewById<RelativeLayout>(R.id.pen_violet_button), AppGlobals.codeBase50k),
            Pair(findViewById<RelativeLayout>(R.id.pen_black_button), AppGlobals.codeBase60k),
            Pair(findViewById<RelativeLayout>(R.id.pen_yellow_button), AppGlobals.codeBase70k)
        )

        // The buttons are distinct views, so the map keeps all seven entries. Each listener
        // captures its own entry and passes its value to setSelectColor.
        for (set in mapOf(*list).entries) {
            (set.key as RelativeLayout).setOnClickListener { setSelectColor(set.value as Int) }
        }

        val list2 = arrayOf<Pair<*, *>>(
            Pair(findViewById<ImageButton>(R.id.pen_line01_button), AppGlobals.stageOne),
            Pair(findViewById<ImageButton>(R.id.pen_line02_button), AppGlobals.stageTwo),
            Pair(findViewById<ImageButton>(R.id.pen_line03_button), AppGlobals.stageFive),
            Pair(findViewById<ImageButton>(R.id.pen_line04_button), AppGlobals.stageTen),
            Pair(findViewById<ImageButton>(R.id.pen_line05_button), AppGlobals.stageTwenty)
        )

        // Same wiring for the five size buttons. Each tap stores its stage through setSelectSize.
        for (set in mapOf(*list2).entries) {
            (set.key as ImageButton).setOnClickListener { setSelectSize(set.value as Int) }
        }
    }
}
