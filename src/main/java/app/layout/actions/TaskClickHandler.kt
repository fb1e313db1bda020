package app.layout.actions

import app.common.AppUtils
import app.core.PreferenceStore
import app.dialog.MessageDialog
import app.ui.handlers.PenActivity
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.layout.MainLayout
import com.wellatro.cms.thinkingmeme.model.ItemTask
import kotlinx.coroutines.launch

/**
 * Handles a task tap. An extension tap starts the term extension flow; any other tap shows a lock
 * message or downloads the content.
 */
class TaskClickHandler(private val layout: MainLayout) : (ItemTask) -> Unit {
    override fun invoke(task: ItemTask) {

        val togglingWeekIndex = task.weekIndex
        var allowsToggling: Boolean

        //표시 중인 주간과 다른 주간의 항목을 누르면 아무 일도 하지 않음
        try {
            // Only items in the same week as the selected visible item react. A bad index or an
            // empty list falls back to allowing the tap.
            allowsToggling = layout.visibleTasks[layout.selectedIndex].weekIndex == togglingWeekIndex
        } catch (e: Exception) {
            allowsToggling = true   //표시 중인 항목을 확인할 수 없으면 true로 강제 지정
        }

        if (allowsToggling) {
            // Extension taps act only when the status is EXTENSION; every other status ignores
            // them.
            if (task.isExtensionClick) {
                //기간 연장
                if (task.itemExtensionStatus === ItemTask.ExtensionValue.EXTENSION) {
                    //기간 연장 여유가 있는 경우
                    if (AppUtils.isNetworkConnected(layout.mContext)) {

                        if (!AppUtils.isNetworkConnected(layout.mContext)) {
                            //네트워크 연결이 되어 있지 않으면 경고창 노출
                            layout.mAlertDialog?.dismiss()
                            layout.mAlertDialog =
                                MessageDialog(layout.mContext)
                            layout.mAlertDialog?.setMessage(layout.mContext.getString(R.string.alert_connection_is_lost))
                            layout.mAlertDialog!!.setCancelable(false)
                            layout.mAlertDialog!!.show()
                        }

                        //다음 단계를 진행한다.
                        (layout.mContext as PenActivity).showProgress("")
                        // The end-date check runs in the layout's coroutine scope, so the tap
                        // handler returns right away.
                        layout.coroutineScope.launch {
                            layout.doTermEndDateCheck(task)
                        }
                    } else {
                        //네트워크 연결이 되어 있지 않으면 경고창 노출
                        layout.mAlertDialog?.dismiss()
                        layout.mAlertDialog =
                            MessageDialog(layout.mContext)
                        layout.mAlertDialog?.setMessage(layout.mContext.getString(R.string.alert_connection_is_lost))
                        layout.mAlertDialog!!.setCancelable(false)
                        layout.mAlertDialog!!.show()
                    }

                }
            } else {
                //다운로드
                //project lock
                if (task.itemStatus === ItemTask.StatusValue.LOCK) {
                    // Anything that is not "a" or "c" gets the week lock message.
                    if (task.assignment == "a") {
                        //메인프로젝트
                        (layout.mContext as PenActivity).showMessageDelayed(layout.mContext.getString(R.string.main_submit_text_project_lock))
                    } else if (task.assignment == "c") {
                        //오답노트
                        (layout.mContext as PenActivity).showMessageDelayed(layout.mContext.getString(
                            R.string.main_submit_text_note_lock))
                    } else {
                        //수학일기
                        (layout.mContext as PenActivity).showMessageDelayed(layout.mContext.getString(R.string.main_week_lock))
                    }
                } else {
                    //2022 여름 프로젝트 수업 설정에 따라 분기
                    if(task.assignment == "c"){
                        // For "c" tasks, SUMMER_2022 picks which flag gates the download. When it
                        // is set, is_teaching must be "1"; otherwise is_project_teaching_done must
                        // be "1". Both are compared as the string "1".
                        val sharedPref = PreferenceStore.getInstance(layout.context)
                        if(sharedPref.getBoolean("SUMMER_2022", false)){
                            if("1" == task.is_teaching) {
                                //다운로드
                                layout.downloadTaskContent(task)
                            } else {
                                //2022 가을 프로젝트 수업시작 전 처리
                                var msg = layout.context.getString(R.string.alert_010_message)
                                // AUTUMN_2022 changes only the message text, never whether the
                                // download happens.
                                if (PreferenceStore.getInstance(layout.mContext)
                                        .getBoolean("AUTUMN_2022", false)
                                ) {
                                    //2022 가을 프로젝트 수업 시작하기 전 문구 표시
                                    msg = layout.context.getString(R.string.alert_010_message_autumn)
                                }
                                //프로젝트 수업 완료 처리 전 팝업 창 노출
                                layout.showAlertDialog(msg, "") }

                        } else if ("1" == task.is_project_teaching_done) {
                            //다운로드
                            layout.downloadTaskContent(task)
                        } else {
                            //2022 가을 프로젝트 수업시작 전 처리
                            var msg = layout.context.getString(R.string.alert_010_message)
                            if (PreferenceStore.getInstance(layout.mContext)
                                    .getBoolean("AUTUMN_2022", false)
                            ) {
                                //2022 가을 프로젝트 수업 시작하기 전 문구 표시
                                msg = layout.context.getString(R.string.alert_010_message_autumn)
                            }
                            //프로젝트 수업 완료 처리 전 팝업 창 노출
                            layout.showAlertDialog(msg, "") }

                    } else {
                        //다운로드
                        layout.downloadTaskContent(task)
                    }
                }
            }
        }
    }
}
