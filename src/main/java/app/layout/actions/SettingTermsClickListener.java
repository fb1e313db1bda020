/*
 * Opens the terms page in SettingLayout's web view, choosing the page by the stored country.
 */
package app.layout.actions;

import android.view.View;

import com.wellatro.cms.thinkingmeme.layout.SettingLayout;

import app.core.PreferenceStore;

import java.util.Objects;

public final class SettingTermsClickListener implements View.OnClickListener {
    public final SettingLayout layout;

    public SettingTermsClickListener(SettingLayout settingLayout) {
        this.layout = settingLayout;
    }

    @Override
    public final void onClick(View view) {
        SettingLayout settingLayout = this.layout;
        int i = SettingLayout.DEFAULT_CODE;
        Objects.requireNonNull(settingLayout);
        // Clears the stored video play type first; failures are ignored, so the page still opens.
        try {
            PreferenceStore config = PreferenceStore.getInstance(settingLayout.getMContext());
            config.putString("KEY_VIDEO_PLAY_TYPE", "");
        } catch (Exception unused) {
        }
        PreferenceStore mConfig = settingLayout.getMConfig();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mConfig, "mConfig");
        String country = mConfig.getCountry();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(country, "mConfig.country");
        // contentEquals needs an exact, case-sensitive match with the literal, trailing space
        // included; any other country, including an empty one, opens the second page.
        if (country.contentEquals("JAPAN ")) {
            settingLayout.openWebView("https://global.terms-portal.example/terms/");
        } else {
            settingLayout.openWebView("https://www.edu-portal.example/popup/terms");
        }
    }
}
