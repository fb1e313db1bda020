/*
 * Shows a list of switch entries, either levels (changeType 1) or brands (changeType 2), as
 * SwitchItemView rows inside the layout_switch_data container. onCreate sets changeType from the
 * intent extras through setChangeType, then calls populateSwitchList to fill both the switchItems
 * model list and the container. updateEmptyView runs only after that, because it reads the
 * container's child count. Every row is bound to the shared itemSelectListener, which moves the
 * selected flag across switchItems and redraws the rows. The confirm and close buttons pass the
 * activity to SwitchDataConfirmListener and SwitchDataCloseListener.
 */
package com.wellatro.cms.thinkingmeme.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.common.AppLogger
import app.core.AppGlobals
import app.ui.handlers.PenActivity
import app.ui.handlers.SwitchDataCloseListener
import app.ui.handlers.SwitchDataConfirmListener
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.model.ItemSwitchData
import android.widget.TextView
import listener.SwitchItemListener
import widget.SwitchItemView

class SwitchDataActivity : PenActivity() {

    // 1: 切換級別, 2: 切換品牌
    @JvmField var changeType: Int = 1

    /**
     * Holds the same ItemSwitchData instances that are passed to SwitchItemView.bind, so the
     * listener changes selection by setting flags on them directly.
     */
    @JvmField var switchItems: ArrayList<ItemSwitchData> = ArrayList()

    /**
     * One instance is shared by every row, so all rows update the same switchItems list.
     */
    private val itemSelectListener = SwitchItemSelectListener()

    inner class SwitchItemSelectListener : SwitchItemListener {

        override fun onItemSelected(data: ItemSwitchData) {

            // Clears every flag, then sets only the entry that is identical (===) to data. Another
            // entry with equal values stays unselected.
            for (item in switchItems) {
                item.setItemSelected(false)
                if (item === data) {
                    item.setItemSelected(true)
                }
            }

            // Invalidates each child of the container so that the rows redraw after their flags
            // change.
            val switchLayout = findViewById<android.widget.LinearLayout>(R.id.layout_switch_data)
            var idx = 0
            while (idx < switchLayout.childCount) {
                val itemView = switchLayout.getChildAt(idx) ?: throw IndexOutOfBoundsException()
                itemView.invalidate()
                idx++
            }
        }
    }

    /**
     * 切換列表若為空則顯示提示文字
     */
    fun updateEmptyView() {

        val switchLayout = findViewById<android.widget.LinearLayout>(R.id.layout_switch_data)
        // Checks the views rather than switchItems. In level mode with no matching level, the
        // title shows the no-level text and the button shows the exit text. Brand mode always adds
        // two rows, so it never gets here.
        if (switchLayout.childCount == 0) {

            if (changeType == 1) {
                findViewById<TextView>(R.id.label_switch_change_title).text = getString(R.string.switch_no_level)
            } else {
                findViewById<TextView>(R.id.label_switch_change_title).text = getString(R.string.switch_no_brand)
            }

            findViewById<TextView>(R.id.btn_data_saved).text = getString(R.string.switch_exit)
        }
    }

    /**
     * 產生切換列表
     */
    fun populateSwitchList() {

        // Any changeType other than 1 uses the brand title and button strings.
        findViewById<TextView>(R.id.label_switch_change_title).text = getString(
            if (changeType == 1)
                R.string.switch_type_level_change_title
            else
                R.string.switch_type_brand_change_title
        )

        findViewById<TextView>(R.id.btn_data_saved).text = getString(
            if (changeType == 1)
                R.string.switch_type_level_change_saved
            else
                R.string.switch_type_brand_change_saved
        )

        findViewById<android.widget.LinearLayout>(R.id.layout_switch_data).removeAllViews()

        if (changeType == 1) {

            // Adds at most one level. The loop stops at the first entry whose non-empty lv_cd
            // matches AppGlobals.qrCode.lvcd. If nothing matches, no row is added and
            // updateEmptyView later shows the no-level text.
            for (item in AppGlobals.user.getLevelDataList(AppGlobals.getSelectedBrand(this))) {

                AppLogger.logInfo("item.lv_cd : ${item.lv_cd}  Const.QR_CODE_INFO.lvcd : ${AppGlobals.qrCode.lvcd}")

                if (item.lv_cd.length > 0 && isSameText(AppGlobals.qrCode.lvcd, item.lv_cd)) {

                    val switches = ItemSwitchData()
                    switches.setItemTitle(item.lv_nm)
                    switches.setImgResource(null)
                    switches.setItemSelected(true)
                    switches.setLv_cd(item.lv_cd)

                    val itemLayout = SwitchItemView(this, null)
                    itemLayout.bind(switches, itemSelectListener)
                    findViewById<android.widget.LinearLayout>(R.id.layout_switch_data).addView(itemLayout)

                    switchItems.add(switches)
                    break
                }
            }

            // Reapplies selection by comparing each lv_cd with the QR code's lvcd. When that lvcd
            // is empty this is skipped, and the flags stay as they were set at creation.
            if (AppGlobals.qrCode.lvcd.length > 0) {

                val type = AppGlobals.qrCode.lvcd

                for (item in switchItems) {
                    item.setItemSelected(isSameText(item.getLv_cd(), type))

                }
            }
        } else if (changeType == 2) {

            // Both brand entries are always created. Each starts selected only when the currently
            // selected brand's text matches its type, "MT" or "noisy".
            val brandCms = ItemSwitchData()
            brandCms.setItemTitle(getString(R.string.switch_brand_cms))
            brandCms.setImgResource(R.drawable.brand_cms)
            brandCms.setItemSelected(isSameText(AppGlobals.getSelectedBrand(this).toString(), "MT"))
            brandCms.setBrch_schl_type("MT")
            switchItems.add(brandCms)

            val brandNoisy = ItemSwitchData()
            brandNoisy.setItemTitle(getString(R.string.switch_brand_noisy))
            brandNoisy.setImgResource(R.drawable.brand_noisy)
            brandNoisy.setItemSelected(isSameText(AppGlobals.getSelectedBrand(this).toString(), "noisy"))
            brandNoisy.setBrch_schl_type("noisy")
            switchItems.add(brandNoisy)

            val itemLayoutNoisy = SwitchItemView(this, null)
            val itemLayoutCms = SwitchItemView(this, null)

            // A non-empty QR brand narrows the choice. For example, "noisy" selects brandNoisy,
            // unselects brandCms and hides the CMS row. Any other brand, or an empty one, leaves
            // both rows visible with the selection taken from the selected brand.
            if (AppGlobals.qrCode.brand.length > 0 && isSameText(AppGlobals.qrCode.brand.toString(), "noisy")) {
                selectItemsByType("noisy")

                itemLayoutCms.setVisibility(View.GONE)

            } else if (AppGlobals.qrCode.brand.length > 0 && isSameText(AppGlobals.qrCode.brand.toString(), "MT")) {
                selectItemsByType("MT")

                itemLayoutNoisy.setVisibility(View.GONE)

            } else {

                itemLayoutCms.setVisibility(View.VISIBLE)
                itemLayoutNoisy.setVisibility(View.VISIBLE)

            }

            // Rows are added CMS first, then noisy, in the same order as switchItems. Hidden rows
            // are still added, so the container holds two children in this mode.
            itemLayoutCms.bind(brandCms, itemSelectListener)
            findViewById<android.widget.LinearLayout>(R.id.layout_switch_data).addView(itemLayoutCms)

            itemLayoutNoisy.bind(brandNoisy, itemSelectListener)
            findViewById<android.widget.LinearLayout>(R.id.layout_switch_data).addView(itemLayoutNoisy)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_switch_data)

        // Only "change_brand" selects brand mode, and any other non-null value selects level mode.
        // A missing extra keeps the default changeType 1 and leaves the subtitle visibility as it
        // is.
        if (intent.getStringExtra("intent_change_type") != null) {
            if (intent.getStringExtra("intent_change_type") == "change_brand") {
                setChangeType(2)
            } else {
                setChangeType(1)
            }
        }

        // From "change_setting" the subtitle is made INVISIBLE, so it keeps its space. This
        // overrides whatever setChangeType just set.
        if (intent.getStringExtra("intent_change_point") != null &&
            intent.getStringExtra("intent_change_point") == "change_setting") {
            findViewById<View>(R.id.label_switch_change_sub_title).visibility = View.INVISIBLE
        }

        // Must run before updateEmptyView, which inspects the rows built here.
        populateSwitchList()

        findViewById<TextView>(R.id.btn_data_saved).setOnClickListener(SwitchDataConfirmListener(this))
        findViewById<View>(R.id.layout_switch_close).setOnClickListener(SwitchDataCloseListener(this))

        updateEmptyView()
    }

    override fun onDestroy() {
        super.onDestroy()

        findViewById<android.widget.LinearLayout>(R.id.layout_switch_data).removeAllViews()
    }

    override fun onResume() {
        super.onResume()
        // Sends the app back to SplashActivity with CLEAR_TOP whenever either global is null on
        // resume.
        if (AppGlobals.userLevelData == null || AppGlobals.user == null) {
            val intent = Intent(currentContext(), SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            currentContext().startActivity(intent)
        }
    }

    /**
     * Sets or clears the flag on every entry, so afterwards only entries whose brch_schl_type
     * matches type are selected.
     */
    fun selectItemsByType(type: String) {
        for (item in switchItems) {
            item.setItemSelected(isSameText(item.getBrch_schl_type().toString(), type))
        }
    }

    /**
     * Shows the subtitle only for types other than 1. It looks up a view, so it must run after
     * setContentView.
     */
    fun setChangeType(type: Int) {
        findViewById<View>(R.id.label_switch_change_sub_title).visibility = (if (type == 1) View.GONE else View.VISIBLE)
        changeType = type
    }

    /**
     * Delegates straight to findViewById with the requested view type.
     */
    fun <T : View?> findViewCached(id: Int): T = findViewById<T>(id)
}//end of class
