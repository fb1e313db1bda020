/*
 * Direction screen shown before a math diary entry is opened. In onResume it first checks the
 * global user data and sends the user to SplashActivity if it is missing. Otherwise it reads the
 * intent extras and loads the lesson pages for the game on the IO dispatcher into contentProject.
 * Only after that load completes does it fill in the title, theme and keyword texts on the main
 * thread and attach the back and new-entry click listeners.
 */
package com.wellatro.cms.thinkingmeme.activity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.common.AppUtils
import app.core.AppGlobals
import app.core.ContentUtil
import app.core.PreferenceStore
import app.common.AppConfigHelper
import app.ui.handlers.MathDiaryDirectionCloseListener
import app.ui.handlers.MathDiaryOpenClickListener
import app.ui.handlers.PenActivity
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.database.AppDatabase
import com.wellatro.cms.thinkingmeme.model.ItemContentProject
import com.wellatro.cms.thinkingmeme.model.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kr.dravevel.sdk.metadata.ContentMetadataCtrl
import java.io.File

class MathDiaryDirectionActivity : PenActivity() {
	/**
	 * Overwritten on each resume from the week_seq extra; 0 selects the plain title layout below.
	 */
	var weekSeq = 1
	/**
	 * Main-thread scope, so the code after await can touch views directly.
	 */
	val coroutineScope = CoroutineScope(Dispatchers.Main)
	val ioDispatcher = Dispatchers.IO
	/**
	 * The database is first opened inside the IO block, off the main thread.
	 */
	val databaseLazy = lazy { AppDatabase.getInstance(this) }
	@JvmField var contentProject = ItemContentProject()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_math_diary_direction)
	}

	override fun onResume() {
		super.onResume()

		// The code below dereferences both globals, so return here before reading any extras.
		if (AppGlobals.userLevelData == null || AppGlobals.user == null) {
			val intent = Intent()
			intent.setClass(contextOrThrow, SplashActivity::class.java)
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
			this.contextOrThrow.startActivity(intent)
			return
		}
		// Defaults to 0 when the extra is absent, and is passed to the query and the content path.
		val gameSeq = intent.getLongExtra("game_seq", 0)
		val penCode = intent.getStringExtra("pen_code")
		if (penCode != null) {
			contentProject.setPenCode(penCode)
		}
		val penContentUrl = intent.getStringExtra("pen_content_url")
		weekSeq = intent.getIntExtra("week_seq", DEFAULT_VALUE)
		val contentPath: String = AppUtils.getParentPath(AppUtils.getFileName(penContentUrl)) + File.separator
		coroutineScope.launch {
			// Load the lesson pages off the main thread before filling in the header texts
			async(ioDispatcher) {
				val lessonDao = databaseLazy.value.getTemporaryDao()
				// The query takes the user id, the semester id as a string, the level code and the
				// game sequence as a string.
				val lessonPages = lessonDao.getLessonPages(AppGlobals.user.user_id, AppGlobals.userLevelData.sem_id.toString(), AppGlobals.userLevelData.lv_cd, gameSeq.toString(), "b")
				// Every page writes into the same contentProject, so afterwards it holds the last
				// page's values; an empty result leaves it untouched.
				for (lessonPage in lessonPages) {
					val groupSubmitList = parseSubmitInfo(lessonPage.pageSubmit)
					// A page counts as submitted when its parsed submit info has at least one
					// entry.
					if (groupSubmitList.size > 0) {
						contentProject.setItemType(ProjectListActivity.ItemType.SUBMITTED)
					} else {
						contentProject.setItemType(ProjectListActivity.ItemType.NEED_SUBMIT)
					}
					contentProject.setContentTypeLabel(lessonPage.subComNm)
					// For pen code P1 and page index 3 the file name ends in P1_3.jpg under the
					// brand, user, semester, level and game content folder.
					val imageFile: String = AppConfigHelper.getContentPath(AppGlobals.getSelectedBrand(contextOrThrow), AppGlobals.user.user_id, AppGlobals.userLevelData.sem_id.toString(), AppGlobals.userLevelData.lv_cd, gameSeq) + File.separator + contentPath + File.separator + penCode + "_" + lessonPage.penPageIndex + ".jpg"
					val imageUri = AppUtils.toFileUri(imageFile)
					if (penCode != null) {
						contentProject.setPenCode(penCode)
					}
					contentProject.setData(lessonPage)
					contentProject.setImageInformation(imageUri)
				}
				// The true result only marks completion; await holds the header code until every
				// page is processed.
				true
			}.await()
			try {
				// Title choice: week 0 uses label_top_title; otherwise the autumn preference wins,
				// then the noisy check, then the round-and-day default format.
				if (weekSeq == 0) {
					findViewById<TextView>(R.id.label_top_title).text = getString(R.string.math_diary_title_label)
				} else {
					val isAutumn = PreferenceStore.getInstance(contextOrThrow).getBoolean("AUTUMN_2022", false)
					if (isAutumn) {
						findViewById<TextView>(R.id.label_top_math_diary_title).text = String.format(getString(R.string.math_diary_title_label_autumn), weekSeq)
					} else {
						if (AppGlobals.isNoisy(contextOrThrow)) {
							findViewById<TextView>(R.id.label_top_math_diary_title).text = String.format(getString(R.string.math_diary_title_label_noisy), ContentUtil.getRoundLabel(weekSeq), ContentUtil.getDayInRound(weekSeq))
						} else {
							findViewById<TextView>(R.id.label_top_math_diary_title).text = String.format(getString(R.string.math_diary_title_label), ContentUtil.getRoundLabel(weekSeq), ContentUtil.getDayInRound(weekSeq))
						}
					}
				}
				findViewById<TextView>(R.id.label_week_theme_direction).text = ContentMetadataCtrl.getInstance().themeText.toString()
				// Slashes become line breaks, so "add/sum" shows as two lines.
				findViewById<TextView>(R.id.label_help_word_list).text = ContentMetadataCtrl.getInstance().keyWordText.toString().replace("/", "\n")
			} catch (e: Exception) {
			}
			// Both listeners are attached after the load and after the try block, so they are set
			// even when filling the header texts throws.
			findViewById<LinearLayout>(R.id.layout_math_diary_back).setOnClickListener(MathDiaryDirectionCloseListener(this@MathDiaryDirectionActivity))
			findViewById<LinearLayout>(R.id.layout_math_diary_new).setOnClickListener(MathDiaryOpenClickListener(this@MathDiaryDirectionActivity))
		}
	}

	companion object {
		/**
		 * Used when week_seq is missing, which leads to the plain-title branch.
		 */
		const val DEFAULT_VALUE = 0
	}
}
