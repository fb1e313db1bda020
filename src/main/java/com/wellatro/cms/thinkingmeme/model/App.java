/*
 * Application subclass holding process-wide static state: the application context stored in
 * onCreate, the storage connection string, and a screen scale factor that is worked out once.
 * getPixel reads the screen through mCommonContext, so it must not run before onCreate has stored
 * the context.
 */
package com.wellatro.cms.thinkingmeme.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

public class App extends Application {
    private static float mScaleFactor;
    /**
     * Null until onCreate runs.
     */
    public static Context mCommonContext;

    /**
     * Cache filled on the first getAzureConnectionKr call.
     */
    private static String azureConnection;
    public static final String AZURE_CONNECTION_KR = "DefaultEndpointsProtocol=https;AccountName=YOUR_ACCOUNT_NAME;AccountKey=YOUR_ACCOUNT_KEY";

    @Override
    public void onCreate() {
        super.onCreate();

        mCommonContext = this;
    }

    /**
     * On the first call this copies the constant into the cache and returns the constant. Later
     * calls return the cache, which only ever receives this constant, so every call returns the
     * same string.
     */
    public static String getAzureConnectionKr() {
        if (TextUtils.isEmpty(azureConnection)) {
            if (!TextUtils.isEmpty(AZURE_CONNECTION_KR)) {
                azureConnection = AZURE_CONNECTION_KR;
            }

            return AZURE_CONNECTION_KR;
        }

        return azureConnection;
    }

    /**
     * Multiplies dip by the scale factor and truncates the fraction. Example: 15 dip on a
     * 1920-pixel screen gives 15 × 1.5 = 22.5, cast to 22.
     */
    public static int getPixel(int dip) {
        App.setScaleFactor();
        // 해상도가 QHD면 2배로 변경
        // 소숫점 자리는 버림
        return (int) (dip * mScaleFactor);
    }

    /**
     * A factor of 0 means it has not been computed yet, so the display is read only once. The
     * longer side is used, so orientation does not matter. A side of 2390 px or more gives 2, 1780
     * px or more gives 1.5, and anything smaller gives 1; for example, 2560×1440 checks 2560 and
     * gets 2.
     */
    private static void setScaleFactor() {
        if (mScaleFactor == 0) {
            DisplayMetrics displayMetrics = mCommonContext.getResources().getDisplayMetrics();

            int screenHeight = displayMetrics.heightPixels;
            int screenWidth = displayMetrics.widthPixels;
            int checkSize = screenHeight < screenWidth ? screenWidth : screenHeight;

            if (checkSize >= 2390) {
                mScaleFactor = 2;
            } else if (checkSize >= 1780) {
                mScaleFactor = 1.5f;
            } else {
                mScaleFactor = 1;
            }
        }
    }
}
