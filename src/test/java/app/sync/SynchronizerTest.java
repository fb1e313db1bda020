package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.camera.view.k_2;
import app.common.AppUtils;
import app.core.AppGlobals;
import app.core.ItemExtensionStatusCheckKt;
import app.core.ItemStatusCheckKt;
import app.core.PreferenceStore;
import app.lesson.LessonContent;
import app.lesson.LessonPage;
import app.network.ApiService;
import app.network.RetrofitClient;
import app.util.DateUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltenix.dravevel.pen.sample.android.utils.PenUtils;
import com.wellatro.cms.thinkingmeme.Pupil;
import com.wellatro.cms.thinkingmeme.database.AppDatabase;
import com.wellatro.cms.thinkingmeme.gateway.request.RequestSubmitDataSave;
import com.wellatro.cms.thinkingmeme.gateway.request.RequestTermEndDateCheck;
import com.wellatro.cms.thinkingmeme.gateway.request.RequestTermExtend;
import com.wellatro.cms.thinkingmeme.layout.MainLayout;
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent;
import com.wellatro.cms.thinkingmeme.model.ItemTask;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Login fills the database from the LMS; the downloaded lesson's pages go in through insertPage; a page submit uploads
 * its file, the server records it, the lesson completes and the page rolls back.
 */
@RunWith(RobolectricTestRunner.class)
public class SynchronizerTest {
    @Test
    public void loginSyncsLessonsThenAPageIsInsertedSubmittedCompletedAndRolledBack() throws Exception {
        try (Pupil pupil = new Pupil()) {
            pupil.loginHome();
            AppDatabase db = AppDatabase.provider.getDatabase(pupil.app);
            assertEquals("T1", AppGlobals.userLevelData.lv_cd);
            assertEquals(7, (int) io(() -> db.getComponentDao().findLessonContentsByLevel("1001", "2026001", "T1").size()));
            assertEquals(2, (int) io(() -> db.getPageDao().findLessonComponents("1001", "2026001", "T1", "1", "a").size()));

            // The lesson's content as DownloadDialog leaves it (decoded, unzipped), read by PenUtils.loadXml, then insertPage.
            LessonContent lesson = io(() -> db.getComponentDao().findLessonContentsByGroup("1001", "2026001", "T1", "1", "9101", "a").get(0));
            File dir = Files.createTempDirectory("content").toFile();
            File content = fetch(lesson.content_url, dir), plain = new File(dir, "content.zip.z");
            new k_2().d(content.getPath(), plain.getPath());
            AppUtils.unzip(plain, dir);
            AppUtils.unzip(fetch(lesson.pen_content_url, dir), dir);
            ArrayList<String> xml = new ArrayList<>();
            xml.add(new File(dir, "Content.xml").getPath());
            assertTrue(PenUtils.INSTANCE.loadXml(xml, new File(dir, "note_1/note_1.nproj").getPath()));
            Synchronizer sync = new Synchronizer(pupil.app);
            assertTrue(io(() -> sync.insertPage("T1", "2026001", "a", "1")).length() > 0);
            List<LessonPage> pages = io(() -> db.getTemporaryDao().getLessonPages("1001", "2026001", "T1", "1", "a"));
            assertEquals(3, pages.size());
            LessonPage page = pages.stream().filter(p -> p.subComId == 9111L && p.pageOrderSeq.equals("1")).findFirst().get();
            assertEquals(app.core.AssignmentRepository.getInstance().getPages().get(0).pageId, page.penPageIndex); // first page of the .nproj

            File dat = File.createTempFile("pen_save", ".dat");
            Files.write(dat.toPath(), new byte[]{7, 7, 7});
            String url = sync.uploadFile(dat.getPath(), "study_result/2026001/501/T1/1/1001/9111/1/submit/pen_save.dat");
            try (InputStream in = new URL(url).openStream()) { assertEquals(3, in.readAllBytes().length); }
            ItemPageComponent component = new ItemPageComponent(0, 0, 0, 2026001L, 501L, "T1", "1001", "B01", "", lesson, page);
            ArrayList<RequestSubmitDataSave.SubmitInfo> infos = new ArrayList<>();
            infos.add(new RequestSubmitDataSave.SubmitInfo("pen_drawing_url", url));
            assertEquals("OK", io(() -> sync.submitDataSave(component, infos)).body().getResult());
            JsonObject sub = pupil.servers.lms.component(9101, 9111);
            assertEquals("Y", sub.get("sub_submit_yn").getAsString());
            assertEquals(url, sub.getAsJsonArray("submit_data").get(0).getAsJsonObject().get("element_value").getAsString());

            assertEquals("OK", io(() -> sync.submitComplete(component, "10")).body().getResult());
            assertEquals("Y", pupil.servers.lms.lesson(9101).get("submit_yn").getAsString());

            assertEquals("OK", io(() -> sync.submitDataRollback(component)).body().getResult());
            assertEquals("N", sub.get("sub_submit_yn").getAsString());
            assertEquals("OK", io(() -> sync.synchronize(false)).result);
            assertEquals("N", io(() -> db.getPageDao().findLessonComponents("1001", "2026001", "T1", "1", "a").get(0).sub_submit_yn));
        }
    }

    @Test
    public void gatesAnswerFromTheServersDataAndClock() throws Exception {
        try (Pupil pupil = new Pupil()) {
            pupil.loginHome();
            AppDatabase db = AppDatabase.provider.getDatabase(pupil.app);
            String serverTime = PreferenceStore.getInstance(pupil.app).getString("KEY_SERVER_TIME", "");
            assertTrue(Math.abs(DateUtils.parseDate(serverTime).getTime() - System.currentTimeMillis()) < 60_000);

            // Before its start day a lesson stays locked, and the server completes nothing of it.
            LessonContent future = io(() -> db.getComponentDao().findLessonContentsByGroup("1001", "2026001", "T1", "3", "9301", "a").get(0));
            assertEquals(ItemTask.StatusValue.LOCK, ItemStatusCheckKt.itemStatusVerification(pupil.app, future, new MainLayout.TaskProgress()));
            ItemPageComponent page = new ItemPageComponent(0, 0, 0, 2026001L, 501L, "T1", "1001", "B01", "", future, new LessonPage());
            assertEquals("FAIL", io(() -> new Synchronizer(pupil.app).submitComplete(page, "1")).body().getResult());

            // Lesson 1 ended with 0 of 2 extensions used: the badge offers one; the server extends twice, then refuses.
            LessonContent ended = io(() -> db.getComponentDao().findLessonContentsByGroup("1001", "2026001", "T1", "1", "9101", "a").get(0));
            assertEquals(ItemTask.ExtensionValue.EXTENSION, ItemExtensionStatusCheckKt.itemExtensionStatusVerification(ended, pupil.app));
            ApiService api = RetrofitClient.getClient(30000, 1).create(ApiService.class);
            String token = AppGlobals.user.user_login_token;
            for (String expected : new String[]{"OK", "OK", "FAIL"}) {
                RequestTermEndDateCheck check = new RequestTermEndDateCheck("thinking_meme", "2026001", "501", "T1", "1", "9101", ended.com_ismain, "a", serverTime);
                assertEquals(expected, io(() -> api.checkTermEndDate(token, "YOUR_API_DATA_KEY", "THINKINGMEME", json(check)).execute()).body().getResult());
                RequestTermExtend extend = new RequestTermExtend("thinking_meme", "2026001", "501", "T1", "1", "9101", ended.com_ismain, "a");
                assertEquals(expected, io(() -> api.requestTermExtend(token, "YOUR_API_DATA_KEY", "THINKINGMEME", json(extend)).execute()).body().getResult());
            }
            assertEquals(2, pupil.servers.lms.lesson(9101).get("try_term_extend").getAsInt());
        }
    }

    private static JsonObject json(Object request) {
        return JsonParser.parseString(new Gson().toJson(request)).getAsJsonObject();
    }

    private static File fetch(String url, File dir) throws Exception {
        File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
        try (InputStream in = new URL(url).openStream()) { Files.copy(in, file.toPath()); }
        return file;
    }

    /** Runs off the main thread, as the app's coroutines do (Room refuses the main thread). */
    static <T> T io(java.util.concurrent.Callable<T> work) throws Exception {
        return java.util.concurrent.Executors.newSingleThreadExecutor().submit(work).get();
    }
}
