package com.wellatro.cms.thinkingmeme;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the stand-in server and blob store, launches the manifest's launcher activity and
 * follows each screen it opens, printing what it shows. With -Dlogin=ID:PASSWORD it logs in on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        try (Pupil pupil = new Pupil()) {
            java.util.Set<String> shown = new java.util.HashSet<>();
            for (Activity screen = pupil.launch(); screen != null && shown.add(screen.getClass().getName()); screen = pupil.follow()) {
                System.out.println("== " + screen.getClass().getSimpleName());
                System.out.print(pupil.texts().replaceAll("(?m)^", "  "));
                String login = System.getProperty("login", "");
                if (screen instanceof com.wellatro.cms.thinkingmeme.activity.LoginActivity && login.contains(":")) {
                    pupil.type(R.id.login_edit_id, login.split(":")[0]);
                    pupil.type(R.id.login_edit_password, login.split(":")[1]);
                    pupil.tap(R.id.login_button);
                }
            }
        }
    }
}
