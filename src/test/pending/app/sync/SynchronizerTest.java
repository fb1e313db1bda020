package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import app.core.AppGlobals;
import app.lesson.LessonPage;
import app.network.LocalServers;
import app.network.LoginService;
import app.network.RetrofitClient;
import com.auth0.android.jwt.JWT;
import com.wellatro.cms.thinkingmeme.database.AppDatabase;
import com.wellatro.cms.thinkingmeme.gateway.request.RequestSubmitDataSave;
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * PENDING (submitDataSave answers FAIL for the page built below: check which ids the request carries): login, synchronize(true) fills the database; a page submit uploads its file and the server
 * records it; a rollback undoes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SynchronizerTest {
    private final LocalServers servers = new LocalServers();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void login() throws Exception {
        servers.start();
        AppGlobals.apiBaseUrl = AppGlobals.thmmApiUrl = AppGlobals.storageUrl = servers.lms.url();
        String token = RetrofitClient.getClient(15000L, 0).create(LoginService.class).login("<api-key>", "<app-id>", "pupil1", "pass1234").execute().body().getData();
        AppGlobals.user.setUser_login_token(token);
        AppGlobals.user.setUser_id(new JWT(token).getClaim("member_id").asString());
    }

    @After
    public void stop() { servers.stop(); }

    private String subSubmitYn(Synchronizer sync) {
        assertEquals("OK", sync.synchronize(false).result);
        return AppDatabase.provider.getDatabase(context).getPageDao().findLessonComponents("1001", "2026001", "T1", "1", "a").get(0).sub_submit_yn;
    }

    @Test
    public void synchronizeThenSubmitAndRollBackAPage() throws Exception {
        Synchronizer sync = new Synchronizer(context);
        assertEquals("OK", sync.synchronize(true).result);
        assertEquals(7, AppDatabase.provider.getDatabase(context).getComponentDao().findLessonContentsByLevel("1001", "2026001", "T1").size());

        File dat = File.createTempFile("pen_save", ".dat");
        Files.write(dat.toPath(), new byte[]{7, 7, 7});
        String url = sync.uploadFile(dat.getPath(), "study_result/2026001/501/T1/1/1001/9111/1/submit/pen_save.dat");
        try (InputStream in = new URL(url).openStream()) { assertEquals(3, in.readAllBytes().length); }

        LessonPage page = new LessonPage(1001L, 2026001L, "T1", 1L, 9101L, 9111L, "a", "a", "", "", "N", "", "", 1L, "생각 열기", "pen", 1L, 1L, 1L,
                "1", "10", "", "", "", "", "", "", "", "", "", "", "", "a", "1", "0", "1", "", "", 0L, "", "", "", 0, 0);
        ItemPageComponent component = new ItemPageComponent(0, 0, 0, 2026001L, 501L, "T1", "1001", "B01", "",
                AppDatabase.provider.getDatabase(context).getComponentDao().findLessonContentsByGroup("1001", "2026001", "T1", "1", "9101", "a").get(0), page);
        ArrayList<RequestSubmitDataSave.SubmitInfo> infos = new ArrayList<>();
        infos.add(new RequestSubmitDataSave.SubmitInfo("pen_drawing_url", url));
        infos.add(new RequestSubmitDataSave.SubmitInfo("submit_type", "pen"));
        assertEquals("OK", sync.submitDataSave(component, infos).body().getResult());
        assertEquals("Y", subSubmitYn(sync));

        assertTrue(sync.submitDataRollback(component).isSuccessful());
        assertEquals("N", subSubmitYn(sync));
    }
}
