package com.wellatro.cms.thinkingmeme;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.core.AppGlobals;
import app.core.PreferenceStore;
import app.network.LocalServers;

import com.google.android.material.tabs.TabLayout;
import com.wellatro.cms.thinkingmeme.activity.ARStorageActivity;
import com.wellatro.cms.thinkingmeme.activity.HomeActivity;
import com.wellatro.cms.thinkingmeme.activity.MathDiaryDirectionActivity;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;
import com.wellatro.nasdk.PenClientCtrl;

import kr.dravevel.sdk.ink.structure.Dot;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** A pupil using the app under Robolectric: the stand-in servers on this machine, the launcher, taps, and the screens that follow. */
public class Pupil implements AutoCloseable {
    public final LocalServers servers;
    public final Application app = RuntimeEnvironment.getApplication();
    public Activity screen;
    private ActivityController<? extends Activity> top; // the screen on top, the only one resumed
    private final java.util.Map<Activity, ActivityController<? extends Activity>> opened = new java.util.HashMap<>();

    public Pupil() throws Exception {
        // The app's singletons outlive one test in this JVM: start each pupil afresh.
        PreferenceStore.instance = null;
        com.wellatro.cms.thinkingmeme.database.AppDatabase.Companion.setInstance(null);
        AppGlobals.user = new com.wellatro.cms.thinkingmeme.model.ItemUser();
        AppGlobals.userLevelData = null;
        AppGlobals.qrCode = new com.wellatro.cms.thinkingmeme.model.ItemQRCode();
        java.lang.reflect.Field pen = com.wellatro.nasdk.PenClientCtrl.class.getDeclaredField("instance");
        pen.setAccessible(true);
        pen.set(null, null); // a fresh pen stand-in for this test's application
        AppGlobals.penClient = null;
        servers = new LocalServers().start();
        AppGlobals.apiBaseUrl = AppGlobals.thmmApiUrl = AppGlobals.storageUrl = servers.lms.url();
        // Robolectric binds services without a component name: hand it the pen service's, with a Messenger binder.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, com.wellatro.nasdk.NeoPenService.class),
                new android.os.Messenger(new android.os.Handler(Looper.getMainLooper())).getBinder());
        // The pupil allows what the app asks for.
        Shadows.shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** Opens the launcher activity. */
    public Activity launch() throws Exception {
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Launches the app and logs in as the seed pupil; ends on Home. */
    public com.wellatro.cms.thinkingmeme.activity.HomeActivity loginHome() throws Exception {
        launch();
        reach(com.wellatro.cms.thinkingmeme.activity.LoginActivity.class);
        type(R.id.login_edit_id, "pupil1");
        type(R.id.login_edit_password, "pass1234");
        tap(R.id.login_button);
        return reach(com.wellatro.cms.thinkingmeme.activity.HomeActivity.class);
    }

    /** Opens a screen on top, as a device does: the one below is paused and stopped, and the running task shows the new one on top. */
    public Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (top != null) top.pause().stop();
        onTop(intent.getComponent());
        top = Robolectric.buildActivity(type, intent).setup();
        opened.put(screen = top.get(), top);
        settle();
        return screen;
    }

    /** Back on a screen below (the ones above it closed or left): it comes on top again and resumes. */
    public <T extends Activity> T back(T below) throws Exception {
        if (top.get() != below) {
            top.pause().stop();
            onTop(below.getComponentName());
            (top = opened.get(below)).restart().resume();
            settle();
        }
        screen = below;
        return below;
    }

    /** The pupil leaves the screen on top for a moment (another app) and comes back to it: it stops and resumes. */
    public void away() throws Exception {
        top.pause().stop().restart().resume();
        settle();
    }

    private void onTop(android.content.ComponentName name) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = name;
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(java.util.List.of(task));
    }

    /** The screen the app started last, which is on top (implicit intents to the system are skipped), opened; null if none. */
    public Activity follow() throws Exception {
        Intent intent = next();
        return intent == null ? null : open(intent);
    }

    public Intent next() {
        Intent last = null;
        for (Intent intent; (intent = Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
            if (last == null && intent.getComponent() != null) last = intent; // newest first
        }
        return last;
    }

    /** Follows started screens until one of the given type is on top. */
    public <T extends Activity> T reach(Class<T> type) throws Exception {
        for (int i = 0; i < 20 && !type.isInstance(screen); i++) {
            Intent intent = next();
            if (intent != null) open(intent); else settle(); // the app may still be working
        }
        if (!type.isInstance(screen)) throw new AssertionError("did not reach " + type.getSimpleName() + ", on " + screen);
        return type.cast(screen);
    }

    /** The smart pen (its stand-in) writes a short stroke on a page of math diary 1's paper (section 3, owner = sem, note = com_id 9102). */
    public void write(int pageId) throws Exception {
        write(9102, pageId);
    }

    /** A short stroke on a page of a lesson's paper (note = the lesson's com_id). */
    public void write(int paper, int pageId) throws Exception {
        PenClientCtrl pen = PenClientCtrl.getInstance(app);
        pen.connect("9C:7B:D2:00:00:01", null);
        settle();
        for (int i = 0; i < 5; i++) {
            Dot dot = new Dot();
            dot.sectionId = 3; dot.ownerId = 2026001; dot.noteId = paper; dot.pageId = pageId;
            dot.x = 2 + i; dot.y = 3 + i; dot.pressure = 500; dot.dotType = i == 0 ? 0 : i == 4 ? 2 : 1;
            dot.timestamp = System.currentTimeMillis() + i;
            pen.inputDot(dot);
        }
        settle();
    }

    /** Home's tasks tab → the shown math diary task (수학 일기 1, which the server pairs with an AR lesson of its week). */
    public void openDiary(HomeActivity home) throws Exception {
        screen = home;
        ((TabLayout) home.findViewById(R.id.layout_tab)).getTabAt(0).select();
        settle();
        ViewPager2 pager = home.findViewById(R.id.pager_task_character);
        tap(((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(home.mainLayout.selectedIndex).itemView.findViewById(R.id.layout_main_button));
    }

    /** The pupil writes the diary in the note and submits it, takes the latest data (Settings), and opens the diary again: a submitted diary opens in AR storage. */
    public ARStorageActivity openArStorage(HomeActivity home) throws Exception {
        openDiary(home);
        reach(MathDiaryDirectionActivity.class);
        tap(R.id.layout_math_diary_new);
        write(reach(NoteActivity.class).currentPageComponent.getPenPageId());
        tap(R.id.button_action); // 제출하기
        latestData(home);
        tap(R.id.home_tab_main);
        openDiary(home);
        return reach(ARStorageActivity.class);
    }

    /** Back on Home, Settings tab → the version row three times (which shows the hidden latest-data row) → latest data. */
    public void latestData(HomeActivity home) throws Exception {
        back(home);
        tap(R.id.home_tab_setting);
        for (int i = 0; i < 3; i++) tap(R.id.button_version);
        tap(R.id.button_current_reformation);
    }

    public void type(int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public void tap(int id) throws InterruptedException {
        tap(screen.findViewById(id));
    }

    public void tap(View view) throws InterruptedException {
        view.performClick();
        settle();
    }

    /** Lets the main looper and the app's background work run for a while. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Texts the view tree shows, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    public String texts() {
        return texts(screen.getWindow().getDecorView());
    }

    @Override
    public void close() {
        servers.stop();
    }
}
