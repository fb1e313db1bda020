package com.wellatro.cms.thinkingmeme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;
import com.wellatro.cms.thinkingmeme.activity.HomeActivity;
import com.wellatro.cms.thinkingmeme.activity.WebViewActivity;
import com.wellatro.cms.thinkingmeme.database.AppDatabase;
import com.wellatro.cms.thinkingmeme.gateway.request.RequestSubmitDataSave;
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.cms.thinkingmeme.activity.PortfolioMathDiary;
import app.storage.StoragePaths;

import app.lesson.LessonPage;
import app.sync.Synchronizer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J10, J11, J19, J22: the portfolio, a submitted math diary, video play and the web view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land") // a tablet, so the whole list is laid out
public class PortfolioTest {
    Pupil pupil;

    @Before
    public void start() throws Exception {
        pupil = new Pupil();
    }

    @After
    public void stop() {
        pupil.close();
    }

    @Test
    public void termsOpenInWebView() throws Exception {
        pupil.loginHome();
        pupil.tap(R.id.home_tab_setting);
        pupil.tap(R.id.button_terms);
        pupil.reach(WebViewActivity.class);
        WebView web = pupil.screen.findViewById(R.id.web_view);
        assertEquals("https://www.edu-portal.example/popup/terms", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void portfolioListsSubmittedWorkByKindAndOrder() throws Exception {
        HomeActivity home = pupil.loginHome();
        submit(1, 9101, 9111, "a");
        submit(2, 9201, 9211, "a");
        submit(1, 9102, 9121, "b");
        home.refreshData();
        Pupil.settle();
        pupil.tap(R.id.home_tab_portfolio);
        assertEquals("김하늘", ((TextView) pupil.screen.findViewById(R.id.tv_profile_name)).getText().toString());
        assertEquals(List.of("규칙 찾기", "도형의 둘레"), listed());
        pupil.tap(R.id.label_content_order_by);
        assertEquals(List.of("도형의 둘레", "규칙 찾기"), listed());
        ((TabLayout) pupil.screen.findViewById(R.id.port_tab)).getTabAt(1).select();
        Pupil.settle();
        assertEquals(List.of("수학 일기 1"), listed());
    }

    /** The lesson titles the portfolio list shows, top to bottom. */
    private List<String> listed() {
        List<String> titles = new ArrayList<>();
        for (String line : Pupil.texts(pupil.screen.findViewById(R.id.portfolio_recycler)).split("\n")) {
            if (line.matches("[가-힣 ]+\\d*")) titles.add(line);
        }
        return titles;
    }

    /** The pupil submits page 1 of a lesson as the album submit does: the image into the blob store, the record to the server, the page into the DB. */
    private String submit(long gSeq, long comId, long subComId, String kind) throws Exception {
        return java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> submitOffMain(gSeq, comId, subComId, kind)).get();
    }

    private String submitOffMain(long gSeq, long comId, long subComId, String kind) throws Exception {
        Synchronizer sync = new Synchronizer(pupil.app);
        File jpg = File.createTempFile("image_save", ".jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        String url = sync.uploadFile(jpg.getPath(), "study_result/2026001/501/T1/" + gSeq + "/1001/" + subComId + "/1/submit/image_save_1.jpg");
        String submitted = "[{\"page_order_seq\":\"1\",\"element\":\"image_url\",\"element_value\":\"" + url + "\"}]";
        LessonPage page = new LessonPage(1001L, 2026001L, "T1", gSeq, comId, subComId, kind, kind, "", "", "Y", "", "", 1L, "", "pen", 1L, 1L, 1L,
                "1", "10", "", "", submitted, "", "", "", "", "", "", "", "", "", "", "", "", "", kind, "1", "0", "1", "", "", 0L, "", "", "");
        AppDatabase db = AppDatabase.Companion.getInstance(pupil.app);
        ItemPageComponent component = new ItemPageComponent(0, 0, 0, 2026001L, 501L, "T1", "1001", "B01", "",
                db.getComponentDao().findLessonContentsByGroup("1001", "2026001", "T1", "" + gSeq, "" + comId, kind).get(0), page);
        ArrayList<RequestSubmitDataSave.SubmitInfo> infos = new ArrayList<>();
        infos.add(new RequestSubmitDataSave.SubmitInfo("image_url", url));
        infos.add(new RequestSubmitDataSave.SubmitInfo("submit_type", "album"));
        assertEquals("OK", sync.submitDataSave(component, infos).body().getResult());
        db.getTemporaryDao().insertLessonPage(page);
        return url;
    }

    @Test
    public void submittedMathDiaryOpensWithItsImage() throws Exception {
        HomeActivity home = pupil.loginHome();
        String url = submit(1, 9102, 9121, "b");
        home.refreshData();
        Pupil.settle();
        pupil.tap(R.id.home_tab_portfolio);
        ((TabLayout) pupil.screen.findViewById(R.id.port_tab)).getTabAt(1).select();
        Pupil.settle();
        pupil.tap(((RecyclerView) pupil.screen.findViewById(R.id.portfolio_recycler)).getChildAt(0));
        Pupil.settle();
        PortfolioMathDiary diary = pupil.reach(PortfolioMathDiary.class);
        Pupil.settle();
        File shown = new File(StoragePaths.INSTANCE.resolveStoragePath(diary, diary.pages.get(0)) + "image_save.jpg");
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertArrayEquals(in.readAllBytes(), java.nio.file.Files.readAllBytes(shown.toPath()));
        }
        assertNotNull(((ImageView) diary.findViewById(R.id.port_math_note)).getDrawable());
    }
}
