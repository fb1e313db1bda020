/*
 * Wraps one private SharedPreferences file named "config" behind a lazily created singleton, with
 * typed getters and setters. Writes use `commit`, which saves synchronously and blocks until the
 * write finishes. Most getters return the caller's default when the read throws.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public final class PreferenceStore {
    public static PreferenceStore instance = null;
    public SharedPreferences prefs = null;

    public PreferenceStore(Context context) {
        // reading the path makes sure AppGlobals is initialised first
        String configPath = AppGlobals.configPath;
        prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * The first call creates the instance from the context it is given. Every later call returns
     * that same instance, whatever context is passed.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    // set preference
    public final void putInt(String str, int i) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(str, i);
        edit.commit();
    }

    public final void putLong(String str, Long l) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(str, l);
        edit.commit();
    }

    /**
     * Unlike the other setters, it swallows any exception, so a failed write is silent and the
     * caller cannot tell.
     */
    public final void putString(String str, String str2) {
        try {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(str, str2);
            edit.commit();
        } catch (Exception e) {
        }
    }

    public final void putBoolean(String str, boolean z) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(str, z);
        edit.commit();
    }

    public final void setLanguage(String str) {
        Log.i("", "setLanguage : " + str);
        putString("AppLanguage", str);
    }

    // get preference
    public final int getInt(String str, int i) {
        try {
            return prefs.getInt(str, i);
        } catch (Exception e) {
            return i;
        }
    }

    public final long getLong(String str, long j) {
        try {
            return prefs.getLong(str, j);
        } catch (Exception e) {
            return j;
        }
    }

    /**
     * Has no try block, so a value of another type stored under the key throws to the caller
     * instead of returning the default.
     */
    public final String getString(String str, String str2) {
        return prefs.getString(str, str2);
    }


    public final boolean getBoolean(String str, boolean z) {
        try {
            return prefs.getBoolean(str, z);
        } catch (Exception e) {
            return z;
        }
    }

    /**
     * Commits an empty edit; every setter already commits its own change.
     */
    public final void save() {
        prefs.edit().commit();
    }

    /**
     * Returns the stored country name, or "KOREA" when none is saved.
     */
    public final String getCountry() {
        return getString("AppCountry", "KOREA");
    }
}
