package app.lesson.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.wellatro.cms.thinkingmeme.database.AppDatabase;

import app.lesson.LessonComponent;
import app.lesson.LessonContent;
import app.lesson.LessonPage;
import app.lesson.LessonTemporary;

/**
 * PENDING (moves to src/test/java when app.common.AppLogger compiles, which LessonTemporaryDao logs through; then AppDatabase.kt,
 * AppDatabase_Impl, LessonTemporaryDao(Impl), RecordDao and the two AppDatabaseProviders leave build/excluded.txt):
 * the database as the app obtains it; rows written the way the sync writes them come back through the jobs' queries.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    static LessonContent lesson(long gSeq, long comId, String assignment, String lvCd, String submitYn) {
        return new LessonContent(7, "E", 3, lvCd, gSeq, comId, assignment, "url", "pen_url", "Week " + gSeq, gSeq, "2026-01-01", "2026-12-31",
                "", submitYn, "", 0, gSeq, "", "1_2_" + gSeq, "", "0", "0", "0", "0", "", "", "", "[]", "", "", 0, "", "", 0, 0, 0);
    }

    static LessonComponent component(long subComId) {
        return new LessonComponent(7, 3, "L1", 1, 10, subComId, "a", "", "", "N", "", "", subComId, "part " + subComId, "", "", subComId,
                "", "", "0", "0", "0", "", "", "", "", "", "", "", "", 0, "", "");
    }

    static LessonPage page(long pageSeq) {
        return new LessonPage(7, 3, "L1", 1, 10, 100, "a", "", "", "", "", "", "", 0, "", "", 0, pageSeq, pageSeq, "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", 0, "", "", "", ~0x6007F, 32767);
    }

    static LessonTemporary temporary(long serverVersion, String upload) {
        return new LessonTemporary("device", "7", 3, "L1", 1, 10, 100, "a", "5", "1", "2", "1-2", serverVersion, 1, "", "/local/pen_save.dat", "", "2026-02-02", upload, 0);
    }

    @Test
    public void syncedRowsComeBackThroughTheJobsQueries() throws Exception {
        AppDatabase db = AppDatabase.provider.getDatabase(RuntimeEnvironment.getApplication());
        Executors.newSingleThreadExecutor().submit(() -> {
            EntityDao lessons = db.getComponentDao();
            lessons.upsert(lesson(1, 10, "a", "L1", "N"));
            lessons.upsert(lesson(2, 20, "b", "L1", "N"));
            lessons.upsert(lesson(3, 30, "a", "L2", "N"));
            lessons.upsert(lesson(1, 10, "a", "L1", "Y"));
            assertEquals(2, lessons.findLessonContentsByLevel("7", "3", "L1").size());
            List<LessonContent> qr = lessons.findLessonContentsByGroup("7", "3", "L1", "1", "10", "a");
            assertEquals(1, qr.size());
            assertEquals("Y", qr.get(0).submit_yn);
            assertEquals(1, lessons.findLessonContentsByPen("7", "3", "L1", "b", "1_2_2").size());
            assertEquals(1, lessons.findLessonContentsByPenCode("7", "1_2_3").size());

            LessonComponentDao components = db.getPageDao();
            components.upsert(component(100));
            components.upsert(component(101));
            assertEquals(2, components.findLessonComponents("7", "3", "L1", "1", "a").size());

            LessonContentDao pages = db.getTemporaryDao();
            pages.insertLessonPage(page(1));
            pages.insertLessonPage(page(2));
            pages.insertLessonPage(page(2));
            assertEquals(2, pages.getLessonPages("7", "3", "L1", "1", "a").size());

            LessonTemporaryDao temporaries = db.getContentDao();
            temporaries.upsert(temporary(0, "Y"));
            List<LessonTemporary> toUpload = temporaries.queryPendingUploads("7", "3", "L1");
            assertEquals(1, toUpload.size());
            assertEquals("/local/pen_save.dat", toUpload.get(0).localPenDataPath);
            temporaries.upsert(temporary(2, "N"));
            assertTrue(temporaries.queryPendingUploads("7", "3", "L1").isEmpty());
            LessonTemporary uploaded = temporaries.queryTemporaryLesson("7", "3", "L1", "1", "10", "100", "2", "5", "a");
            assertEquals("N", uploaded.upload);
            assertEquals(2, uploaded.pageSeq);
            return null;
        }).get();
    }
}
