/*
 * Called with a list position, this opens VideoPlayActivity to autoplay that ARItem's video,
 * titled with a header built from the activity's current week. The header format is chosen in this
 * order: the autumn variant when the AUTUMN_2022 preference is set, otherwise the noisy variant
 * when AppGlobals.isNoisy holds, otherwise the default. Any exception inside the try is swallowed,
 * and the call still returns Unit.
 */
package app.ui.handlers;

import android.content.Intent;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.ARStorageActivity;
import com.wellatro.cms.thinkingmeme.activity.VideoPlayActivity;
import com.wellatro.cms.thinkingmeme.model.ARItem;

import app.core.AppGlobals;
import app.core.ContentUtil;
import app.core.PreferenceStore;

import java.util.Arrays;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenVideoPlayerTask extends Lambda implements Function1 {
    public final ARStorageActivity this$0;

    public OpenVideoPlayerTask(ARStorageActivity aRStorageActivity) {
        super(1);
        this.this$0 = aRStorageActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Number; anything else throws a ClassCastException here, before
        // the try, so it is not swallowed.
        int i = ((Number) obj).intValue();
        try {
            ARStorageActivity aRStorageActivity = this.this$0;
            // skipNextResumeA is set before any other step, so it stays set even when a later step
            // throws.
            aRStorageActivity.skipNextResumeA = true;
            String string = aRStorageActivity.getString(R.string.ar_storage_header);
            ContentUtil.Companion companion = ContentUtil.companion;
            // The default and noisy formats take two arguments, the week's label and text, while
            // the autumn format takes the raw week value alone.
            String format = String.format(string, Arrays.copyOf(new Object[]{companion.getWeekLabel(this.this$0.currentWeek), companion.getWeekText(this.this$0.currentWeek)}, 2));
            if (PreferenceStore.getInstance(this.this$0.getContextOrThrow()).getBoolean("AUTUMN_2022", false)) {
                String string2 = this.this$0.getString(R.string.ar_storage_header_autumn);
                String format2 = String.format(string2, Arrays.copyOf(new Object[]{this.this$0.currentWeek}, 1));
                format = format2;
            } else if (AppGlobals.isNoisy(this.this$0.getContextOrThrow())) {
                String string3 = this.this$0.getString(R.string.ar_storage_header_noisy);
                format = String.format(string3, Arrays.copyOf(new Object[]{companion.getWeekLabel(this.this$0.currentWeek), companion.getWeekText(this.this$0.currentWeek)}, 2));
            }
            Intent intent = new Intent(this.this$0.getContextOrThrow(), VideoPlayActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // An out-of-range position throws here, before the activity is started.
            intent.putExtra("video_url", ((ARItem) this.this$0.arItems.get(i)).getVideoSrc());
            intent.putExtra("video_auto_play", true);
            intent.putExtra("video_title", format);
            this.this$0.getContextOrThrow().startActivity(intent);
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
