package com.wellatro.cms.thinkingmeme;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.core.AppGlobals;
import app.dialog.ConfirmExtendDialog;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellatro.cms.thinkingmeme.activity.HomeActivity;
import com.wellatro.cms.thinkingmeme.activity.MathDiaryDirectionActivity;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;
import com.wellatro.cms.thinkingmeme.activity.ProjectListActivity;
import com.wellatro.cms.thinkingmeme.activity.WrongNoteListActivity;
import com.wellatro.cms.thinkingmeme.layout.MainLayout;
import com.wellatro.nasdk.PenClientCtrl;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The tasks tab on Home, downloading a task, its screens, the pen on Home, submitting and the deadline extension. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest extends PupilTest {
    MainLayout main;

    @Test
    public void tasksTabShowsTheWeeksTasksAndKeepsFutureOnesLocked() throws Exception {
        home();
        String shown = pupil.texts();
        assertTrue(shown, shown.contains("규칙 찾기") && shown.contains("2026-03-02 ~ 2099-12-31")
                && shown.contains(s(R.string.project_state_studying)) && shown.contains(s(R.string.project_state_close))
                && shown.contains(String.format(s(R.string.project_state_extension_sub), 0, 2)));
        pupil.tap(task(2, R.id.layout_main_button)); // week 3 starts in 2099
        assertEquals(s(R.string.main_submit_text_project_lock), toast());
        assertNull(pupil.next());
    }

    @Test
    public void openingEachKindDownloadsItAndReachesItsScreen() throws Exception {
        home();
        openTask(1, ProjectListActivity.class);
        assertTrue(pupil.texts().contains("생각 열기"));
        assertTrue(lesson("main_project_data", 2).has("form_info"));

        openTask(0, MathDiaryDirectionActivity.class);
        String diary = pupil.texts();
        assertTrue(diary, diary.contains("수학 일기 1") && diary.contains("1번"));
        pupil.tap(R.id.layout_math_diary_new);
        Intent note = pupil.next();
        assertEquals(NoteActivity.class.getName(), note.getComponent().getClassName());
        assertEquals(3, note.getIntExtra("sectionId", 0));
        assertEquals(9102, note.getIntExtra("bookcodeId", 0));
        assertEquals(1, note.getIntExtra("page_number", 0));

        openTask(2, WrongNoteListActivity.class);
        String wrong = pupil.texts();
        assertTrue(wrong, wrong.contains("1번 문제") && wrong.contains("2번 문제"));
    }

    @Test
    public void projectSubmitReachesTheServer() throws Exception {
        submitPage(2, 9211); // the pupil submitted page 1 of the project in the note before
        home();
        openTask(1, ProjectListActivity.class);
        String list = pupil.texts();
        assertTrue(list, list.contains(s(R.string.project_state_submit_completed)) && list.contains(s(R.string.project_state_need_submit)));
        pupil.tap(((RecyclerView) pupil.screen.findViewById(R.id.project_list_recycler)).getChildAt(1));
        Intent note = pupil.next();
        assertEquals(NoteActivity.class.getName(), note.getComponent().getClassName());
        assertEquals(2, note.getIntExtra("page_number", 0));
        studied(60, 9211); // a minute on each of its two pages in the note
        pupil.away();
        pupil.tap(R.id.submit_completed);
        confirm();
        assertEquals("Y", lesson("main_project_data", 2).get("submit_yn").getAsString());
        assertEquals("120", stored(9201).get("study_time").getAsString());
        assertEquals(s(R.string.toast_submit_completed), toast());
    }

    @Test
    public void wrongNoteSubmitReachesTheServer() throws Exception {
        submitPage(1, 9131);
        home();
        openTask(2, WrongNoteListActivity.class);
        pupil.tap(R.id.submit_completed);
        confirm(); // not every problem is submitted: go on anyway
        confirm();
        assertEquals("Y", lesson("wrong_note_data", 1).get("submit_yn").getAsString());
        assertEquals(s(R.string.toast_submit_completed), toast());
    }

    @Test
    public void wrongNoteWithEveryProblemSubmittedSendsTheirStudyTime() throws Exception {
        submitPage(1, 9131);
        submitPage(1, 9132);
        home();
        openTask(2, WrongNoteListActivity.class);
        studied(60, 9131, 9132);
        pupil.away();
        pupil.tap(R.id.submit_completed);
        confirm();
        assertEquals("120", stored(9103).get("study_time").getAsString());
    }

    @Test
    public void overdueProjectIsExtendedOnce() throws Exception {
        home();
        pupil.tap(task(0, R.id.bottom_left)); // week 1 ended in February
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmExtendDialog);
        assertEquals(String.format(s(R.string.extend_dialog_sub_title), "2"), text(dialog.findViewById(R.id.extend_confirm_sub_title)));
        pupil.tap(dialog.findViewById(R.id.dlg_confirm_left_text));
        Pupil.settle();
        assertEquals(1, lesson("main_project_data", 1).get("try_term_extend").getAsInt());
        assertTrue(pupil.texts(), pupil.texts().contains(String.format(s(R.string.project_state_extension_sub), 1, 2)));
    }

    @Test
    public void extensionIsRefusedWhenTheServerHasNoTriesLeft() throws Exception {
        home(); // still shows week 1 as extendable
        for (int i = 0; i < 2; i++) lms(AppGlobals.user.user_login_token, "term_extend", "{\"g_seq\":1,\"com_id\":9101}"); // another device
        pupil.tap(task(0, R.id.bottom_left));
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmExtendDialog);
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("더 이상 기간을 연장할 수 없습니다."));
        assertEquals(2, lesson("main_project_data", 1).get("try_term_extend").getAsInt());
    }

    /** With Home on top, a pen stroke on a lesson's printed page downloads it and opens the note at that page; paper of no lesson gets an alert; the pen button follows the pen. */
    @Test
    public void penStrokeOnHomeOpensItsPageInTheNote() throws Exception {
        home();
        HomeActivity home = (HomeActivity) pupil.screen;
        pupil.write(9201, 2); // the pen connects and writes on week 2's project paper, page 2
        assertEquals(1.0f, main.findViewById(R.id.btn_neo_pen).getAlpha(), 0); // on
        NoteActivity note = pupil.reach(NoteActivity.class);
        assertEquals("start_mode_smart_pen", note.getIntent().getStringExtra("start_mode"));
        assertEquals(2, note.getIntent().getIntExtra("page_number", 0));
        pupil.tap(R.id.note_back);
        pupil.back(home);
        pupil.write(9999, 1); // paper of no lesson
        assertEquals(s(R.string.alert_007_message), text(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_message_body)));
        PenClientCtrl.getInstance(pupil.app).disconnect();
        Pupil.settle();
        assertEquals(0.8f, main.findViewById(R.id.btn_neo_pen).getAlpha(), 0); // off
    }

    // --- the pupil's steps ---

    void home() throws Exception {
        main = pupil.loginHome().mainLayout;
    }

    View task(int position, int id) throws Exception {
        ViewPager2 pager = main.findViewById(R.id.pager_task_character);
        pager.setCurrentItem(position, false);
        Pupil.settle();
        return ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Taps the shown task of a tab (0 diary, 1 project, 2 wrong note) and follows to its screen. */
    void openTask(int tab, Class<? extends android.app.Activity> screen) throws Exception {
        ((TabLayout) main.findViewById(R.id.layout_tab)).getTabAt(tab).select();
        Pupil.settle();
        pupil.tap(task(main.selectedIndex, R.id.layout_main_button));
        Pupil.settle();
        pupil.reach(screen);
    }

    void confirm() throws InterruptedException {
        pupil.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm_Right_text));
        Pupil.settle();
    }

    String toast() {
        Toast toast = ShadowToast.getLatestToast();
        View title = toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_title);
        return title != null ? text(title) : ShadowToast.getTextOfLatestToast();
    }

    String s(int id) {
        return pupil.app.getString(id);
    }

    static String text(View view) {
        return view instanceof TextView ? ((TextView) view).getText().toString() : Pupil.texts(view);
    }

    /** The seconds the pupil spent on each page of the given components, as the note records them on this device. */
    void studied(int seconds, long... subComIds) throws Exception {
        for (long id : subComIds) NoteTest.off(() -> {
            com.wellatro.cms.thinkingmeme.database.AppDatabase.Companion.getDatabase(pupil.app).getOpenHelper().getWritableDatabase()
                    .execSQL("UPDATE LessonPage SET page_study_time = ? WHERE sub_com_id = ?", new Object[]{String.valueOf(seconds), id});
            return null;
        });
    }

    // --- the stand-in LMS server, over its HTTP API ---

    JsonObject lms(String token, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(pupil.servers.lms.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("token", token);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A page submitted from the note before this session. */
    void submitPage(int gSeq, int subComId) throws Exception {
        String token = lms("", "login", "id=pupil1&password=pass1234").get("data").getAsString();
        JsonObject res = lms(token, "submit_data_save", "{\"g_seq\":" + gSeq + ",\"com_id\":" + subComId + ",\"page_order_seq\":\"1\","
                + "\"submit_info\":[{\"element\":\"thumbnail_url\",\"element_value\":\"study_result/thumbnail.jpg\"}]}");
        assertEquals("OK", res.get("result").getAsString());
    }

    /** A lesson as the stand-in keeps it, with what it records but does not serve (the submitted study time). */
    JsonObject stored(int comId) throws Exception {
        java.lang.reflect.Field db = pupil.servers.lms.getClass().getDeclaredField("db");
        db.setAccessible(true);
        for (JsonElement e : ((JsonObject) db.get(pupil.servers.lms)).getAsJsonArray("lessons"))
            if (e.getAsJsonObject().get("com_id").getAsInt() == comId) return e.getAsJsonObject();
        throw new AssertionError("no lesson " + comId);
    }

    JsonObject lesson(String list, int gSeq) throws Exception {
        JsonObject data = lms(AppGlobals.user.user_login_token, "lesson_content_list", "{\"sem_id\":2026001,\"level_code\":\"T1\"}").getAsJsonObject("data");
        for (JsonElement e : data.getAsJsonArray(list)) if (e.getAsJsonObject().get("g_seq").getAsInt() == gSeq) return e.getAsJsonObject();
        throw new AssertionError("no lesson " + gSeq + " in " + list);
    }
}
