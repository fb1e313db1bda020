/*
 * Coroutine body that fills a PortfolioMathDiary from its launching intent and the lesson
 * database. It stores the pen section, owner, book code and page number on the diary, and resolves
 * the semester id. It then looks up lesson contents matching the pen address and appends one
 * ItemPageComponent for each lesson page whose submit data parses to at least one entry. The
 * returned Boolean is true only when the content lookup did not throw, none of the three pen ids
 * is -1, and diary.pages ends up non-empty. When pages exist, the diary's levelCode is replaced by
 * the first page's week sequence.
 */
package app.ui.handlers;

import android.content.Context;

import com.wellatro.cms.thinkingmeme.activity.PortfolioMathDiary;
import com.wellatro.cms.thinkingmeme.database.AppDatabase;
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent;
import com.wellatro.cms.thinkingmeme.model.PageSubmitInfo;

import java.util.ArrayList;

import app.common.AppLogger;
import app.core.AppGlobals;
import app.core.PreferenceStore;
import app.lesson.LessonContent;
import app.lesson.LessonPage;
import app.lesson.db.LessonContentDaoImpl;
import app.lesson.db.LessonPageDaoImpl;
import app.storage.StoragePaths;
import kr.dravevel.sdk.metadata.ContentMetadataCtrl;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.wellatro.cms.thinkingmeme.activity.PortfolioMathDiary$initCurrentData$2", f = "PortfolioMathDiary.kt", l = {}, m = "invokeSuspend")
public final class PortfolioInitCoroutine extends ContinuationImpl implements Function2 {
    public final PortfolioMathDiary diary;

    public PortfolioInitCoroutine(PortfolioMathDiary diary, Continuation completion) {
        super(completion);
        this.diary = diary;
    }

    // Builds a fresh instance bound to the given completion and runs its body at once, with Unit
    // as the resumed value.
    @Override
    public final Object invoke(Object scope, Object completion) {
        return new PortfolioInitCoroutine(this.diary, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    // Reads the pen page from the intent and collects the page components that have submissions.
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any diary state is touched.
        ResultKt.throwOnFailure(result);
        // Missing extras default to -1, which the validity check further down treats as absent.
        this.diary.pageIndex = this.diary.getIntent().getIntExtra("sectionId", -1);
        this.diary.noteIndex = this.diary.getIntent().getIntExtra("ownerId", -1);
        this.diary.arIndex = this.diary.getIntent().getIntExtra("bookcodeId", -1);
        this.diary.sheetIndex = this.diary.getIntent().getIntExtra("page_number", -1);
        long semId = this.diary.getIntent().getLongExtra("sem_id", 0L);
        // A sem_id of 0 means not supplied. For example, with no extra and a stored preference of
        // 0, the diary's own semId is used.
        if (semId == 0) {
            Context context = this.diary.getContextOrThrow();
            long defaultSemId = this.diary.semId;
            try {
                semId = PreferenceStore.getInstance(context)
                        .getLong("KEY_CURRENT_LEVEL_SEM_ID", defaultSemId);
                // Zero or negative stored values, like a failed preference read, fall back to the
                // diary's semId, so semId here is that default or a positive stored value.
                if (semId <= 0) {
                    semId = defaultSemId;
                }
            } catch (Exception e) {
                semId = defaultSemId;
            }
        }
        String levelCode = this.diary.getIntent().getStringExtra("level_code");
        // A null level code becomes an empty string and a null assignment becomes "b", so the
        // queries below never receive null for either.
        if (levelCode == null) {
            levelCode = "";
        }
        String assignment = this.diary.getIntent().getStringExtra("assignment");
        if (assignment == null) {
            assignment = "b";
        }
        this.diary.loadSheet(this.diary.sheetIndex);
        AppLogger.logInfo("currentPenNoteBookId == " + this.diary.arIndex);
        AppLogger.logInfo("currentPenPageIndex == " + this.diary.sheetIndex);
        AppLogger.logInfo("currentPenSectionId : " + this.diary.pageIndex);
        AppLogger.logInfo("currentPenOwnerId : " + this.diary.noteIndex);
        AppLogger.logInfo("currentlevelCode : " + levelCode);
        boolean valid = false;
        try {
            AppLogger.logInfo("currentlevelCode : " + AppGlobals.userLevelData.getTop_cors_id());
            AppLogger.logInfo("currentlevelCode : " + AppGlobals.userLevelData.getBrch_id());
            AppLogger.logInfo("currentlevelCode : " + levelCode);
            // The pen address key joins section, owner and book code with underscores; for
            // example, section 3, owner 27 and book 10 give 3_27_10. The semester id is passed as
            // text.
            ArrayList<LessonContent> contents = (ArrayList<LessonContent>) ((LessonContentDaoImpl) this.diary.getLazyDatabase().getComponentDao()).findLessonContentsByPen(StoragePaths.INSTANCE.getUserKey(this.diary.getContextOrThrow(), this.diary.userId), String.valueOf(semId), levelCode, assignment, this.diary.pageIndex + "_" + this.diary.noteIndex + "_" + this.diary.arIndex);
            AppLogger.logInfo("current content.size : " + contents.size());
            if (contents.size() > 0) {
                try {
                    // Only the first matching content is used; any further matches are ignored.
                    LessonContent lessonContent = contents.get(0);
                    // Pages are looked up by that content's g_seq and its own assignment, not the
                    // assignment taken from the intent.
                    ArrayList<LessonPage> lessonPages = (ArrayList<LessonPage>) ((LessonPageDaoImpl) this.diary.getLazyDatabase().getTemporaryDao()).getLessonPages(StoragePaths.INSTANCE.getUserKey(this.diary.getContextOrThrow(), this.diary.userId), String.valueOf(semId), levelCode, String.valueOf(lessonContent.g_seq), lessonContent.assignment);
                    for (LessonPage lessonPage : lessonPages) {
                        AppLogger.logInfo("current lessonPageList.size : " + lessonPages.size());
                        ItemPageComponent itemPageComponent = new ItemPageComponent(this.diary.pageIndex, this.diary.noteIndex, this.diary.arIndex, Long.valueOf(semId), Long.valueOf(StoragePaths.INSTANCE.getLongKey(this.diary.getContextOrThrow(), this.diary.topCorsId)), levelCode, StoragePaths.INSTANCE.getUserKey(this.diary.getContextOrThrow(), this.diary.userId), StoragePaths.INSTANCE.getBrchKey(this.diary.getContextOrThrow(), this.diary.brchId), ContentMetadataCtrl.getInstance().getPageActCode(String.valueOf(lessonPage.subComId)), lessonContent, lessonPage);
                        PenActivity penActivity = this.diary;
                        String submitData = itemPageComponent.getPageSubmitData();
                        ArrayList<PageSubmitInfo> submitInfoList = penActivity.parseSubmitInfo(submitData);
                        AppLogger.logInfo("current lessonPageList.size : " + itemPageComponent.getPageSubmitData());
                        // Pages with no parsed submit entries are dropped, and diary.pages is
                        // appended to here without being cleared first.
                        if (submitInfoList.size() > 0) {
                            this.diary.pages.add(itemPageComponent);
                        }
                    }
                } catch (Exception e) {
                    // A failure while building pages is only logged; pages added before it stay,
                    // and the id check below still runs.
                    AppLogger.logUserInfo(e.toString());
                }
            }
            // Reached only when the content query did not throw; at this point validity depends
            // only on the three pen ids.
            if (this.diary.pageIndex != -1 && this.diary.noteIndex != -1 && this.diary.arIndex != -1) {
                valid = true;
            }
        } catch (Exception e) {
            AppLogger.logUserInfo(e.toString());
        }
        // An empty page list forces the result to false even when all three ids were supplied.
        if (this.diary.pages.isEmpty()) {
            valid = false;
        } else {
            PortfolioMathDiary portfolioMathDiary = this.diary;
            Object firstPage = portfolioMathDiary.pages.get(0);
            String weekSeq = ((ItemPageComponent) firstPage).getWeekSeq();
            // The diary's levelCode, first read from the intent, is overwritten with the first
            // collected page's week sequence.
            portfolioMathDiary.levelCode = weekSeq;
        }
        // valid is autoboxed to a Boolean and becomes the coroutine's result.
        return valid;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each launch gets a new instance bound to its completion; the value argument is not used.
        return (Continuation<Unit>) (Continuation) new PortfolioInitCoroutine(this.diary, completion);
    }
}
