/*
 * Holds process-wide mutable state shared by the app's screens, and helper methods that read and
 * write it in the `PreferenceStore` singleton. The state covers locale codes, server addresses,
 * storage paths, the lazily created pen client, the current user, QR and server-info objects, and
 * the last navigation selections. Most helpers build a preference key from a fixed prefix plus
 * caller-supplied parts joined by "_", so a reader and a writer only meet when they pass the same
 * parts in the same order. Many helpers catch every exception and return a default, so failures
 * show up as empty strings, "-" or 0.
 */
package app.core;

import android.content.Context;
import android.os.Environment;

import app.common.AppLogger;
import com.wellatro.cms.thinkingmeme.model.ItemContentServerInfo;
import com.wellatro.cms.thinkingmeme.model.ItemQRCode;
import com.wellatro.cms.thinkingmeme.model.ItemUser;
import com.wellatro.cms.thinkingmeme.model.ItemUserLevelData;
import com.wellatro.cms.thinkingmeme.model.PenDot;
import com.wellatro.nasdk.PenClientCtrl;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public final class AppGlobals {

    public static final String localeKorea = Locale.KOREA.toString();
    public static final String localeEnglish = Locale.ENGLISH.toString();
    public static final String localeJapan = Locale.JAPAN.toString();
    public static final String localeJapanese = Locale.JAPANESE.toString();
    /**
     * `Locale.toString()` gives "ko_KR", "en", "ja_JP" and "ja" here, so `LANGUAGE_JP` and
     * `LANGUAGE_JA` do not compare equal; `sUseLanguage` must be matched against the constant that
     * was actually stored.
     */
    public static final String LANGUAGE_KO = localeKorea, LANGUAGE_EN = localeEnglish, LANGUAGE_JP = localeJapan, LANGUAGE_JA = localeJapanese;
    public static String sUseLanguage = LANGUAGE_KO;

    /**
     * These address fields are non-final, so code can point them at another server at runtime;
     * each read sees the current value.
     */
    public static String apiBaseUrl = "https://apis.edu-service.example/";
    public static String thmmApiUrl = " https://api2.edu-service.example/";
    public static String storageUrl = "https://storage.edu-service.example/app/";
    public static String directoryUrl = "http://directory.class-directory.example:80";
    /**
     * Resolved once, when the class is first initialised, from the shared external storage root.
     */
    public static String externalDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String thinkingMemeDir = externalDir + File.separator + "thinking_meme" + File.separator;
    public static String baseDir = externalDir + File.separator + "thinking_meme" + File.separator;
    /**
     * `explanationDir`, `configPath` and `STORAGE_PATH` copy `baseDir` when the class initialises,
     * so reassigning `baseDir` later does not move them.
     */
    public static final String explanationDir = baseDir + File.separator + "explanation" + File.separator;
    public static final String configPath = baseDir + "config/" + "config.txt";
    // 앱 저장소 경로 (PenActivity.onCreate 에서 설정)
    public static String PATH_ROOT = "";
    public static String PATH_INTERNAL_ROOT = "";
    public static String PATH_EXTERNAL_ROOT = "";

    public static PenClientCtrl penClient;

    public static int currentStep = 1;

    public static ItemUserLevelData userLevelData = null;
    public static ItemUser user = new ItemUser();
    public static ItemQRCode qrCode = new ItemQRCode();
    /**
     * `QR_CODE_INFO` keeps a reference to the object `qrCode` held at class initialisation. If
     * `qrCode` is later assigned a new object, the two names part ways. The same holds for
     * `serverInfo` and `contentServerInfo` below.
     */
    public static final ItemQRCode QR_CODE_INFO = qrCode; // 같은 객체 (SwitchDataActivity 의 이름)
    public static ItemContentServerInfo contentServerInfo = new ItemContentServerInfo();
    public static final ItemContentServerInfo serverInfo = contentServerInfo; // 같은 객체 (PenActivity 의 이름)

    public static PenDot pendingPenDot;
    public static Boolean isSynced = false;

    public static String lastPageName = "";
    public static String lastNotice = "";
    public static String penName = "";

    public static String lastBrand = "";
    public static String lastLevel = "";
    public static String lastSection = "";
    public static String lastTask = "";
    public static String lastContent = "";
    public static String lastPage = "";

    public static String mLogUserAction = "";
    public static String mLogUserResult = "";
    public static boolean showUpdateButton = false;
    public static final ArrayList<Object> downloadRequests = new ArrayList<>();

    /**
     * The values 10000 to 70000 equal `PEN_COLOR_RED` to `PEN_COLOR_YELLOW`, in that order. So a
     * stored code base can be compared with either set of names, while `codeBase80k` has no colour
     * counterpart.
     */
    public static int codeBase10k = 10000;
    public static int codeBase20k = 20000;
    public static int codeBase30k = 30000;
    public static int codeBase40k = 40000;
    public static int codeBase50k = 50000;
    public static int codeBase60k = 60000;
    public static int codeBase70k = 70000;
    public static int codeBase80k = 80000;

    // 펜 설정 값 (PenActivity 의 이름; PenSettingView 가 저장하는 codeBase/stage 값)
    public static final int PEN_COLOR_RED = 10000, PEN_COLOR_ORANGE = 20000, PEN_COLOR_GREEN = 30000, PEN_COLOR_BLUE = 40000,
            PEN_COLOR_PURPLE = 50000, PEN_COLOR_BLACK = 60000, PEN_COLOR_YELLOW = 70000, PEN_SIZE_DEFAULT = 2;

    public static int stageOne = 1;
    public static int stageTwo = 2;
    public static int stageFive = 5;
    public static int stageTen = 10;

    public static int stageTwenty = 20;
    public static int pageTwo = 2;
    public static int pageFour = 4;
    public static int pageSeven = 7;
    public static int pageThirteen = 13;

    /**
     * Returns a per-install identifier stored under "KEY_DEVICE_ID". The first call stores the
     * current time in milliseconds as a decimal string, and later calls return that same string.
     * If the preference store throws, the result is whatever had been read so far, possibly "".
     */
    public static String getDeviceId(Context context) {
        // store device identifier
        String resultKey = "";
        Long tempKey = System.currentTimeMillis();

        try {
            PreferenceStore myPreference = PreferenceStore.getInstance(context);

            resultKey = myPreference.getString("KEY_DEVICE_ID", "");

            // The value is read back after the write, so the returned id is exactly what later
            // calls will find.
            if (resultKey.isEmpty()) {
                myPreference.putString("KEY_DEVICE_ID", tempKey + "");

                resultKey = myPreference.getString("KEY_DEVICE_ID", "");
            }
        } catch (Exception e) {
        }

        return resultKey;
    }

    /**
     * There are three cases. If only `prog` is non-empty, `prog` is returned. If only `sem_eng_nm`
     * is non-empty, `sem_eng_nm` is returned. Otherwise the result is `sem_eng_nm` + " | " +
     * `lv_nm`, so when both are empty it is " | " followed by the level name. A null
     * `userLevelData`, or a null getter result, throws inside the try and yields "-".
     */
    public static String getLevelName() {
        try {
            if (userLevelData.getSem_eng_nm().length() == 0 && userLevelData.getProg().length() > 0) {
                return userLevelData.getProg();
            } else if (userLevelData.getSem_eng_nm().length() > 0 && userLevelData.getProg().length() == 0) {
                return userLevelData.getSem_eng_nm();
            } else {
                return userLevelData.getSem_eng_nm() + " | " + userLevelData.getLv_nm();
            }

        } catch (Exception e) {
            return "-";
        }
    }

    /**
     * Prefers the real name and falls back to the nickname only when the name is empty. A null
     * `user` or a null name is logged and gives "".
     */
    public static String getUserName() {
        String result = "";

        try {
            if (user.getUser_name().length() > 0) {
                result = user.getUser_name();
            } else {
                result = user.getUser_nick();
            }
        } catch (Exception e) {
            AppLogger.logError(e.toString());

            result = "";
        }

        return result;
    }

    /**
     * There is no separator after the prefix: str "u1", brand "B", div "2", ilp "x" read the key
     * "KEY_DIV_FINISHu1_B_2_x". `setDivFinishCount` must build the same key, and an absent key
     * reads as 0.
     */
    public static int getDivFinishCount(Context context, String str, String brand, String div, String ilp) {
        return PreferenceStore.getInstance(context).getInt("KEY_DIV_FINISH" + str + "_" + brand + "_" + div + "_" + ilp, 0);
    }

    /**
     * Creates the pen client on first use and caches it in `penClient`; later calls ignore the
     * context passed.
     */
    public static PenClientCtrl getPenClient(Context context) {
        if (penClient == null) {
            penClient = PenClientCtrl.getInstance(context);
        }

        return penClient;
    }

    public static PenClientCtrl getPenClientCtrl(Context context) {
        return getPenClient(context);
    }

    /**
     * Returns "" when no device is connected. With a connected device it returns the name saved
     * under "PEN_NAME" plus the device address, defaulting to the client's sub name.
     */
    public static String getPenName(Context context) {
        String result = "";

        try {
            PreferenceStore myPreference = PreferenceStore.getInstance(context);

            if (getPenClient(context).getConnectDevice() != null && getPenClient(context).getConnectDevice().length() > 0) {
                result = myPreference.getString("PEN_NAME" + getPenClient(context).getConnectDevice(), getPenClient(context).getSubName());
            }

        } catch (Exception e) {
            // If the lookup throws, the client's sub name is tried directly. If that also throws,
            // both exceptions are logged and "" is returned.
            try {
                result = getPenClient(context).getSubName();
            } catch (Exception ex) {
                AppLogger.logUserInfo(e.toString());
                AppLogger.logUserInfo(ex.toString());
            }
        }

        return result;
    }

    /**
     * The result starts as `str`. A non-blank name from `getPenName` wins. Otherwise the name
     * saved under "PEN_NAME" + `str2` is used, defaulting to the connected device address, or to
     * `str` when nothing is connected. Any exception keeps whichever value was set last.
     */
    public static String getPenNameOr(Context context, String str, String str2) {
        String result = str;

        try {
            PreferenceStore myPreference = PreferenceStore.getInstance(context);
            String strKey = "PEN_NAME" + str2;

            // `getPenName` runs twice here, once to test and once to return, so each run repeats
            // the preference lookup.
            if (getPenName(context).trim().length() > 0) {
                result = getPenName(context);
            } else {
                if (getPenClient(context).getConnectDevice() != null && getPenClient(context).getConnectDevice().length() > 0) {
                    result = myPreference.getString(strKey, getPenClient(context).getConnectDevice());
                } else {
                    result = myPreference.getString(strKey, result);
                }
            }

        } catch (Exception e) {
        }

        return result;
    }

    /**
     * An empty stored brand falls back to the branch school type of `userLevelData` when that is
     * set. The fallback is not written back, so the stored value stays empty.
     */
    public static String getSelectedBrand(Context context) {
        String result = "";

        try {
            PreferenceStore prefs = PreferenceStore.getInstance(context);
            result = prefs.getString("KEY_SELECT_BRAND", "");
            if (result.isEmpty()) {
                if (userLevelData != null) {
                    result = userLevelData.getBrch_schl_type();
                }
            }

        } catch (Exception e) {
            AppLogger.logUserInfo(e.toString());
        }

        return result;
    }

    public static String getSelectedLevel(Context context) {
        String result = "";

        try {
            PreferenceStore prefs = PreferenceStore.getInstance(context);
            result = prefs.getString("KEY_SELECT_LEVEL", "");

        } catch (Exception e) {
            AppLogger.logUserInfo(e.toString());
        }

        return result;
    }

    public static int getDivSummaryCount(Context context, String str, String brand, String div, String ilp) {
        return PreferenceStore.getInstance(context).getInt("KEY_DIV_SUMMARY" + str + "_" + brand + "_" + div + "_" + ilp, 0);
    }

    /**
     * Writes the key that `getDivFinishCount` reads; all five parts must match exactly for the
     * count to be found again.
     */
    public static void setDivFinishCount(Context context, String str, String brand, String div, String ilp, int i) {
        PreferenceStore.getInstance(context).putInt("KEY_DIV_FINISH" + str + "_" + brand + "_" + div + "_" + ilp, i);
    }

    public static void setSelectedBrand(Context context, String brand) {
        try {
            PreferenceStore.getInstance(context).putString("KEY_SELECT_BRAND", brand);

        } catch (Exception e) {
            AppLogger.logUserInfo(e.toString());
        }
    }

    public static void setSelectedLevel(Context context, String level) {
        try {
            PreferenceStore.getInstance(context).putString("KEY_SELECT_LEVEL", level);

        } catch (Exception e) {
            AppLogger.logUserInfo(e.toString());
        }
    }

    public static void setDivSummaryCount(Context context, String str, String brand, String div, String ilp, int i) {
        PreferenceStore.getInstance(context).putInt("KEY_DIV_SUMMARY" + str + "_" + brand + "_" + div + "_" + ilp, i);
    }

    /**
     * The key is "KEY_SUMMARY_PROGRESS" followed by `user_id`, `sem_id`, `lv_cd` and `brch_id`
     * joined by "_"; `setClosingProgress` uses the same layout with its own prefix.
     */
    public static void setSummaryProgress(Context context, String user_id, String sem_id, String lv_cd, String brch_id, int processNo) {
        PreferenceStore.getInstance(context).putInt("KEY_SUMMARY_PROGRESS" + user_id + "_" + sem_id + "_" + lv_cd + "_" + brch_id, processNo);
    }

    public static void setClosingProgress(Context context, String user_id, String sem_id, String lv_cd, String brch_id, int processNo) {
        PreferenceStore.getInstance(context).putInt("KEY_CLOSING_PROGRESS" + user_id + "_" + sem_id + "_" + lv_cd + "_" + brch_id, processNo);
    }

    /**
     * True only when the selected brand, trimmed, matches "noisy" in any case, so " Noisy "
     * counts. Any failure reads as false.
     */
    public static boolean isNoisy(Context context) {
        boolean result = false;
        try {
            String brand = AppGlobals.getSelectedBrand(context).trim().toUpperCase();

            if (brand.equalsIgnoreCase("noisy")) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    // 앱 저장소 폴더 (ARStorageActivity 가 diary/video 캡쳐 파일을 지운다)
    public static String STORAGE_PATH = baseDir;
}
