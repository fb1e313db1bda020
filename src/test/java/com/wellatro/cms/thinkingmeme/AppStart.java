package com.wellatro.cms.thinkingmeme;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.AppGlobals;
import app.network.LocalServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The README's start command: launches the manifest's launcher activity and follows each screen it opens, printing what it shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        LocalServers servers = new LocalServers().start();
        AppGlobals.apiBaseUrl = AppGlobals.thmmApiUrl = AppGlobals.storageUrl = servers.lms.url();
        // Robolectric binds services without a component name: hand it the pen service's, with a Messenger binder.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), com.wellatro.nasdk.NeoPenService.class),
                new android.os.Messenger(new android.os.Handler(Looper.getMainLooper())).getBinder());
        // The pupil allows what the app asks for.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        try {
            run();
        } finally {
            servers.stop();
        }
    }

    private void run() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        java.util.Set<String> shown = new java.util.HashSet<>();
        for (int screens = 0; intent != null && screens < 10 && shown.add(intent.getComponent().getClassName()); screens++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            settle();
            System.out.println("== " + type.getSimpleName());
            print(controller.get().getWindow().getDecorView(), "  ");
            intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (intent != null && intent.getComponent() == null) {
                System.out.println("  (asks the system: " + intent.getAction() + ")");
                intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
    }

    /** Lets the main looper and the app's background work run for a while. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
