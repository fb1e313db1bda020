/*
 * Shows a language picker from SettingLayout and applies the choice. It dismisses any existing
 * picker and creates a new one seeded with the stored language and country. The listener it
 * attaches saves a changed language and restarts the app so the change takes effect. The picker is
 * shown only when the context is a FragmentActivity.
 */
package app.layout.actions;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.wellatro.cms.thinkingmeme.layout.SettingLayout;

import app.core.AppGlobals;
import app.core.PreferenceStore;
import app.dialog.LanguageDialogFragment;

import java.util.Objects;

public final class SettingLanguageClickListener implements View.OnClickListener {
    public final SettingLayout layout;

    public SettingLanguageClickListener(SettingLayout settingLayout) {
        this.layout = settingLayout;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing the old instance before the field is replaced keeps two pickers from
        // stacking.
        if (this.layout.mLanguageDialog != null) {
            this.layout.getMLanguageDialog().dismiss();
        }
        this.layout.setMLanguageDialog(new LanguageDialogFragment());
        if (this.layout.getMConfig() != null) {
            LanguageDialogFragment mLanguageDialog = this.layout.getMLanguageDialog();
            PreferenceStore mConfig = this.layout.getMConfig();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mConfig, "mConfig");
            String str = "";
            // A missing stored language yields an empty string rather than null.
            String language = mConfig.getString("AppLanguage", str);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(language, "mConfig.language");
            PreferenceStore mConfig2 = this.layout.getMConfig();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mConfig2, "mConfig");
            String country = mConfig2.getCountry();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(country, "mConfig.country");
            Objects.requireNonNull(mLanguageDialog);
            mLanguageDialog.currentLanguage = language;
            mLanguageDialog.currentCountry = country;
        }
        LanguageDialogFragment languageDialog = this.layout.getMLanguageDialog();
        LanguageDialogFragment.LanguageListener listener = new LanguageDialogFragment.LanguageListener() {
            @Override
            public final void onLanguageSelected(String temp) {
                SettingLanguageClickListener.this.layout.getMLanguageDialog().dismiss();
                String str = AppGlobals.sUseLanguage;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "Const.sUseLanguage");
                // Case-sensitive containment test: an entry that contains the current sUseLanguage
                // counts as no change. If sUseLanguage is empty, every entry contains it, so no
                // restart happens.
                if (!kotlin.text.StringsKt.contains(temp, str, false)) {
                    PreferenceStore mConfig = SettingLanguageClickListener.this.layout.getMConfig();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mConfig, "mConfig");
                    mConfig.setLanguage(temp);
                    SettingLayout settingLayout = SettingLanguageClickListener.this.layout;
                    Objects.requireNonNull(settingLayout);
                    AppGlobals.sUseLanguage = "";
                    // Relaunch the app so the new language takes effect
                    Intent launchIntent = settingLayout.getMContext().getPackageManager().getLaunchIntentForPackage(settingLayout.getMContext().getPackageName());
                    settingLayout.getMContext().startActivity(launchIntent);
                    // Ends the current process right after starting the launch activity, so the
                    // app comes back up with the saved language; the following throw runs only if
                    // exit returns.
                    System.exit(0);
                    throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
                }
            }
        };
        Objects.requireNonNull(languageDialog);
        languageDialog.listener = listener;
        if (this.layout.getMContext() instanceof FragmentActivity) {
            FragmentActivity mContext = (FragmentActivity) this.layout.getMContext();
            this.layout.getMLanguageDialog().show(mContext.getSupportFragmentManager(), this.layout.getMLanguageDialog().getTag());
        }
    }
}
