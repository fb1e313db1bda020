/*
 * Builds the note screen's page list from intent extras and the local lesson database, and returns
 * a Boolean saying whether the screen has enough data to proceed. It resets the activity's pen
 * identifiers to -1, copies section, owner, notebook and page number from the intent, then
 * branches on start_mode. Portfolio mode looks lessons up by semester, level code and assignment
 * and keeps only pages with parsed submit info. The default path keeps every page and marks pages
 * whose handwriting on the server is newer for download. Both paths append to the activity's
 * shared pageComponents list and report false when an exception escapes.
 */
package app.ui.handlers;

import android.content.Context;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent;
import com.wellatro.cms.thinkingmeme.model.PageSubmitInfo;
import com.wellatro.cms.thinkingmeme.ui.DelayButton;

import java.util.ArrayList;
import java.util.List;

import app.common.AppLogger;
import app.core.AppGlobals;
import app.core.AssignmentRepository;
import app.core.PreferenceStore;
import app.lesson.db.LessonPageDaoImpl;
import app.lesson.db.LessonContentDaoImpl;
import app.lesson.db.LessonTemporaryDaoImpl;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kr.dravevel.sdk.metadata.ContentMetadataCtrl;
import app.lesson.LessonContent;
import app.lesson.LessonPage;
import app.lesson.LessonTemporary;
import app.storage.StoragePaths;

@DebugMetadata(c = "com.wellatro.cms.thinkingmeme.activity.NoteActivity$initCurrentData$1", f = "NoteActivity.kt", l = {}, m = "invokeSuspend")
public final class NoteInitDataContinuation extends ContinuationImpl implements Function2 {
    public final NoteActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(completion, "completion");
        // invoke runs the body of a new instance bound to the same activity directly with Unit, so
        // its Boolean is returned to the caller.
        return new NoteInitDataContinuation(this.activity, completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // -1 is the value the final readiness checks treat as missing, so an id absent from the
        // intent keeps the screen from being reported ready.
        this.activity.currentSectionId2 = -1;
        this.activity.currentOwnerId2 = -1;
        this.activity.currentNoteBookId = -1;
        this.activity.pageIndex = -1;
        int sectionId = this.activity.getIntent().getIntExtra("sectionId", -1);
        int ownerId = this.activity.getIntent().getIntExtra("ownerId", -1);
        int bookCodeId = this.activity.getIntent().getIntExtra("bookcodeId", -1);
        int pageNumber = this.activity.getIntent().getIntExtra("page_number", -1);
        // Missing string extras become empty strings, so the equality checks and database queries
        // below never receive null from them.
        String startMode = this.activity.getIntent().getStringExtra("start_mode");
        if (startMode == null) {
            startMode = "";
        }
        String levelCode = this.activity.getIntent().getStringExtra("level_code");
        if (levelCode == null) {
            levelCode = "";
        }
        String assignmentExtra = this.activity.getIntent().getStringExtra("assignment");
        String assignment = assignmentExtra != null ? assignmentExtra : "";
        // A sem_id of 0 means the intent supplied none; the block below falls back to the stored
        // preference or the activity's createTime.
        long semId = this.activity.getIntent().getLongExtra("sem_id", 0L);
        if (semId == 0) {
            Context contextOrThrow = this.activity.getContextOrThrow();
            long storedSemId = this.activity.createTime;
            try {
                // For example, a stored value of 42 gives semId 42, while a stored 0, a negative
                // value or a read failure keeps createTime.
                semId = PreferenceStore.getInstance(contextOrThrow).getLong("KEY_CURRENT_LEVEL_SEM_ID", storedSemId);
                if (semId > 0) {
                    storedSemId = semId;
                }
            } catch (Exception ignored) {
            }
            // This assignment runs whenever the fallback is taken, so a non-positive preference
            // value is replaced by createTime rather than used.
            semId = storedSemId;
        }
        NoteActivity noteActivity = this.activity;
        String submitCompleted = noteActivity.getIntent().getStringExtra("submit_completed");
        // The title field takes the submit_completed extra, or an empty string when it is absent.
        noteActivity.noteTitle = submitCompleted == null ? "" : submitCompleted;
        this.activity.currentSectionId2 = sectionId;
        this.activity.currentOwnerId2 = ownerId;
        this.activity.currentNoteBookId = bookCodeId;
        this.activity.pageIndex = pageNumber;
        this.activity.setPageNumber(pageNumber);
        AppLogger.logInfo("pageNum : " + pageNumber);
        AppLogger.logInfo("currentPenNoteBookId == " + this.activity.currentNoteBookId);
        AppLogger.logInfo("currentPenPageIndex == " + this.activity.pageIndex);
        AppLogger.logInfo("currentPenSectionId : " + this.activity.currentSectionId2);
        AppLogger.logInfo("currentPenOwnerId : " + this.activity.currentOwnerId2);
        AppLogger.logInfo("currentlevelCode : " + levelCode);
        // In portfolio mode, only the first lesson content that matches semId, level code and
        // assignment supplies the pages.
        if (Intrinsics.areEqual(startMode, "start_mode_portfolio")) {
            try {
                this.activity.isPortfolio = true;
                StoragePaths storagePaths = StoragePaths.INSTANCE;
                AppLogger.logInfo("currentlevelCode : " + storagePaths.resolveSyncTime(this.activity.getContextOrThrow(), this.activity.lastSyncTime));
                AppLogger.logInfo("currentlevelCode : " + storagePaths.resolveBranchId(this.activity.getContextOrThrow(), this.activity.branchId));
                AppLogger.logInfo("currentlevelCode : " + levelCode);
                // The last argument joins the pen ids as section_owner_notebook; for example,
                // section 3, owner 27 and notebook 603 give "3_27_603".
                List<LessonContent> lessonContents = ((LessonContentDaoImpl) NoteActivity.getDatabase(this.activity).getComponentDao()).findLessonContentsByPen(storagePaths.resolveNoteName(this.activity.getContextOrThrow(), this.activity.currentNoteName), String.valueOf(semId), levelCode, assignment, this.activity.currentSectionId2 + "_" + this.activity.currentOwnerId2 + "_" + this.activity.currentNoteBookId);
                AppLogger.logInfo("current content.size : " + lessonContents.size());
                // With no matching content, no page is added here, and the readiness check below
                // decides the result from the list as it stands.
                if (lessonContents.size() > 0) {
                    try {
                        LessonContent lessonContent = lessonContents.get(0);
                        List<LessonPage> lessonPages = ((LessonPageDaoImpl) NoteActivity.getDatabase(this.activity).getTemporaryDao()).getLessonPages(storagePaths.resolveNoteName(this.activity.getContextOrThrow(), this.activity.currentNoteName), String.valueOf(semId), levelCode, String.valueOf(lessonContent.g_seq), lessonContent.assignment);
                        for (LessonPage lessonPage : lessonPages) {
                            AppLogger.logInfo("current lessonPageList.size : " + lessonPages.size());
                            NoteActivity current = this.activity;
                            int currentSectionId = current.currentSectionId2;
                            int currentOwnerId = current.currentOwnerId2;
                            int currentNoteBookId = current.currentNoteBookId;
                            Long semIdValue = Long.valueOf(semId);
                            long syncTime = storagePaths.resolveSyncTime(this.activity.getContextOrThrow(), this.activity.lastSyncTime);
                            // Each page becomes an ItemPageComponent carrying the pen ids, semId,
                            // sync time, level code, note name, branch id and the page act code
                            // that ContentMetadataCtrl returns for its subComId.
                            ItemPageComponent itemPageComponent = new ItemPageComponent(currentSectionId, currentOwnerId, currentNoteBookId, semIdValue, Long.valueOf(syncTime), levelCode, storagePaths.resolveNoteName(this.activity.getContextOrThrow(), this.activity.currentNoteName), storagePaths.resolveBranchId(this.activity.getContextOrThrow(), this.activity.branchId), ContentMetadataCtrl.getInstance().getPageActCode(String.valueOf(lessonPage.subComId)), lessonContent, lessonPage);
                            String pageSubmitData = itemPageComponent.getPageSubmitData();
                            Intrinsics.checkNotNullExpressionValue(pageSubmitData, "page.pageSubmitData");
                            ArrayList<PageSubmitInfo> submitInfos = this.activity.parseSubmitInfo(pageSubmitData);
                            AppLogger.logInfo("current lessonPageList.size : " + itemPageComponent.getPageSubmitData());
                            // Only pages whose submit data parses to at least one PageSubmitInfo
                            // are added to the portfolio list.
                            if (submitInfos.size() > 0) {
                                this.activity.pageComponents.add(itemPageComponent);
                            }
                        }
                        ((DelayButton) this.activity.findViewCached(R.id.button_action)).setText(this.activity.getSubmitButtonText());
                    } catch (Exception e) {
                        // An error while building pages is logged and swallowed, pages already
                        // added stay in the list, and the readiness check still runs.
                        AppLogger.logUserInfo(e.toString());
                    }
                }
                NoteActivity current = this.activity;
                // Portfolio readiness ignores pageIndex: the three pen ids must differ from -1 and
                // at least one page must be in the list.
                boolean hasPenIds = current.currentSectionId2 != -1 && current.currentOwnerId2 != -1 && current.currentNoteBookId != -1;
                ArrayList<ItemPageComponent> components = this.activity.pageComponents;
                return !(components == null || components.size() == 0) && hasPenIds;
            } catch (Exception e) {
                AppLogger.logUserInfo(e.toString());
                // Any failure, including a database error, reports the screen as not ready instead
                // of propagating.
                return false;
            }
        }
        try {
            this.activity.isPortfolio = false;
            // The default lookup passes the resolved createTime, the resolved title and the
            // AssignmentRepository page code for this notebook and page index in the slots where
            // portfolio mode passes semId, level code and assignment.
            List<LessonContent> lessonContents = ((LessonContentDaoImpl) NoteActivity.getDatabase(this.activity).getComponentDao()).findLessonContentsByPen(StoragePaths.INSTANCE.resolveNoteName(this.activity.getContextOrThrow(), this.activity.currentNoteName), String.valueOf(StoragePaths.INSTANCE.resolveCreateTime(this.activity.getContextOrThrow(), this.activity.createTime)), StoragePaths.INSTANCE.resolveTitle(this.activity.getContextOrThrow(), this.activity.lastTitle), AssignmentRepository.getInstance().getPageCode(this.activity.currentNoteBookId, this.activity.pageIndex), this.activity.currentSectionId2 + "_" + this.activity.currentOwnerId2 + "_" + this.activity.currentNoteBookId);
            if (lessonContents.size() > 0) {
                LessonContent lessonContent = lessonContents.get(0);
                for (LessonPage lessonPage : ((LessonPageDaoImpl) NoteActivity.getDatabase(this.activity).getTemporaryDao()).getLessonPages(StoragePaths.INSTANCE.resolveNoteName(this.activity.getContextOrThrow(), this.activity.currentNoteName), String.valueOf(StoragePaths.INSTANCE.resolveCreateTime(this.activity.getContextOrThrow(), this.activity.createTime)), StoragePaths.INSTANCE.resolveTitle(this.activity.getContextOrThrow(), this.activity.lastTitle), String.valueOf(lessonContent.g_seq), lessonContent.assignment)) {
                    NoteActivity current = this.activity;
                    int currentSectionId = current.currentSectionId2;
                    int currentOwnerId = current.currentOwnerId2;
                    int currentNoteBookId = current.currentNoteBookId;
                    // semIdValue here is the resolved createTime, the same value used in the
                    // lookups above.
                    Long semIdValue = Long.valueOf(StoragePaths.INSTANCE.resolveCreateTime(this.activity.getContextOrThrow(), this.activity.createTime));
                    long syncTime = StoragePaths.INSTANCE.resolveSyncTime(this.activity.getContextOrThrow(), this.activity.lastSyncTime);
                    ItemPageComponent itemPageComponent = new ItemPageComponent(currentSectionId, currentOwnerId, currentNoteBookId, semIdValue, Long.valueOf(syncTime), StoragePaths.INSTANCE.resolveTitle(this.activity.getContextOrThrow(), this.activity.lastTitle), StoragePaths.INSTANCE.resolveNoteName(this.activity.getContextOrThrow(), this.activity.currentNoteName), StoragePaths.INSTANCE.resolveBranchId(this.activity.getContextOrThrow(), this.activity.branchId), ContentMetadataCtrl.getInstance().getPageActCode(String.valueOf(lessonPage.subComId)), lessonContent, lessonPage);
                    // the page is kept even when its temporary data cannot be read
                    try {
                        String pageOrderSeq = itemPageComponent.getPageOrderSeq();
                        String subComId = String.valueOf(itemPageComponent.getSubComId().longValue());
                        String comId = String.valueOf(itemPageComponent.getComId().longValue());
                        // Test pages are matched to their temporary record by sub order sequence
                        // instead of page order sequence.
                        if (itemPageComponent.isTest()) {
                            pageOrderSeq = itemPageComponent.getSubOrderSeq();
                        }
                        // Assignments d, e and f query with subComId "0", and assignment b with
                        // comId "0", so those records are matched without that id.
                        String subComIdParam = (Intrinsics.areEqual(itemPageComponent.getAssignmentValue(), "d") || Intrinsics.areEqual(itemPageComponent.getAssignmentValue(), "e") || Intrinsics.areEqual(itemPageComponent.getAssignmentValue(), "f")) ? "0" : subComId;
                        if (Intrinsics.areEqual(itemPageComponent.getAssignmentValue(), "b")) {
                            comId = "0";
                        }
                        // If this query yields null, reading deviceId throws, and the inner catch
                        // still lets the page be added without download info.
                        LessonTemporary temporaryLesson = ((LessonTemporaryDaoImpl) NoteActivity.getDatabase(this.activity).getLessonTemporaryDao()).queryTemporaryLesson(itemPageComponent.user_id, String.valueOf(itemPageComponent.sem_id.longValue()), itemPageComponent.lv_cd, String.valueOf(itemPageComponent.getGameSeq().longValue()), comId, subComIdParam, pageOrderSeq, String.valueOf(itemPageComponent.top_cors_id.longValue()), itemPageComponent.getAssignmentValue());
                        // The two log branches differ only in whether the stored record's device
                        // id matches this device's id.
                        if (!Intrinsics.areEqual(temporaryLesson.deviceId, AppGlobals.getDeviceId(this.activity.getContextOrThrow()))) {
                            AppLogger.logInfo("필기 데이터 다른 사람이  올린것 : " + temporaryLesson.orderSeqName + "  " + temporaryLesson.deviceId + " my : " + AppGlobals.getDeviceId(this.activity.getContextOrThrow()));
                        } else {
                            AppLogger.logInfo("필기 데이터 내가 올린것 : " + temporaryLesson.orderSeqName + "  " + temporaryLesson.deviceId + " my : " + AppGlobals.getDeviceId(this.activity.getContextOrThrow()));
                        }
                        // a newer version uploaded from another device is downloaded instead
                        if (temporaryLesson.pageSeq > temporaryLesson.penSeq && !Intrinsics.areEqual(temporaryLesson.deviceId, AppGlobals.getDeviceId(this.activity.getContextOrThrow()))) {
                            // The activity's isLoading flag is raised when any page needs a
                            // download. For example, pageSeq 5 over penSeq 3 from another device
                            // triggers it, while equal counts or this device's own upload do not.
                            current.isLoading = true;
                            itemPageComponent.downTemporaryUrl = temporaryLesson.serverPenDataPath;
                            AppLogger.logInfo("필기 데이터  : " + temporaryLesson.serverPenDataPath + " version : " + temporaryLesson.pageSeq);
                        }
                    } catch (Exception ignored) {
                    }
                    // Unlike portfolio mode, every page from the lookup is added, whether or not
                    // its temporary data could be read.
                    current.pageComponents.add(itemPageComponent);
                }
            }
            boolean hasPageIndex = true;
            boolean hasSectionId = this.activity.currentSectionId2 != -1;
            boolean hasOwnerId = this.activity.currentOwnerId2 != -1;
            boolean hasNoteBookId = this.activity.currentNoteBookId != -1;
            // The default path also needs a page index, so a pageIndex of -1 gives false even when
            // pages were loaded.
            if (this.activity.pageIndex == -1) {
                hasPageIndex = false;
            }
            ArrayList<ItemPageComponent> components = this.activity.pageComponents;
            // True only when pages exist and all four ids are set; for example, section 3, owner
            // 27, notebook 603 and page 5 with two pages gives true.
            return !(components == null || components.size() == 0) && hasSectionId && hasOwnerId && hasNoteBookId && hasPageIndex;
        } catch (Exception e) {
            AppLogger.logUserInfo(e.toString());
            // Exceptions from the queries are logged, and the screen is reported as not ready.
            return false;
        }
    }

    public NoteInitDataContinuation(NoteActivity noteActivity, Continuation continuation) {
        super(continuation);
        this.activity = noteActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // create binds each new coroutine start to the same activity with a fresh continuation.
        return (Continuation<Unit>) (Continuation) new NoteInitDataContinuation(this.activity, continuation);
    }
}
