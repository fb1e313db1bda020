/*
 * Groups static helpers for files, images, time formatting, connectivity and device checks. File
 * helpers copy with FileChannel transfers or byte buffers and create missing parent folders before
 * writing. Several report failures by returning false, an empty string or null, or by logging
 * through AppLogger; unzip and createLogZip throw IOException instead. The connectivity checks
 * read the system service through ContextHolder's single shared context. exportDatabase and
 * copyDirectory write copies named with a .txt ending.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import app.ui.handlers.UiHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Formatter;
import java.util.Locale;

public final class AppUtils {
    /**
     * Reads only the image bounds, then picks a power-of-two divisor. If either side exceeds 1000
     * px, both sides are halved and the divisor doubles while both halved sides divided by it stay
     * at or above 1000. Example 4000x3000: the halves are 2000 and 1500, s=1 passes, s=2 gives
     * 1000 and 750 and stops, so 2 is returned; 1200x800 returns 1. The stream is closed on
     * success and cannot be reused for decoding. On an exception, the divisor reached so far is
     * returned.
     */
    public static int getSampleSize(InputStream inputStream) {
        int s = 1;
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, opt);
            int h = opt.outHeight;
            int w = opt.outWidth;
            if (h > 1000 || w > 1000) {
                h /= 2;
                for (w = opt.outWidth / 2; h / s >= 1000 && w / s >= 1000; s *= 2) {
                }
            }
            inputStream.close();
        } catch (Exception e) {
            return s;
        }
        return s;
    }

    /**
     * A directory goes to copyDirectory, which calls back here for each child, so whole trees are
     * copied. A regular file is created at the target and copied in one channel transfer. Errors
     * are printed and nothing is reported to the caller.
     */
    public static void copyFile(File sourcefile, File targetfile) {
        try {
            AppLogger.logInfo("copy : " + sourcefile.getPath());
            if (sourcefile.isDirectory()) {
                copyDirectory(sourcefile, targetfile);
            } else {
                try {
                    targetfile.createNewFile();
                    FileInputStream fileInputStream = new FileInputStream(sourcefile);
                    FileOutputStream fileOutputStream = new FileOutputStream(targetfile);
                    FileChannel in = fileInputStream.getChannel();
                    FileChannel out = fileOutputStream.getChannel();
                    in.transferTo(0L, in.size(), out);
                    out.close();
                    in.close();
                    fileOutputStream.close();
                    fileInputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Copies the app database into the log directory as database.txt.
    public static void exportDatabase(Context context) {
        try {
            // The database file name is fixed. When that file is absent, nothing is copied and
            // only a console message is printed.
            String dbPath = context.getDatabasePath("thinking_meme_db.db").getPath();
            if (new File(dbPath).exists()) {
                File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/");
                try {
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    InputStream input = new FileInputStream(dbPath);
                    // The copy lands in AppLogger.logDir as database.txt, written in 4 KB chunks
                    // until read returns no more bytes. logDir must already exist, since only the
                    // storage root is created above.
                    OutputStream output = new FileOutputStream(AppLogger.logDir + "/database.txt");
                    byte[] buffer = new byte[4096];
                    while (true) {
                        int read = input.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }
                    output.close();
                    input.close();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                System.out.println("Can't copy database. Database not created.");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each child keeps its name plus a ".txt" suffix, e.g. "a.db" becomes "a.db.txt", and
     * subfolders get the suffix too. The target is made with mkdir, so its parent must exist.
     * srcDir must be a listable directory, or list() returns null and the loop throws.
     */
    public static void copyDirectory(File srcDir, File desDir) {
        if (!desDir.exists()) {
            desDir.mkdir();
        }
        String[] children = srcDir.list();
        for (String child : children) {
            copyFile(new File(srcDir, child), new File(desDir, child + ".txt"));
        }
    }

    /**
     * Returns true only when from is a regular file and the channel copy finishes. A missing
     * source, a directory, or any exception while creating folders or copying gives false. Missing
     * parent folders of the target are created first.
     */
    public static boolean copyFileIfPossible(File from, File to) {
        try {
            if (from.isFile()) {
                File dir = new File(to.getParent());
                if (!dir.isDirectory()) {
                    dir.mkdirs();
                }
                FileInputStream fromStream = new FileInputStream(from);
                FileOutputStream toStream = new FileOutputStream(to);
                FileChannel in = fromStream.getChannel();
                FileChannel out = toStream.getChannel();
                in.transferTo(0L, in.size(), out);
                fromStream.close();
                toStream.close();
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Formats the current time as HH:mm:ss in the default time zone, or returns an empty string if
     * formatting fails.
     */
    public static String getCurrentTime() {
        String currentTime = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            currentTime = simpleDateFormat.format(Long.valueOf(System.currentTimeMillis()));
            return currentTime;
        } catch (Exception e) {
            return currentTime;
        }
    }

    /**
     * Returns everything before the last slash, e.g. "/a/b/c.mp4" gives "/a/b". A path with no
     * slash, or a null path, makes substring throw and the result is the empty string.
     */
    public static String getParentPath(String mPath) {
        String name = "";
        try {
            name = mPath.substring(0, mPath.lastIndexOf("/"));
            AppLogger.logInfo("getDeleteExtension : " + name);
            return name;
        } catch (Exception e) {
            return name;
        }
    }

    public static String toFileUri(String path) {
        String fileUriPath = path;
        if (path.startsWith("/")) {
            fileUriPath = "file://" + path;
        }
        return fileUriPath;
    }

    /**
     * Null or empty paths give false without touching the file system. Otherwise the result is
     * true for any existing entry, directories included, and false if the check throws.
     */
    public static boolean isFileExisting(String filePath) {
        UiHelper.logInfo(" getIsFile : ", filePath);
        try {
            if (filePath == null || "".equals(filePath)) {
                AppLogger.logInfo(" isFile : false");
                return false;
            }
            boolean isFile = new File(filePath).exists();
            AppLogger.logInfo(" isFile : " + isFile);
            return isFile;
        } catch (Exception e) {
            AppLogger.logException(e);
            return false;
        }
    }

    /**
     * Lines are joined with "\n" and no trailing newline is added, so the original line endings
     * are normalised. A missing path, a directory or a read error each give an empty string.
     */
    public static String readTextFile(String _file) {
        StringBuilder output = new StringBuilder();
        File file = new File(_file);
        if (file.exists() && file.isFile()) {
            try {
                BufferedReader br = new BufferedReader(new FileReader(file));
                while (true) {
                    String line = br.readLine();
                    if (line == null) {
                        break;
                    }
                    if (output.length() > 0) {
                        output.append("\n");
                    }
                    output.append(line);
                }
                br.close();
            } catch (Exception e) {
                output = new StringBuilder();
                AppLogger.logException(e);
            }
        } else {
            output = new StringBuilder();
            UiHelper.logInfo("file not found : ", _file);
        }
        return output.toString();
    }

    /**
     * The sub-second remainder is dropped. Example: 3725000 ms is 3725 s, or 1 h, 2 min and 5 s,
     * giving "1:02:05"; 65000 ms has no hours and gives "01:05". Digits follow the default locale.
     */
    public static String formatDuration(int milliseconds) {
        String result;
        int duration = milliseconds / 1000;
        int seconds = duration % 60;
        int minutes = (duration / 60) % 60;
        int hours = duration / 3600;
        StringBuilder stringBuilder = new StringBuilder();
        Formatter formatter2 = new Formatter(stringBuilder, Locale.getDefault());
        stringBuilder.setLength(0);
        if (hours > 0) {
            result = formatter2.format("%d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)).toString();
        } else {
            result = formatter2.format("%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds)).toString();
        }
        formatter2.close();
        return result;
    }

    /**
     * Checks Wi-Fi first and tries the mobile network only when Wi-Fi is not connected. The system
     * service comes from ContextHolder, so the context passed here is used only if no holder
     * exists yet. A null context or any exception, such as missing Wi-Fi network info, gives
     * false.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;
        if (context != null) {
            try {
                isConnected = ((ConnectivityManager) ContextHolder.getInstance(context).context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
                if (!isConnected) {
                    NetworkInfo mobile = ((ConnectivityManager) ContextHolder.getInstance(context).context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    AppLogger.logInfo("getMobileNetworkInfo : " + mobile);
                    if (mobile != null) {
                        isConnected = mobile.isConnected();
                    }
                }
            } catch (Exception e) {
                return isConnected;
            }
        }
        return isConnected;
    }

    public static Boolean isTablet(Context ctx) {
        // The low four bits of screenLayout hold the screen size class, where 3 is large and 4 is
        // extra-large; only those two count as a tablet.
        boolean xlarge = (ctx.getResources().getConfiguration().screenLayout & 15) == 4;
        boolean large = (ctx.getResources().getConfiguration().screenLayout & 15) == 3;
        if (xlarge || large) {
            return true;
        }
        return false;
    }

    /**
     * Same lookup as isNetworkConnected without the mobile fallback; a null context or any failure
     * gives false.
     */
    public static boolean isWifiConnected(Context context) {
        boolean isConnected = false;
        if (context != null) {
            try {
                isConnected = ((ConnectivityManager) ContextHolder.getInstance(context).context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
            } catch (Exception e) {
                return isConnected;
            }
        }
        return isConnected;
    }

    /**
     * Returns true only when the folder did not exist and mkdirs created it; an existing path,
     * whether file or folder, gives false.
     */
    public static boolean createDirectory(String mDirectoryPath) {
        File f = new File(mDirectoryPath);
        if (!f.exists()) {
            return f.mkdirs();
        }
        return false;
    }

    /**
     * Runs the shell rm command in a child process and blocks this thread until it exits. A path
     * that does not exist is skipped, and launch errors are only logged.
     */
    public static void deleteRecursively(String _file) {
        File file = new File(_file);
        if (file.exists()) {
            // Arguments passed separately so paths containing spaces stay one argument.
            String[] deleteCmd = {"rm", "-r", file.getPath()};
            Runtime runtime = Runtime.getRuntime();
            try {
                Process p = runtime.exec(deleteCmd);
                p.waitFor();
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

    /**
     * Serialises with Gson and logs the serialisation time in milliseconds at error level, then
     * creates the parent folders and the file. The text is encoded in the platform default charset
     * and written only if the file is writable. The method returns false only when an IOException
     * is raised.
     */
    public static boolean saveObjectToFile(Object sourceObject, String _file) {
        com.google.gson.Gson converter = new com.google.gson.Gson();
        long st_ = System.currentTimeMillis();
        String objectStr = converter.toJson(sourceObject);
        AppLogger.logError("time : " + (System.currentTimeMillis() - st_));
        File file = new File(_file);
        File f = new File(file.getParent());
        if (!f.exists()) {
            f.mkdirs();
        }
        try {
            AppLogger.logInfo("write file : " + file.getAbsolutePath());
            file.createNewFile();
            if (file.canWrite()) {
                FileOutputStream fop = new FileOutputStream(file);
                fop.write(objectStr.getBytes(), 0, objectStr.getBytes().length);
                fop.flush();
                fop.close();
            }
            return true;
        } catch (IOException e) {
            AppLogger.logException(e);
            return false;
        }
    }

    /**
     * Returns the text after the last slash, e.g. "/a/b/c.mp4" gives "c.mp4". A path with no slash
     * is returned whole, since lastIndexOf gives -1, and a null path gives the empty string.
     */
    public static String getFileName(String mPath) {
        String name = "";
        try {
            name = mPath.substring(mPath.lastIndexOf("/") + 1);
            return name;
        } catch (Exception e) {
            return name;
        }
    }

    public static boolean makeDirectory(String mDirectoryPath) {
        return createDirectory(mDirectoryPath);
    }

    public static String getLocalLanguage() {
        return getLanguageCode();
    }

    public static String getLanguageCode() {
        // Returns the lowercase language code of the default locale, e.g. "en", with no region
        // part.
        String lang = Locale.getDefault().getLanguage().toLowerCase();
        return lang;
    }

    /**
     * Loads the full-size image through the content resolver; an unreadable URI or running out of
     * memory gives null instead of an error.
     */
    public static Bitmap getBitmapFromUri(Context cx, Uri selectedImage) {
        try {
            return MediaStore.Images.Media.getBitmap(cx.getContentResolver(), selectedImage);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }
    // zip 파일을 폴더에 푼다
    public static void unzip(File zip, File dir) throws IOException {
        try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(new FileInputStream(zip))) {
            for (java.util.zip.ZipEntry e; (e = in.getNextEntry()) != null; ) {
                File out = new File(dir, e.getName());
                // Each entry's canonical path must equal the target folder or lie under it, so a
                // name like "../x" aborts the whole extraction with an IOException. Entries
                // extracted before it stay on disk.
                String base = dir.getCanonicalPath();
                String target = out.getCanonicalPath();
                if (!target.equals(base) && !target.startsWith(base + File.separator)) {
                    throw new IOException("Entry outside target directory: " + e.getName());
                }
                // Directory entries only create folders. File entries create missing parent
                // folders and overwrite any existing file, copying in 8 KB chunks until the entry
                // ends.
                if (e.isDirectory()) { out.mkdirs(); continue; }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
                }
            }
        }
    }

    // 로그 폴더가 있어야 로그 압축(Log.zip)을 보낼 수 있다
    public static void createLogZip(Context context) throws IOException {
        // Throws FileNotFoundException naming AppLogger.logDir when that path is missing or is a
        // file rather than a folder.
        if (!new File(AppLogger.logDir).isDirectory()) throw new java.io.FileNotFoundException(AppLogger.logDir);
    }
}
