/*
 * Dialog callback for the portfolio diary screen. Cancel and confirm both go to
 * PortfolioMathDiary.handleBackPress and differ only in the boolean they pass, while show and hide
 * events are ignored. playArVideo builds a title for the diary's current AR item and opens
 * VideoPlayActivity with the item's video source, auto-play on and that title. The title comes
 * from one of three format resources: the autumn header when the AUTUMN_2022 preference is true,
 * otherwise the noisy header when AppGlobals.isNoisy reports true, otherwise the default storage
 * header.
 */
package app.ui.handlers;

import android.content.Intent;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.PortfolioMathDiary;
import com.wellatro.cms.thinkingmeme.activity.VideoPlayActivity;
import com.wellatro.cms.thinkingmeme.model.ARItem;

import app.core.AppGlobals;
import app.core.ContentUtil;
import app.core.PreferenceStore;
import app.popup.BaseDialog;
import app.ui.handlers.UiHelper;

public final class ArStorageDialogListener implements BaseDialog.Callback {
    public final PortfolioMathDiary diary;

    public ArStorageDialogListener(PortfolioMathDiary diary) {
        this.diary = diary;
    }

    @Override
    public void onShown() { }

    @Override
    public void onCancel() { PortfolioMathDiary.handleBackPress(diary, false); }

    @Override
    public void onConfirm() { PortfolioMathDiary.handleBackPress(diary, true); }

    @Override
    public void onHidden() { }

    @Override
    public void playArVideo() {
        // With no current item the method does nothing, so the player is never started without a
        // video source.
        if (diary.currentItem != null) {
            String format = diary.getString(R.string.ar_storage_header);
            // The default title is formatted on every call and kept only when neither override
            // below applies; it fills two slots with the week label and the week text derived from
            // the diary's level code.
            String video_title = UiHelper.formatMessage(new Object[]{ContentUtil.Companion.getWeekLabel(diary.levelCode), ContentUtil.Companion.getWeekText(diary.levelCode)},2,format, "java.lang.String.format(format, *args)");
            if (PreferenceStore.getInstance(diary.getContextOrThrow()).getBoolean("AUTUMN_2022",false)) {
                String formatMy = diary.getString(R.string.ar_storage_header_autumn);
                // The autumn header takes one argument, the raw level code, unlike the default and
                // noisy headers, which both take the two week values.
                video_title = UiHelper.formatMessage(new Object[]{diary.levelCode},1,formatMy, "java.lang.String.format(format, *args)");
            } else {
                if(AppGlobals.isNoisy(diary.getContextOrThrow())) {
                    String formatMy = diary.getString(R.string.ar_storage_header_noisy);
                    video_title = UiHelper.formatMessage(new Object[]{ContentUtil.Companion.getWeekLabel(diary.levelCode), ContentUtil.Companion.getWeekText(diary.levelCode)},2,formatMy, "java.lang.String.format(format, *args)");
                }
            }
            Intent intent = new Intent(diary, VideoPlayActivity.class);
            ARItem item = diary.currentItem;
            intent.putExtra("video_url", item.getVideoSrc());
            intent.putExtra("video_auto_play", true);
            intent.putExtra("video_title", video_title);
            diary.startActivity(intent);
        }
    }
}
