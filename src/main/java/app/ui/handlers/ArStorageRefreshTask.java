/*
 * Refreshes the AR storage screen of the ARStorageActivity it holds once its data is ready. It
 * runs as a Kotlin no-argument function through invoke, or directly through refreshViews or
 * refresh. It reveals the header areas and loads the saved submit image into its ImageView. It
 * then picks one of three title formats and decides the list type and submit button from activity
 * fields. On the first pass after a resume it also consumes the activity's pendingRefresh and
 * pendingReload flags and clears isFirstResume, so later calls take the lighter path that only
 * hides the submit button and picks the list type.
 */
package app.ui.handlers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.AppLogger;
import app.core.AppGlobals;
import app.core.ContentUtil;
import app.core.PreferenceStore;
import app.storage.StoragePaths;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.ARStorageActivity;
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent;
import com.wellatro.cms.thinkingmeme.ui.DelayButton;
import com.google.android.material.tabs.TabLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class ArStorageRefreshTask extends Lambda implements Function0 {
    public final ARStorageActivity this$0;

    public ArStorageRefreshTask(ARStorageActivity aRStorageActivity) {
        super(0);
        this.this$0 = aRStorageActivity;
    }

    // LoadArDataCoroutine 이 부르는 이름
    public final void refreshViews() {
        refresh();
    }

    /**
     * Order matters at the end: every branch sets listType before sortArItems and
     * updateListVisibility read it, so the list is redrawn for the type just chosen.
     */
    public final void refresh() {
        View showBtnArea = this.this$0.findViewCached(R.id.show_btn_area);
        showBtnArea.setVisibility(View.VISIBLE);
        View titleArea = this.this$0.findViewCached(R.id.ar_storage_title_area);
        titleArea.setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) this.this$0.findViewCached(R.id.top_layout_shadow);
        imageView.setVisibility(View.VISIBLE);
        try {
            RequestManager glide = Glide.with(this.this$0);
            // The path comes from the activity's AR image folder for its page component. Any
            // failure in building the path, decoding the file or loading it into the view is
            // caught below and only logged, so the rest of the refresh still runs.
            Bitmap bitmap = BitmapFactory.decodeFile(StoragePaths.INSTANCE.getSubmitImage(StoragePaths.INSTANCE.getArImageDir(this.this$0, ARStorageActivity.getPageComponent(this.this$0))));
            glide.asBitmap().load(bitmap).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into((ImageView) this.this$0.findViewCached(R.id.submit_note_img));
        } catch (Exception e) {
            AppLogger.logUserInfo(e.toString());
        }
        // The title is chosen by priority: the boolean preference flag first, then the isNoisy
        // check, then the default header. Only the first format takes a single argument.
        if (PreferenceStore.getInstance(this.this$0.getContextOrThrow()).getBoolean("AUTUMN_2022", false)) {
            TextView textView = (TextView) this.this$0.findViewCached(R.id.ar_storage_title);
            String string = this.this$0.getString(R.string.ar_storage_header_autumn);
            // Only currentWeek is passed, so a pattern such as "Week %d" with currentWeek 3 yields
            // "Week 3".
            MiscUtils.formatIntoView(new Object[]{this.this$0.currentWeek}, 1, string, "java.lang.String.format(format, *args)", textView);
        } else if (AppGlobals.isNoisy(this.this$0.getContextOrThrow())) {
            TextView textView2 = (TextView) this.this$0.findViewCached(R.id.ar_storage_title);
            String string2 = this.this$0.getString(R.string.ar_storage_header_noisy);
            // The noisy and default headers both get two arguments, the week label and the week
            // text, each derived from currentWeek.
            MiscUtils.formatIntoView(new Object[]{ContentUtil.Companion.getWeekLabel(this.this$0.currentWeek), ContentUtil.Companion.getWeekText(this.this$0.currentWeek)}, 2, string2, "java.lang.String.format(format, *args)", textView2);
        } else {
            TextView textView3 = (TextView) this.this$0.findViewCached(R.id.ar_storage_title);
            String string3 = this.this$0.getString(R.string.ar_storage_header);
            MiscUtils.formatIntoView(new Object[]{ContentUtil.Companion.getWeekLabel(this.this$0.currentWeek), ContentUtil.Companion.getWeekText(this.this$0.currentWeek)}, 2, string3, "java.lang.String.format(format, *args)", textView3);
        }
        TextView textView4 = (TextView) this.this$0.findViewCached(R.id.ar_storage_sub_title);
        textView4.setText(this.this$0.weekLabel);
        if (this.this$0.isFirstResume) {
            // A pending refresh shows the submit-completed message with no delay and is then
            // cleared, so it appears once.
            if (this.this$0.pendingRefresh) {
                ARStorageActivity aRStorageActivity = this.this$0;
                String string4 = aRStorageActivity.getString(R.string.project_state_guide_submit_completed);
                aRStorageActivity.showMessageDelayed(string4, 0L);
                this.this$0.pendingRefresh = false;
            }
            // A pending reload is cleared, sets list type 1, opens the add-AR dialog and selects
            // the tab at index 1.
            if (this.this$0.pendingReload) {
                this.this$0.pendingReload = false;
                ARStorageActivity.applyViewState(this.this$0, 2);
                this.this$0.listType = 1;
                ARStorageActivity.showAddArDialog(this.this$0);
                TabLayout.Tab tab = ((TabLayout) this.this$0.findViewCached(R.id.ar_list_tab)).getTabAt(1);
                if (tab != null) {
                    tab.select();
                }
            } else {
                // With no reload pending, an empty arItems gives list type 1 and a non-empty one
                // gives 2; view state 2 is applied either way.
                if (this.this$0.arItems.isEmpty()) {
                    ARStorageActivity.applyViewState(this.this$0, 2);
                    this.this$0.listType = 1;
                } else {
                    ARStorageActivity.applyViewState(this.this$0, 2);
                    this.this$0.listType = 2;
                }
                TabLayout.Tab tab2 = ((TabLayout) this.this$0.findViewCached(R.id.ar_list_tab)).getTabAt(1);
                if (tab2 != null) {
                    tab2.select();
                }
            }
            // Cleared here so that only this first pass can consume the pending flags or show the
            // submit button.
            this.this$0.isFirstResume = false;
            // The submit button is shown only while the AR page is not yet submitted and has data to submit.
            boolean showSubmit;
            try {
                if (!this.this$0.mPageComponent.isArSubmitCompleted()) {
                    ItemPageComponent itemPageComponent = this.this$0.mPageComponent;
                    String arSubmitData = itemPageComponent.getArSubmitData();
                    showSubmit = this.this$0.parseSubmitData(arSubmitData).size() > 0;
                } else {
                    showSubmit = false;
                }
            } catch (Exception ignored) {
                // Any exception while reading or parsing the submit data hides the button instead
                // of aborting the refresh.
                showSubmit = false;
            }
            if (showSubmit) {
                DelayButton delayButton = (DelayButton) this.this$0.findViewCached(R.id.btn_submit_ar);
                delayButton.setVisibility(View.VISIBLE);
            } else {
                DelayButton delayButton2 = (DelayButton) this.this$0.findViewCached(R.id.btn_submit_ar);
                delayButton2.setVisibility(View.GONE);
            }
        } else {
            DelayButton delayButton3 = (DelayButton) this.this$0.findViewCached(R.id.btn_submit_ar);
            delayButton3.setVisibility(View.GONE);
            // On later passes the submit button is always hidden and the list type follows arItems
            // alone; for example, three items give type 2.
            this.this$0.listType = !this.this$0.arItems.isEmpty() ? 2 : 1;
        }
        this.this$0.sortArItems();
        this.this$0.updateListVisibility(this.this$0.listType);
    }

    /**
     * Kotlin entry point that runs the same refresh and returns Unit, as Function0 requires.
     */
    @Override
    public final Object invoke() {
        refresh();
        return Unit.INSTANCE;
    }
}
