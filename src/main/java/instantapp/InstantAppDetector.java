/*
 * Tells whether the running app is an instant app and caches the answer for one application
 * context in two static fields, guarded by the synchronized method. From Android O it asks the
 * package manager; before that, the app counts as instant when a known runtime class loads.
 */
package instantapp;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.util.PlatformVersion;

public final class InstantAppDetector {

    public static Context lastContext;
    public static Boolean cachedInstantResult;

    @RecentlyNonNull
    public static synchronized boolean isInstantApp2(@RecentlyNonNull Context context) {

        Context applicationContext = context.getApplicationContext();
        // The cached answer is reused only for the same application context object, compared by
        // reference; any other context recomputes it and replaces the cache.
        if(lastContext != null && cachedInstantResult != null && lastContext == applicationContext) {
            return cachedInstantResult;
        }
        cachedInstantResult = null;
        if (PlatformVersion.isAtLeastO()) {
            PackageManager pm = applicationContext.getPackageManager();
            cachedInstantResult = pm.isInstantApp();
        }
        else{
            try {
                ClassLoader applicationClassLoader = context.getClassLoader();
                applicationClassLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedInstantResult = true;
            }
            catch (ClassNotFoundException e) {
                // Instant app runtime class is absent, so this is not an instant app
                cachedInstantResult= false;
            }
        }

        lastContext = applicationContext;

        return cachedInstantResult;
    }
}
