/*
 * Formats log messages with their call site and sends them to Android logcat. Some entry points
 * also append the text to a per-day file in an external-storage log folder. formatMessage builds
 * the prefix from the current stack trace, and writeLog opens, appends to and closes the day's
 * file on each call. logWithLevel sends one message to both outputs. The static path fields and
 * the enabled flag are shared mutable state read on every call, so setLogDir must run before file
 * entries are expected in their final folder. Failures while formatting or writing are caught and
 * then printed or ignored, not rethrown.
 */
package app.common;

import android.os.Environment;
import android.util.Log;

import app.core.AppGlobals;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;


public final class AppLogger {
    /**
     * logDir is computed from this value only once, at class load, so changing rootDir alone does
     * not move the log folder; setLogDir reassigns both.
     */
    public static String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Thinking_meme/";
    public static String logDir = rootDir + "log/";
    public static String logFileName = "log.txt";
    /**
     * When true, messages get the compact "Class(method:line)" prefix and file lines use a tab
     * after the timestamp. When false, a stack-frame style "\tat" line comes before the message
     * and file entries put the timestamp on its own line.
     */
    public static boolean enabled = true;

    static {
        System.currentTimeMillis();
    }

    // Prefixes the message with the calling class, method and line number.
    public static String formatMessage(String s) {
        String str = s;
        try {
            // When reached through one of the logging wrappers below, frame 0 is formatMessage and
            // frame 1 is the wrapper. Frame 2 is then the code that asked for the log, and frame 3
            // is that code's caller.
            StackTraceElement[] stackTrace_ = new Throwable().getStackTrace();
            if (enabled) {
                String methodName = "";
                String clsName_ = stackTrace_[2].getClassName();
                int lineNumber_ = 0;
                try {
                    // Reduces a binary class name to its simple outer name, e.g.
                    // "app.ui.MainActivity$1" becomes "MainActivity". If this fails, the name
                    // stays as far as it had been trimmed.
                    if (clsName_.contains(".")) {
                        clsName_ = clsName_.substring(clsName_.lastIndexOf(".") + 1);
                    }
                    if (clsName_.contains("$")) {
                        clsName_ = clsName_.substring(0, clsName_.indexOf("$"));
                    }
                } catch (Exception unused) {
                }
                if (stackTrace_.length > 2) {
                    methodName = stackTrace_[3].getMethodName();
                    lineNumber_ = stackTrace_[3].getLineNumber();
                }
                // Example result: "MainActivity(onCreate:42 <- performCreate:7)\tmessage". The
                // short form without the arrow is used when frame 3 gives no method name.
                if (methodName.length() > 0) {
                    str = clsName_ + "(" + stackTrace_[2].getMethodName() + ":" + stackTrace_[2].getLineNumber() + " <- " + methodName + ":" + lineNumber_ + ")\t" + str;
                } else {
                    str = clsName_ + "(" + stackTrace_[2].getMethodName() + ":" + stackTrace_[2].getLineNumber() + ")\t" + str;
                }
            } else {
                str = "\tat " + stackTrace_[2].toString() + "\n" + str;
            }
        } catch (Exception unused2) {
        }
        // If any step above threw, such as an index past a short stack, str still holds the
        // original message.
        return str;
    }

    /**
     * Rebuilds rootDir from AppGlobals.externalDir and derives logDir from it, then restores the
     * default file name and turns enabled back on.
     */
    public static void setLogDir(String s) {
        rootDir = s;
        rootDir = AppGlobals.externalDir + "/Thinking_meme/";
        logDir = rootDir + "log/";
        logFileName = "log.txt";
        enabled = true;
    }

    // Appends the message to the log file of the current day.
    public static void writeLog(String s) {
        try {
            File file_ = new File(logDir);
            PrintWriter out_ = null;
            if (!file_.exists()) {
                file_.mkdirs();
            }
            // Each day gets its own file, named by the yyyyMMdd date of now, an underscore and
            // logFileName, so entries written after midnight go to a new file.
            String yyyyMMdd_ = formatTime(System.currentTimeMillis() + 0, "yyyyMMdd");
            File file2_ = new File(logDir + yyyyMMdd_ + "_" + logFileName);
            try {
                if (!file2_.exists()) {
                    file2_.createNewFile();
                }
                // Opens in append mode with auto-flush. If this fails, out_ stays null and the
                // message is dropped without an exception reaching the caller.
                out_ = new PrintWriter(new FileWriter(file2_, true), true);
            } catch (FileNotFoundException fne_) {
                fne_.printStackTrace();
            } catch (IOException ioe_) {
                ioe_.printStackTrace();
            }
            if (out_ != null) {
                if (enabled) {
                    out_.write(formatTime(System.currentTimeMillis() + 0, "MMdd HH:mm:ss") + "\t" + s + "\n");
                } else {
                    out_.write(formatTime(System.currentTimeMillis() + 0, "MMdd HH:mm:ss") + "\n" + s + "\n");
                }
                // The writer is closed after every message, so no file handle is kept between
                // calls and each call reopens the file.
                out_.close();
            }
        } catch (Exception e_) {
            e_.printStackTrace();
        }
    }

    public static int logDebug(String msg) {
        return Log.d("System.out", formatMessage(msg));
    }

    public static int logDebugTag(String tag, String msg) {
        return Log.d(tag, formatMessage(msg));
    }

    public static int logError(String msg) {
        return Log.e("System.out", formatMessage(msg));
    }

    public static int logErrorTag(String errTag, String errMsg) {
        return Log.e(errTag, formatMessage(errMsg));
    }

    public static int logInfo(String msg) {
        return Log.i("System.out", formatMessage(msg));
    }

    public static int logInfoTag(String tag, String msg) {
        return Log.i(tag, formatMessage(msg));
    }

    public static int logUserInfo(String msg) {
        // Prefixes the current user's id and an <I> marker. The formatted line goes to the daily
        // file and to logcat at info level.
        String formatMessage = formatMessage(AppGlobals.user.getUser_id() + " <I>" + msg);
        writeLog(formatMessage);
        return Log.i("System.out", formatMessage);
    }

    public static int logWarning(String errMsg) {
        return Log.w("System.out", formatMessage(errMsg));
    }

    public static int debug(String msg) { return Log.d("System.out", formatMessage(msg)); }
    public static int info(String msg) { return Log.i("System.out", formatMessage(msg)); }
    public static int warn(String msg) { return Log.w("System.out", formatMessage(msg)); }
    public static int error(String msg) { return Log.e("System.out", formatMessage(msg)); }
    public static void exception(Exception e) { logException(e); }
    public static int debug(String tag, String msg) { return Log.d(tag, formatMessage(msg)); }
    public static int warn(String tag, String msg) { return Log.w(tag, formatMessage(msg)); }
    public static int error(String tag, String msg) { return Log.e(tag, formatMessage(msg)); }

    /**
     * Renders the exception like a printed stack trace: a "<E>" header with toString, one "\tat"
     * line per frame, then the direct cause and its frames. Deeper causes are not included. The
     * text goes through logWithLevel, so it reaches the file and logcat without a call-site
     * prefix.
     */
    public static void logException(Exception e_) {
        try {
            String errMsg_ = "<E>" + e_.toString() + "\n";
            for (StackTraceElement ste_ : e_.getStackTrace()) {
                errMsg_ = errMsg_ + "\tat " + ste_.toString() + "\n";
            }
            Throwable cause_ = e_.getCause();
            if (cause_ != null) {
                errMsg_ = errMsg_ + "Caused by: ";
                errMsg_ = errMsg_ + cause_.toString() + "\n";
                for (StackTraceElement ste2_ : cause_.getStackTrace()) {
                    errMsg_ = errMsg_ + "\tat " + ste2_.toString() + "\n";
                }
            }
            logWithLevel(errMsg_);
        } catch (Exception unused) {
        }
    }

    // 호출부에서 쓰는 짧은 이름들
    public static int d(String msg) { return Log.d("System.out", formatMessage(msg)); }
    public static int log(String tag, String msg) { return Log.d(tag, formatMessage(msg)); }
    public static int i(String msg) { return Log.i("System.out", formatMessage(msg)); }
    public static int e(String msg) { return Log.e("System.out", formatMessage(msg)); }
    public static void error(Exception e_) { logException(e_); }
    public static int exception(String msg) { return logWithLevel("<E>" + msg); }
    public static void initPath(String s) { setLogDir(s); }

    /**
     * Builds a new SimpleDateFormat on each call, using the default locale and time zone. ms is
     * epoch milliseconds.
     */
    public static String formatTime(long ms, String format) {
        Calendar calendar_ = Calendar.getInstance();
        DateFormat fmt_ = new SimpleDateFormat(format);
        calendar_.setTimeInMillis(ms);
        return fmt_.format(calendar_.getTime());
    }

    /**
     * The switch expression is the constant 4, so every call takes case 4. The message is appended
     * to the daily file and logged at error level, and Log.e's result is returned.
     */
    public static int logWithLevel(String errMsg) {
        int i;
        switch (5 - 1) {
            case 4:
                writeLog(errMsg);
                i = Log.e("System.out", errMsg);
                break;
            case 5:
            case 8:
            case 9:
                writeLog(errMsg);
                i = Log.d("System.out", errMsg);
                break;
            case 6:
                writeLog(errMsg);
                i = Log.w("System.out", errMsg);
                break;
            case 0:
            case 1:
            case 2:
            case 7:
            default:
                writeLog(errMsg);
                i = Log.i("System.out", errMsg);
                break;
        }
        return i;
    }
    // 화면에 짧은 토스트를 띄우고 로그에도 남긴다
    public static void showToast(String msg) {
        // Logs first, then shows a short toast only when the shared application context has been
        // set; otherwise the message is only logged.
        logInfo(msg);
        if (com.wellatro.cms.thinkingmeme.model.App.mCommonContext != null)
            android.widget.Toast.makeText(com.wellatro.cms.thinkingmeme.model.App.mCommonContext, msg, android.widget.Toast.LENGTH_SHORT).show();
    }
}
