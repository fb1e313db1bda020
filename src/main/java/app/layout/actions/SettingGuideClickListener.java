package app.layout.actions;

import android.view.View;

import com.wellatro.cms.thinkingmeme.layout.SettingLayout;

import core.Const;
import app.core.PreferenceStore;

public final class SettingGuideClickListener implements View.OnClickListener {
    public final SettingLayout layout;

    public SettingGuideClickListener(SettingLayout settingLayout) {
        this.layout = settingLayout;
    }

    @Override
    public final void onClick(View view) {
        try {
            PreferenceStore config = PreferenceStore.getInstance(this.layout.getMContext());
            config.putString("KEY_VIDEO_PLAY_TYPE", "");
        } catch (Exception unused) {
        }
        String guide_pdf = Const.USER_INFO.getGuide_pdf(Const.getSelectBrand(this.layout.getMContext()));
        f2.b_2.k(guide_pdf, "Const.USER_INFO.getGuide\u2026getSelectBrand(mContext))");
        boolean hasGuide;
        if (guide_pdf.length() > 0) {
            hasGuide = true;
        } else {
            hasGuide = false;
        }
        if (hasGuide) {
            SettingLayout settingLayout = this.layout;
            // Open the guide PDF through the embedded Google Drive viewer
            StringBuilder urlBuilder = android.support.v4.media.c_2.e("https://drive.google.com/viewerng/viewer?embedded=true&url=");
            urlBuilder.append(Const.USER_INFO.getGuide_pdf(Const.getSelectBrand(this.layout.getMContext())));
            settingLayout.openWebView(urlBuilder.toString());
        }
    }
}
