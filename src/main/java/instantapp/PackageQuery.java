package instantapp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.util.PlatformVersion;

/**
 * General purpose class to interface methods that need to get data
 * from the device's package manager.
 */
public final class PackageQuery {
    public final Context context;

    /**
     * @param context A context to use for interfacing the package manager
     */
    public PackageQuery(@RecentlyNonNull Context context) {
        this.context = context;
    }

    /**
     * @return <code>true</code> if the calling app is an instant app.
     */
    @RecentlyNonNull
    public final boolean isCallerInstantApp() {
        // A call from this process itself is not a cross-process call, so the app's own cached
        // instant status answers it.
        if (Binder.getCallingUid() == Process.myUid()) {
            return InstantAppDetector.isInstantApp2(context);
        }

        if (PlatformVersion.isAtLeastO()) {
            // The name can be null for an unknown uid, and the caller is then reported as not
            // instant.
            final String instantAppInService = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (instantAppInService != null) {
                return context.getPackageManager().isInstantApp(instantAppInService);
            }
        }
        // Below O, a caller from another process is never reported as an instant app.
        return false;
    }


    @RecentlyNonNull
    public final ApplicationInfo getApplicationInfo2(
            @RecentlyNonNull String packageName,
            @RecentlyNonNull int flags)
            throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when no package with this name is installed.
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    /**
     * A {@link PackageManager#getPackageInfo} wrapper.
     * @param packageName The name of the package to retrieve.
     * @param flags Additional option flags.
     * @return A PackageInfo object containing information about the package.
     * @throws PackageManager.NameNotFoundException If the package is not found.
     */
    @RecentlyNonNull
    public final PackageInfo getPackageInfo2(
            @RecentlyNonNull String packageName,
            @RecentlyNonNull int flags)
            throws PackageManager.NameNotFoundException {

        PackageManager packageManager = context.getPackageManager();
        return packageManager.getPackageInfo(packageName, flags);
    }
}
