/*
 * Loads the current note's pages for a NoteActivitySummer2022 and reports whether the note is
 * ready. It copies the pen's section, owner, notebook and page ids and the start mode from the
 * launching intent into the activity, then builds a key from the first three ids. With that key it
 * queries the local lesson database, and the lesson pages of the first matching content become
 * ItemPageComponent objects appended to the activity's pageComponents. Portfolio mode keeps only
 * pages with submit data. The normal mode checks each page's saved pen data and, for newer data
 * from another device, records its server path and sets the activity's needSave. load() runs the
 * whole body synchronously on the calling thread.
 */
package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent;
import com.wellatro.cms.thinkingmeme.model.PageSubmitInfo;
import com.wellatro.cms.thinkingmeme.ui.DelayButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import app.common.AppLogger;
import kotlin.coroutines.Continuation;
import app.core.AppGlobals;
import app.core.AssignmentRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import app.lesson.db.LessonContentDao;
import app.lesson.db.LessonContentDaoImpl;
import app.lesson.db.EntityDao;
import app.lesson.db.LessonPageDaoImpl;
import app.lesson.db.LessonTemporaryDao;
import app.lesson.db.LessonTemporaryDaoImpl;
import kotlin.jvm.functions.Function2;
import kr.dravevel.sdk.metadata.ContentMetadataCtrl;
import app.lesson.LessonContent;
import app.lesson.LessonPage;
import app.lesson.LessonTemporary;
import app.storage.StoragePaths;
import kotlin.Unit;

@DebugMetadata(c = "com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022$initCurrentData$1", f = "NoteActivitySummer2022.kt", l = {}, m = "invokeSuspend")
public final class SummerDataLoadTask extends ContinuationImpl implements Function2 {
    // The activity is both read by the load (stored keys, cached views) and written by it (ids,
    // mode flag, pageComponents, needSave).
    public final NoteActivitySummer2022 this$0;

    public SummerDataLoadTask(NoteActivitySummer2022 noteActivitySummer2022, Continuation completion) {
        super(completion);
        this.this$0 = noteActivitySummer2022;
    }

    // InitDataCoroutine 이 runBlocking 블록 안에서 부르는 형태
    public SummerDataLoadTask(NoteActivitySummer2022 noteActivitySummer2022) {
        this(noteActivitySummer2022, null);
    }

    // Calls invokeSuspend directly with Unit, bypassing create, and casts its result; the body has
    // no suspending calls, so the Boolean comes back immediately.
    public final Boolean load() {
        return (Boolean) invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Each create gives a fresh task bound to the same activity, so separate launches never
        // share one run.
        return (Continuation<Unit>) (Continuation) new SummerDataLoadTask(this.this$0, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((SummerDataLoadTask) (Continuation) create(obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z;
        NoteActivitySummer2022 noteActivitySummer2022 = this.this$0;
        // Resetting to -1 before reading means a missing intent extra leaves the -1 sentinel,
        // which the readiness checks at the end reject.
        noteActivitySummer2022.currentSectionId3 = -1;
        noteActivitySummer2022.currentOwnerId3 = -1;
        noteActivitySummer2022.currentNoteBookId = -1;
        noteActivitySummer2022.currentPenPageIndex = -1;
        int intExtra = noteActivitySummer2022.getIntent().getIntExtra("sectionId", -1);
        int intExtra2 = this.this$0.getIntent().getIntExtra("ownerId", -1);
        int intExtra3 = this.this$0.getIntent().getIntExtra("bookcodeId", -1);
        int intExtra4 = this.this$0.getIntent().getIntExtra("page_number", -1);
        // Missing string extras become empty strings, so the equals call and the queries below
        // never receive null from them.
        String stringExtra = this.this$0.getIntent().getStringExtra("start_mode");
        if (stringExtra == null) {
            stringExtra = "";
        }
        String levelCode = this.this$0.getIntent().getStringExtra("level_code");
        if (levelCode == null) {
            levelCode = "";
        }
        String stringExtra3 = this.this$0.getIntent().getStringExtra("assignment");
        String assignment = stringExtra3 != null ? stringExtra3 : "";
        noteActivitySummer2022 = this.this$0;
        noteActivitySummer2022.currentSectionId3 = intExtra;
        noteActivitySummer2022.currentOwnerId3 = intExtra2;
        noteActivitySummer2022.currentNoteBookId = intExtra3;
        noteActivitySummer2022.currentPenPageIndex = intExtra4;
        noteActivitySummer2022.setPageNumber(intExtra4);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("currentPenNoteBookId == ");
        stringBuilder.append(this.this$0.currentNoteBookId);
        AppLogger.info(stringBuilder.toString());
        stringBuilder = new StringBuilder();
        stringBuilder.append("currentPenPageIndex == ");
        stringBuilder.append(this.this$0.currentPenPageIndex);
        AppLogger.info(stringBuilder.toString());
        stringBuilder = new StringBuilder();
        stringBuilder.append("currentPenSectionId : ");
        stringBuilder.append(this.this$0.currentSectionId3);
        AppLogger.info(stringBuilder.toString());
        stringBuilder = new StringBuilder();
        stringBuilder.append("currentPenOwnerId : ");
        stringBuilder.append(this.this$0.currentOwnerId3);
        AppLogger.info(stringBuilder.toString());
        stringBuilder = new StringBuilder();
        stringBuilder.append("currentlevelCode : ");
        stringBuilder.append(levelCode);
        AppLogger.info(stringBuilder.toString());
        // Only the exact string start_mode_portfolio selects portfolio mode; an empty or any other
        // start mode takes the normal path.
        if (stringExtra.equals("start_mode_portfolio")) {
            try {
                this.this$0.isPortfolioMode = true;
                // The three log lines below print the stored end time, the branch id and the level
                // code, all under the same label.
                StoragePaths storagePaths = StoragePaths.INSTANCE;
                stringBuilder = new StringBuilder();
                stringBuilder.append("currentlevelCode : ");
                stringBuilder.append(storagePaths.getEndTime(this.this$0.getContextOrThrow(), this.this$0.endTime));
                AppLogger.info(stringBuilder.toString());
                stringBuilder = new StringBuilder();
                stringBuilder.append("currentlevelCode : ");
                stringBuilder.append(storagePaths.getBranchId(this.this$0.getContextOrThrow(), this.this$0.branchId));
                AppLogger.info(stringBuilder.toString());
                stringBuilder = new StringBuilder();
                stringBuilder.append("currentlevelCode : ");
                stringBuilder.append(levelCode);
                AppLogger.info(stringBuilder.toString());
                // The DAO comes back as EntityDao and is cast to LessonContentDaoImpl below; a
                // failed cast or query lands in the outer catch and makes the result false.
                EntityDao lessonContentDao = NoteActivitySummer2022.getDatabase(this.this$0).getComponentDao();
                String noteCode = storagePaths.getNoteCode(this.this$0.getContextOrThrow(), this.this$0.mNoteCode);
                String lastSaveTime = String.valueOf(storagePaths.getLastSaveTime(this.this$0.getContextOrThrow(), this.this$0.lastSaveTime));
                // The pen key joins the section, owner and notebook ids with underscores, e.g.
                // section 3, owner 27 and notebook 610 give 3_27_610; the page index is not part
                // of it.
                String penKey = this.this$0.currentSectionId3 + "_" + this.this$0.currentOwnerId3 + "_" + this.this$0.currentNoteBookId;
                // Portfolio mode filters by the level_code and assignment extras, where the normal
                // path uses the stored last symbol id and an assignment code from
                // AssignmentRepository.
                ArrayList arrayList2 = (ArrayList) ((LessonContentDaoImpl) lessonContentDao).findLessonContentsByPen(noteCode, lastSaveTime, levelCode, assignment, penKey);
                stringBuilder = new StringBuilder();
                stringBuilder.append("current content.size : ");
                stringBuilder.append(arrayList2.size());
                AppLogger.info(stringBuilder.toString());
                // Only the first matching content is used; when nothing matches, no pages are
                // added and the final check returns false.
                if (arrayList2.size() > 0) {
                    try {
                        LessonContent lessonContent = (LessonContent) arrayList2.get(0);
                        LessonContentDao lessonPageDao = NoteActivitySummer2022.getDatabase(this.this$0).getTemporaryDao();
                        String noteCode2 = storagePaths.getNoteCode(this.this$0.getContextOrThrow(), this.this$0.mNoteCode);
                        String lastSaveTime2 = String.valueOf(storagePaths.getLastSaveTime(this.this$0.getContextOrThrow(), this.this$0.lastSaveTime));
                        // Pages are narrowed to the chosen content by its g_seq and by the
                        // content's own assignment value, not by the intent's assignment.
                        ArrayList<LessonPage> lessonPages = (ArrayList) ((LessonPageDaoImpl) lessonPageDao).getLessonPages(noteCode2, lastSaveTime2, levelCode, String.valueOf(lessonContent.g_seq), lessonContent.assignment);
                        for (LessonPage lessonPage : lessonPages) {
                            StringBuilder stringBuilder2 = new StringBuilder();
                            stringBuilder2.append("current lessonPageList.size : ");
                            stringBuilder2.append(lessonPages.size());
                            AppLogger.info(stringBuilder2.toString());
                            NoteActivitySummer2022 noteActivitySummer20222 = this.this$0;
                            int i = noteActivitySummer20222.currentSectionId3;
                            int i2 = noteActivitySummer20222.currentOwnerId3;
                            int i3 = noteActivitySummer20222.currentNoteBookId;
                            StoragePaths storagePaths2 = StoragePaths.INSTANCE;
                            // Storage values are read again for every page, so each component
                            // carries the values current when it was built.
                            Long boxLong = Long.valueOf(storagePaths2.getLastSaveTime(noteActivitySummer20222.getContextOrThrow(), this.this$0.lastSaveTime));
                            Long boxLong2 = Long.valueOf(storagePaths2.getEndTime(this.this$0.getContextOrThrow(), this.this$0.endTime));
                            String noteCode3 = storagePaths2.getNoteCode(this.this$0.getContextOrThrow(), this.this$0.mNoteCode);
                            String branchId = storagePaths2.getBranchId(this.this$0.getContextOrThrow(), this.this$0.branchId);
                            // The act code is looked up in the ContentMetadataCtrl singleton using
                            // the page's subComId as text.
                            String actCode = ContentMetadataCtrl.getInstance().getPageActCode(String.valueOf(lessonPage.subComId));
                            ItemPageComponent itemPageComponent = new ItemPageComponent(i, i2, i3, boxLong, boxLong2, levelCode, noteCode3, branchId, actCode, lessonContent, lessonPage);
                            NoteActivitySummer2022 noteActivitySummer20223 = this.this$0;
                            String pageSubmitData = itemPageComponent.getPageSubmitData();
                            ArrayList<PageSubmitInfo> parseSubmitInfo = noteActivitySummer20223.parseSubmitInfo(pageSubmitData);
                            StringBuilder stringBuilder3 = new StringBuilder();
                            stringBuilder3.append("current lessonPageList.size : ");
                            stringBuilder3.append(itemPageComponent.getPageSubmitData());
                            AppLogger.info(stringBuilder3.toString());
                            // A page is kept only if its submit data parses into at least one
                            // PageSubmitInfo, so pages with nothing submitted are dropped.
                            if (parseSubmitInfo.size() > 0) {
                                this.this$0.pageComponents.add(itemPageComponent);
                            }
                        }
                        ((DelayButton) this.this$0.findCachedView(R.id.button_action)).setText(this.this$0.getSubmitButtonText());
                    } catch (Exception e) {
                        AppLogger.error(e.toString());
                    }
                }
                NoteActivitySummer2022 noteActivitySummer20224 = this.this$0;
                // Portfolio readiness needs the section, owner and notebook ids but not the page
                // index, unlike the normal path.
                z = noteActivitySummer20224.currentSectionId3 != -1 && noteActivitySummer20224.currentOwnerId3 != -1 && noteActivitySummer20224.currentNoteBookId != -1;
            } catch (Exception e2) {
                AppLogger.error(e2.toString());
                z = false;
            }
        } else {
            try {
                NoteActivitySummer2022 noteActivitySummer20222 = this.this$0;
                noteActivitySummer20222.isPortfolioMode = false;
                EntityDao lessonContentDao = NoteActivitySummer2022.getDatabase(noteActivitySummer20222).getComponentDao();
                StoragePaths storagePaths = StoragePaths.INSTANCE;
                String noteCode = storagePaths.getNoteCode(this.this$0.getContextOrThrow(), this.this$0.mNoteCode);
                String lastSaveTime = String.valueOf(storagePaths.getLastSaveTime(this.this$0.getContextOrThrow(), this.this$0.lastSaveTime));
                String lastSymbolId = storagePaths.getLastSymbolId(this.this$0.getContextOrThrow(), this.this$0.lastSymbolId);
                AssignmentRepository assignmentRepository = AssignmentRepository.getInstance();
                NoteActivitySummer2022 noteActivitySummer20223 = this.this$0;
                // The assignment code is keyed by notebook id and page index, so here the page
                // index also shapes the content query.
                String assignmentCode = assignmentRepository.getAssignmentCode(noteActivitySummer20223.currentNoteBookId, noteActivitySummer20223.currentPenPageIndex);
                String penKey = this.this$0.currentSectionId3 + "_" + this.this$0.currentOwnerId3 + "_" + this.this$0.currentNoteBookId;
                ArrayList<LessonContent> lessonContentsByPen = (ArrayList) ((LessonContentDaoImpl) lessonContentDao).findLessonContentsByPen(noteCode, lastSaveTime, lastSymbolId, assignmentCode, penKey);
                if (lessonContentsByPen.size() > 0) {
                    LessonContent lessonContent2 = lessonContentsByPen.get(0);
                    LessonContentDao lessonPageDao = NoteActivitySummer2022.getDatabase(this.this$0).getTemporaryDao();
                    String noteCode2 = storagePaths.getNoteCode(this.this$0.getContextOrThrow(), this.this$0.mNoteCode);
                    String lastSaveTime2 = String.valueOf(storagePaths.getLastSaveTime(this.this$0.getContextOrThrow(), this.this$0.lastSaveTime));
                    String lastSymbolId2 = storagePaths.getLastSymbolId(this.this$0.getContextOrThrow(), this.this$0.lastSymbolId);
                    // Pages are selected with the stored last symbol id where portfolio mode
                    // passes the level code.
                    Iterator iterator = ((ArrayList) ((LessonPageDaoImpl) lessonPageDao).getLessonPages(noteCode2, lastSaveTime2, lastSymbolId2, String.valueOf(lessonContent2.g_seq), lessonContent2.assignment)).iterator();
                    while (iterator.hasNext()) {
                        LessonPage lessonPage2 = (LessonPage) iterator.next();
                        NoteActivitySummer2022 noteActivitySummer20224 = this.this$0;
                        int i5 = noteActivitySummer20224.currentSectionId3;
                        int i6 = noteActivitySummer20224.currentOwnerId3;
                        int i7 = noteActivitySummer20224.currentNoteBookId;
                        StoragePaths storagePaths2 = StoragePaths.INSTANCE;
                        Long boxLong3 = Long.valueOf(storagePaths2.getLastSaveTime(noteActivitySummer20224.getContextOrThrow(), this.this$0.lastSaveTime));
                        Long boxLong4 = Long.valueOf(storagePaths2.getEndTime(this.this$0.getContextOrThrow(), this.this$0.endTime));
                        String lastSymbolId3 = storagePaths2.getLastSymbolId(this.this$0.getContextOrThrow(), this.this$0.lastSymbolId);
                        String noteCode3 = storagePaths2.getNoteCode(this.this$0.getContextOrThrow(), this.this$0.mNoteCode);
                        String branchId = storagePaths2.getBranchId(this.this$0.getContextOrThrow(), this.this$0.branchId);
                        String actCode2 = ContentMetadataCtrl.getInstance().getPageActCode(String.valueOf(lessonPage2.subComId));
                        // The last symbol id also takes the level-code slot of the component, and
                        // no submit-data filter follows, so every page of the content is kept.
                        ItemPageComponent itemPageComponent3 = new ItemPageComponent(i5, i6, i7, boxLong3, boxLong4, lastSymbolId3, noteCode3, branchId, actCode2, lessonContent2, lessonPage2);
                        // a failing lookup of the saved pen data still keeps the page
                        try {
                            String pageOrderSeq = itemPageComponent3.getPageOrderSeq();
                            String valueOf = String.valueOf(itemPageComponent3.getSubComId().longValue());
                            String valueOf2 = String.valueOf(itemPageComponent3.getComId().longValue());
                            // Test pages are matched by their sub order sequence instead of the
                            // page order sequence.
                            if (itemPageComponent3.isTest()) {
                                pageOrderSeq = itemPageComponent3.getSubOrderSeq();
                            }
                            // Assignment d, e or f queries with subComId "0", and assignment b
                            // queries with comId "0"; e.g. assignment e with comId 12 and subComId
                            // 34 queries comId 12 and subComId 0.
                            boolean isAssignmentD = "d".equals(itemPageComponent3.getAssignmentValue());
                            String subComId = !isAssignmentD && !"e".equals(itemPageComponent3.getAssignmentValue())
                                    && !"f".equals(itemPageComponent3.getAssignmentValue()) ? valueOf : "0";
                            String comId = "b".equals(itemPageComponent3.getAssignmentValue()) ? "0" : valueOf2;
                            LessonTemporaryDao lessonTemporaryDao = NoteActivitySummer2022.getDatabase(this.this$0).getLessonTemporaryDao();
                            String str13 = itemPageComponent3.user_id;
                            String str14 = String.valueOf(itemPageComponent3.sem_id.longValue());
                            String lvCd = itemPageComponent3.lv_cd;
                            String gameSeq = String.valueOf(itemPageComponent3.getGameSeq().longValue());
                            String topCorsId = String.valueOf(itemPageComponent3.top_cors_id.longValue());
                            String assignmentValue = itemPageComponent3.getAssignmentValue();
                            LessonTemporary queryTemporaryLesson = ((LessonTemporaryDaoImpl) lessonTemporaryDao).queryTemporaryLesson(str13, str14, lvCd, gameSeq, comId, subComId, pageOrderSeq, topCorsId, assignmentValue);
                            // isMine only chooses which log message is written; the download
                            // condition below repeats the device comparison on its own.
                            boolean isMine = Objects.equals(queryTemporaryLesson.deviceId, AppGlobals.getDeviceId(this.this$0.getContextOrThrow()));
                            StringBuilder stringBuilder5;
                            // The two log messages record whether the saved pen data was uploaded
                            // by this device or by another, along with both device ids.
                            if (isMine) {
                                stringBuilder5 = new StringBuilder();
                                stringBuilder5.append("필기 데이터 내가 올린것 : ");
                                stringBuilder5.append(queryTemporaryLesson.orderSeqName);
                                stringBuilder5.append("  ");
                                stringBuilder5.append(queryTemporaryLesson.deviceId);
                                stringBuilder5.append(" my : ");
                                stringBuilder5.append(AppGlobals.getDeviceId(this.this$0.getContextOrThrow()));
                                AppLogger.info(stringBuilder5.toString());
                            } else {
                                stringBuilder5 = new StringBuilder();
                                stringBuilder5.append("필기 데이터 다른 사람이  올린것 : ");
                                stringBuilder5.append(queryTemporaryLesson.orderSeqName);
                                stringBuilder5.append("  ");
                                stringBuilder5.append(queryTemporaryLesson.deviceId);
                                stringBuilder5.append(" my : ");
                                stringBuilder5.append(AppGlobals.getDeviceId(this.this$0.getContextOrThrow()));
                                AppLogger.info(stringBuilder5.toString());
                            }
                            // newer pen data uploaded from another device is downloaded
                            if (queryTemporaryLesson.pageSeq > queryTemporaryLesson.penSeq
                                    && !Objects.equals(queryTemporaryLesson.deviceId, AppGlobals.getDeviceId(this.this$0.getContextOrThrow()))) {
                                // needSave lives on the activity and nothing here resets it, so
                                // one qualifying page marks the whole load.
                                this.this$0.needSave = true;
                                itemPageComponent3.downTemporaryUrl = queryTemporaryLesson.serverPenDataPath;
                                stringBuilder5 = new StringBuilder();
                                stringBuilder5.append("필기 데이터  : ");
                                stringBuilder5.append(queryTemporaryLesson.serverPenDataPath);
                                stringBuilder5.append(" version : ");
                                stringBuilder5.append(queryTemporaryLesson.pageSeq);
                                AppLogger.info(stringBuilder5.toString());
                            }
                        } catch (Exception ignored) {
                        }
                        // The append sits outside the try, so pages reach pageComponents in the
                        // order the DAO returned them.
                        this.this$0.pageComponents.add(itemPageComponent3);
                    }
                }
                NoteActivitySummer2022 noteActivitySummer20225 = this.this$0;
                // The normal path also requires the page index, since it fed the assignment code
                // lookup.
                z = noteActivitySummer20225.currentSectionId3 != -1 && noteActivitySummer20225.currentOwnerId3 != -1
                        && noteActivitySummer20225.currentNoteBookId != -1 && noteActivitySummer20225.currentPenPageIndex != -1;
            } catch (Exception e222) {
                AppLogger.error(e222.toString());
                z = false;
            }
        }
        ArrayList<ItemPageComponent> pageComponents = this.this$0.pageComponents;
        // The id check decides the result only when pageComponents is non-null and non-empty; this
        // method only appends to the list, so components from an earlier load still count.
        return Boolean.valueOf(pageComponents != null && pageComponents.size() != 0 ? z : false);
    }
}
