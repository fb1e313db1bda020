/*
 * Lazily creates one shared PackageQuery on first request and returns it to every later caller,
 * locking on the static holder so concurrent first calls build only one.
 */
package instantapp;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

/**
 * Holds a single shared {@link PackageQuery} instance.
 */
public final class PackageQueryHolder {

    public PackageQuery packageQuery;
    public static PackageQueryHolder instance = new PackageQueryHolder();

    public PackageQueryHolder(){
        packageQuery = null;
    }

    @RecentlyNonNull
    public static PackageQuery getPackageQuery(@RecentlyNonNull Context context) {
        synchronized (instance) {
            if(instance.packageQuery == null) {
                Context applicationContext;
                // Prefers the application context and falls back to the given context when that is
                // null; the first caller's context is kept for all later calls.
                if(context.getApplicationContext() != null) {
                    applicationContext = context.getApplicationContext();
                }
                else {
                    applicationContext = context;
                }
                instance.packageQuery = new PackageQuery(applicationContext);
            }
            return instance.packageQuery;
        }
    }
}
