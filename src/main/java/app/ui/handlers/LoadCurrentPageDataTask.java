/*
 * Reads the pen page position and display options from the ARStorageActivity's launch intent and
 * stores them on the activity. It then finds the matching lesson content and its first lesson page
 * in the app database and builds the activity's ItemPageComponent from them. When a component is
 * present, it also sets the activity's current week and lesson name from it. It returns true only
 * when all four intent numbers were present and a page component is set; failures on the way are
 * logged and make the result false. The work runs directly in invokeSuspend with no suspension.
 */
package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.ARStorageActivity;
import com.wellatro.cms.thinkingmeme.database.AppDatabase;
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent;

import java.util.ArrayList;

import app.common.AppLogger;
import app.lesson.LessonContent;
import app.lesson.LessonPage;
import app.lesson.db.LessonContentDao;
import app.lesson.db.LessonContentDaoImpl;
import app.lesson.db.EntityDao;
import app.lesson.db.LessonPageDaoImpl;
import app.storage.StoragePaths;
import kr.dravevel.sdk.metadata.ContentMetadataCtrl;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.wellatro.cms.thinkingmeme.activity.ARStorageActivity$initCurrentPageData$2", f = "ARStorageActivity.kt", l = {}, m = "invokeSuspend")
public final class LoadCurrentPageDataTask extends ContinuationImpl implements Function2 {
    public final ARStorageActivity activity;

    public LoadCurrentPageDataTask(ARStorageActivity aRStorageActivity, Continuation continuation) {
        super(continuation);
        this.activity = aRStorageActivity;
    }

    // ArStorageInitCoroutine 이 withContext 블록 안에서 부르는 형태
    public LoadCurrentPageDataTask(ARStorageActivity aRStorageActivity) {
        // Builds a task with no continuation, for running the body directly through
        // invoke(Object).
        this(aRStorageActivity, null);
    }

    // Runs the body at once, ignores the scope argument and casts the result to Boolean.
    public final Boolean invoke(Object scope) {
        return (Boolean) invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LoadCurrentPageDataTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        // Like create, this binds a new instance to the given continuation and runs it; the first
        // argument is unused.
        return new LoadCurrentPageDataTask(this.activity, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A missing extra leaves -1 in each of these four fields, and -1 is what later marks the
        // load as failed.
        this.activity.sectionId = this.activity.getIntent().getIntExtra("sectionId", -1);
        this.activity.ownerId = this.activity.getIntent().getIntExtra("ownerId", -1);
        this.activity.bookcodeId = this.activity.getIntent().getIntExtra("bookcodeId", -1);
        this.activity.pageNumber = this.activity.getIntent().getIntExtra("page_number", -1);
        String levelCodeExtra = this.activity.getIntent().getStringExtra("level_code");
        // A missing level_code becomes an empty string; the value is only written to the log
        // below.
        String levelCode = levelCodeExtra == null ? "" : levelCodeExtra;
        String assignmentExtra = this.activity.getIntent().getStringExtra("assignment");
        // A missing assignment defaults to "b"; the value filters the lesson content query below.
        String assignment = assignmentExtra == null ? "b" : assignmentExtra;
        this.activity.showDialog = this.activity.getIntent().getBooleanExtra("show_dialog", false);
        this.activity.showSubmitCompleted = this.activity.getIntent().getBooleanExtra("show_submit_completed", false);
        // applyPageNumber gets the raw value, which may still be -1.
        this.activity.applyPageNumber(this.activity.pageNumber);
        AppLogger.logInfo("currentPenNoteBookId == " + this.activity.bookcodeId);
        AppLogger.logInfo("currentPenPageIndex == " + this.activity.pageNumber);
        AppLogger.logInfo("currentPenSectionId : " + this.activity.sectionId);
        AppLogger.logInfo("currentPenOwnerId : " + this.activity.ownerId);
        AppLogger.logInfo("currentlevelCode : " + levelCode);
        boolean loaded;
        try {
            EntityDao contentDao = ((AppDatabase) this.activity.database.getValue()).getComponentDao();
            ARStorageActivity storagePaths = this.activity;
            String brandCode = storagePaths.getBrandCode(this.activity.getContextOrThrow(), this.activity.brandCodeKey);
            String userId = String.valueOf(storagePaths.getUserId(this.activity.getContextOrThrow(), this.activity.userIdKey));
            String classCode = storagePaths.getClassCode(this.activity.getContextOrThrow(), this.activity.classCodeKey);
            // The pen address joins the three ids with underscores; for example section 3, owner
            // 27 and book 168 give "3_27_168".
            String penAddress = this.activity.sectionId + "_" + this.activity.ownerId + "_" + this.activity.bookcodeId;
            ArrayList<LessonContent> contents = (ArrayList) ((LessonContentDaoImpl) contentDao).findLessonContentsByPen(brandCode, userId, classCode, assignment, penAddress);
            // With no matching content, pageComponent keeps its current value; if that is null,
            // the check at the end makes the result false.
            if (contents.size() > 0) {
                try {
                    LessonContent lessonContent = contents.get(0);
                    LessonContentDao pageDao = ((AppDatabase) this.activity.database.getValue()).getTemporaryDao();
                    String pageBrandCode = storagePaths.getBrandCode(this.activity.getContextOrThrow(), this.activity.brandCodeKey);
                    String pageUserId = String.valueOf(storagePaths.getUserId(this.activity.getContextOrThrow(), this.activity.userIdKey));
                    String pageClassCode = storagePaths.getClassCode(this.activity.getContextOrThrow(), this.activity.classCodeKey);
                    String contentId = String.valueOf(lessonContent.g_seq);
                    String contentCode = lessonContent.assignment;
                    // Only the first content and its first lesson page are used; an empty page
                    // list throws here, and the inner catch only logs it, so the component is not
                    // replaced.
                    LessonPage lessonPage = (LessonPage) ((ArrayList) ((LessonPageDaoImpl) pageDao).getLessonPages(pageBrandCode, pageUserId, pageClassCode, contentId, contentCode)).get(0);
                    ARStorageActivity target = this.activity;
                    int sectionId = target.sectionId;
                    int ownerId = target.ownerId;
                    int bookcodeId = target.bookcodeId;
                    // The "0" prefix lets an empty id parse as 0; for example "" gives 0 and "42"
                    // becomes "042", which parses as 42. A non-numeric id throws into the inner
                    // catch.
                    long userIdValue = Long.parseLong("0" + storagePaths.getUserId(target.getContextOrThrow(), this.activity.userIdKey));
                    Long userIdBoxed = new Long(userIdValue);
                    long studentIdValue = Long.parseLong("0" + storagePaths.getStudentId(this.activity.getContextOrThrow(), this.activity.studentIdKey));
                    Long studentIdBoxed = new Long(studentIdValue);
                    String componentClassCode = storagePaths.getClassCode(this.activity.getContextOrThrow(), this.activity.classCodeKey);
                    String componentBrandCode = storagePaths.getBrandCode(this.activity.getContextOrThrow(), this.activity.brandCodeKey);
                    String schoolCode = storagePaths.getSchoolCode(this.activity.getContextOrThrow(), this.activity.schoolCodeKey);
                    // The act code is looked up by the lesson page's pen page index, passed as a
                    // string.
                    String pageActCode = ContentMetadataCtrl.getInstance().getPageActCode(String.valueOf(lessonPage.penPageIndex));
                    target.pageComponent = new ItemPageComponent(sectionId, ownerId, bookcodeId, userIdBoxed, studentIdBoxed, componentClassCode, componentBrandCode, schoolCode, pageActCode, lessonContent, lessonPage);
                } catch (Exception e1) {
                    AppLogger.logUserInfo(e1.toString());
                }
            }
            // This four-number check runs whether or not the component was built, so passing it
            // still depends on the component check below.
            ARStorageActivity target = this.activity;
            if (target.sectionId != -1 && target.ownerId != -1 && target.bookcodeId != -1 && target.pageNumber != -1) {
                loaded = true;
            } else {
                loaded = false;
            }
        } catch (Exception e1) {
            // A failure outside the inner block, such as getting the DAO or running the content
            // query, makes the result false.
            AppLogger.logUserInfo(e1.toString());
            loaded = false;
        }
        // This runs after both catch blocks, so a component left from an earlier run still sets
        // the week and lesson name. The result stays false if the intent numbers failed.
        ARStorageActivity target = this.activity;
        if (target.pageComponent != null) {
            String weekSeq = ARStorageActivity.getPageComponent(target).getWeekSeq();
            target.currentWeek = weekSeq;
            this.activity.lessonName = ARStorageActivity.getPageComponent(this.activity).getLessonContent().topic_title;
        } else {
            // Without a component the result is false, whatever the intent held.
            loaded = false;
        }
        return loaded;
    }
}
