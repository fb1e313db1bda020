package com.wellatro.cms.thinkingmeme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.lesson.LessonPage;
import app.storage.StoragePaths;
import app.sync.Synchronizer;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import com.wellatro.cms.thinkingmeme.activity.HomeActivity;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;
import com.wellatro.cms.thinkingmeme.activity.PortfolioMathDiary;
import com.wellatro.cms.thinkingmeme.activity.VideoPlayActivity;
import com.wellatro.cms.thinkingmeme.activity.WebViewActivity;
import com.wellatro.cms.thinkingmeme.database.AppDatabase;
import com.wellatro.cms.thinkingmeme.gateway.request.RequestSubmitDataSave;
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The portfolio, a submitted math diary, video play and the web view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land") // a tablet, so the whole list is laid out
public class PortfolioTest extends PupilTest {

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
        submit(1, 9102, 9121, "b");
        home.refreshData();
        Pupil.settle();
        pupil.tap(R.id.home_tab_portfolio);
        assertEquals("김하늘", ((TextView) pupil.screen.findViewById(R.id.tv_profile_name)).getText().toString());
        assertTrue(home.findViewById(R.id.home_tab_portfolio).isSelected() && !home.findViewById(R.id.home_tab_main).isSelected()); // the tab shown is marked
        assertEquals(List.of("도형의 둘레"), listed());
        pupil.tap(R.id.home_tab_main); // to the Study tab, a lesson submitted, and back: each lesson once, the new one too
        submit(2, 9201, 9211, "a");
        home.refreshData();
        Pupil.settle();
        pupil.tap(R.id.home_tab_portfolio);
        assertEquals(List.of("규칙 찾기", "도형의 둘레"), listed());
        pupil.tap(R.id.label_content_order_by);
        assertEquals(List.of("도형의 둘레", "규칙 찾기"), listed());
        pupil.tap(((RecyclerView) pupil.screen.findViewById(R.id.portfolio_recycler)).getChildAt(0)); // a project opens in the note
        Intent note = pupil.next();
        assertEquals(NoteActivity.class.getName(), note.getComponent().getClassName());
        assertEquals("start_mode_portfolio", note.getStringExtra("start_mode"));
        ((TabLayout) pupil.screen.findViewById(R.id.port_tab)).getTabAt(1).select();
        Pupil.settle();
        assertEquals(List.of("수학 일기 1"), listed());
    }

    @Test
    public void penDiaryOpensWithItsImageAndArPage() throws Exception {
        PortfolioMathDiary diary = openDiary();
        Bitmap shown = ((BitmapDrawable) ((ImageView) diary.findViewById(R.id.port_math_note)).getDrawable()).getBitmap();
        Bitmap submitted = BitmapFactory.decodeFile(StoragePaths.INSTANCE.resolveStoragePath(diary, diary.pages.get(0)) + "pen_save.jpg"); // as SubmitDataLoader keeps it
        assertEquals((double) submitted.getWidth() / submitted.getHeight(), (double) shown.getWidth() / shown.getHeight(), 0.01); // the pen page, fitted to the view
        assertEquals("1 / 2", ((TextView) diary.findViewById(R.id.port_math_indicator)).getText().toString()); // the AR page is the second
    }

    @Test
    public void diaryArVideoPlaysAndPauses() throws Exception {
        PortfolioMathDiary diary = openDiary();
        View indicator = diary.findViewById(R.id.port_math_indicator);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) indicator.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        VideoPlayActivity screen = pupil.reach(VideoPlayActivity.class);
        Player player = ((PlayerView) screen.findViewById(R.id.exo_play)).getPlayer();
        try (InputStream in = new URL(player.getCurrentMediaItem().playbackProperties.uri.toString()).openStream()) {
            assertArrayEquals(WAV, in.readAllBytes()); // the submitted video
        }
        assertTrue(player.getPlayWhenReady() && player.getCurrentPosition() > 0); // it plays (the clip is a second long)
        assertEquals(View.GONE, screen.findViewById(R.id.dim_area).getVisibility());
        pupil.tap(R.id.exo_play);
        assertFalse(player.getPlayWhenReady());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dim_area).getVisibility());
        pupil.tap(R.id.video_play_dim_play);
        assertTrue(player.getPlayWhenReady());
        assertEquals(View.GONE, screen.findViewById(R.id.dim_area).getVisibility());
        pupil.tap(R.id.exo_play);
        pupil.tap(R.id.video_play_dim_back);
        assertTrue(screen.isFinishing());
    }

    /** The lesson titles the portfolio list shows, top to bottom. */
    private List<String> listed() {
        List<String> titles = new ArrayList<>();
        for (String line : Pupil.texts(pupil.screen.findViewById(R.id.portfolio_recycler)).split("\n")) {
            if (line.matches("[가-힣 ]+\\d*")) titles.add(line);
        }
        return titles;
    }

    /** The AR video the pupil records: a second of silence (a WAV: no video decoder runs here). */
    static final byte[] WAV = ByteBuffer.allocate(44 + 16000).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".getBytes()).putInt(36 + 16000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
            .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(16000).array();

    /** The pupil writes math diary 1 with the pen and submits it in the note, submits its AR video in AR storage, takes the latest data, and opens the diary from the portfolio's math-diary tab. */
    private PortfolioMathDiary openDiary() throws Exception {
        HomeActivity home = pupil.loginHome();
        Files.write(ArStorageTest.arVideo().toPath(), WAV);
        pupil.openArStorage(home);
        pupil.tap(((ViewGroup) ArStorageTest.list(pupil.screen).getChildAt(0)).getChildAt(3)); // 제출
        pupil.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm_Right_text));
        pupil.latestData(home);
        pupil.tap(R.id.home_tab_portfolio);
        ((TabLayout) pupil.screen.findViewById(R.id.port_tab)).getTabAt(1).select();
        Pupil.settle();
        pupil.tap(((RecyclerView) pupil.screen.findViewById(R.id.portfolio_recycler)).getChildAt(0));
        PortfolioMathDiary diary = pupil.reach(PortfolioMathDiary.class);
        Pupil.settle();
        return diary;
    }

    /** The pupil submits page 1 of a lesson as the album submit does: the image into the blob store, the record to the server, the page into the DB. */
    private void submit(long gSeq, long comId, long subComId, String kind) throws Exception {
        offMain(() -> {
            ByteArrayOutputStream jpg = new ByteArrayOutputStream();
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpg);
            String url = upload(jpg.toByteArray(), "study_result/2026001/501/T1/" + gSeq + "/1001/" + subComId + "/1/submit/image_save_1.jpg");
            String submitted = "[{\"page_order_seq\":\"1\",\"element\":\"image_url\",\"element_value\":\"" + url + "\"}]";
            LessonPage page = new LessonPage(1001L, 2026001L, "T1", gSeq, comId, subComId, kind, kind, "", "", "Y", "", "", 1L, "", "pen", 1L, 1L, 1L,
                    "1", "10", "", "", submitted, "", "", "", "", "", "", "", "", "", "", "", "", "", kind, "1", "0", "1", "", "", 0L, "", "", "");
            AppDatabase db = AppDatabase.Companion.getInstance(pupil.app);
            ItemPageComponent component = new ItemPageComponent(0, 0, 0, 2026001L, 501L, "T1", "1001", "B01", "",
                    db.getComponentDao().findLessonContentsByGroup("1001", "2026001", "T1", "" + gSeq, "" + comId, kind).get(0), page);
            ArrayList<RequestSubmitDataSave.SubmitInfo> infos = new ArrayList<>();
            infos.add(new RequestSubmitDataSave.SubmitInfo("image_url", url));
            infos.add(new RequestSubmitDataSave.SubmitInfo("submit_type", "album"));
            assertEquals("OK", new Synchronizer(pupil.app).submitDataSave(component, infos).body().getResult());
            db.getTemporaryDao().insertLessonPage(page);
            return url;
        });
    }

    private String upload(byte[] bytes, String blobPath) throws Exception {
        File file = File.createTempFile("upload", blobPath.substring(blobPath.lastIndexOf('.')));
        Files.write(file.toPath(), bytes);
        return new Synchronizer(pupil.app).uploadFile(file.getPath(), blobPath);
    }

    /** Room refuses the main thread, which is the test's. */
    private static String offMain(Callable<String> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }
}
