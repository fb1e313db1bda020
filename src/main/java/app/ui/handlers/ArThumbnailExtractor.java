/*
 * Turns one video path into an ARItem for the AR storage screen. It reads the clip's metadata,
 * writes a 320x240 JPEG frame next to the video, and appends the item to the activity's arItems
 * list. As a one-argument Kotlin function, invoke casts its argument to String and passes it to
 * extractThumbnail, so the object can be handed to code that expects a callback per path. The
 * shared state is the activity: each call reads its dateFormat and selectedItem and may extend
 * arItems. Any failure after the existence check is logged and the item is dropped, except a
 * failed thumbnail write, which keeps the item with an empty thumbnail path.
 */
package app.ui.handlers;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import app.common.AppLogger;

import com.wellatro.cms.thinkingmeme.activity.ARStorageActivity;
import com.wellatro.cms.thinkingmeme.model.ARItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.Format;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.regex.MatchResult;
import kotlin.text.StringsKt;
import kotlin.math.MathKt;

public final class ArThumbnailExtractor extends Lambda implements Function1 {
    /**
     * Activity whose date format, selected item and item list each call reads or extends.
     */
    public final ARStorageActivity activity;

    public ArThumbnailExtractor(ARStorageActivity aRStorageActivity) {
        super(1);
        this.activity = aRStorageActivity;
    }

    /**
     * A missing file is only logged. For an existing file, any exception thrown between reading
     * metadata and adding the item lands in the outer catch, so nothing is added.
     */
    public final void extractThumbnail(String path) {
        Intrinsics.checkParameterIsNotNull(path, "path");
        File file = new File(path);
        if (file.exists()) {
            AppLogger.logInfoTag("AR_STORAGE", file + " Exist");
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(file.getAbsolutePath());
                // String.valueOf turns a missing value into the text "null", so parseFloat throws
                // and the outer catch skips the file.
                float parseFloat = Float.parseFloat(String.valueOf(mediaMetadataRetriever.extractMetadata(9)));
                String dateText = mediaMetadataRetriever.extractMetadata(5);
                if (dateText == null) {
                    dateText = "0000.00.00";
                }
                // Converts milliseconds to whole seconds with rounding: 12500 gives 12.5, which
                // rounds to 13.
                int videoDuration = MathKt.roundToInt(parseFloat / ((float) 1000));
                String parseDateString = ARStorageActivity.parseDateString(activity, dateText);
                // The fallback below is used only when parseDateString yields the placeholder
                // text.
                if (Intrinsics.areEqual(parseDateString, "0000.00.00")) {
                    // fall back to the 13-digit timestamp in the file name, or the current time
                    Format format = this.activity.dateFormat;
                    Pattern compile = Pattern.compile("(\\d{13})");
                    Intrinsics.checkExpressionValueIsNotNull(compile, "Pattern.compile(pattern)");
                    String name = file.getName();
                    Intrinsics.checkExpressionValueIsNotNull(name, "file.name");
                    Matcher matcher = compile.matcher(name);
                    Intrinsics.checkExpressionValueIsNotNull(matcher, "nativePattern.matcher(input)");
                    // find(0) takes the first run of 13 digits anywhere in the name. A longer
                    // digit run still yields only its first 13 digits, which always fit in a long.
                    MatchResult regexMatch = matcher.find(0) ? matcher.toMatchResult() : null;
                    parseDateString = format.format(Long.valueOf(regexMatch != null ? Long.parseLong(regexMatch.group()) : System.currentTimeMillis()));
                    Intrinsics.checkExpressionValueIsNotNull(parseDateString, "dateFormat.format(Regex(\u2026stem.currentTimeMillis())");
                }
                // getFrameAtTime takes microseconds. A null frame fails checkNotNull below and
                // marks the save as failed.
                Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime(10000);
                String parent = file.getParent();
                String name2 = file.getName();
                Intrinsics.checkExpressionValueIsNotNull(name2, "file.name");
                // Keeps everything before the first ".mp4" and adds the suffix:
                // ar_video_1234567890123.mp4 becomes ar_video_1234567890123_thumbnail.jpg in the
                // same folder. A name without .mp4 keeps its full name, as in
                // clip.mov_thumbnail.jpg.
                File thumbnailFile = new File(parent, (String) StringsKt.split(name2, new String[]{".mp4"}, false, 0).get(0) + "_thumbnail.jpg");
                if (thumbnailFile.exists()) {
                    thumbnailFile.delete();
                }
                OutputStream fileOutputStream = new FileOutputStream(thumbnailFile);
                // Stays true unless scaling or compressing throws, and decides whether the item
                // records the thumbnail path.
                boolean saveComplete = true;
                try {
                    thumbnailFile.createNewFile();
                    Intrinsics.checkNotNull(frameAtTime);
                    Bitmap createScaledBitmap = Bitmap.createScaledBitmap(frameAtTime, 320, 240, true);
                    createScaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                    saveComplete = false;
                } finally {
                    try {
                        // Closed in finally so the stream is released whether or not the compress
                        // step threw.
                        fileOutputStream.close();
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                }
                // the currently selected video is not added again
                boolean addItem = true;
                if (this.activity.selectedItem != null) {
                    Pattern compile2 = Pattern.compile("ar_video_\\d{13}.mp4");
                    Intrinsics.checkExpressionValueIsNotNull(compile2, "Pattern.compile(pattern)");
                    ARItem selectedItem = activity.selectedItem;
                    Intrinsics.checkNotNull(selectedItem);
                    String videoSrc = selectedItem.getVideoSrc();
                    Intrinsics.checkParameterIsNotNull(videoSrc, "input");
                    Matcher matcher2 = compile2.matcher(videoSrc);
                    Intrinsics.checkExpressionValueIsNotNull(matcher2, "nativePattern.matcher(input)");
                    MatchResult regexMatch2 = matcher2.find(0) ? matcher2.toMatchResult() : null;
                    // The pattern is searched anywhere in videoSrc, so a full path still yields
                    // just the file name. With no match, a placeholder name is compared instead.
                    String value = regexMatch2 != null ? regexMatch2.group() : "ar_video_0000000000000.mp4";
                    if (Intrinsics.areEqual(file.getName(), value)) {
                        addItem = false;
                    }
                }
                if (addItem) {
                    ArrayList arrayList = this.activity.arItems;
                    String filePath = file.getPath();
                    Intrinsics.checkExpressionValueIsNotNull(filePath, "file.path");
                    // An empty string marks a failed thumbnail write; the item is still added.
                    String thumbnailPath = saveComplete ? thumbnailFile.getPath() : "";
                    Intrinsics.checkExpressionValueIsNotNull(thumbnailPath, "if (saveComplete) thumbnailPath.path else \"\"");
                    arrayList.add(new ARItem(filePath, thumbnailPath, videoDuration, parseDateString, false, false));
                }
            } catch (Exception exception) {
                // Also catches exceptions from setDataSource, so an unreadable video is skipped
                // with only this log line.
                AppLogger.logErrorTag("AR_STORAGE", "Exception : " + exception.getMessage());
            }
        } else {
            AppLogger.logErrorTag("AR_STORAGE", file + " dosen´t exist.");
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Casts without a check, so a non-String argument throws ClassCastException before any
        // work is done.
        extractThumbnail((String) obj);
        return Unit.INSTANCE;
    }
}
