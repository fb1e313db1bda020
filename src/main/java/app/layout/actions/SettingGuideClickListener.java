/*
 * Opens the user's guide PDF for the selected brand in the layout's web view, wrapped in an online
 * viewer URL. When the user has no guide path for that brand, it does nothing.
 */
package app.layout.actions;

import android.view.View;

import com.wellatro.cms.thinkingmeme.layout.SettingLayout;

import app.core.AppGlobals;
import app.core.PreferenceStore;

public final class SettingGuideClickListener implements View.OnClickListener {
    public final SettingLayout layout;

    public SettingGuideClickListener(SettingLayout settingLayout) {
        this.layout = settingLayout;
    }

    @Override
    public final void onClick(View view) {
        // Clears the stored video play type first; any failure there is ignored, so the guide
        // still opens.
        try {
            PreferenceStore config = PreferenceStore.getInstance(this.layout.getMContext());
            config.putString("KEY_VIDEO_PLAY_TYPE", "");
        } catch (Exception unused) {
        }
        String guide_pdf = AppGlobals.user.getGuide_pdf(AppGlobals.getSelectedBrand(this.layout.getMContext()));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(guide_pdf, "Const.USER_INFO.getGuide\u2026getSelectBrand(mContext))");
        boolean hasGuide;
        // An empty path means there is no guide for the brand, so no web view is opened.
        if (guide_pdf.length() > 0) {
            hasGuide = true;
        } else {
            hasGuide = false;
        }
        if (hasGuide) {
            SettingLayout settingLayout = this.layout;
            // Open the guide PDF through the embedded Google Drive viewer
            StringBuilder urlBuilder = new StringBuilder("https://drive.google.com/viewerng/viewer?embedded=true&url=");
            urlBuilder.append(AppGlobals.user.getGuide_pdf(AppGlobals.getSelectedBrand(this.layout.getMContext())));
            settingLayout.openWebView(urlBuilder.toString());
        }
    }
}
