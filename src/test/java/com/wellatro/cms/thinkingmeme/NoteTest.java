package com.wellatro.cms.thinkingmeme;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.core.AppGlobals;
import app.core.PreferenceStore;
import app.storage.StoragePaths;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellatro.cms.thinkingmeme.activity.MathDiaryDirectionActivity;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;
import com.wellatro.cms.thinkingmeme.activity.ProjectListActivity;

import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Writing on a math diary or project page with the pen, saving, submitting, cancelling and reopening it. */
@RunWith(RobolectricTestRunner.class)
public class NoteTest extends PupilTest {
    static final long DIARY_COMPONENT = 9121; // seed: 수학 일기 1, one pen page
    Intent noteIntent;
    Activity home;

    /** Home's tasks tab → the math diary task → its direction screen → "new diary": the note screen the app opens. */
    Activity openDiary() throws Exception {
        return openDiary(pupil.loginHome());
    }

    Activity openDiary(Activity home) throws Exception {
        pupil.screen = this.home = home;
        ((TabLayout) home.findViewById(R.id.layout_tab)).getTabAt(0).select();
        Pupil.settle();
        pupil.tap(home.findViewById(R.id.layout_main_button));
        pupil.reach(MathDiaryDirectionActivity.class);
        pupil.tap(R.id.layout_math_diary_new);
        noteIntent = pupil.next();
        return pupil.open(noteIntent);
    }

    /** Whether a stroke is drawn on the strokes layer the note view shows over the page (Robolectric records what a canvas draws). */
    static boolean drawn(Bitmap layer) {
        return layer != null && Shadows.shadowOf(layer).getDescription().contains("Path [Point(");
    }

    static <T> T off(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    /** A diary or project component as the LMS stand-in now serves it to the pupil. */
    JsonObject served(long subComId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(pupil.servers.lms.url() + "lesson_content_list").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("token", AppGlobals.user.user_login_token);
        c.getOutputStream().write("{\"sem_id\":2026001,\"level_code\":\"T1\"}".getBytes());
        JsonObject data = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject().getAsJsonObject("data");
        for (String list : new String[]{"math_diary_data", "main_project_data"})
            for (JsonElement l : data.getAsJsonArray(list))
                for (JsonElement co : l.getAsJsonObject().getAsJsonArray("component_data"))
                    if (co.getAsJsonObject().get("sub_com_id").getAsLong() == subComId) return co.getAsJsonObject();
        throw new AssertionError("no component " + subComId);
    }

    /** How many files of a page's submit record the blob store serves; every entry is of the given page, with the given submit_type. */
    static int submittedFiles(JsonObject page, String pageOrder, String submitType) throws Exception {
        int files = 0;
        for (JsonElement e : page.getAsJsonArray("submit_data")) {
            String element = e.getAsJsonObject().get("element").getAsString(), value = e.getAsJsonObject().get("element_value").getAsString();
            assertEquals(pageOrder, e.getAsJsonObject().get("page_order_seq").getAsString());
            if (element.equals("submit_type")) assertEquals(submitType, value);
            else files += ((HttpURLConnection) new URL(value).openConnection()).getInputStream().readAllBytes().length > 0 ? 1 : 0;
        }
        return files;
    }

    @Test
    public void penStrokesAreDrawnAndSaved() throws Exception {
        NoteActivity note = (NoteActivity) openDiary();
        assertEquals(1, note.pageComponents.size());
        pupil.write(note.currentPageComponent.getPenPageId());
        assertEquals(5, note.currentMode);
        assertTrue(drawn(note.coverBitmap));
        pupil.tap(R.id.note_save);
        String dir = StoragePaths.INSTANCE.getPageDirectory(note, note.currentPageComponent);
        for (String name : new String[]{"pen_save.dat", "pen_save.jpg", "thumbnail.jpg"}) assertTrue(name, new File(dir + name).length() > 0);
        // the strokes wait in LessonTemporary for the study upload (Synchronizer.getTemporaryList)
        java.util.List<app.lesson.LessonTemporary> queued = off(() -> new app.sync.Synchronizer(pupil.app).getTemporaryList("1001", "2026001", "T1"));
        assertEquals(1, queued.size());
        assertEquals(dir + "pen_save.dat", queued.get(0).localPenDataPath);
    }

    /** The week's project (규칙 찾기: 생각 열기, pen pages 1 and 2) opened from its list on page 1; the pupil writes on page 2 and submits it. */
    @Test
    public void submitUploadsThePageAndTheServerRecordsIt() throws Exception {
        com.wellatro.cms.thinkingmeme.activity.HomeActivity home = pupil.loginHome();
        ((TabLayout) home.findViewById(R.id.layout_tab)).getTabAt(1).select();
        Pupil.settle();
        ViewPager2 tasks = home.findViewById(R.id.pager_task_character);
        pupil.tap(((RecyclerView) tasks.getChildAt(0)).findViewHolderForAdapterPosition(home.mainLayout.selectedIndex).itemView.findViewById(R.id.layout_main_button));
        pupil.reach(ProjectListActivity.class);
        pupil.tap(((RecyclerView) pupil.screen.findViewById(R.id.project_list_recycler)).getChildAt(0));
        NoteActivity note = pupil.reach(NoteActivity.class);
        assertEquals("Submit", ((TextView) note.findViewById(R.id.button_action)).getText().toString()); // not "Submitted", Home's label of a submitted card
        pupil.write(9201, 2); // the note follows the pen to page 2
        pupil.tap(R.id.button_action);
        Pupil.settle();
        JsonObject page = served(9211);
        assertEquals("Y", page.get("sub_submit_yn").getAsString());
        assertEquals(3, submittedFiles(page, "2", "pen"));
        // the container the first upload made serves each file at its address, and lists none of them to anyone
        assertEquals(com.microsoft.azure.storage.blob.BlobContainerPublicAccessType.BLOB, off(() -> com.microsoft.azure.storage.CloudStorageAccount
                .parse(com.wellatro.cms.thinkingmeme.model.App.getAzureConnectionKr()).createCloudBlobClient().getContainerReference("real").downloadPermissions().getPublicAccess()));
        // page 2 shows as submitted, and a second tap offers to cancel rather than submitting again
        assertEquals(3, note.currentMode);
        assertEquals(note.getString(R.string.note_submit_cancel), ((TextView) note.findViewById(R.id.button_action)).getText().toString());
        pupil.tap(R.id.button_action);
        Pupil.settle();
        assertEquals(note.getString(R.string.alert_submit_cancel), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm_body_message)).getText().toString());
        assertEquals("1", served(9211).get("sub_submit_seq").getAsString());
    }

    /** The camera button → the device's camera app writes the FileProvider file → the page's image → album submit. */
    @Test
    public void capturedPhotoIsSubmittedAsAlbum() throws Exception {
        NoteActivity note = (NoteActivity) openDiary();
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = camera.activityInfo.name = "camera.app";
        Shadows.shadowOf(pupil.app.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
        pupil.tap(R.id.note_camera);
        Intent capture = Shadows.shadowOf(note).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertEquals("com.wellatro.cms.thinkingmeme.fileprovider", ((android.net.Uri) capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getAuthority());
        try (java.io.OutputStream photo = new java.io.FileOutputStream(note.currentPhotoPath)) { // the camera app writes the shared file
            Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        }
        Shadows.shadowOf(note).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(600, android.graphics.BitmapFactory.decodeFile(StoragePaths.INSTANCE.getPageDirectory(note, note.currentPageComponent) + "image_save.jpg").getWidth());
        assertEquals(4, note.currentMode);
        pupil.tap(R.id.button_action);
        Pupil.settle();
        JsonObject page = served(DIARY_COMPONENT);
        assertEquals("Y", page.get("sub_submit_yn").getAsString());
        assertEquals(2, submittedFiles(page, "1", "album"));
    }

    @Test
    public void reopenedNoteShowsTheSavedStrokes() throws Exception {
        NoteActivity note = (NoteActivity) openDiary();
        pupil.write(note.currentPageComponent.getPenPageId());
        pupil.tap(R.id.note_save);
        pupil.tap(R.id.note_back);
        assertTrue(note.isFinishing());
        NoteActivity again = (NoteActivity) pupil.open(noteIntent);
        assertNotSame(note, again);
        assertTrue(drawn(again.coverBitmap));
    }

    /** Strokes saved and uploaded (settings' study upload) on another device come back drawn when this device opens the page. */
    @Test
    public void strokesFromAnotherDeviceAreDrawn() throws Exception {
        PreferenceStore prefs = PreferenceStore.getInstance(pupil.app);
        prefs.putString("KEY_DEVICE_ID", "tablet");
        NoteActivity note = (NoteActivity) openDiary();
        pupil.write(note.currentPageComponent.getPenPageId());
        pupil.tap(R.id.note_save);
        pupil.tap(R.id.note_back);
        pupil.tap(home.findViewById(R.id.home_tab_setting));
        pupil.tap(home.findViewById(R.id.button_study_upload));
        pupil.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm_Right_text));
        // this device: another id, none of the tablet's files
        prefs.putString("KEY_DEVICE_ID", "phone");
        File dir = new File(StoragePaths.INSTANCE.getPageDirectory(note, note.currentPageComponent));
        for (File f : dir.listFiles()) assertTrue(f.delete());
        pupil.tap(home.findViewById(R.id.home_tab_main));
        NoteActivity again = (NoteActivity) openDiary(home);
        assertTrue(drawn(again.coverBitmap));
    }

    /** Summer 2022: the pen page is submitted after a confirmation, and the submission can be cancelled until the diary is completed. */
    @Test
    public void summerNoteSubmitsThePenPageAndCancelsIt() throws Exception {
        PreferenceStore.getInstance(pupil.app).putBoolean("SUMMER_2022", true);
        java.lang.reflect.Field db = pupil.servers.lms.getClass().getDeclaredField("db");
        db.setAccessible(true); // a diary with no AR part: its submitted page stays in the note
        com.google.gson.JsonArray lessons = ((JsonObject) db.get(pupil.servers.lms)).getAsJsonArray("lessons");
        for (int i = lessons.size() - 1; i >= 0; i--) if (lessons.get(i).getAsJsonObject().get("kind").getAsString().equals("ar")) lessons.remove(i);
        NoteActivitySummer2022 note = (NoteActivitySummer2022) openDiary();
        pupil.write(note.currentPageComponent.getPenPageId());
        pupil.tap(R.id.button_action);
        pupil.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm_Right_text));
        Pupil.settle();
        JsonObject page = served(DIARY_COMPONENT);
        assertEquals("Y", page.get("sub_submit_yn").getAsString());
        assertTrue(page.getAsJsonArray("submit_data").toString().contains("\"pen\""));
        pupil.tap(R.id.button_submit_cancel);
        pupil.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm_Right_text));
        Pupil.settle();
        page = served(DIARY_COMPONENT);
        assertEquals("N", page.get("sub_submit_yn").getAsString());
        assertEquals(0, page.getAsJsonArray("submit_data").size());
        assertEquals(View.VISIBLE, note.findViewById(R.id.button_pen).getVisibility());
    }
}
