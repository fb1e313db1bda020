// Stand-in for the smart-pen SDK's NLog (kr.dravevel.sdk, a renamed pen SDK that no registry serves): the SDK's logger;
// initLog names the app's root folder (the SDK keeps its files, e.g. offline pen data, under it), e writes to the log.
package kr.dravevel.sdk.util;

import android.util.Log;

public class NLog {
    private static String rootPath = "";

    public static void initLog(String path) {
        rootPath = path;
    }

    public static String getRootPath() {
        return rootPath;
    }

    public static void e(String message) {
        Log.e("NLog", message);
    }
}
